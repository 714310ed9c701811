/*
 * Settings screen for the live list display mode and a stealth toggle. Choosing a mode in the
 * action sheet sets the label, Constant.SWITCHMODE and the stored "switchmode" config. Each user
 * change of the toggle updates rank_stealth and calls switchStatus, which stores the server's
 * returned value as the "rank_stealth" property. The restoringStealth flag keeps initData's
 * restore of the stored state from sending a request.
 */
package com.lorranor.live.ui.activity;

import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.entity.response.User;
import com.lorranor.live.utils.Constant;
import com.lorranor.live.view.new_view.MyToast;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class LiveManagerActivity extends BaseActivity {
    @BindView(R.id.rv_liveList)
    RelativeLayout rvLiveList;
    @BindView(R.id.text_liveType)
    TextView textLiveType;

    @BindView(R.id.tb_list_invisible)
    ToggleButton tbListInvisible;

    /**
     * Mirrors the toggle: 1 when checked, 0 when not. switchStatus sends it as the request body
     * and overwrites it with the server's reply.
     */
    private int rank_stealth = 0;

    /** True while initData restores the stored toggle state. */
    private boolean restoringStealth = false;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_live_manager;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    protected void initListener() {
        super.initListener();
        rvLiveList.setOnClickListener(view -> showDialog());
        tbListInvisible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // Keeps the selected state in step with the checked state.
                tbListInvisible.setSelected(b);

                // The field is set before switchStatus reads it into the request.
                if (b) {
                    rank_stealth = 1;
                } else {
                    rank_stealth = 0;
                }
                // Each user toggle change sends a request right away.
                if (!restoringStealth) {
                    switchStatus();
                }

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The selected and checked states are restored here. The restore does not send a
        // request, so opening the screen sends no request.
        String rank_stealth = MyApplication.getInstance().getProperty("rank_stealth");
        restoringStealth = true;
        // Any stored value other than "1", including a missing one, leaves the toggle unchecked.
        tbListInvisible.setChecked(TextUtils.equals(rank_stealth, "1"));
        restoringStealth = false;
        // Set directly because setChecked does not call the listener when the state is unchanged,
        // so the field might otherwise keep a stale value.
        this.rank_stealth = TextUtils.equals(rank_stealth, "1") ? 1 : 0;

        if (TextUtils.equals(rank_stealth, "1")) {
            tbListInvisible.setSelected(true);
        } else {
            tbListInvisible.setSelected(false);
        }

        String property = MyApplication.getInstance().getProperty("switchmode");
        // A missing or empty value and "GRIDLAYOUT" both show 小窗; any other stored value shows 大窗.
        if (TextUtils.isEmpty(property)) {
            textLiveType.setText("小窗");
        } else {
            if (TextUtils.equals(property, "GRIDLAYOUT")) {

                textLiveType.setText("小窗");
            } else {
                textLiveType.setText("大窗");
            }
        }
    }

    private void showDialog() {
        // Array positions 0 and 1 map to the grid and linear modes below, and the label shows the
        // chosen item's text.
        final String[] stringItems = getResources().getStringArray(R.array.select_live_item);
        final ActionSheetDialog dialog = new ActionSheetDialog(mthis, stringItems, null);
        dialog.isTitleShow(false).itemTextColor(getResources().getColor(R.color.main_blue))
                .cancelText(getResources().getColor(R.color.black))
                .show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {

            textLiveType.setText(stringItems[position]);
            // Any other position changes only the label text.
            switch (position) {
                case 0:
                    Constant.SWITCHMODE = "GRIDLAYOUT";
                    AppConfig.getAppConfig().set(LiveManagerActivity.this, "switchmode", "GRIDLAYOUT");
                    break;
                case 1:
                    Constant.SWITCHMODE = "LINEARLAYOUT";
                    AppConfig.getAppConfig().set(LiveManagerActivity.this, "switchmode", "LINEARLAYOUT");
                    break;
            }

            dialog.dismiss();
        });
    }
 private void switchStatus(){

     Map<String, Object> bean = new HashMap<>();
     bean.put("rank_stealth", rank_stealth);
     AppApiService.getInstance().switchStatus(bean, new NetObserver<BaseResponse<User>>(mthis, false) {
         @Override
         public void disposable(Disposable dis) {
             addDisposable(dis);
         }

         @Override
         public void onSuccess(BaseResponse<User> response) {
             // The server's value replaces the local one: "1" gives 1 and anything else gives 0.
             // The toggle itself is left as it is.
             if(response.getData().getRank_stealth().equals("1")){
                 rank_stealth=1;
             }
             else{
                 rank_stealth=0;
             }

             // Stored so that the next initData restores the toggle from the server's value.
             MyApplication.getInstance().setProperty("rank_stealth",response.getData().getRank_stealth());

         }

         @Override
         public void onError(int code, String msg) {
             // The message is shown on failure, and the toggle and stored property are left as
             // they are.
             MyToast.INSTANCE.show(mthis,"设置失败"+msg);
         }
     });
 }

}
