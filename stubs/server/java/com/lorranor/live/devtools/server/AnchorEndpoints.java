/*
 * Part of the plain stand-in for the app's backend (tests and the start command only). Applying to
 * become an anchor: the application settings (personal and guild applications open), the application
 * itself and its status. An application of a user without real-name verification waits for it (status
 * 1, which sends the app to verification); a verified user's application is under review (status 2).
 * All from what this run stored.
 */
package com.lorranor.live.devtools.server;

import com.lorranor.live.devtools.server.BackendServer.Fail;
import com.lorranor.live.devtools.server.BackendServer.Handler;
import com.lorranor.live.devtools.server.BackendServer.Req;

import java.util.HashMap;
import java.util.Map;

import static com.lorranor.live.devtools.server.LiveEndpoints.map;
import static com.lorranor.live.devtools.server.LiveEndpoints.on;

final class AnchorEndpoints {

    /** user_id -> status of that user's anchor application */
    private final Map<String, Integer> applications = new HashMap<>();
    private int nextApplyId = 1;

    static void register(Map<String, Handler> t) {
        AnchorEndpoints a = new AnchorEndpoints();
        on(t, r -> map("agent_apply", 1, "person_apply", 1, "verify", 1, "front_status", 0,
                "carry_goods_status", 1, "open_anchor_type", 0), "anchor/getConfig");
        on(t, a::apply, "anchor/apply");
        on(t, a::status, "anchor/applyStatus");
    }

    private synchronized Object apply(Req r) throws Fail {
        Map<String, Object> user = r.login();
        String uid = String.valueOf(user.get("user_id"));
        if ("1".equals(String.valueOf(user.get("is_anchor")))) throw new Fail(1, "您已经是主播了");
        if (!"person_apply".equals(r.p("apply_type")) && !"agent_apply".equals(r.p("apply_type"))) {
            throw new Fail(1, "申请类型错误");
        }
        boolean verified = "1".equals(String.valueOf(user.get("verified")));
        applications.put(uid, verified ? 2 : 1);
        return map("apply_id", nextApplyId++, "user_id", Integer.parseInt(uid), "verified", verified ? 1 : 0);
    }

    private synchronized Object status(Req r) throws Fail {
        Map<String, Object> user = r.login();
        boolean anchor = "1".equals(String.valueOf(user.get("is_anchor")));
        return map("is_ok", anchor ? 1 : 0, "type", applications.getOrDefault(String.valueOf(user.get("user_id")), 0));
    }
}
