/*
 * DialogFragment base that makes showing and dismissing tolerant of repeated calls and state-loss
 * timing. The `show` overloads refuse to show twice, and can re-show an already added instance or
 * remove it and re-add it. Both dismiss paths and `onStop` dispose the Rx subscriptions collected
 * through `addCompositeDisposable`. `onCurrentAttach` gives subclasses one attach hook that fires
 * once on any API level.
 */
package com.bx.shopMall.base;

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

/**
 * Description: 弹出框基础类
 */
public class BaseDialogFragment extends DialogFragment {

    private CompositeDisposable mDisposables;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // AndroidX `onAttach(Context)` also calls `onAttach(Activity)`. Splitting on API level 23
        // makes the hook run from exactly one of the two methods.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            onCurrentAttach(context);
        }
    }

    protected void onCurrentAttach(Context context) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This sets the soft-input mode on the host activity's window, not the dialog's, so it
        // affects the activity after the dialog closes too.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onCurrentAttach(activity);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {

    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    /**
     * With `isReuse`, an instance that is already added or tagged is only shown again. Otherwise
     * it is added fresh through the remove-then-show override. Without `isReuse`, the instance is
     * added or shown in one state-loss-tolerant transaction.
     */
    public void show(FragmentManager fragmentManager, String tag, boolean isReuse) {
        // 避免fragment重复显示两次
        if (isShowing()) {
            return;
        }
        FragmentTransaction ft;
        if (isReuse) {
            if (isAdded() || (fragmentManager.findFragmentByTag(tag) != null)) {
                ft = fragmentManager.beginTransaction();
                ft.show(this);
                ft.commitAllowingStateLoss();
            } else {
                try {
                    show(fragmentManager, tag);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        } else {
            ft = fragmentManager.beginTransaction();
            if (!isAdded()) {
                ft.add(this, tag);
            } else {
                ft.show(this);
            }
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Removing the instance first lets `super.show` add it again even if a stale
            // transaction left it attached. Any exception, such as a commit after the host state
            // is saved, is printed and the dialog stays hidden.
            fragmentTransaction.remove(this);
            fragmentTransaction.commitAllowingStateLoss();
            super.show(fragmentManager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss(boolean isAllowingStateLoss) {
        if (isAllowingStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Dismissing does nothing unless the dialog is showing, and subscriptions are disposed
        // before the fragment is torn down.
        if (isShowing()) {
            cancelCompositeDisposable();
            super.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Work is cancelled whenever the fragment stops, even if it is later restarted, so
        // subscriptions must be added again after `onStart`.
        cancelCompositeDisposable();
    }


    @Override
    public void dismissAllowingStateLoss() {
        if (isShowing()) {
            cancelCompositeDisposable();
            super.dismissAllowingStateLoss();

        }
    }

    protected void addCompositeDisposable(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    protected void cancelCompositeDisposable() {
        // A disposed CompositeDisposable disposes anything added later, so the field is nulled and
        // the next `addCompositeDisposable` creates a new one.
        if (mDisposables != null) {
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }

    protected void hideInput() {
        // Returns quietly when the fragment is detached, because the keyboard helper needs an
        // activity.
        if (getActivity() == null) {
            return;
        }
        KeyboardUtils.hideSoftInput(getActivity());
    }


}
