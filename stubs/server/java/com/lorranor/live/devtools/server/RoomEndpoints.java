/*
 * Part of the plain stand-in for the app's backend (tests and the start command only). What an audience
 * member does inside a live room besides chat and gifts: share the room (the share card, and the room as a
 * dynamic's content). All from what this run stored.
 */
package com.lorranor.live.devtools.server;

import com.lorranor.live.devtools.server.BackendServer.Fail;
import com.lorranor.live.devtools.server.BackendServer.Handler;
import com.lorranor.live.devtools.server.BackendServer.Req;

import java.util.Map;

import static com.lorranor.live.devtools.server.LiveEndpoints.map;
import static com.lorranor.live.devtools.server.LiveEndpoints.on;
import static com.lorranor.live.devtools.server.LiveEndpoints.onPath;

final class RoomEndpoints {

    private RoomEndpoints() {
    }

    static void register(Map<String, Handler> t) {
        on(t, RoomEndpoints::shareCard, "Share.getParams");
        onPath(t, RoomEndpoints::roomAsDynamic, "api/friend.friend/getLiveRoomMsg");
    }

    private static Map<String, Object> room(Req r) throws Fail {
        Map<String, Object> room = r.store.rooms.get(r.p("room_id"));
        if (room == null) throw new Fail(1, "直播间不存在");
        return room;
    }

    /** the card a share to another app shows: the room's page, its title, cover and anchor */
    private static Object shareCard(Req r) throws Fail {
        Map<String, Object> room = room(r);
        Map<String, Object> anchor = r.store.users.getOrDefault((String) room.get("user_id"), Map.of());
        return map("shareImage", false, "url", r.store.baseUrl + "h5/live?room_id=" + room.get("room_id"),
                "thumb", room.get("cover_url"), "title", room.get("title"),
                "descr", anchor.get("nickname") + "正在直播", "share_key", "live_" + room.get("room_id"));
    }

    /** what a dynamic that shares the room carries: its stream, cover, title, audience and anchor */
    private static Object roomAsDynamic(Req r) throws Fail {
        Map<String, Object> room = room(r);
        return map("pull", room.get("pull"), "cover_url", room.get("cover_url"), "title", room.get("title"),
                "audience", String.valueOf(r.store.inRoom.getOrDefault((String) room.get("room_id"), Map.of()).size()),
                "user_id", room.get("user_id"));
    }
}
