/*
 * Shows a two-button confirm and cancel dialog with an optional title line, configured by the
 * nested Builder before the fragment is shown. onCreate restores saved settings and sets the
 * theme, onCreateView inflates the layout and caches four TextViews, onViewCreated fills them
 * through initData, and onStart stretches the window to full width. Each text view shows a
 * non-empty string when one is set, or else its resource id, and the title view hides itself when
 * the chosen text is empty. Button clicks report onConfirm or onCancel to the TipsListener and
 * dismiss, and onDismiss notifies the TipDismissListener before clearing both listeners. When
 * closeDialog is false, back and outside touches cannot close it.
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

public class TipsDialog extends DialogFragment implements DialogInterface.OnKeyListener, View.OnClickListener {
    /**
     * Resource ids used when the string field with the same stem (content, confirm, cancel, hint)
     * is null or empty.
     */
    private int contentRes;
    private int confirmRes;
    private int cancelRes;
    /**
     * Strings that override the resource ids; only content is parsed as HTML in initData.
     */
    private String content;
    private String confirm;
    private String cancel;
    private int cancelColorRes;
    private int confirmColorRes;
    private TipsListener tipsListener;
    private TipDismissListener tipDismissListener;
    /**
     * Each span maps to a one-entry SparseIntArray holding start index as key and end index as
     * value, both in the displayed body text.
     */
    private Map<ClickableSpan, SparseIntArray> spanSparseIntArrayMap;
    /**
     * True allows closing with back or an outside touch; false makes initData lock the dialog and
     * register onKey.
     */
    private boolean closeDialog;
    private int contentGravity;
    private int cancelBgColorRes;
    private int confirmBgColorRes;
    private int contentBgColorRes;
    /**
     * Title text chosen the same way as the other texts; when it resolves to empty text, the title
     * view is hidden.
     */
    private int hintRes;
    private String hint;
    boolean mDismissed;
    boolean mShownByMe;
    private TextView tvHint;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvConfirm;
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
        // Saved values replace the Builder's settings after recreation; each key must equal the
        // one written in onSaveInstanceState.
        if (savedInstanceState != null) {
            contentRes = savedInstanceState.getInt("contentRes");
            confirmRes = savedInstanceState.getInt("confirmRes");
            cancelRes = savedInstanceState.getInt("cancelRes");
            hintRes = savedInstanceState.getInt("hintRes");
            content = savedInstanceState.getString("content");
            confirm = savedInstanceState.getString("confirm");
            cancel = savedInstanceState.getString("cancel");
            hint = savedInstanceState.getString("hint");
            cancelColorRes = savedInstanceState.getInt("cancelColorRes");
            confirmColorRes = savedInstanceState.getInt("confirmColorRes");
            cancelBgColorRes = savedInstanceState.getInt("cancelBgColorRes");
            confirmBgColorRes = savedInstanceState.getInt("confirmBgColorRes");
            contentBgColorRes = savedInstanceState.getInt("contentBgColorRes");
            contentGravity = savedInstanceState.getInt("contentGravity");
            closeDialog = savedInstanceState.getBoolean("closeDialog");
        }
        // The theme must be set before the dialog is created, which happens after onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_default);
    }
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes every display setting, including the confirm and hint fields, under the keys
        // onCreate reads; listeners and spans stay out of the Bundle.
        outState.putInt("contentRes", contentRes);
        outState.putInt("confirmRes", confirmRes);
        outState.putInt("cancelRes", cancelRes);
        outState.putInt("hintRes", hintRes);
        outState.putString("content", content);
        outState.putString("confirm", confirm);
        outState.putString("cancel", cancel);
        outState.putString("hint", hint);
        outState.putInt("cancelColorRes", cancelColorRes);
        outState.putInt("confirmColorRes", confirmColorRes);
        outState.putInt("cancelBgColorRes", cancelBgColorRes);
        outState.putInt("confirmBgColorRes", confirmBgColorRes);
        outState.putInt("contentBgColorRes", contentBgColorRes);
        outState.putInt("contentGravity", contentGravity);
        outState.putBoolean("closeDialog", closeDialog);
    }
    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so the width and background are set here instead of
        // in onCreateView.
        Window window = getDialog().getWindow();
        // 设置窗口全屏、透明(圆角效果)、去掉dialog左右间隙
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Centred at full width with wrapped height so the layout fills the screen width and only
        // its own shape is drawn over the transparent background.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
    /**
     * Inflates the layout unattached and caches the four views before returning, since initData
     * reads them right after.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.dialog_tips, container, false);
        initView(parent);
        return parent;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData depends on initView having run in onCreateView; otherwise the cached TextViews
        // would still be null.
        initData();
    }
    private void initView(View parent) {
        tvHint = (TextView) parent.findViewById(R.id.tvHint);
        tvContent = (TextView) parent.findViewById(R.id.tvContent);
        tvCancel = (TextView)parent.findViewById(R.id.tvCancel);
        tvConfirm = (TextView)parent.findViewById(R.id.tvConfirm);
    }

    /**
     * Binds click handling, backgrounds, texts, gravity, colours and spans to the cached views in
     * one pass.
     */
    private void initData() {
        // setCancelable(false) blocks back and outside cancels, and onKey also consumes the back
        // key-down.
        if (!closeDialog) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener(this);
        }
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        tvCancel.setBackgroundResource(cancelBgColorRes);
        tvConfirm.setBackgroundResource(confirmBgColorRes);
        tvContent.setBackgroundResource(contentBgColorRes);
        // Example: content "<b>Tip</b> saved" shows "Tip saved" with the first word bold, while a
        // null or empty content falls back to contentRes.
        if (TextUtils.isEmpty(content)) {
            tvContent.setText(contentRes);
        } else {
            tvContent.setText(Html.fromHtml(content));
        }
        // The same string-over-resource choice repeats for confirm, cancel and hint.
        if (TextUtils.isEmpty(confirm)) {
            tvConfirm.setText(confirmRes);
        } else {
            tvConfirm.setText(confirm);
        }
        if (TextUtils.isEmpty(cancel)) {
            tvCancel.setText(cancelRes);
        } else {
            tvCancel.setText(cancel);
        }
        if (TextUtils.isEmpty(hint)) {
            tvHint.setText(hintRes);
        } else {
            tvHint.setText(hint);
        }
        // Visibility depends on the text actually set, so an empty hint together with an
        // empty-string resource hides the title line.
        tvHint.setVisibility(TextUtils.isEmpty(tvHint.getText()) ? View.GONE : View.VISIBLE);

        tvContent.setGravity(contentGravity);
        // getColor resolves the ids, so both colour fields must name colour resources.
        tvCancel.setTextColor(getResources().getColor(cancelColorRes));
        tvConfirm.setTextColor(getResources().getColor(confirmColorRes));

        // Builder.build always passes a non-null map, so with no spans this block just rewraps the
        // text and installs the movement method.
        if (spanSparseIntArrayMap != null) {
            // Indexes refer to the rendered text after HTML parsing; in "Tip saved" from the
            // example above, start 0 and end 3 cover "Tip".
            SpannableString spannableString = new SpannableString(tvContent.getText());
            for (ClickableSpan span : spanSparseIntArrayMap.keySet()) {
                SparseIntArray sparseIntArray = spanSparseIntArrayMap.get(span);
                // keyAt(0) is the start and get(key) the end stored by setSpannableIndex; only
                // that single entry is read.
                int key = sparseIntArray.keyAt(0);
                int value = sparseIntArray.get(key);
                // EXCLUSIVE_EXCLUSIVE keeps characters inserted at either boundary outside the
                // clickable range.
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
     * Gathers settings over its defaults and copies them onto a new TipsDialog in build; each
     * setter returns this builder for chaining.
     */
    public static class Builder {
        /**
         * By default the dialog can be closed with back or an outside touch.
         */
        private boolean closeDialog = true;
        private int contentRes = R.string.app_name;
        private int confirmRes = R.string.confirm;
        /**
         * Defaults to a title resource, so the title line shows unless the hint is replaced with
         * empty text.
         */
        private int hintRes = R.string.warm_prompt;
        private int cancelRes = R.string.cancel;
        private String content, confirm, cancel, hint;
        private int cancelColorRes = R.color.white;
        private int cancelBgColorRes = R.color.color_999999;
        private int confirmColorRes = R.color.white;
        private int confirmBgColorRes = R.color.color_f92c56;
        private int contentBgColorRes = R.color.white;
        private int contentGravity = Gravity.CENTER;
        private TipsListener tipsListener;
        private TipDismissListener tipDismissListener;
        private Map<ClickableSpan, SparseIntArray> clickableSpans = new HashMap<>();
        /**
         * One range per span object; repeating a span replaces its range because the HashMap is
         * keyed by the span.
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
        public Builder setConfirmBgColorRes(int confirmBgColorRes) {
            this.confirmBgColorRes = confirmBgColorRes;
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
        public Builder setConfirmRes(int confirmRes) {
            this.confirmRes = confirmRes;
            return this;
        }
        public Builder setHintRes(int hintRes) {
            this.hintRes = hintRes;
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
        public Builder setConfirm(String confirm) {
            this.confirm = confirm;
            return this;
        }
        public Builder setHint(String hint) {
            this.hint = hint;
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
        public Builder setConfirmColorRes(int confirmColorRes) {
            this.confirmColorRes = confirmColorRes;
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
         * Each call creates a new dialog, while the span map it passes is this builder's own
         * instance.
         */
        public TipsDialog build() {
            TipsDialog hintDialog = new TipsDialog();
            hintDialog.setCancelRes(cancelRes);
            hintDialog.setContentRes(contentRes);
            hintDialog.setConfirmRes(confirmRes);
            hintDialog.setHintRes(hintRes);
            hintDialog.setContent(content);
            hintDialog.setContentGravity(contentGravity);
            hintDialog.setConfirm(confirm);
            hintDialog.setCancel(cancel);
            hintDialog.setHint(hint);
            hintDialog.setCancelColorRes(cancelColorRes);
            hintDialog.setConfirmColorRes(confirmColorRes);
            hintDialog.setTipsListener(tipsListener);
            hintDialog.setTipDismissListener(tipDismissListener);
            hintDialog.setSpannableIndex(clickableSpans);
            hintDialog.setCloseDialog(closeDialog);
            hintDialog.setConfirmBgColorRes(confirmBgColorRes);
            hintDialog.setCancelBgColorRes(cancelBgColorRes);
            hintDialog.setContentBgColorRes(contentBgColorRes);
            return hintDialog;
        }
    }
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The caller's dismiss callback runs before the base class handles the dismissal.
        if (tipDismissListener != null) {
            tipDismissListener.onDismiss();
        }
        super.onDismiss(dialog);
        // Dropping both listeners releases the caller's callbacks and keeps any later onDismiss
        // from calling them again.
        tipDismissListener = null;
        tipsListener = null;
    }
    @Override
    public void show(FragmentManager manager, String tag) {
        mDismissed = false;
        mShownByMe = true;
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // commitAllowingStateLoss avoids the exception commit raises once the host has saved its
        // state, at the risk of losing the fragment on restore.
        ft.commitAllowingStateLoss();
    }
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // True consumes the back key-down, so the dialog stays open; the key-up and other keys are
        // not consumed.
        return !closeDialog && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN;
    }
    @Override
    public void onClick(View v) {
        // Only tvConfirm and tvCancel register this listener, so the id selects which callback
        // runs.
        int id = v.getId();
        if (id == R.id.tvConfirm) {
            if (tipsListener != null) {
                tipsListener.onConfirm();
            }
        } else if (id == R.id.tvCancel) {
            if (tipsListener != null) {
                tipsListener.onCancel();
            }
        }
        // Dismisses after either button, even when no listener is set.
        dismiss();
    }
    /**
     * Button callbacks: onConfirm for tvConfirm and onCancel for tvCancel, each followed by
     * dismissal.
     */
    public interface TipsListener {
        void onConfirm();
        void onCancel();
    }
    /**
     * Called from onDismiss each time the dialog closes, whether by a button or by the user.
     */
    public interface TipDismissListener {
        void onDismiss();
    }
}
