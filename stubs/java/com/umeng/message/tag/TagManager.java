// Plain stand-in for the Umeng push SDK (com.umeng.message.tag): tags kept in memory.
package com.umeng.message.tag;

import com.umeng.message.common.inter.ITagManager;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagManager {
    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    private final Set<String> tags = new LinkedHashSet<>();

    public void addTags(TCallBack callback, String... newTags) {
        tags.addAll(Arrays.asList(newTags));
        ITagManager.Result result = new ITagManager.Result();
        result.status = "ok";
        result.msg = "tags: " + tags;
        if (callback != null) callback.onMessage(true, result);
    }
}
