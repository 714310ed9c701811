// Plain stand-in for the Tillusory beauty SDK's panel (cn.tillusory.tiui): a layer over the camera screen that
// opens and closes; unauthorised (see TiSDK), it only says that beauty is not available.
package cn.tillusory.tiui;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.tillusory.sdk.TiSDK;
import cn.tillusory.sdk.TiSDKManager;

public class TiPanelLayout extends FrameLayout {
    private final TextView panel;

    public TiPanelLayout(Context context) {
        super(context);
        panel = new TextView(context);
        panel.setGravity(Gravity.CENTER);
        panel.setVisibility(GONE);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public TiPanelLayout init(TiSDKManager manager) {
        panel.setText(TiSDK.isAuthorized() ? "" : "美颜未授权，暂不可用");
        return this;
    }

    public void beautyVisible() {
        panel.setVisibility(VISIBLE);
    }

    public void onlyStartFilter() {
        panel.setVisibility(VISIBLE);
    }

    public void beautyAlwaysGone() {
        panel.setVisibility(GONE);
    }

    public int getBeautyAlwaysVisibility() {
        return panel.getVisibility();
    }
}
