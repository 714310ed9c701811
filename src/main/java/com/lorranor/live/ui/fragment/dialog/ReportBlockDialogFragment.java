/*
 * Shows a centred pop-up with up to five text choices and an optional cancel row, each label taken
 * from the fragment arguments. onCreateDialog reads the arguments into fields before calling
 * initView, which hides any row whose label is null or empty. A click on a visible choice passes
 * that row's label to the registered OneTextListener and leaves the dialog open. The dialog closes
 * through the cancel row or a tap outside it.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorranor.live.R;
import com.lorranor.live.base.BaseDialogFragment;

/**
 * Desc:  举报弹窗
 */
public class ReportBlockDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tx_one)
    TextView tx_one;
    @BindView(R.id.tx_two)
    TextView tx_two;
    @BindView(R.id.tx_three)
    TextView tx_three;
    @BindView(R.id.tx_cancel)
    TextView tx_cancel;
    Unbinder unbinder1;
    Unbinder unbinder;
    /**
     * May be null, in which case clicks on the choices do nothing.
     */
    private OneTextListener mOneTextListener;

    @BindView(R.id.tx_four)
    TextView txFour;
    @BindView(R.id.tx_five)
    TextView txFive;

    /**
     * Has one callback per row, and each callback receives the label text that row shows.
     */
    public interface OneTextListener {
        void onOneTextListener(String text);
        void onTwoTextListener(String text);
        void onThreeTextListener(String text);
        void onFourTextListener(String text);
        void onFiveTextListener(String text);
    }

    public void setOneTextListener(OneTextListener mOneTextListener) {
        this.mOneTextListener = mOneTextListener;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Applies to the host activity's window, not the dialog's. That window resizes for the
        // keyboard and starts with the keyboard hidden.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Comes from the "showCancel" argument and is false when the key is absent, which hides the
     * cancel row.
     */
    private boolean mShowCancel;
    /**
     * 创建dialog
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_report_or_block, null);
        unbinder = ButterKnife.bind(this, view);
        // The keys for the fourth and fifth labels carry an m prefix, unlike the first three, so
        // callers must supply "mFourName" and "mFiveName" exactly.
        mOneName = getArguments().getString("oneName");
        mTwoName = getArguments().getString("twoName");
        mThreeName = getArguments().getString("threeName");
        mFourName = getArguments().getString("mFourName");
        mFiveName = getArguments().getString("mFiveName");
        mShowCancel = getArguments().getBoolean("showCancel");
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(view);
        // An outside tap closes the dialog, as the cancel row does, without any listener call.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // The window wraps its content, so its height follows how many rows initView leaves
        // visible.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Runs after the argument fields are filled, since it decides visibility from them.
        initView(dialog);
        return dialog;

    }

    private String mOneName;
    private String mTwoName;
    private String mThreeName;
    private String mFourName;
    private String mFiveName;


    private void initView(Dialog dialog) {

        // TextUtils.isEmpty treats null and a zero-length label alike, so a missing argument and a
        // blank label both hide the row.
        if (TextUtils.isEmpty(mOneName)) {
            tx_one.setVisibility(View.GONE);
        } else {
            tx_one.setVisibility(View.VISIBLE);
            tx_one.setText(mOneName);
        }

        if (TextUtils.isEmpty(mTwoName)) {
            tx_two.setVisibility(View.GONE);
        } else {
            tx_two.setVisibility(View.VISIBLE);
            tx_two.setText(mTwoName);
        }

        if (TextUtils.isEmpty(mThreeName)) {
            tx_three.setVisibility(View.GONE);
        } else {
            tx_three.setVisibility(View.VISIBLE);
            tx_three.setText(mThreeName);
        }

        if (TextUtils.isEmpty(mFourName)) {
            txFour.setVisibility(View.GONE);
        } else {
            txFour.setVisibility(View.VISIBLE);
            txFour.setText(mFourName);
        }

        if (TextUtils.isEmpty(mFiveName)) {
            txFive.setVisibility(View.GONE);
        } else {
            txFive.setVisibility(View.VISIBLE);
            txFive.setText(mFiveName);
        }

        if (mShowCancel) {
            tx_cancel.setVisibility(View.VISIBLE);
        } else {
            tx_cancel.setVisibility(View.GONE);
        }
    }

    /**
     * Rows hidden in initView take no taps, so labels reaching the listener come from rows that
     * are shown with text.
     */
    @OnClick({R.id.tx_one, R.id.tx_two, R.id.tx_cancel, R.id.tx_three,R.id.tx_four,R.id.tx_five})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each choice only notifies the listener. This handler does not dismiss the dialog for
            // any of the five rows.
            case R.id.tx_one:
                if (mOneTextListener != null) {
                    mOneTextListener.onOneTextListener(mOneName);
                }
                break;
            case R.id.tx_two:
                if (mOneTextListener != null) {
                    mOneTextListener.onTwoTextListener(mTwoName);
                }
                break;
            case R.id.tx_three:
                if (mOneTextListener != null) {
                    mOneTextListener.onThreeTextListener(mThreeName);
                }
                break;
            case R.id.tx_four:
                if (mOneTextListener != null) {
                    mOneTextListener.onFourTextListener(mFourName);
                }
                break;
            case R.id.tx_five:
                if (mOneTextListener != null) {
                    mOneTextListener.onFiveTextListener(mFiveName);
                }
                break;
            case R.id.tx_cancel:
                // The cancel row closes the dialog without notifying the listener.
                dismiss();
                break;
        }

    }
}
