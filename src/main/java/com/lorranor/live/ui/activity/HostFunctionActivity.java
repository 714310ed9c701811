/*
 * Menu screen with two rows: one opens the manage list, the other opens the task-setting web
 * address with the current user id appended as a query parameter. Clicks arrive through
 * `onViewClicked`, which the ButterKnife binding wires to both rows.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.utils.AppInitDataUtil;

/**
 * 主播功能
 */

public class HostFunctionActivity extends BaseActivity {

    @BindView(R.id.rv_myManager)
    RelativeLayout rvMyManager;
    @BindView(R.id.rv_setTask)
    RelativeLayout rvSetTask;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f).navigationBarColor(R.color.black).init();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_host_function;
    }

    @Override
    protected void initView() {
        super.initView();

        setUpBackToolbar(getString(R.string.the_host_function));
    }

    /**
     * Both rows share this handler, which branches on the clicked view's id.
     */
    @OnClick({R.id.rv_myManager, R.id.rv_setTask})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rv_myManager:
                //我的管理
                gotoActivity(ManageListActivity.class);
                break;
            case R.id.rv_setTask:
                //设置任务
                if(AppInitDataUtil.Companion.getInstant().getTaskSetting().contains("?")) {
                    JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.Companion.getInstant().getTaskSetting() + "&user_id=" + getUserID(), this, "", false);
                }else{
                    JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.Companion.getInstant().getTaskSetting() + "?user_id=" + getUserID(), this, "", false);
                }
                break;
        }
    }
}
