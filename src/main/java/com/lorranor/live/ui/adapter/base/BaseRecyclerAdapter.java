/*
 * Gives plain RecyclerView adapters a lazily created CompositeDisposable. Subclasses collect
 * subscriptions in it, and onDestroyDisposable disposes them together.
 */
package com.lorranor.live.ui.adapter.base;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private CompositeDisposable mDisposables;

    protected void addCompositeDisposable(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    /**
     * Dispose first, then drop the container, so adds made after a cancel go into a new container
     * instead of being disposed at once.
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
