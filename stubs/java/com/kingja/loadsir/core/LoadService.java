// A small stand-in for LoadSir (com.kingja.loadsir), written for this app: a frame put in the place
// of a content view that shows either the content (showSuccess) or one state page (showCallback);
// a tap on a state page calls the reload listener.
package com.kingja.loadsir.core;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class LoadService {
    private final FrameLayout loadLayout;
    private final View content;
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Map<Class<? extends Callback>, View> pages = new HashMap<>();
    private final Callback.OnReloadListener onReloadListener;

    LoadService(LoadSir loadSir, View target, Callback.OnReloadListener onReloadListener) {
        this.content = target;
        this.onReloadListener = onReloadListener;
        for (Callback callback : loadSir.callbacks) callbacks.put(callback.getClass(), callback);
        loadLayout = new FrameLayout(target.getContext());
        ViewGroup.LayoutParams params = target.getLayoutParams();
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            parent.removeView(target);
            parent.addView(loadLayout, index, params);
        } else if (params != null) {
            loadLayout.setLayoutParams(params);
        }
        loadLayout.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (loadSir.defaultCallback != null) showCallback(loadSir.defaultCallback);
    }

    public FrameLayout getLoadLayout() {
        return loadLayout;
    }

    public void showSuccess() {
        onMain(() -> show(null));
    }

    public void showCallback(Class<? extends Callback> callback) {
        onMain(() -> show(callback));
    }

    /** Runs transport on the page of this callback (creating it if needed). */
    public LoadService setCallBack(Class<? extends Callback> callback, Transport transport) {
        // A callback class that was never added gives no page and is skipped here; the library's
        // LoadSir throws IllegalArgumentException for a callback it doesn't have.
        View page = page(callback);
        if (page != null) transport.order(page.getContext(), page);
        return this;
    }

    private void onMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) action.run();
        else loadLayout.post(action);
    }

    private void show(Class<? extends Callback> callback) {
        // A class with no registered callback makes no page, so the content shows as on
        // showSuccess; the library's LoadSir throws IllegalArgumentException in that case.
        View shown = callback == null ? null : page(callback);
        content.setVisibility(shown == null ? View.VISIBLE : View.INVISIBLE);
        for (View page : pages.values()) page.setVisibility(page == shown ? View.VISIBLE : View.GONE);
    }

    private View page(Class<? extends Callback> type) {
        View page = pages.get(type);
        Callback callback = callbacks.get(type);
        if (page == null && callback != null) {
            page = LayoutInflater.from(loadLayout.getContext()).inflate(callback.layoutId(), loadLayout, false);
            page.setOnClickListener(v -> {
                if (onReloadListener != null) onReloadListener.onReload(v);
            });
            page.setVisibility(View.GONE);
            loadLayout.addView(page);
            pages.put(type, page);
        }
        return page;
    }
}
