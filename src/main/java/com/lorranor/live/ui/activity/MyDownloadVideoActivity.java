/*
 * Lists the downloaded videos stored through DbDownUtil and lets the user either play one in
 * SimpleFullPlayerActivity or switch into an edit mode to select and delete entries. The state
 * shared by these steps is downList (the adapter's rows, each carrying an isSelect flag),
 * mEditMode and the selected count index. Item taps, the select-all button and the delete
 * confirmation all update that state, and setBtnBackground turns index into the delete button's
 * enabled state and label. GSYVideoManager calls follow the activity's back, resume, pause and
 * destroy events so playback tracks the screen's lifecycle.
 */
package com.lorranor.live.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorranor.db.DbDownUtil;
import com.lorranor.db.VideoDown;
import com.lorranor.live.R;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.event.UpdatePersonalInfoEvent;
import com.lorranor.live.ui.adapter.DownVideoAdapter;
import com.lorranor.live.utils.DeleteFileUtil;
import com.lorranor.live.view.CommonDialog;
import com.lorranor.live.view.new_view.MyToast;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.star.baselibrary.interf.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDownloadVideoActivity extends BaseActivity {
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.all_choose)
    TextView allChoose;
    @BindView(R.id.delete)
    Button delete;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;
    private DownVideoAdapter downVideoAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Rows shown by the adapter; replaced by a new database query in initView and after each
     * deletion, so any selection flags are lost on reload.
     */
    private List<VideoDown> downList;
    private boolean editorStatus = false;//是否编辑状态
    protected int page = 1;
    //编辑模式
    private int mEditMode = MYLIVE_MODE_CHECK;
    /**
     * In MYLIVE_MODE_CHECK a tap opens the player; in MYLIVE_MODE_EDIT a tap toggles selection.
     * The adapter is given the same value through setEditMode.
     */
    private static final int MYLIVE_MODE_CHECK = 0;  //点击模式
    private static final int MYLIVE_MODE_EDIT = 1;  //编辑模式

    /**
     * Count of selected rows, kept in step with the isSelect flags. For example, with 3 rows and
     * two of them tapped in edit mode, index is 2 and the delete button reads "删除(2)".
     */
    private int index = 0;
    /**
     * True once every row is selected, either by tapping each one or through the select-all
     * button; it decides whether the next select-all press selects or clears.
     */
    private boolean isSelectAll = false;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The toolbar acts as the title bar, with a white status bar, dark status icons and a
        // black navigation bar.
        mImmersionBar.titleBar(R.id.toolbar).statusBarColor(R.color.white).statusBarDarkFont(true, 0.3f).navigationBarColor(R.color.black).init();
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("我的缓存");
        tvBarRight.setVisibility(View.VISIBLE);
        tvBarRight.setText(getString(R.string.edit));
        llBottom.setVisibility(View.GONE);
        // The adapter is built before the rows are queried; it receives them through setNewData
        // below.
        downVideoAdapter = new DownVideoAdapter(R.layout.item_downvideo, downList, this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(downVideoAdapter);
        // With no item animator, the notifyItemRangeChanged calls made on each selection change
        // redraw rows without change animations.
        recyclerView.setItemAnimator(null);
        // The empty view or the list is shown depending on whether the query returns any rows; the
        // adapter gets data only in the non-empty case.
        downList = DbDownUtil.getInstance().queryDownAll();
        if (downList.size() == 0) {
            emptyLl.setVisibility(View.VISIBLE);
            rlContent.setVisibility(View.GONE);
        } else {
            emptyLl.setVisibility(View.GONE);
            rlContent.setVisibility(View.VISIBLE);
            downVideoAdapter.setNewData(downList);
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        downVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode a tap flips the row's flag and adjusts index. Reaching index ==
                // downList.size() switches the button to "取消全选", and deselecting any row clears
                // the select-all state.
                if (mEditMode == MYLIVE_MODE_EDIT) {
                    if (!downList.get(position).getIsSelect()) {
                        index++;
                        downList.get(position).setIsSelect(true);
                        if (index == downList.size()) {
                            isSelectAll = true;
                            allChoose.setText("取消全选");
                        }
                    } else {
                        index--;
                        downList.get(position).setIsSelect(false);
                        isSelectAll = false;
                        allChoose.setText("全选");
                    }
                    setBtnBackground(index);
                    // Every row is refreshed, not only the tapped one.
                    downVideoAdapter.notifyItemRangeChanged(0, downList.size());
                } else {
                    // Outside edit mode the row's cover URL, local video path and title are passed
                    // to the full-screen player.
                    Bundle bundle = new Bundle();
                    VideoDown videoDown = downList.get(position);
                    bundle.putString("cover_url", videoDown.getCover_url());
                    bundle.putString("videopath", videoDown.getVideopath());
                    bundle.putString("videotitle", videoDown.getTitle());
                    gotoActivity(SimpleFullPlayerActivity.class, false, bundle);
                }
            }
        });

        tvBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updataEditMode();
            }
        });
        allChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAllMain();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteItems();
            }
        });
    }

    /**
     * Selects or clears every row depending on isSelectAll, setting index to the list size or to
     * 0. The flag is flipped only after the branch, so the branch reads its old value. For
     * example, with 5 rows, selecting all gives index 5 and the label "删除(5)".
     */
    private void selectAllMain() {
        if (!isSelectAll) {
            for (int i = 0, j = downList.size(); i < j; i++) {
                downList.get(i).setIsSelect(true);
            }
            index = downList.size();
            delete.setEnabled(true);//删除按钮可点击
            allChoose.setText("取消全选");
        } else {
            for (int i = 0, j = downList.size(); i < j; i++) {
                downList.get(i).setIsSelect(false);
            }
            index = 0;
            delete.setEnabled(false);
            allChoose.setText("全选");
        }
        isSelectAll = !isSelectAll;

        downVideoAdapter.notifyItemRangeChanged(0, downList.size());
        setBtnBackground(index);
    }

    /**
     * Returns at once when nothing is selected. Otherwise it shows a confirmation dialog. On
     * confirm, each selected row's database record and the file at its videopath are removed, the
     * screen returns to check mode and the list is reloaded.
     */
    private void deleteItems() {
        if (index == 0) {
            return;
        }
        CommonDialog commonDialog = new CommonDialog(mthis);
        // commonDialog is captured by both listeners so either button can dismiss it.
        commonDialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llBottom.setVisibility(View.GONE);
                commonDialog.dismiss();
                // Only rows with isSelect set are removed.
                for (VideoDown vd : downList) {
                    if (vd.getIsSelect()) {
                        DbDownUtil.getInstance().deleteDowninfo(vd);
                        DeleteFileUtil.getInsatance().delete(vd.getVideopath());
                    }
                }
                tvBarRight.setText(getResources().getString(R.string.edit));
                mEditMode = MYLIVE_MODE_CHECK;
                downVideoAdapter.setEditMode(MYLIVE_MODE_CHECK);
                index = 0;
                //更新UI
                MyToast.INSTANCE.show(mthis, "删除成功！");
                // Publishes an update tagged "down_num" so screens that show the cached-video
                // count can refresh.
                EventBus.getDefault().post(new UpdatePersonalInfoEvent("down_num"));
                // After reloading, an empty result switches to the empty view; otherwise the
                // adapter takes the new rows.
                downList = DbDownUtil.getInstance().queryDownAll();
                if (downList.size() == 0) {
                    emptyLl.setVisibility(View.VISIBLE);
                    rlContent.setVisibility(View.GONE);
                } else {
                    downVideoAdapter.setNewData(downList);
                }
            }
        }).setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
        // The prompt text is set after show(), using the current count; for example, 3 gives
        // "您确定要删除这3个视频吗？".
        commonDialog.mTvTips.setText("您确定要删除这" + index + "个视频吗？");
    }

    /**
     * 更新编辑状态
     */
    private void updataEditMode() {
        //mEditMode ==MYLIVE_MODE_CHECK点击模式
        mEditMode = (mEditMode == MYLIVE_MODE_CHECK) ? MYLIVE_MODE_EDIT : MYLIVE_MODE_CHECK;

        editorStatus = !editorStatus;
        //更新LinearLayout的显示状态
        llBottom.setVisibility(View.VISIBLE);
        //设置开启硬件加速
        if (mEditMode == MYLIVE_MODE_EDIT) {
            // Entering edit mode slides the bottom bar from 100 px below its position up into
            // place over 300 ms. A hardware layer is used during the slide and dropped when it
            // ends.
            tvBarRight.setText(getResources().getString(R.string.cancel));
            llBottom.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            ObjectAnimator animator = ObjectAnimator.ofFloat(llBottom, "translationY", 100, 0);
            animator.setDuration(300);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    //去除开启硬件加速
                    llBottom.setLayerType(View.LAYER_TYPE_NONE, null);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            animator.start();
        } else {
            // Leaving edit mode slides the bar 150 px down, leaving it VISIBLE but translated. It
            // then clears every selection, index and the select-all state, so the next edit
            // session starts with nothing selected.
            tvBarRight.setText(getResources().getString(R.string.edit));
            llBottom.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            ObjectAnimator animator = ObjectAnimator.ofFloat(llBottom, "translationY", 0, 150);
            animator.setDuration(300);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    //去除开启硬件加速
                    llBottom.setLayerType(View.LAYER_TYPE_NONE, null);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            animator.start();
            //选中的数据初始化
            for (int i = 0, j = downList.size(); i < j; i++) {
                downList.get(i).setIsSelect(false);
            }
            index = 0;
            isSelectAll = false;
            allChoose.setText("全选");
        }
        //设置底部按钮的背景
        setBtnBackground(index);
        //回调更新适配器中mEditMode
        downVideoAdapter.setEditMode(mEditMode);
    }

    /**
     * 底部删除按钮状态，index 为 0 时不可点击
     */
    private void setBtnBackground(int index) {
        // With nothing selected the button is disabled, grey and shows the plain delete label;
        // otherwise it is enabled, red and shows the count.
        if (index == 0) {
            delete.setEnabled(false);
            delete.setText(getResources().getString(R.string.delete));
            delete.setTextColor(getResources().getColor(R.color.view_color));
            editorStatus = true;
        } else {
            delete.setEnabled(true);
            delete.setText("删除(" + String.valueOf(index) + ")");
            delete.setTextColor(getResources().getColor(R.color.red));
        }
    }

    @Override
    public void onBackPressed() {
        // When the player is in window full-screen, back leaves full-screen instead of closing the
        // activity.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes paused playback when the screen returns to the foreground.
        GSYVideoManager.onResume(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback while the screen is not in the foreground.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields; the views must exist in the content view set by
        // super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_myvideodownlist;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Handles "isFullscreen" messages, whose object must be a Boolean. In full screen the
        // layout stops fitting system windows; otherwise it fits them again. The colours stay the
        // same in both cases.
        if (event.flag.equals("isFullscreen")) {
            boolean isFull = (Boolean) event.object;
            if (isFull) {
                mImmersionBar.fitsSystemWindows(false, R.color.white)
                        .navigationBarColor(R.color.black)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar.fitsSystemWindows(true, R.color.white)
                        .navigationBarColor(R.color.black)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases all players when the activity is destroyed.
        GSYVideoManager.releaseAllVideos();
    }
}
