/*
 * A base dialog fragment that sends both attach callbacks to one hook, makes the host window pan
 * for the soft keyboard, and collects RxJava subscriptions so they are released on dismiss or
 * stop. The three-argument show picks between a fresh show, re-showing a fragment already in the
 * manager, and a plain add transaction, and it does nothing while the dialog is visible. Both
 * dismiss paths dispose the collected subscriptions before closing, so subclasses register work
 * through addCompositeDisposable and let the lifecycle end it.
 */
package com.lorranor.live.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.star.baselibrary.util.KeyboardUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseDialogFragment extends DialogFragment {
    /**
     * Created lazily by addCompositeDisposable and set back to null by cancelCompositeDisposable,
     * so an add after a cancel starts a new container.
     */
    private CompositeDisposable mDisposables;

    /**
     * The two onAttach overrides use opposite API 23 checks to decide which of them calls this
     * hook, so subclasses put attach logic here instead of overriding either one.
     */
    protected void onCurrentAttach(Context context) {
        // 供子类在 attach 时处理
    }

    /**
     * Because super is not called, neither this class nor DialogFragment writes anything into
     * outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 不调用 super，不保存 Fragment 状态
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            onCurrentAttach(context);//23及以上的版本在此执行
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 软键盘弹出时平移窗口
        Activity context = getActivity();
        // This sets the soft input mode on the host activity's window, not on the dialog's own
        // window, and it relies on getActivity() being non-null at this point.
        context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onCurrentAttach(activity);//23以下的版本用来执行onattach(activity)的方法
        }
    }

    /**
     * @return 是否显示
     */
    public boolean isShowing() {
        // Returns false both when no dialog has been created and when a dialog exists but is
        // hidden.
        return getDialog() != null && getDialog().isShowing();
    }

    /**
     * @param manager
     * @param tag
     * @param restore 是否使用hide+show方式处理
     */
    public void show(FragmentManager manager, String tag, boolean restore) {
        // Example: with restore true, no fragment added and nothing found under tag, the
        // overridden show(manager, tag) adds it. With restore true and a fragment found under tag,
        // that fragment is made visible. With restore false, this instance is added or re-shown
        // directly, and the commit allows state loss.
        if (!isShowing()) {
            if (restore) {
                if (!isAdded() && manager.findFragmentByTag(tag) == null) {
                    try {
                        this.show(manager, tag);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                } else {
                    FragmentTransaction transaction = manager.beginTransaction();
                    // When this instance is not added, the fragment registered under tag is shown
                    // instead, and it may be a different instance.
                    transaction.show(isAdded() ? this : manager.findFragmentByTag(tag));
                    transaction.commitAllowingStateLoss();
                }
            } else {
                FragmentTransaction transaction = manager.beginTransaction();
                if (!isAdded()) {
                    transaction.add(this, tag);
                } else {
                    transaction.show(this);
                }
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removing this fragment first clears an earlier add of the same instance before
            // super.show adds it again under tag. Any exception, including IllegalStateException
            // after state is saved, is printed and dropped.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True goes through dismiss, which commits normally, and false goes through
     * dismissAllowingStateLoss.
     */
    public void dismiss(boolean notAllowingStateLoss) {
        if (notAllowingStateLoss) {
            dismiss();
        } else {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void dismiss() {
        // Does nothing when neither showing nor waiting for its show transaction. Pending subscriptions then stay until onStop.
        if (isShowing() || (getDialog() == null && getFragmentManager() != null)) {
            // Subscriptions are disposed before super.dismiss so that work tied to the dialog ends
            // with it.
            cancelCompositeDisposable();
            super.dismiss();
        }
    }

    @Override
    public void onStop() {
        // This releases subscriptions even when the dialog is never dismissed, and a later
        // addCompositeDisposable builds a fresh container.
        super.onStop();
        cancelCompositeDisposable();
    }

    @Override
    public void dismissAllowingStateLoss() {
        // The second half of the condition lets the dismiss through when the fragment belongs to a
        // manager but its dialog has not been created yet.
        if (isShowing() || (getDialog() == null && getFragmentManager() != null)) {
            cancelCompositeDisposable();
            super.dismissAllowingStateLoss();
        }
    }

    protected void addCompositeDisposable(Disposable d) {
        if (mDisposables == null) mDisposables = new CompositeDisposable();
        mDisposables.add(d);
    }

    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            // A disposed CompositeDisposable disposes anything added to it later, so the field is
            // nulled to let addCompositeDisposable create a usable one.
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }

    /**
     * 隐藏软键盘
     */
    protected void hideInput() {
        // When the fragment is detached there is no activity to hide the keyboard for, so the
        // method returns early.
        if (getActivity() == null) return;
        KeyboardUtils.hideSoftInput(getActivity());
    }
}
