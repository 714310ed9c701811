/*
 * Shows an incoming PK invitation as a bottom sheet and reports the host's answer. onCreateDialog
 * inflates the layout, binds the annotated views, styles the window and then calls initView, which
 * fills in the inviter's name, avatar, gender, level and VIP icons plus the duration and topics,
 * all from the fragment arguments. The refuse and agree buttons report fixed result strings
 * through the listener given to setListener. The arguments bundle must be set before the dialog is
 * created, and the bindings are released in onDestroyView.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorranor.live.R;
import com.lorranor.live.base.BaseDialogFragment;
import com.lorranor.live.listener.DialogListener;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.LiveUtils;

public class PkInviteDialogFragment extends BaseDialogFragment {

    @BindView(cn.tillusory.tiui.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.circleimg)
    ImageView circleimg;
    @BindView(R.id.verify_iv)
    ImageView verifyIv;
    @BindView(R.id.rl_circleimg)
    RelativeLayout rlCircleimg;
    @BindView(R.id.username_tv)
    TextView usernameTv;
    @BindView(R.id.btn_refuse)
    Button btnRefuse;
    @BindView(R.id.btn_agree)
    Button btnAgree;
    Unbinder unbinder;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.vip_iv)
    ImageView vip_iv;

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_topic)
    TextView tvTopic;

    @BindView(R.id.tv_punish)
    TextView tvPunish;

    ValueAnimator objectAnimator;

    /**
     * Optional receiver of the button results; both click branches check it for null, so a dialog
     * with no listener still works.
     */
    private DialogListener listener;
    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_invitepk, null);
        // Binding must happen before initView below, which writes to the bound fields.
        unbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(view);
        // Taps outside the sheet leave it open, unlike the invite settings dialog, which closes on
        // them.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Anchors the window to the bottom at full screen width, with its height following the
        // content.
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        objectAnimator = ObjectAnimator.ofFloat(0, 1000);

        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        String url = getArguments().getString("avatar");
        String sex = getArguments().getString("gender");
        // getInt yields 0 when the key is absent, while the string reads around it yield null.
        int level = getArguments().getInt("level");
        String name = getArguments().getString("nickname");
        String is_vip = getArguments().getString("vip_status");

        String pk_time = getArguments().getString("pk_duration");
        String pk_topic = getArguments().getString("pk_topic");
        String punish_topic = getArguments().getString("ac_topic");
        String pk_type = getArguments().getString("pk_type");
        usernameTv.setText(name);


        GlideUtil.getInstance().loadRound(dialog.getContext(), url, circleimg);


        // Gender code "1" picks the male icon and "2" the female one; null or any other value
        // falls through to the unknown icon.
        if (TextUtils.equals(sex,"1")) {
            ivSex.setImageResource(R.mipmap.male);
        }else if(TextUtils.equals(sex,"2")){
            ivSex.setImageResource(R.mipmap.female);
        }else{
            ivSex.setImageResource(R.mipmap.unkown);
        }
        // The int level is turned into a string for the lookup, so 12 becomes "12".
        ivLevel.setImageResource(LiveUtils.getLevelRes(level+""));

        // The VIP badge shows only for status "0" or "2"; null or any other value hides it and
        // frees its space.
        vip_iv.setVisibility(TextUtils.equals("0", is_vip) || TextUtils.equals("2", is_vip) ? View.VISIBLE : View.GONE);

        // pk_duration is read as whole seconds and shown as whole minutes: "300" gives 5, and "90"
        // gives 1 because the division truncates. A missing or non-numeric value makes parseInt
        // throw NumberFormatException here.
        tvTime.setText((Integer.parseInt(pk_time)/60)+"分钟");
        tvPunish.setText("惩罚主题："+punish_topic);
        tvTopic.setText("PK主题: "+pk_topic);

    }


    @OnClick({R.id.btn_refuse, R.id.btn_agree})
    public void onViewClicked(View view) {
        // Refuse reports its result and then closes the dialog; agree only reports its result, and
        // the dialog stays on screen.
        switch (view.getId()) {
            case R.id.btn_refuse:
                if(listener!=null){
                    listener.onComplete("select.pk_btn_refuse");
                }
                dismiss();
                break;
            case R.id.btn_agree:
                if(listener!=null){
                    listener.onComplete("select.pk_btn_agree");
                }

                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


        // Null when the view was never bound; unbinding clears the view fields and the click
        // listeners.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
