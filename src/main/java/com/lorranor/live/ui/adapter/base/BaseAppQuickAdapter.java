/*
 * Adds to BaseQuickAdapter one lazily created CompositeDisposable that collects this adapter's Rx
 * subscriptions. All of them are disposed together when the owner calls onDestroyDisposable.
 */
package com.lorranor.live.ui.adapter.base;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public abstract class BaseAppQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private CompositeDisposable mDisposables;

    public BaseAppQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public BaseAppQuickAdapter(List<T> data) {
        super(data);
    }

    public BaseAppQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * The container is created on the first add, so an adapter that never subscribes allocates
     * none.
     */
    public void addCompositeDisposable(Disposable subscription) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(subscription);
    }

    /**
     * The reference is dropped after disposing because a disposed CompositeDisposable disposes
     * anything added later at once. Setting it to null lets a later add start a new, working
     * container.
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
