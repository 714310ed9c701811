/*
 * Shows the task screen: a seven-column progress grid, a progress bar, and growth and daily task
 * lists, all filled from MyTaskViewModel. initView builds the adapters and gets the ViewModel, and
 * initListener wires up the scroll-driven title bar and the LiveData observers. onResume and
 * pull-to-refresh both call getTaskList, and its result arrives through taskData. Tapping tvClimb
 * calls taskUnlock, and the reply on climStatus either opens a web page carrying the user token or
 * shows the response message.
 */
package com.lorranor.live.ui.task;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.tool.ui.ToastUtil;

import com.lorranor.live.R;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.entity.response.MyTaskInfoBean;
import com.lorranor.live.entity.response.TaskBean;
import com.lorranor.live.ui.activity.GuaniuWebActivity;
import com.lorranor.live.ui.task.adapter.ClimGuaTaskAdapter;
import com.lorranor.live.ui.task.adapter.DailyTaskAdapter;
import com.lorranor.live.ui.task.adapter.GrowthTaskAdapter;
import com.lorranor.live.widget.TaskProgressLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.star.baselibrary.api.Constants;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.Utils;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MyTaskActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.cvGrowth)
    CardView cvGrowth;
    @BindView(R.id.taskProgressLayout)
    TaskProgressLayout taskProgressLayout;
    @BindView(R.id.rvProgress)
    RecyclerView rvProgress;
    @BindView(R.id.rvGrowth)
    RecyclerView rvGrowth;
    @BindView(R.id.rvDaily)
    RecyclerView rvDaily;
    @BindView(R.id.tvClimb)
    TextView tvClimb;
    @BindView(R.id.nsvTask)
    NestedScrollView nsvTask;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRules)
    TextView tvRules;
    @BindView(R.id.srlTask)
    SmartRefreshLayout srlTask;
    private ClimGuaTaskAdapter taskGuaAdapter;
    private GrowthTaskAdapter growthTaskAdapter;
    private DailyTaskAdapter dailyTaskAdapter;
    private MyTaskViewModel myTaskViewModel;
    /**
     * Latest info block taken from taskData; it is replaced on each non-null emission.
     */
    private MyTaskInfoBean myTaskInfoBean;
    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_my_task;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        srlTask.setOnRefreshListener(this);
        // Seven columns, so the grid wraps the day entries into rows of seven.
        rvProgress.setLayoutManager(new GridLayoutManager(this,7));
        taskGuaAdapter = new ClimGuaTaskAdapter(this);
        rvProgress.setAdapter(taskGuaAdapter);

        rvGrowth.setLayoutManager(new LinearLayoutManager(this));
        growthTaskAdapter = new GrowthTaskAdapter();
        rvGrowth.setAdapter(growthTaskAdapter);

        rvDaily.setLayoutManager(new LinearLayoutManager(this));
        dailyTaskAdapter = new DailyTaskAdapter();
        rvDaily.setAdapter(dailyTaskAdapter);

        // Held in this screen's ViewModelStore, so its onCleared disposes the requests when the
        // screen is destroyed.
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(this.getApplication());
        myTaskViewModel = new ViewModelProvider(this, factory).get(MyTaskViewModel.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one after creation, so coming back from the
        // web pages shows fresh progress.
        myTaskViewModel.getTaskList();
    }

    @Override
    protected void initListener() {
        //获得titleBar的背景，开始设透明
        rlTitle.setBackgroundResource(R.color.white);
        // Alpha 0 makes the white background fully transparent at the top of the content; the
        // scroll listener below raises it.
        rlTitle.getBackground().setAlpha(0);
        // Background alpha follows the scroll offset one-to-one up to 255, its maximum. For
        // example, scrollY 60 gives alpha 60 with white text and the white back arrow, scrollY 200
        // gives alpha 200 in the dark style, and anything past 255 pins alpha at 255 in the dark
        // style.
        nsvTask.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY <= 255) {
                rlTitle.getBackground().setAlpha(scrollY);
                // Past 120 (alpha about 47%), the status-bar font, title, rules text and back
                // arrow switch to the dark variants.
                if (scrollY > 120) {
                    ImmersionBar.with(MyTaskActivity.this).statusBarDarkFont(true).init();
                    tvTitle.setTextColor(getResources().getColor(R.color.color_454545));
                    tvRules.setTextColor(getResources().getColor(R.color.color_454545));
                    ivBack.setImageResource(R.drawable.back_black);
                } else {
                    ImmersionBar.with(MyTaskActivity.this).statusBarDarkFont(false).init();
                    tvTitle.setTextColor(getResources().getColor(R.color.white));
                    tvRules.setTextColor(getResources().getColor(R.color.white));
                    ivBack.setImageResource(R.drawable.back_white);
                }
            } else {
                ImmersionBar.with(MyTaskActivity.this).statusBarDarkFont(true).init();
                rlTitle.getBackground().setAlpha(255);
                tvTitle.setTextColor(getResources().getColor(R.color.color_454545));
                tvRules.setTextColor(getResources().getColor(R.color.color_454545));
                ivBack.setImageResource(R.drawable.back_black);
            }
        });

        myTaskViewModel.taskData.observe(this, myTaskEntity -> {
            // Stops the refresh spinner on every emission, null included, before any view is
            // touched.
            srlTask.finishRefresh();
            if (myTaskEntity != null) {
                myTaskInfoBean = myTaskEntity.getInfo();
                // Day entries go to the grid, and the done and total counts go to the progress
                // bar.
                taskGuaAdapter.setData(myTaskInfoBean.getTask_day_current());
                taskProgressLayout.setProgress(myTaskInfoBean.getTask_num_done(), myTaskInfoBean.getTask_num_total());
                List<TaskBean> growth = myTaskEntity.getGrowth();
                // The growth card is hidden when the list is null or empty, but the adapter still
                // receives the value, so old rows are replaced.
                if (growth == null || growth.size() == 0) {
                    cvGrowth.setVisibility(View.GONE);
                } else {
                    cvGrowth.setVisibility(View.VISIBLE);
                }
                growthTaskAdapter.setNewData(growth);
                dailyTaskAdapter.setNewData(myTaskEntity.getDaily());
            }
        });

        myTaskViewModel.climStatus.observe(this, response -> {
            if (response != null) {
                // Code 0 opens the task web page. The token is taken from Constants.TOKEN, or from
                // the stored app config when that is empty.
                if (response.getCode() == 0) {
                    Intent intent = new Intent(this, GuaniuWebActivity.class);
                    intent.putExtra("url", "https://h5.app.example/task?token=" + (TextUtils.isEmpty(Constants.TOKEN) ? AppConfig.getAppConfig().getToken(Utils.getApp()) : Constants.TOKEN));
                    intent.putExtra("title", "任务中心");
                    startActivity(intent);
                } else {
                    // Any non-zero code shows the server's message instead of navigating.
                    ToastUtil.getInstance()._short(this, response.getMsg());
                }
            }
        });

        // Only the first click per second is passed on, so rapid taps send one unlock request; the
        // subscription is registered through addDisposable.
        addDisposable(RxView.clicks(tvClimb).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> myTaskViewModel.taskUnlock()));

    }

    @OnClick({R.id.ivBack, R.id.tvRules, R.id.tvClimb})
    public void onViewClicked(View view) {
        // ivBack closes the screen, and tvRules opens the rules page in GuaniuWebActivity with url
        // and title extras.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvRules:
                Intent intent = new Intent(this, GuaniuWebActivity.class);
                String H5_URL_RULES = "https://live.app.example/h5/about/detail/mark/task_rules";
                intent.putExtra("url", H5_URL_RULES);
                intent.putExtra("title", "任务规则");
                startActivity(intent);
                break;
            default:
                // tvClimb is handled by the throttled click subscription in initListener
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reuses the same load as onResume, and the taskData observer ends the
        // refresh animation.
        myTaskViewModel.getTaskList();
    }
}
