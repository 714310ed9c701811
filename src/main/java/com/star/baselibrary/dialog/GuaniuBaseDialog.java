/*
 * Lifecycle order: onCreate applies the subclass style without a title, and onCreateView inflates
 * the layout and hands it to initView. onViewCreated then runs initData followed by
 * initClickListener, and onStart stretches the window to full width at the subclass gravity.
 * Subscriptions added through addDisposable are cleared when the view is destroyed.
 */
package com.star.baselibrary.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * DialogFragment base: the subclass names its layout, style and gravity; views are found in
 * initView, then initData and initClickListener run. Subscriptions given to addDisposable end with
 * the view.
 */
public abstract class GuaniuBaseDialog extends DialogFragment {

    /**
     * Cleared rather than disposed in onDestroyView, so the same container still accepts
     * subscriptions if the view is created again.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    protected abstract int getLayout();

    protected abstract int getDialogStyle();

    protected abstract int getGravity();

    protected abstract void initView(View view);

    protected abstract void initData();

    protected void initClickListener() {
    }

    protected void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the dialog is created, which is why it sits in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, getDialogStyle());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        // initView runs before the view is returned, so the views are already found by the time
        // initData uses them.
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initClickListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        // With no dialog or no window, as when the fragment is not shown as a dialog, there is no
        // window to size.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = getGravity();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        compositeDisposable.clear();
        super.onDestroyView();
    }
}
