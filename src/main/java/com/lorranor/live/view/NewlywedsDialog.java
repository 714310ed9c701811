/*
 * Shows a notice image in a dialog, sized from the image's own dimensions, with an optional close
 * button. The constructor inflates the layout, binds its views through ButterKnife, picks a sizing
 * rule, loads the image URL through GlideUtil and routes taps on the two images to the
 * CloseClickListener.
 */
package com.lorranor.live.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorranor.live.R;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.entity.response.NewlywedsNoticesResponse;
import com.lorranor.live.utils.DimensUtil;
import com.lorranor.live.utils.GlideUtil;

public class NewlywedsDialog extends Dialog {

    @BindView(R.id.iv_dialog)
    ImageView iv_dialog;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.ll)
    LinearLayout ll;
    private NewlywedsNoticesResponse noticesResponse;
    private CloseClickListener closeClickListener;

    public void setCloseClickListener(CloseClickListener closeClickListener) {
        this.closeClickListener = closeClickListener;
    }

    public NewlywedsDialog(Context context, NewlywedsNoticesResponse newlywedsNoticesResponse) {
        super(context, R.style.My_CustomDialog);
        noticesResponse = newlywedsNoticesResponse;
        Context mContext = MyApplication.getInstance().getApplicationContext();
        View view = View.inflate(mContext, R.layout.dialog_newlyweds, null);
        setContentView(view);
        ButterKnife.bind(this,view);
        int height = noticesResponse.getImage_info().getCommon().getHeight();
        int width = noticesResponse.getImage_info().getCommon().getWidth();
        // rate is the image's width over its height. Example: an image 750 wide and 1000 high
        // gives 0.75, so on a screen 1080 pixels wide the last branch sizes it 1080 by 1440.
        float rate = (float) width/height;
        int wpx = DimensUtil.getInsatance().getwidthPixels(context);
        int hpx = DimensUtil.getInsatance().getheightPixels(context);
        LinearLayout.LayoutParams ivParams = (LinearLayout.LayoutParams) iv_dialog.getLayoutParams();
        ViewGroup.LayoutParams llParams = ll.getLayoutParams();
        // margin is the screen width less twice the value dp2px returns for 40.
        int margin = wpx - DimensUtil.getInsatance().dp2px(context, 40) * 2;
        // Two exact image heights get their own sizing; any other height fills the screen width
        // and keeps the image's aspect ratio.
        if (height == 776){
            ivParams.width = (int) (wpx / 1.1f);
            ivParams.height = (int) (hpx / 1.6f);
        } else if (height == 1359){
            ivParams.width = margin;
            ivParams.height = (int) (margin / rate);
            llParams.width = margin;
            // Only this branch resizes the container ll; the other branches set its params back
            // unchanged.
            llParams.height = (int) (hpx / 1.9f);
        } else {
            ivParams.width = wpx;
            ivParams.height = (int) (ivParams.width/rate);
        }
        iv_dialog.setLayoutParams(ivParams);
        ll.setLayoutParams(llParams);
        GlideUtil.getInstance().loadUrlNoDefaultImg(context, newlywedsNoticesResponse.getImage().getCommon(), iv_dialog);
        // The close button shows only when allow_close is exactly "1"; any other value, null
        // included, hides it.
        if (TextUtils.equals("1",newlywedsNoticesResponse.getAllow_close())){
            iv_close.setVisibility(View.VISIBLE);
        } else {
            iv_close.setVisibility(View.GONE);
        }
        // closeClickListener must be set before either image is tapped, because onClick calls it
        // without a null check.
        iv_close.setOnClickListener(new ClickListener());
        iv_dialog.setOnClickListener(new ClickListener());
    }

    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_close://确定
                    closeClickListener.doConfirm();
                    break;
                case R.id.iv_dialog://跳转页面
                    closeClickListener.skipPage();
                    break;
            }
        }
    }
    public interface CloseClickListener {
        void doConfirm();
        void skipPage();
    }
}
