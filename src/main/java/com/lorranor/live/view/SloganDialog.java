/*
 * Shows a centered, rounded white card with a slogan, an avatar and two share entries. Tapping an
 * entry copies the stored text to the clipboard and opens the matching installed app, or shows a
 * toast if that app is missing. Text, slogan and avatar are set through setters, and ButterKnife
 * fills the view fields when onCreateView runs.
 */
package com.lorranor.live.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.internal.BaseAlertDialog;
import com.lorranor.live.R;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.utils.FontsUtils;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.Util;
import com.lorranor.live.view.new_view.MyToast;

public class SloganDialog extends BaseAlertDialog<SloganDialog> {

    @BindView(R.id.tv_slogan)
    SpacingTextView tv_slogan;
    @BindView(R.id.ll_qq)
    View ll_qq;
    @BindView(R.id.ll_wx)
    View ll_wx;
    @BindView(R.id.iv_avatar)
    ImageView mAvatar;

    private String text;

    public SloganDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        // Inflated with the application context; the bind call then sets the annotated fields and
        // the close click.
        View inflate = View.inflate(MyApplication.getInstance().getApplicationContext(), R.layout.dialog_slogan, null);
        ButterKnife.bind(this, inflate);
        // White background with 5 dp corners, and the dialog takes 80% of the screen width.
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        widthScale(0.8f);

        showAnim(new BounceTopEnter());
        dismissAnim(new SlideBottomExit());

        tv_slogan.setLetterSpacing(15);

        // Both entries copy text under the label "copyCode" before launching, so it is already on
        // the clipboard when the other app opens. text is whatever setText() last stored.
        ll_qq.setOnClickListener(v -> {
            if (Util.isQQClientAvailable()){
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("copyCode", text);
                clipboard.setPrimaryClip(clip);
                // The availability check runs first, so the launch intent is only requested for an
                // app that Util reports as present.
                mContext.startActivity(mContext.getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq"));
            }else {
                MyToast.INSTANCE.show(mContext,"请先安装QQ,再尝试");
            }
        });
        ll_wx.setOnClickListener(v -> {
            if (Util.isWeixinAvilible()){
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("copyCode", text);
                clipboard.setPrimaryClip(clip);
                mContext.startActivity(mContext.getPackageManager().getLaunchIntentForPackage("com.tencent.mm"));
            }else {
                MyToast.INSTANCE.show(mContext,"请先安装微信,再尝试");
            }
        });
        return inflate;
    }

    /**
     * Stores the text to copy; set it before a share entry is tapped.
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * tv_slogan exists only after onCreateView has bound it, so call this after the dialog view is
     * created.
     */
    public void setSlogan(String slogan) {
        tv_slogan.setText(slogan);
        FontsUtils.getInstance().setOcticons("medium", tv_slogan);
    }

    /**
     * Loads avatar into mAvatar as a round image through GlideUtil, with the same timing rule as
     * setSlogan().
     */
    public void setAvatar(String avatar) {
        GlideUtil.getInstance().loadRound(mContext, avatar, mAvatar);
    }

    @OnClick(R.id.iv_close)
    public void onClose(View view) {
        dismiss();
    }
}
