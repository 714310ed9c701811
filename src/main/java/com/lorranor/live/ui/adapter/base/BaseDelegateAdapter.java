/*
 * Gives vlayout delegate adapters that use MainViewHolder a lazily created CompositeDisposable.
 * Subclasses add subscriptions to it, and onDestroyDisposable disposes them all at once.
 */
package com.lorranor.live.ui.adapter.base;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.lorranor.live.ui.adapter.holder.MainViewHolder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseDelegateAdapter extends DelegateAdapter.Adapter<MainViewHolder> {
    private CompositeDisposable mDisposables;

    protected void addCompositeDisposable(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    /**
     * Nulling the field after dispose means the next addCompositeDisposable builds a fresh
     * container. Reusing a disposed one would dispose new subscriptions at once.
     */
    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }

    public void onDestroyDisposable() {
        cancelCompositeDisposable();
    }
}
