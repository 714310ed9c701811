/*
 * Shows a centered, wrap-sized dialog that lists the treasure gifts passed in the "treasuerlist"
 * parcelable argument. Each gift becomes one inflated row with its name, icon and count, and a
 * close image dismisses the dialog. onCreateDialog binds the views first, so llTreasuerbody exists
 * when addView appends the rows, and onDestroyView releases the bindings. A DialogListener can be
 * set from outside and is stored.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorranor.live.R;
import com.lorranor.live.base.BaseDialogFragment;
import com.lorranor.live.entity.response.TreasuerGift;
import com.lorranor.live.listener.DialogListener;
import com.lorranor.live.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class OpenTreasuerDialogFragment extends BaseDialogFragment {

    @BindView(R.id.ll_treasuerbody)
    LinearLayout llTreasuerbody;
    @BindView(R.id.tv_cancle)
    ImageView tvCancle;
    Unbinder unbinder;
    private LayoutInflater mLayountInflater;
    /**
     * onCreateDialog replaces this list with the argument list, which is null when the key is
     * absent.
     */
    private List<TreasuerGift> treasuerGifts = new ArrayList<>();

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    private DialogListener listener;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_opentreasuer, null);
        unbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(view);
        // Touching outside does not cancel this dialog, so the close image is the visible way to
        // dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置居中
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        objectAnimator = ObjectAnimator.ofFloat(0, 1000);
        treasuerGifts = getArguments().getParcelableArrayList("treasuerlist");
        // If the arguments hold no list, no rows are added and the body stays empty.
        if (treasuerGifts != null) {
            addView();
        }
        return dialog;
    }

    ValueAnimator objectAnimator;

    @OnClick(R.id.tv_cancle)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set only in onCreateDialog, so this check covers a fragment whose dialog was
        // never built.
        if (unbinder != null) unbinder.unbind();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Inflates item_treasure once per gift without a parent, fills its name, icon and count, and
     * appends the row to llTreasuerbody in list order. Calling this again would append a second
     * set of rows.
     */
    private void addView() {
        RelativeLayout mLvTreasure;
        mLayountInflater = LayoutInflater.from(getActivity());
        for (int i = 0; i < treasuerGifts.size(); i++) {
            // With a null parent, the layout attributes on the row's XML root are dropped, and
            // addView then gives the row llTreasuerbody's default layout params.
            mLvTreasure = (RelativeLayout) mLayountInflater.inflate(R.layout.item_treasure, null);
            TextView tvTreasureName = (TextView) mLvTreasure.findViewById(R.id.tv_treasurename);
            TextView tvTreasureNumber = (TextView) mLvTreasure.findViewById(R.id.tv_num);
            ImageView treasureIcon = mLvTreasure.findViewById(R.id.treasure_icon);
            tvTreasureName.setText(treasuerGifts.get(i).getName());
            GlideUtil.getInstance().loadUrlNoDefaultImg(getActivity(), treasuerGifts.get(i).getIcon(), treasureIcon);
            tvTreasureNumber.setText(treasuerGifts.get(i).getCount());

            llTreasuerbody.addView(mLvTreasure);
        }

    }
}
