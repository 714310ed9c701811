// Plain stand-in for the Umeng push SDK (com.umeng.message). Push delivery is not rebuilt (no device
// token, no server); tags and aliases are kept in memory and acknowledged.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.tag.TagManager;

import java.util.HashMap;
import java.util.Map;

public class PushAgent {
    private static PushAgent instance;
    private final TagManager tagManager = new TagManager();
    private final Map<String, String> aliases = new HashMap<>();

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void onAppStart() {
    }

    /** Names the service that would receive the pushes; nothing delivers pushes here. */
    public void setPushIntentServiceClass(Class<? extends UmengBaseIntentService> serviceClass) {
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callback) {
        boolean ok = alias != null && !alias.isEmpty() && type != null;
        if (ok) aliases.put(type, alias);
        if (callback != null) callback.onMessage(ok, ok ? "alias " + type + "=" + alias : "empty alias");
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callback) {
        boolean ok = alias != null && alias.equals(aliases.get(type));
        if (ok) aliases.remove(type);
        if (callback != null) callback.onMessage(ok, ok ? "deleted " + type + "=" + alias : "no such alias");
    }
}
