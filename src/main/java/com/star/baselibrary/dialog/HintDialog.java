/*
 * Shows a one-button hint dialog whose text, colours and backgrounds are copied in by the nested
 * Builder before the fragment is shown. The lifecycle drives the work in a fixed order: onCreate
 * sets the theme and restores saved settings, onCreateView inflates the layout and caches its two
 * TextViews, onViewCreated fills them through initData, and onStart widens the window. A tap on
 * the button reports onCancel to the TipsListener and dismisses the dialog, and onDismiss notifies
 * the TipDismissListener before dropping both listeners. When closeDialog is false, the back key
 * and outside touches cannot close it.
 */
package com.star.baselibrary.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.star.baselibrary.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 一个按钮提示框
 */
public class HintDialog extends DialogFragment implements DialogInterface.OnKeyListener, View.OnClickListener {
    /**
     * Resource id shown in the body only when content is null or empty; cancelRes falls back for
     * cancel in the same way.
     */
    private int contentRes;
    private int confirmRes;
    private int cancelRes;
    /**
     * Body text that initData parses as HTML; any non-empty value takes precedence over
     * contentRes.
     */
    private String content;
    private String cancel;
    private int cancelColorRes;
    private TipsListener tipsListener;
    private TipDismissListener tipDismissListener;
    /**
     * Each ClickableSpan maps to a one-entry SparseIntArray whose key is the start index and whose
     * value is the end index in the displayed body text.
     */
    private Map<ClickableSpan, SparseIntArray> spanSparseIntArrayMap;
    /**
     * True lets the user close the dialog with back or an outside touch; false makes initData lock
     * the dialog and register onKey.
     */
    private boolean closeDialog;
    private int contentGravity;
    private int cancelBgColorRes;
    private int confirmBgColorRes;
    private int contentBgColorRes;
    private int confirmColorRes;
    private String confirm;
    private int hintRes;
    private String hint;
    boolean mDismissed;
    boolean mShownByMe;
    private TextView tvContent;
    private TextView tvCancel;
    public void setContentBgColorRes(int contentBgColorRes) {
        this.contentBgColorRes = contentBgColorRes;
    }
    private void setConfirmBgColorRes(int confirmBgColorRes) {
        this.confirmBgColorRes = confirmBgColorRes;
    }
    private void setCancelBgColorRes(int cancelBgColorRes) {
        this.cancelBgColorRes = cancelBgColorRes;
    }
    private void setContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
    }
    private void setCloseDialog(boolean closeDialog) {
        this.closeDialog = closeDialog;
    }
    private void setCancelColorRes(int cancelColorRes) {
        this.cancelColorRes = cancelColorRes;
    }
    public void setConfirmColorRes(int confirmColorRes) {
        this.confirmColorRes = confirmColorRes;
    }
    public void setContentRes(int contentRes) {
        this.contentRes = contentRes;
    }
    public void setConfirmRes(int confirmRes) {
        this.confirmRes = confirmRes;
    }
    public void setCancelRes(int cancelRes) {
        this.cancelRes = cancelRes;
    }
    public void setHintRes(int hintRes) {
        this.hintRes = hintRes;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public void setConfirm(String confirm) {
        this.confirm = confirm;
    }
    public void setCancel(String cancel) {
        this.cancel = cancel;
    }
    public void setHint(String hint) {
        this.hint = hint;
    }
    public void setTipsListener(TipsListener tipsListener) {
        this.tipsListener = tipsListener;
    }
    public void setTipDismissListener(TipDismissListener tipDismissListener) {
        this.tipDismissListener = tipDismissListener;
    }
    public void setSpannableIndex(Map<ClickableSpan, SparseIntArray> spanSparseIntArrayMap) {
        this.spanSparseIntArrayMap = spanSparseIntArrayMap;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied in onCreate so that it is already in place when the dialog itself
        // is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_default);
        // Restored values overwrite whatever the Builder set, and the keys must match those
        // written in onSaveInstanceState.
        if (savedInstanceState != null) {
            contentRes = savedInstanceState.getInt("contentRes");
            cancelRes = savedInstanceState.getInt("cancelRes");
            content = savedInstanceState.getString("content");
            cancel = savedInstanceState.getString("cancel");
            cancelColorRes = savedInstanceState.getInt("cancelColorRes");
            closeDialog = savedInstanceState.getBoolean("closeDialog");
            contentGravity = savedInstanceState.getInt("contentGravity");
            cancelBgColorRes = savedInstanceState.getInt("cancelBgColorRes");
            contentBgColorRes = savedInstanceState.getInt("contentBgColorRes");
        }
    }
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only these display settings go into the Bundle; the listeners and the span map are kept
        // only in fields.
        outState.putInt("contentRes", contentRes);
        outState.putInt("cancelRes", cancelRes);
        outState.putString("content", content);
        outState.putString("cancel", cancel);
        outState.putInt("cancelColorRes", cancelColorRes);
        outState.putBoolean("closeDialog", closeDialog);
        outState.putInt("contentGravity", contentGravity);
        outState.putInt("cancelBgColorRes", cancelBgColorRes);
        outState.putInt("contentBgColorRes", contentBgColorRes);
    }
    @Override
    public void onStart() {
        super.onStart();
        // The dialog and its window exist by onStart, so the window is adjusted here rather than
        // in onCreateView.
        Window window = getDialog().getWindow();
        // 设置窗口全屏、透明(圆角效果)、去掉dialog左右间隙
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Centred, full width and wrapped height, so the layout spans the screen and only its own
        // shape shows on the transparent window background.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
    /**
     * Inflates the layout without attaching it to the container and caches the views that initData
     * fills later.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.dialog_hint, container, false);
        initView(parent);
        return parent;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run after onCreateView has cached tvContent and tvCancel; called earlier,
        // it would dereference null views.
        initData();
    }
    private void initView(View parent) {
        tvContent = parent.findViewById(R.id.tvContent);
        tvCancel = parent.findViewById(R.id.tvCancel);
    }
    /**
     * Applies the stored settings to the cached views; each text falls back to its resource id
     * when the matching string is null or empty.
     */
    private void initData() {
        // setCancelable(false) blocks back and outside cancels, and onKey additionally consumes
        // the back key-down.
        if (!closeDialog) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener(this);
        }
        tvCancel.setOnClickListener(this);
        tvCancel.setBackgroundResource(cancelBgColorRes);
        tvContent.setBackgroundResource(contentBgColorRes);
        // Example: content "<b>Note</b> text" shows "Note text" with the first word in bold, while
        // a null content shows contentRes.
        if (TextUtils.isEmpty(content)) {
            tvContent.setText(contentRes);
        } else {
            tvContent.setText(Html.fromHtml(content));
        }
        if (TextUtils.isEmpty(cancel)) {
            tvCancel.setText(cancelRes);
        } else {
            tvCancel.setText(cancel);
        }
        tvContent.setGravity(contentGravity);
        // getColor turns the resource id into a colour value, so cancelColorRes must name a colour
        // resource.
        tvCancel.setTextColor(getResources().getColor(cancelColorRes));
        // After Builder.build this map is never null, so the block also runs with no spans and
        // then only rewraps the text and installs the movement method.
        if (spanSparseIntArrayMap != null) {
            // Span indexes count characters of the rendered text, after HTML tags are removed, not
            // of the raw content string.
            SpannableString spannableString = new SpannableString(tvContent.getText());
            for (ClickableSpan span : spanSparseIntArrayMap.keySet()) {
                SparseIntArray sparseIntArray = spanSparseIntArrayMap.get(span);
                // keyAt(0) yields the start stored by setSpannableIndex and get(key) the matching
                // end; start 3 and end 7 cover characters 3 to 6.
                int key = sparseIntArray.keyAt(0);
                int value = sparseIntArray.get(key);
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range outside
                // the clickable part.
                spannableString.setSpan(span, key, value, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvContent.setText(spannableString);
            // 一定要加上这句，才能响应事件
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            // 去除点击后背景色
            tvContent.setHighlightColor(Color.TRANSPARENT);
        }
    }
    /**
     * Collects settings over their defaults and copies them onto a new HintDialog in build; each
     * setter returns the builder for chaining.
     */
    public static class Builder {
        /**
         * By default the user can close the dialog with back or an outside touch.
         */
        private boolean closeDialog = true;
        private int contentRes = R.string.app_name;
        private int cancelRes = R.string.cancel;
        private String content, cancel;
        private int cancelColorRes = R.color.color_555555;
        private int cancelBgColorRes = R.color.white;
        private int contentBgColorRes = R.color.white;
        private int contentGravity = Gravity.CENTER;
        private TipsListener tipsListener;
        private TipDismissListener tipDismissListener;
        private Map<ClickableSpan, SparseIntArray> clickableSpans = new HashMap<>();
        /**
         * Stores one range per span object; adding the same span again replaces its earlier range
         * because the map is keyed by the span.
         */
        public Builder setSpannableIndex(ClickableSpan clickableSpan, int start, int end) {
            SparseIntArray sparseIntArray = new SparseIntArray();
            sparseIntArray.put(start, end);
            clickableSpans.put(clickableSpan, sparseIntArray);
            return this;
        }
        public Builder setCancelBgColorRes(int cancelBgColorRes) {
            this.cancelBgColorRes = cancelBgColorRes;
            return this;
        }
        public Builder setContentBgColorRes(int contentBgColorRes) {
            this.contentBgColorRes = contentBgColorRes;
            return this;
        }
        public Builder setContentGravity(int contentGravity) {
            this.contentGravity = contentGravity;
            return this;
        }
        public Builder setContentRes(int contentRes) {
            this.contentRes = contentRes;
            return this;
        }
        public Builder setCloseDialog(boolean closeDialog) {
            this.closeDialog = closeDialog;
            return this;
        }
        public Builder setCancelRes(int cancelRes) {
            this.cancelRes = cancelRes;
            return this;
        }
        public Builder setContent(String content) {
            this.content = content;
            return this;
        }
        public Builder setCancel(String cancel) {
            this.cancel = cancel;
            return this;
        }
        public Builder setCancelColorRes(int cancelColorRes) {
            this.cancelColorRes = cancelColorRes;
            return this;
        }
        public Builder setTipsListener(TipsListener tipsListener) {
            this.tipsListener = tipsListener;
            return this;
        }
        public Builder setTipDismissListener(TipDismissListener tipDismissListener) {
            this.tipDismissListener = tipDismissListener;
            return this;
        }
        /**
         * Each call returns a new dialog, but the span map handed over is this builder's own map
         * instance.
         */
        public HintDialog build() {
            HintDialog hintDialog = new HintDialog();
            hintDialog.setCancelRes(cancelRes);
            hintDialog.setContentRes(contentRes);
            hintDialog.setContent(content);
            hintDialog.setContentGravity(contentGravity);
            hintDialog.setCancel(cancel);
            hintDialog.setCancelColorRes(cancelColorRes);
            hintDialog.setTipsListener(tipsListener);
            hintDialog.setTipDismissListener(tipDismissListener);
            hintDialog.setSpannableIndex(clickableSpans);
            hintDialog.setCloseDialog(closeDialog);
            hintDialog.setCancelBgColorRes(cancelBgColorRes);
            hintDialog.setContentBgColorRes(contentBgColorRes);
            return hintDialog;
        }
    }
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The dismiss listener runs before the base class performs its own dismissal handling.
        if (tipDismissListener != null) {
            tipDismissListener.onDismiss();
        }
        super.onDismiss(dialog);
        // Clearing both listeners stops the fragment from holding the caller's callbacks and keeps
        // a later onDismiss from reporting again.
        tipDismissListener = null;
        tipsListener = null;
    }
    @Override
    public void show(FragmentManager manager, String tag) {
        mDismissed = false;
        mShownByMe = true;
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // commitAllowingStateLoss lets show run after the host's state is saved, where commit
        // would throw; the added fragment can then be lost on restore.
        ft.commitAllowingStateLoss();
    }
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes the back key-down so the dialog stays open; other keys and the
        // key-up pass through.
        return !closeDialog && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN;
    }
    @Override
    public void onClick(View v) {
        // Only tvCancel has this click listener in this class, so a click reports onCancel.
        if(v.getId() == R.id.tvCancel){
            if (tipsListener != null) {
                tipsListener.onCancel();
            }
        }

        // Dismisses after any click, whether or not a listener is set.
        dismiss();
    }
    /**
     * Button callbacks; onClick in this class calls onCancel.
     */
    public interface TipsListener {
        void onConfirm();
        void onCancel();
    }
    /**
     * Invoked from onDismiss whenever the dialog goes away, including after a button click.
     */
    public interface TipDismissListener {
        void onDismiss();
    }
}
