package com.lorranor.live.ui.activity;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.entity.response.User;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Video settings, from the settings: whether others may download my videos ("download_switch")
 * and whether a live room moves on to the next one by itself ("autoplay_switch"). Each change is
 * sent with User.switchStatus and kept in the property of the same name ("1" on, "0" off), which
 * the players read.
 */
public class VideoManagerActivity extends BaseActivity {

    private CheckBox cbDownload;
    private CheckBox cbAutoplay;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_video_manager;
    }

    @Override
    protected void initView() {
        super.initView();
        TextView title = findViewById(R.id.tv_title);
        title.setText("视频设置");
        cbDownload = findViewById(R.id.cb_download_switch);
        cbDownload.setText("允许下载我的视频");
        cbDownload.setChecked(TextUtils.equals("1", MyApplication.getInstance().getProperty("download_switch")));
        cbAutoplay = findViewById(R.id.cb_autoplay_switch);
        cbAutoplay.setText("直播间自动播放下一个");
        cbAutoplay.setChecked(TextUtils.equals("1", MyApplication.getInstance().getProperty("autoplay_switch")));
    }

    @Override
    protected void initListener() {
        super.initListener();
        cbDownload.setOnCheckedChangeListener((button, checked) -> save("download_switch", button, checked));
        cbAutoplay.setOnCheckedChangeListener((button, checked) -> save("autoplay_switch", button, checked));
    }

    private void save(String key, CompoundButton button, boolean checked) {
        final String value = checked ? "1" : "0";
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        AppApiService.getInstance().switchStatus(map, new NetObserver<BaseResponse<User>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<User> response) {
                MyApplication.getInstance().setProperty(key, value);
            }

            @Override
            public void onError(int code, String msg) {
                // the switch goes back to what the server still has
                button.setOnCheckedChangeListener(null);
                button.setChecked(!checked);
                button.setOnCheckedChangeListener((b, c) -> save(key, b, c));
            }
        });
    }
}
