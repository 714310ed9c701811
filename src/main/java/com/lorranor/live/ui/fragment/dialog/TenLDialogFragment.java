/*
 * Shows a list of won lottery gifts in a centered dialog. onCreateDialog inflates and binds the
 * layout. initView then reads the gifts from the fragment arguments, feeds their image strings to
 * a grid adapter and schedules text updates that reveal the gift names one by one. The know button
 * closes the dialog.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorranor.live.R;
import com.lorranor.live.base.BaseDialogFragment;
import com.lorranor.live.ui.adapter.holder.TenLGridViewAdapter;
import com.lorranor.live.ui.live.entity.TurntableDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 十连抽抽奖成功弹框
 */
public class TenLDialogFragment extends BaseDialogFragment {
    @BindView(R.id.gv_gift_list)
    GridView gv_gift_list;
    @BindView(R.id.num_gift)
    TextView num_gift;
    @BindView(R.id.know)
    Button know;
    Unbinder unbinder;

    /**
     * Holds getImage() of each gift in the same order as gifts; it is cleared before refilling so
     * a rebuilt dialog shows no stale entries.
     */
    private List<String> giftsImg = new ArrayList<>();
    private List<TurntableDetail.LotteryGiftBean> gifts = new ArrayList<>();
    private TenLGridViewAdapter tenLGridViewAdapter;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_ten, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        // Binding comes before initView, which needs gv_gift_list and num_gift.
        unbinder = ButterKnife.bind(this, v);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);

        final Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim); // 添加动画

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        initView( dialog);
        return dialog;

    }

    private void initView(Dialog dialog) {
        // Expects a Serializable list under the key data; if it is absent, gifts becomes null and
        // the for-each loop below throws NullPointerException.
        gifts =(List<TurntableDetail.LotteryGiftBean>) getArguments().getSerializable("data");
        giftsImg.clear();
        for(TurntableDetail.LotteryGiftBean bean:gifts){
            giftsImg.add(bean.getImage());
        }
        getGiftData();
        // sb grows with every gift, and each Runnable captures a snapshot a. With three gifts, the
        // text set at 800 ms lists all three names, each preceded by a red 1x.
        StringBuffer sb = new StringBuffer();
        // Reveal the won gifts one after another, 400 ms apart
        for (int i = 0; i < gifts.size(); i++) {
            sb.append("<font color='#FF0000'> " +
                    "1x " +
                    "</font>");
            sb.append(gifts.get(i).getName());
            final String a = sb.toString();
            // new Handler() binds to the looper of the calling thread, here the UI thread running
            // onCreateDialog, so setText runs there.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    num_gift.setText(Html.fromHtml(a));
                }
            }, i*400);

        }

    }


    @OnClick(R.id.know)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.know:
                dismiss();
                break;
        }

    }

    private void getGiftData() {
        tenLGridViewAdapter = new TenLGridViewAdapter(getContext(), giftsImg);
        gv_gift_list.setAdapter(tenLGridViewAdapter);
    }
}
