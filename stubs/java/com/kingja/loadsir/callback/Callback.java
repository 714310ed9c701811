// A small stand-in for LoadSir (com.kingja.loadsir), written for this app: one state page (empty,
// error, loading...) that a LoadService can show in place of its content; a subclass names its layout.
package com.kingja.loadsir.callback;

import android.view.View;

public abstract class Callback {
    /** The layout resource of this state page. */
    protected abstract int onCreateView();

    public final int layoutId() {
        return onCreateView();
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
