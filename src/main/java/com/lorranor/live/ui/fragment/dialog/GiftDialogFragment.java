/*
 * Shows a bottom-anchored dialog for picking and sending gifts in a live room, with one tab for
 * the gift catalog and one for the user's backpack items. The catalog is read from the AppConfig
 * cache under "gift_info" when present and refreshed in the background; otherwise it is fetched,
 * cached and shown. Each tab keeps its own selected item and index, and sendType records which
 * tab's send button was pressed so doSendGift knows which selection to post on EventBus as
 * "giftLive" or "propsLive". Items of type "1" switch to a combo button whose countdown is driven
 * by mHandler, one tick per second, and each tap resets it to 5. While started, the fragment is
 * registered on EventBus and updates the coin balance from "coin" events.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.animation.AnimatorSet;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.Gson;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseDialogFragment;
import com.lorranor.live.entity.FollowUserBean;
import com.lorranor.live.entity.response.bean.LiveGiftBean;
import com.lorranor.live.entity.response.bean.LiveSetBean;
import com.lorranor.live.listener.DialogListener;
import com.lorranor.live.listener.OnDialogDismissResult;
import com.lorranor.live.ui.activity.VideoPlayerFragment;
import com.lorranor.live.ui.hichat.adapter.HiChatGiftAdapter;
import com.lorranor.live.utils.DensityUtils;
import com.lorranor.live.utils.GsonUtils;
import com.lorranor.live.utils.RecycleViewManager;
import com.lorranor.live.view.AnchorGiftView;
import com.lorranor.live.view.new_view.MyToast;
import com.lorranor.live.widget.PageGridView;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;
import com.tencent.liteav.demo.common.utils.DensityUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reads avatar, userName, userId, roomId, follow, index, isHiChat and coin from getArguments()
 * inside initView, so arguments must be set before the dialog is created or initView throws.
 */
public class GiftDialogFragment extends BaseDialogFragment {
    private OnDialogDismissResult dialogDismissResult;
    AnimatorSet breathAnimatorSet, breathAnimatorSet02;
    /**
     * Counts down from 5 toward 1 while a combo item is active; when a tick finds 1, the combo
     * button is hidden and the value goes back to 5.
     */
    private int mShowGiftSendOutTime = 5; // 可连续赠送礼物的时间
    /**
     * -1 means no backpack item is selected; otherwise it is the item's position in mPackageList,
     * and doSendGift bounds-checks it before changing the count.
     */
    private int mSelectPackIndex = -1;
    /**
     * -1 means no catalog gift is selected; set by fillGift and giftItemClick.
     */
    private int mSelectGiftIndex = -1;
    private PageGridView<LiveGiftBean> vpGiftPage;
    /**
     * Shared by both send paths, so removeCallbacksAndMessages(null) in either path cancels a
     * countdown started from the other.
     */
    private Handler mHandler = new Handler();
    private TextView tvCountDown;
    /**
     * Combo button shown in place of the send button while a type "1" item is counting down;
     * tapping it sends again and restarts the count.
     */
    private RelativeLayout mSendGiftBtn_Con;

    private AnchorGiftView mLayoutSendGiftAnchor, mLayoutSendGiftAnchor1;
    private TextView tvGoldNum;
    /**
     * Compared by reference in giftItemClick, so a second click on the same list object deselects
     * it.
     */
    private LiveGiftBean mSelectedGiftItem;
    private TextView tvGiftRecharge;
    private Button btnSendGift, btnSendPack;
    private ConstraintLayout rlGiftBottom;
    private DialogListener listener;
    private LinearLayout rl_giftpanel_content, ll_charge;//礼物ui,充值
    private RelativeLayout rl_packpanel_content;//背包ui
    private TextView iv_nodata; //无数据
    private XTabLayout tb_layout_gift;//Tab
    private LiveGiftBean mSelectedPackGiftItem;
    private PageGridView<LiveGiftBean> vPackagePage;//礼物背包
    /**
     * Kept as one list instance: getUserPackage clears and refills it in place, and the same
     * object is handed to vPackagePage every time.
     */
    private List<LiveGiftBean> mPackageList = new ArrayList<>();
    private String coin = "";
    /**
     * 0 for the gift tab, 1 for the backpack tab; set at the start of each send click and read by
     * doSendGift and recoverySendGiftBtnLayout.
     */
    private int sendType = 0;
    private boolean isHiChat = false;
    private String liveAvatar = "";
    private String liveUserName = "";
    private String liveUserId = "";
    private String roomId = "";
    private boolean liveFollow = false;
    /**
     * 0 hides both anchor cards; 1 lays them out with uiVisibleLeft(true), and any other non-zero
     * value with uiVisibleLeft(false).
     */
    private int index;//区分单主播野生模式和PK模式

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The content view must be set before initView, because every view lookup there goes
        // through dialog.findViewById.
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_gift);
        dialog.setContentView(R.layout.fragment_dialog_gift);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Bottom gravity with full width and wrapped height makes the window sit along the bottom
        // edge like a sheet.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        initView(dialog);
        return dialog;
    }

    private RecyclerView mRcHiChatList;
    private HiChatGiftAdapter hiChatGiftAdapter;

    private void initView(Dialog dialog) {
        tvCountDown = dialog.findViewById(R.id.tv_countDown);
        mSendGiftBtn_Con = dialog.findViewById(R.id.iv_sendBtn);
        vpGiftPage = dialog.findViewById(R.id.vp_giftPage);
        vPackagePage = dialog.findViewById(R.id.vp_pagegridview);
        tvGoldNum = dialog.findViewById(R.id.tv_goldNum);
        mLayoutSendGiftAnchor = dialog.findViewById(R.id.layout_send_gift_anchor);
        mLayoutSendGiftAnchor1 = dialog.findViewById(R.id.layout_send_gift_anchor_1);
        tvGiftRecharge = dialog.findViewById(R.id.tv_giftRecharge);
        btnSendGift = dialog.findViewById(R.id.btn_sendGift);
        rlGiftBottom = dialog.findViewById(R.id.rl_giftBottom);
        rl_giftpanel_content = dialog.findViewById(R.id.rl_giftpanel_content);
        rl_packpanel_content = dialog.findViewById(R.id.rl_packpanel_content);
        ll_charge = dialog.findViewById(R.id.ll_charge);
        tb_layout_gift = dialog.findViewById(R.id.tb_layout_gift);
        btnSendPack = dialog.findViewById(R.id.btn_sendpack);
        iv_nodata = dialog.findViewById(R.id.iv_nodata);
        mRcHiChatList = dialog.findViewById(R.id.rc_hi_chat_user);

        // Raises the combo button above its siblings so it covers the regular send button area
        // while visible.
        mSendGiftBtn_Con.bringToFront();
        liveAvatar = getArguments().getString("avatar", "");
        liveUserName = getArguments().getString("userName", "");
        liveUserId = getArguments().getString("userId", "");
        roomId = getArguments().getString("roomId", "");
        liveFollow = getArguments().getBoolean("follow", false);
        index = getArguments().getInt("index", 0);
        isHiChat = getArguments().getBoolean("isHiChat", false);

        breathAnimatorSet = new AnimatorSet();
        breathAnimatorSet02 = new AnimatorSet();

        // onDestroyView calls the same callback, so a listener can receive onDismiss more than
        // once for one dialog.
        dialog.setOnDismissListener(dialog1 -> {
            if (dialogDismissResult != null)
                dialogDismissResult.onDismiss();
        });

        //设置mLayoutSendGiftAnchor和mLayoutSendGiftAnchor1的可见性
        if (index != 0 && !isHiChat) {
            mLayoutSendGiftAnchor.setVisibility(View.VISIBLE);
            mLayoutSendGiftAnchor1.setVisibility(View.VISIBLE);
            mLayoutSendGiftAnchor.uiVisibleLeft(index == 1 ? true : false);
            mLayoutSendGiftAnchor1.uiVisibleLeft(index == 1 ? true : false);
            mLayoutSendGiftAnchor.updateUI(liveAvatar, liveUserName, liveUserId, liveFollow, roomId);
            mLayoutSendGiftAnchor1.updateUI(liveAvatar, liveUserName, liveUserId, liveFollow, roomId);
            getFollowUser(liveUserId);
        } else {
            mLayoutSendGiftAnchor.setVisibility(View.GONE);
            mLayoutSendGiftAnchor1.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_giftpanel_content.getLayoutParams();
            layoutParams.width = (int) DensityUtils.INSTANCE.getWidthInPx(getContext());
            layoutParams.height = DensityUtil.dip2px(getContext(),isHiChat? 300 : 260);
            rl_giftpanel_content.setLayoutParams(layoutParams);
            // HiChat mode also sets a 9dp top margin on the bottom bar.
            if (isHiChat) {
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) rlGiftBottom.getLayoutParams();
                layoutParams1.topMargin = DensityUtil.dip2px(getContext(), 9);
                rlGiftBottom.setLayoutParams(layoutParams1);

            }
        }
        // Tab 0 shows the catalog and tab 1 the backpack; INVISIBLE rather than GONE keeps the
        // hidden panel's space in the layout, so switching tabs does not change the dialog height.
        tb_layout_gift.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        rl_giftpanel_content.setVisibility(View.VISIBLE);
                        rl_packpanel_content.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        rl_giftpanel_content.setVisibility(View.INVISIBLE);
                        rl_packpanel_content.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                Log.e("tb_layout_gift", "///Unselected" + tab);
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        // Both anchor cards trigger the same follow request for liveUserId.
        mLayoutSendGiftAnchor.setCallBack(() -> {
            getFollow(liveUserId);
            return null;
        });
        mLayoutSendGiftAnchor1.setCallBack(() -> {
            getFollow(liveUserId);
            return null;
        });
        // Recharge posts a "fromGift" event for the host screen and then closes this dialog.
        tvGiftRecharge.setOnClickListener(view -> {
            EventBus.getDefault().post(new MessageEvent("fromGift"));
            dismiss();
        });

        // Resetting the counter to 5 extends the window of the ticker already running; for
        // example, a tap when the display shows 2 makes the next tick show 4.
        mSendGiftBtn_Con.setOnClickListener(view -> {
            mShowGiftSendOutTime = 5;
            tvCountDown.setText(String.valueOf(mShowGiftSendOutTime));
            doSendGift();
        });
        btnSendGift.setOnClickListener(view -> onClickSendGift(view));
        btnSendPack.setOnClickListener(view -> onClickSendpackGift(view));
        // Only has an effect when this fragment instance already holds a selection from earlier,
        // since the field is set by clicks and by nothing else in initView before this point.
        if (mSelectedGiftItem != null) {
            btnSendGift.setBackground(getResources().getDrawable(R.drawable.background_red_r15));
            btnSendGift.setTextColor(getResources().getColor(R.color.white));
        }
        // The balance defaults to "0" when no coin argument is given and is later replaced by
        // "coin" events.
        coin = getArguments().getString("coin", "0");
        tvGoldNum.setText(coin);

        //获取礼物列表
        String giftData = AppConfig.getAppConfig().get(getActivity(), "gift_info");
        // No cached catalog: fetch it, store it as JSON under "gift_info", and fill the grid from
        // the response.
        if (TextUtils.isEmpty(giftData)) {
            AppApiService.getInstance().getLiveGift(null, new NetObserver<BaseResponse<List<LiveGiftBean>>>(getActivity(), false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<List<LiveGiftBean>> response) {
                    List<LiveGiftBean> liveGiftList = response.getData();
                    Gson gson = new Gson();
                    String jsonString = gson.toJson(liveGiftList);
                    AppConfig.getAppConfig().set(getActivity(), "gift_info", jsonString);
                    fillGift(liveGiftList);
                }

                @Override
                public void onError(int code, String errorMsg) {
                    return;
                }
            });
        } else {
            // Cached catalog: the grid is filled at once from the cache, and updateGift then
            // refreshes only the cache, so server changes appear the next time the dialog opens.
            List<LiveGiftBean> liveGiftList = GsonUtils.getInsatance().jsonToList(giftData, LiveGiftBean.class);
            // Returning here leaves initView early, so the backpack request and the HiChat list
            // below are not set up either.
            if (null == liveGiftList) return;
            fillGift(liveGiftList);
            updateGift();
        }
        //获取用户背包数据
        getUserPackage();
        // HiChat mode shows the user list and adds eight empty-string entries to its adapter.
        if (isHiChat) {
            mRcHiChatList.setVisibility(View.VISIBLE);
            hiChatGiftAdapter = new HiChatGiftAdapter();
            RecycleViewManager.INSTANCE.getRecycleLevelLayout().invoke(mRcHiChatList, hiChatGiftAdapter);
           String[] hiChatMockData = {"", "", "", "", "", "", "", ""};
            for (String data :
                    hiChatMockData) {
                hiChatGiftAdapter.addT(data);
            }
            hiChatGiftAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Stores the latest catalog in the cache without touching the grid on screen; errors are
     * ignored and the old cache stays.
     */
    private void updateGift() {
        AppApiService.getInstance().getLiveGift(null, new NetObserver<BaseResponse<List<LiveGiftBean>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<LiveGiftBean>> response) {
                List<LiveGiftBean> liveGiftList = response.getData();
                Gson gson = new Gson();
                String jsonString = gson.toJson(liveGiftList);
                AppConfig.getAppConfig().set(getActivity(), "gift_info", jsonString);
            }

            @Override
            public void onError(int code, String errorMsg) {
                return;
            }
        });
    }

    /**
     * Restores the earlier selection by matching gift id, because a list parsed from JSON holds
     * new objects that are not reference-equal to mSelectedGiftItem.
     */
    private void fillGift(List<LiveGiftBean> liveGiftList) {
        // 选择中那个礼物，恢复其选中状态
        if (mSelectedGiftItem != null) {
            for (int i = 0; i < liveGiftList.size(); i++) {
                if (liveGiftList.get(i).getId().equals(mSelectedGiftItem.getId())) {
                    liveGiftList.get(i).setSelected(true);
                    mSelectGiftIndex = i;
                    changeSendGiftBtnStatue(true);
                    break;
                }
            }
        }
        vpGiftPage.setData(liveGiftList, 0);
        // The listener captures this liveGiftList, so item clicks index into the list that was
        // passed here.
        vpGiftPage.setOnItemClickListener(new PageGridView.OnItemClickListener() {
            @Override
            public void onItemClick(int index, int pageIndex) {
                giftItemClick(index, liveGiftList, pageIndex);
            }

        });
    }

    /**
     * Clicking a new item makes it the only selected one; clicking the item that is already
     * selected clears the selection and disables the send button.
     */
    private void giftItemClick(int index, List<LiveGiftBean> giftBeanList, int pageIndex) {
        if (giftBeanList.get(index) != mSelectedGiftItem) { // 改变选中的位置
            // 恢复标志
            recoverySendGiftBtnLayout();
            mSelectedGiftItem = giftBeanList.get(index);
            mSelectGiftIndex = index;
            // 选择只能单选
            for (int i = 0; i < giftBeanList.size(); i++) {
                if (i == index) {
                    giftBeanList.get(i).setSelected(true);
                } else {
                    giftBeanList.get(i).setSelected(false);
                }
            }
            vpGiftPage.setData(giftBeanList, 0);
            // sendGiftBtn layout操作
            changeSendGiftBtnStatue(true);
        } else {
            mSelectedGiftItem = null;
            mSelectGiftIndex = -1;
            changeSendGiftBtnStatue(false);
            // The deselect branch works on the grid's own data list, which is the list that was
            // last passed to setData.
            for (int i = 0; i < vpGiftPage.getDatas().size(); i++) {
                vpGiftPage.getDatas().get(i).setSelected(false);
            }
            vpGiftPage.setData(vpGiftPage.getDatas(), 0);
        }
        // Moves the pager back to the page the click came from after the data is set again.
        if (vpGiftPage.getViewPager() != null) {
            vpGiftPage.getViewPager().setCurrentItem(pageIndex);
        }
    }

    /**
     * 点击发送礼物
     *
     * @param view
     */
    private void onClickSendGift(View view) {
        // Set before anything else so that doSendGift and recoverySendGiftBtnLayout take the
        // catalog branch.
        sendType = 0;
        //选中礼物
        if (mSelectedGiftItem != null) {
            //礼物为连送礼物
            if (mSelectedGiftItem.getType().equals("1")) {
                view.setVisibility(View.INVISIBLE);
                if (mHandler == null) return;
                // Clears any earlier ticker from either tab so only one countdown runs at a time.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mShowGiftSendOutTime == 1) { // 时间完了
                            // 恢复sendGiftBtn
                            recoverySendGiftBtnLayout();
                            mHandler.removeCallbacks(this);
                        } else {
                            mHandler.postDelayed(this, 1000);
                            mShowGiftSendOutTime--;
                            tvCountDown.setText(String.valueOf(mShowGiftSendOutTime));
                        }
                    }
                }, 1000);
                doSendGift();
                // 直接赠送发送
            } else {
                doSendGift();
            }
            //未选中礼物
        } else {
            // With nothing selected, doSendGift still posts a "giftLive" event, whose data is
            // null.
            doSendGift();
        }
    }

    /**
     * 恢复礼物面板连送按钮样式
     */
    private void recoverySendGiftBtnLayout() {
        // Clears the countdown text, shows the send button of the tab that last sent, hides the
        // combo button and resets the counter to 5.
        tvCountDown.setText("");
        if (sendType == 0) {
            btnSendGift.setVisibility(View.VISIBLE);
        } else {
            // The backpack send button comes back only if the backpack still holds items.
            if (mPackageList.size() > 0) {
                btnSendPack.setVisibility(View.VISIBLE);
            } else {
                btnSendPack.setVisibility(View.GONE);
            }
        }
        mSendGiftBtn_Con.setVisibility(View.GONE);
        mShowGiftSendOutTime = 5;
    }

    /**
     * 发送礼物
     */
    private void doSendGift() {
        if (sendType == 0) {
            if (mSelectedGiftItem != null) {//Dialog页点击礼物
                //连刷设置
                mSelectedGiftItem.setRoomId(roomId);
                if (mSelectedGiftItem.getType().equals("1")) {
                    // Combo items show the combo button with a fresh count of 5; other items just
                    // keep the send button enabled.
                    mSendGiftBtn_Con.setVisibility(View.VISIBLE);
                    // 设置显示时间
                    mShowGiftSendOutTime = 5;
                    tvCountDown.setText(String.valueOf(mShowGiftSendOutTime));
                } else {
                    changeSendGiftBtnStatue(true);
                }
            }
            //Eventbus发布消息
            MessageEvent event = new MessageEvent("giftLive", mSelectedGiftItem);
            EventBus.getDefault().post(event);
        } else {
            // Unlike the catalog branch, nothing is posted from the backpack tab when no item is
            // selected.
            if (mSelectedPackGiftItem != null) {//Dialog页点击礼物
                //连刷设置
                mSelectedPackGiftItem.setRoomId(roomId);
                if (mSelectedPackGiftItem.getType().equals("1")) {
                    mSendGiftBtn_Con.setVisibility(View.VISIBLE);
                    // 设置显示时间
                    mShowGiftSendOutTime = 5;
                    tvCountDown.setText(String.valueOf(mShowGiftSendOutTime));
                } else {
                    changeSendPackageGiftBtnStatue(true);
                }
                //Eventbus发布消息
                MessageEvent event = new MessageEvent("propsLive", mSelectedPackGiftItem);
                EventBus.getDefault().post(event);
                // Only combo backpack items have their count lowered here. Trace: num 3 becomes 2
                // and the grid is redrawn; num 1 gives 0, which is not above 0, so the item is
                // removed, its selection cleared and the combo display ended.
                if (mSelectPackIndex >= 0 && mSelectPackIndex < mPackageList.size()) {
                    if (mSelectedPackGiftItem.getType().equals("1")) {
                        if (mPackageList.get(mSelectPackIndex).getNum() - 1 > 0) {
                            mPackageList.get(mSelectPackIndex).setNum(mPackageList.get(mSelectPackIndex).getNum() - 1);
                            vPackagePage.setData(mPackageList, 1);
                        } else {
                            changeSendPackageGiftBtnStatue(false);
                            recoverySendGiftBtnLayout();
                            mSelectedPackGiftItem = null;
                            // Removing the item shifts later positions down by one, which is why
                            // the index is reset to -1 right after.
                            mPackageList.remove(mSelectPackIndex);
                            vPackagePage.setData(mPackageList, 1);
                            mSelectPackIndex = -1;
                        }
                    }
                }
            }
        }
    }

    /**
     * Switches the catalog send button between its enabled red style and its disabled grey style.
     */
    private void changeSendGiftBtnStatue(boolean isSelected) {
        if (isSelected) {
            btnSendGift.setBackgroundResource(R.drawable.background_red_r15);
            btnSendGift.setTextColor(getResources().getColor(R.color.white));
            btnSendGift.setEnabled(true);
        } else {
            btnSendGift.setBackgroundResource(R.drawable.background_e2e2e2_r15);
            btnSendGift.setTextColor(getResources().getColor(R.color.gray_8C8C8C));
            btnSendGift.setEnabled(false);
        }
    }

    /**
     * Runs on the main thread because it writes to a view; only the "coin" flag is handled, and
     * its data becomes the balance text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.flag) {
            case "coin":
                tvGoldNum.setText(event.data);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The registration check avoids registering twice; because of the unregister in onStop,
        // coin updates posted while the fragment is stopped are not received.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Notifies the dismiss listener before the view is torn down, in addition to the dialog's
        // own dismiss listener.
        if (dialogDismissResult != null) dialogDismissResult.onDismiss();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Loads the user's backpack; an empty result shows the no-data view, hides the send button and
     * clears the list without calling fillPackage, so the grid keeps whatever it showed before.
     */
    private void getUserPackage() {
        AppApiService.getInstance().getUserPackage(null, new NetObserver<BaseResponse<List<LiveGiftBean>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<LiveGiftBean>> response) {
                List<LiveGiftBean> liveGiftList = response.getData();
                if (liveGiftList.size() == 0) {
                    iv_nodata.setVisibility(View.VISIBLE);
                    btnSendPack.setVisibility(View.GONE);
                    if (mPackageList.size() > 0) {
                        // removeAll with the list itself empties it while keeping the same
                        // instance.
                        mPackageList.removeAll(mPackageList);
                    }
                } else {
                    iv_nodata.setVisibility(View.GONE);
                    btnSendPack.setVisibility(View.VISIBLE);
                    if (mPackageList.size() == 0) {
                        mPackageList.addAll(liveGiftList);
                    } else {
                        // Clearing and refilling in place keeps vPackagePage and the click handler
                        // pointing at the same list object.
                        mPackageList.removeAll(mPackageList);
                        mPackageList.addAll(liveGiftList);
                    }
                    fillPackage();

                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                return;
            }
        });
    }

    /**
     * Restores the earlier backpack selection by matching picture URL rather than id, and marks
     * the send button enabled when a match is found.
     */
    private void fillPackage() {
        // 选择中那个礼物，恢复其选中状态
        if (mSelectedPackGiftItem != null) {
            for (int i = 0; i < mPackageList.size(); i++) {
                if (mPackageList.get(i).getPicture_url().equals(mSelectedPackGiftItem.getPicture_url())) {
                    mPackageList.get(i).setSelected(true);
                    mSelectPackIndex = i;
                    changeSendPackageGiftBtnStatue(true);
                    break;
                }
            }
        }
        vPackagePage.setData(mPackageList, 1);
        vPackagePage.setOnItemClickListener(new PageGridView.OnItemClickListener() {
            @Override
            public void onItemClick(int index, int pageIndex) {
                packageItemClick(index, pageIndex);
            }
        });
    }

    /**
     * Same single-select toggle as the catalog, working directly on mPackageList: a new item
     * becomes the only selected one, and a repeat click clears the selection.
     */
    private void packageItemClick(int index, int pageIndex) {
        if (mPackageList.get(index) != mSelectedPackGiftItem) { // 改变选中的位置
            // 恢复标志
            recoverySendGiftBtnLayout();
            mSelectedPackGiftItem = mPackageList.get(index);
            mSelectPackIndex = index;
            // 选择只能单选
            for (int i = 0; i < mPackageList.size(); i++) {
                mPackageList.get(i).setSelected(false);
            }
            mPackageList.get(index).setSelected(true);
            vPackagePage.setData(mPackageList, 1);
            // sendGiftBtn layout操作
            changeSendPackageGiftBtnStatue(true);
        } else {
            mSelectedPackGiftItem = null;
            mSelectPackIndex = -1;
            changeSendPackageGiftBtnStatue(false);
            for (int i = 0; i < mPackageList.size(); i++) {
                mPackageList.get(i).setSelected(false);
            }
            vPackagePage.setData(mPackageList, 1);
        }
        if (vPackagePage.getViewPager() != null) {
            vPackagePage.getViewPager().setCurrentItem(pageIndex);
        }
    }


    /**
     * Same enabled and disabled styling as the catalog button, using literal colour values instead
     * of colour resources.
     */
    private void changeSendPackageGiftBtnStatue(boolean isSelected) {
        if (isSelected) {
            btnSendPack.setBackgroundResource(R.drawable.background_red_r15);
            btnSendPack.setTextColor(Color.parseColor("#ffffff"));
            btnSendPack.setEnabled(true);
        } else {
            btnSendPack.setBackgroundResource(R.drawable.background_e2e2e2_r15);
            btnSendPack.setTextColor(Color.parseColor("#8c8c8c"));
            btnSendPack.setEnabled(false);
        }
    }

    /**
     * 点击发送背包礼物
     *
     * @param view
     */
    private void onClickSendpackGift(View view) {
        // Set first so doSendGift and recoverySendGiftBtnLayout take the backpack branch.
        sendType = 1;
        //选中背包礼物
        if (mSelectedPackGiftItem != null) {
            //礼物为连送礼物
            if (mSelectedPackGiftItem.getType().equals("1")) {
                // GONE here, unlike INVISIBLE in the catalog path, removes the button from layout
                // while the combo countdown runs.
                view.setVisibility(View.GONE);
                if (mHandler == null) return;
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mShowGiftSendOutTime == 1) { // 时间完了
                            // 恢复sendGiftBtn
                            recoverySendGiftBtnLayout();
                            mHandler.removeCallbacks(this);
                        } else {
                            mHandler.postDelayed(this, 1000);
                            mShowGiftSendOutTime--;
                            tvCountDown.setText(String.valueOf(mShowGiftSendOutTime));
                        }
                    }
                }, 1000);
                doSendGift();
                // 直接赠送礼物发送
            } else {
                doSendGift();
            }
            //未选中背包礼物
        } else {
            doSendGift();

        }

    }

    /**
     * Sends a follow request for the anchor; a non-zero status counts as followed, and only then
     * is a toast shown and the parent VideoPlayerFragment told, in which case the last argument it
     * receives is always true.
     */
    protected void getFollow(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", id);
        AppApiService.getInstance().getFollow(params, new NetObserver<BaseResponse<LiveSetBean>>(getContext(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> response) {
                // Only the first anchor card is updated with the new follow state.
                mLayoutSendGiftAnchor.isFollow(response.getData().getStatus() != 0);
                if (response.getData().getStatus() != 0) {
                    MyToast.INSTANCE.show(context, getString(R.string.toast_follow_success));
                    if (getParentFragment() instanceof VideoPlayerFragment)
                        ((VideoPlayerFragment) getParentFragment()).sendFollow(roomId, liveUserId, !(response.getData().getStatus() == 0));
                }
            }


            @Override
            public void onError(int code, String errorMsg) {
                MyToast.INSTANCE.show(context, errorMsg);
            }
        });
    }

    /**
     * Reads whether the current user follows the anchor and updates only the first anchor card;
     * failures show the server message as a toast.
     */
    protected void getFollowUser(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", id);
        AppApiService.getInstance().getFollowUser(params, new NetObserver<BaseResponse<FollowUserBean>>(getContext(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<FollowUserBean> response) {
                mLayoutSendGiftAnchor.isFollow(response.getData().is_follow() != 0);

            }

            @Override
            public void onError(int code, String errorMsg) {
                MyToast.INSTANCE.show(context, errorMsg);
            }
        });
    }

    /**
     * The callback is used by both the dialog dismiss listener and onDestroyView.
     */
    public void setDialogDismissResult(OnDialogDismissResult dialogDismissResult) {
        this.dialogDismissResult = dialogDismissResult;
    }
}
