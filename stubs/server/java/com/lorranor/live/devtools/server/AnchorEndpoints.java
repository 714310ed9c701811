/*
 * Part of the plain stand-in for the app's backend (tests and the start command only). Applying to
 * become an anchor: the application settings (personal and guild applications open), the application
 * itself and its status. An application of a user without real-name verification waits for it (status
 * 1, which sends the app to verification); a verified user's application is under review (status 2)
 * until the back office approves it (Store.approveAnchor), which makes the user an anchor.
 * Real-name verification (User.verification): the name, the ID number and the three ID photos, which
 * must be files the upload stand-in holds; the user's "verified" is then 2 (under review) until the back
 * office (Store.setVerified) decides. The K-song catalogue the back office stocked (Store.addSong), by
 * category and searched. The beauty engine the operator picked (Store.beautyEngine, no licence key); the
 * PK modes (each card a plain picture of its own) and lengths offered, the topics and penalties of earlier PK requests, the friends to ask.
 * All from what this run stored.
 */
package com.lorranor.live.devtools.server;

import com.lorranor.live.devtools.server.BackendServer.Fail;
import com.lorranor.live.devtools.server.BackendServer.Handler;
import com.lorranor.live.devtools.server.BackendServer.Req;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.lorranor.live.devtools.server.LiveEndpoints.map;
import static com.lorranor.live.devtools.server.LiveEndpoints.on;
import static com.lorranor.live.devtools.server.LiveEndpoints.onPath;

final class AnchorEndpoints {

    /** user_id -> the real-name verification the user sent (name, card_num, idcard_type, the photos) */
    private final Map<String, Map<String, Object>> verifications = new HashMap<>();
    private int nextApplyId = 1;

    static void register(Map<String, Handler> t) {
        AnchorEndpoints a = new AnchorEndpoints();
        on(t, r -> map("agent_apply", 1, "person_apply", 1, "verify", 1, "front_status", 0,
                "carry_goods_status", 1, "open_anchor_type", r.store.openAnchorType), "anchor/getConfig");
        on(t, a::apply, "anchor/apply");
        on(t, a::status, "anchor/applyStatus");
        on(t, a::verify, "User.verification");
        // ---- the beauty engine the operator picked, with no licence key; the PK modes, lengths and topics
        onPath(t, r -> map("beauty", map("beauty_status", String.valueOf(r.store.beautyEngine),
                "beauty_ios_key", "", "beauty_android_key", "")), "api/beauty/index");
        on(t, AnchorEndpoints::pkOption, "Pk.defaultPkOption");
        // ---- K-song: the catalogue by category, and its search by title or singer
        on(t, AnchorEndpoints::musicHome, "Room.musicHome");
        on(t, r -> {
            String words = r.p("words").toLowerCase(java.util.Locale.ROOT);
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> song : r.store.songs.values()) {
                if ((song.get("title") + " " + song.get("singer")).toLowerCase(java.util.Locale.ROOT).contains(words)) found.add(song);
            }
            return LiveEndpoints.page(r, found);
        }, "Music.search");
    }

    /** the PK modes the operator offers, as makeRoom and enterRoom hand them to the room (pk_conf), each with its card's picture */
    static List<Object> pkConf(Store s) {
        List<Object> conf = new ArrayList<>();
        s.pkModes.forEach((type, title) -> {
            String file = "pk/" + type + ".png";
            s.files.computeIfAbsent(file, f -> modePicture(conf.size()));
            conf.add(map("pk_type", type, "title", title, "desc", "", "image", s.baseUrl + "files/" + file, "width", 126, "height", 178));
        });
        return conf;
    }

    /** a PK mode card's plain picture: one solid shape on light grey, the n-th mode's own (a red circle, a blue square, a green diamond, …) */
    private static byte[] modePicture(int n) {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(126, 178, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int colour = new int[] {0xE53935, 0x1E88E5, 0x43A047}[n % 3];
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                int dx = Math.abs(x - 63), dy = Math.abs(y - 89);
                boolean in = n % 3 == 0 ? dx * dx + dy * dy < 45 * 45 : n % 3 == 1 ? dx < 40 && dy < 40 : dx + dy < 52;
                img.setRGB(x, y, in ? colour : 0xF2F2F2);
            }
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", png);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    /** the users who follow the user back */
    static Set<String> friendsOf(Store s, String uid) {
        Set<String> friends = new HashSet<>();
        for (String other : s.followsOf(uid)) {
            if (s.followsOf(other).contains(uid)) friends.add(other);
        }
        return friends;
    }

    /** the PK lengths the operator allows and the topics and penalties anchors asked for before; the user's last request */
    private static Object pkOption(Req r) throws Fail {
        String uid = String.valueOf(r.login().get("user_id"));
        Set<String> topics = new LinkedHashSet<>(), penalties = new LinkedHashSet<>();
        Map<String, Object> mine = map("pk_topic", "", "ac_topic", "", "pk_duration", r.store.pkDurations.get(0));
        for (Map<String, Object> ask : r.store.pkAsked) {
            if (!String.valueOf(ask.get("pk_topic")).isEmpty()) topics.add(String.valueOf(ask.get("pk_topic")));
            if (!String.valueOf(ask.get("ac_topic")).isEmpty()) penalties.add(String.valueOf(ask.get("ac_topic")));
            if (uid.equals(ask.get("active_id"))) mine = ask;
        }
        return map("pk_default", map("pk_topic", new ArrayList<>(topics), "ac_topic", new ArrayList<>(penalties),
                "pk_duration", r.store.pkDurations), "user_defined", map("pk_topic", mine.get("pk_topic"),
                "ac_topic", mine.get("ac_topic"), "pk_duration", mine.get("pk_duration")));
    }

    private static Object musicHome(Req r) {
        Map<String, List<Object>> byCategory = new LinkedHashMap<>();
        for (Map<String, Object> song : r.store.songs.values()) {
            byCategory.computeIfAbsent(String.valueOf(song.get("category")), k -> new ArrayList<>()).add(song);
        }
        List<Object> home = new ArrayList<>();
        byCategory.forEach((title, songs) -> home.add(map("title", title, "item", songs)));
        return home;
    }

    private synchronized Object verify(Req r) throws Fail {
        Map<String, Object> user = r.login();
        if ("1".equals(String.valueOf(user.get("verified")))) throw new Fail(1, "您已完成实名认证");
        if ("2".equals(String.valueOf(user.get("verified")))) throw new Fail(1, "实名认证审核中");
        if (r.p("name").trim().isEmpty() || r.p("card_num").isEmpty()) throw new Fail(1, "请填写姓名和证件号码");
        Map<String, Object> sent = map("name", r.p("name"), "card_num", r.p("card_num"), "idcard_type", r.p("idcard_type"));
        for (String photo : new String[]{"hand_idcard", "front_idcard", "back_idcard"}) {
            String url = r.p(photo);
            String prefix = r.store.baseUrl + "files/";
            if (!url.startsWith(prefix) || !r.store.files.containsKey(url.substring(prefix.length()))) {
                throw new Fail(1, "证件照片未上传");
            }
            sent.put(photo, url);
        }
        verifications.put(String.valueOf(user.get("user_id")), sent);
        user.put("verified", "2");
        user.put("verified_remark", "");
        return null;
    }

    private synchronized Object apply(Req r) throws Fail {
        Map<String, Object> user = r.login();
        String uid = String.valueOf(user.get("user_id"));
        if ("1".equals(String.valueOf(user.get("is_anchor")))) throw new Fail(1, "您已经是主播了");
        if (!"person_apply".equals(r.p("apply_type")) && !"agent_apply".equals(r.p("apply_type"))) {
            throw new Fail(1, "申请类型错误");
        }
        boolean verified = "1".equals(String.valueOf(user.get("verified")));
        r.store.anchorApplications.put(uid, verified ? 2 : 1);
        return map("apply_id", nextApplyId++, "user_id", Integer.parseInt(uid), "verified", verified ? 1 : 0);
    }

    private synchronized Object status(Req r) throws Fail {
        Map<String, Object> user = r.login();
        boolean anchor = "1".equals(String.valueOf(user.get("is_anchor")));
        Integer type = r.store.anchorApplications.get(String.valueOf(user.get("user_id")));
        // verified since it applied: the application is under review
        if (type != null && type == 1 && "1".equals(String.valueOf(user.get("verified")))) type = 2;
        return map("is_ok", anchor ? 1 : 0, "type", type == null ? 0 : type);
    }
}
