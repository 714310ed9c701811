package com.lorranor.live.ui.fragment;

import android.text.TextUtils;

import com.lorranor.live.agentWebFile.NoTitleJsbridgeWebFragment;
import com.star.baselibrary.api.Constants;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.Utils;

/**
 * The wallet's "挂牛爬坡" page: the climb's H5 page (the one the task screen opens once the climb is
 * unlocked) for the signed-in user's token, without a title bar; Back goes back in the page first.
 */
public class GuaniuClimbFragment extends NoTitleJsbridgeWebFragment {

    @Override
    public String getUrl() {
        return "https://h5.app.example/task?token="
                + (TextUtils.isEmpty(Constants.TOKEN) ? AppConfig.getAppConfig().getToken(Utils.getApp()) : Constants.TOKEN);
    }
}
