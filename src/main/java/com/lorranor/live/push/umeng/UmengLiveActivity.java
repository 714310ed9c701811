/*
 * Opens a live room from a room id: it checks the room with the server, resolves any password,
 * payment or notice step through dialogs, enters the room and forwards to a player activity.
 * checkRoom, paymoney and enterRoom chain through network callbacks, each registering its
 * Disposable with the base activity, and every error callback finishes the activity. For rooms
 * other than movie rooms, getLiveRoomList requests a room list chosen by JsToJumpUtil's live room
 * type. When one of the view models' LiveData delivers that list, the live room ids and covers are
 * handed to VideoPlayNewActivity.
 */
package com.lorranor.live.push.umeng;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.LiveNetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.entity.response.bean.EnterRoomBean;
import com.lorranor.live.entity.response.bean.VerifyRoomBean;
import com.lorranor.live.thr.viewmodel.GrassViewModel;
import com.lorranor.live.ui.activity.MoviePlayerActivity;
import com.lorranor.live.ui.activity.VideoPlayNewActivity;
import com.lorranor.live.ui.fragment.dialog.InputFragment;
import com.lorranor.live.utils.GsonUtils;
import com.lorranor.live.view.CommonDialog;
import com.lorranor.live.view.new_view.MyToast;
import com.lorranor.live.viewModel.TabLiveRoomViewModel;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.KeyboardUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UmengLiveActivity extends BaseActivity {
    private TabLiveRoomViewModel viewModel;
    private GrassViewModel grassViewModel;
    /**
     * Read from the launching intent and passed on unchanged to the player as "roomJump".
     */
    private String room_jump = "";
    private String roomId = "";//房间id
    /**
     * Used only when the live room type is -1, as the cover of the one-room list.
     */
    private String room_cover = "";//封面图
    /**
     * Read from the launching intent, defaulting to 0, and forwarded to VideoPlayNewActivity.
     */
    private int isJumpActivity = 0;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(R.id.top_view)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_umeng_live;
    }

    @Override
    protected void initView() {
        // Both view models are built directly by the factory rather than through a
        // ViewModelProvider. Each is therefore a fresh instance held only by this activity object,
        // not kept in a ViewModelStore.
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(TabLiveRoomViewModel.class);
        grassViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(GrassViewModel.class);
    }

    @Override
    protected void initData() {
        super.initData();
        // room_id is required, and without it the activity finishes at once. room_cover, from and
        // roomJump may be null and are passed on as they are.
        roomId = getIntent().getStringExtra("room_id");
        room_cover = getIntent().getStringExtra("room_cover");
        String from = getIntent().getStringExtra("from");
        room_jump = getIntent().getStringExtra("roomJump");
        isJumpActivity = getIntent().getIntExtra("isJumpActivity", 0);

        if (!TextUtils.isEmpty(roomId)) {
            checkRoom(roomId, from);
            // Once a room check has started, the stored "body" setting is overwritten with an
            // empty string.
            AppConfig.getAppConfig().set(this, "body", "");
        } else {
            finish();
        }


    }

    /**
     * Asks the server how the room may be entered, and the response type picks the path. Type 1
     * asks for a password, 2 offers payment and 3 shows a notice. Types 4 and 5 show the tips and
     * close, and any other value enters directly. The response mode is carried through as
     * roomType, which enterRoom later uses to choose the player.
     */
    public void checkRoom(final String roomId, String from) {
        // The loading dialog stays up during the request. Each branch below dismisses it itself,
        // except direct entry, where enterRoom's callback does.
        showDialog("直播间中...", false);
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        AppApiService.getInstance().getVerifyRoom(map, new LiveNetObserver<BaseResponse<VerifyRoomBean>>(this, false) {
            @Override
            public void disposable(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<VerifyRoomBean> verifyRoomBeanBaseResponse) {
               // mode is captured as final so the dialog callbacks below can forward it to
               // enterRoom.
               final String roomType = verifyRoomBeanBaseResponse.getData().getMode();
                String type = verifyRoomBeanBaseResponse.getData().getType();
                if (type.equals("1")) {
                    //弹出密码输入框
                    dismissDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_content", "您要输入的密码（长度为6位纯数字）");
                    bundle.putString("extra_title", "输入房间密码");
                    InputFragment fragmentExitRoom = new InputFragment();
                    fragmentExitRoom.setArguments(bundle);
                    fragmentExitRoom.setPaySuccessCallBack(new InputFragment.InputCallBack() {
                        @Override
                        public void onInputFinish(String input) {
                            // Empty input only shows a toast, and the input dialog stays open for
                            // another try.
                            if (TextUtils.isEmpty(input)) {
                                MyToast.INSTANCE.show(mthis, "密码不能为空");
                                return;
                            }
                            enterRoom(roomId, input, roomType, "", from);
                            fragmentExitRoom.dismiss();
                        }

                        @Override
                        public void cancel() {
                            // Cancelling the password input hides the keyboard and closes this
                            // activity.
                            KeyboardUtils.hideSoftInput(UmengLiveActivity.this);
                            finish();
                        }
                    });
                    // The activity stays open while the dialog waits. Its callbacks decide whether
                    // to enter the room or finish.
                    fragmentExitRoom.show(getSupportFragmentManager(), "input");
                } else if (type.equals("2")) {
                    //弹出付费对话框
                    dismissDialog();
                    CommonDialog commonDialog = new CommonDialog(mthis);
                    commonDialog.setNegativeButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            commonDialog.dismiss();
                            finish();
                        }
                    }).setPositiveButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Payment and then entry happen in paymoney's callbacks. This dialog
                            // is dismissed at once, without waiting for the payment result.
                            paymoney(roomId, roomType, from);
                            commonDialog.dismiss();
                        }
                    });
                    commonDialog.show();
                    commonDialog.mTvTips.setText(verifyRoomBeanBaseResponse.getData().getTips());
                    commonDialog.mTxtCancel.setText(getResources().getString(R.string.paydialogcancle));
                    commonDialog.mTxtSure.setText(getResources().getString(R.string.paydialogOK));
                } else if (type.equals("3")) {
                    //弹出提示对话框
                    CommonDialog commonDialog = new CommonDialog(mthis);
                    commonDialog.setNegativeButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            commonDialog.dismiss();
                            finish();
                        }
                    }).setPositiveButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Entering from the notice dialog forwards the notice text to the
                            // player as typeMsg.
                            enterRoom(roomId, "", roomType, verifyRoomBeanBaseResponse.getData().getTips(), from);
                            commonDialog.dismiss();
                        }
                    });
                    commonDialog.show();
                    commonDialog.mTvTips.setText(verifyRoomBeanBaseResponse.getData().getTips());
                    commonDialog.mTxtCancel.setText(getResources().getString(R.string.paydialogcancle));
                    commonDialog.mTxtSure.setText(getResources().getString(R.string.paydialogOK));

                    // For type 3 the loading dialog is dismissed only after the notice dialog has
                    // been shown.
                    dismissDialog();
                } else if (type.equals("4")) {
                    //提示后关闭
                    MyToast.INSTANCE.show(MyApplication.getInstance(), verifyRoomBeanBaseResponse.getData().getTips());
                    dismissDialog();
                    finish();
                } else if (type.equals("5")) {
                    //提示后关闭
                    MyToast.INSTANCE.show(MyApplication.getInstance(), verifyRoomBeanBaseResponse.getData().getTips());
                    dismissDialog();
                    finish();
                } else {
                    // Unrecognised types enter directly with no password or notice text, while the
                    // loading dialog is still showing.
                    enterRoom(roomId, "", roomType, "", from);
                }
            }

            @Override
            public void onError(int code, String message) {
                // A code of -1 closes the screen without a toast. Any other code shows the server
                // message first.
                if (code != -1){
                    MyToast.INSTANCE.show(MyApplication.getInstance(), message);
                }
                dismissDialog();
                finish();
            }
        });
    }

    /**
     * 付费
     */
    protected void paymoney(final String roomId, final String roomType, final String from) {
        Map<String, Object> map = new HashMap();
        map.put("room_id", roomId);
        // Charges for the room. On success it enters with no password and no notice text; on
        // failure it closes like the other error paths.
        AppApiService.getInstance().livepaa(map, new LiveNetObserver<BaseResponse>(mthis, false) {
            @Override
            public void disposable(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                enterRoom(roomId, "", roomType, "", from);
            }

            @Override
            public void onError(int code, String message) {
                if (code != -1){
                    MyToast.INSTANCE.show(UmengLiveActivity.this, message);
                }
                dismissDialog();
                finish();
            }
        });
    }


    /**
     * Enters the room with the given password, which is an empty string when none was asked for.
     * On success it packs the entered-room data as JSON, plus the routing values, into a bundle.
     * It then opens the movie player when roomType is "2", or resolves a room list for any other
     * type.
     */
    protected void enterRoom(final String roomId, String pwd, final String roomType, final String typeMsg, final String from) {
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        map.put("password", pwd);
        AppApiService.getInstance().getEnterRoom(map, new LiveNetObserver<BaseResponse<EnterRoomBean>>(this, false) {
            @Override
            public void disposable(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<EnterRoomBean> enterRoomBeanBaseResponse) {
                dismissDialog();
                Bundle bundle = new Bundle();
                bundle.putString("enterRoom", GsonUtils.getInsatance().beanToJson(enterRoomBeanBaseResponse.getData()));
                bundle.putString("typeMsg", typeMsg);
                bundle.putString("from", from);
                bundle.putString("roomJump", room_jump);
                bundle.putString("roomType", roomType);
                bundle.putString("roomId", roomId);
                // A missing room object or cover only leaves "cover" out of the bundle. The
                // exception is caught so entry still goes ahead.
                try {
                    bundle.putString("cover", enterRoomBeanBaseResponse.getData().getRoom().getCover_url());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (TextUtils.equals("2", roomType)) {
                    //电影直播间
                    gotoActivity(MoviePlayerActivity.class, true, bundle);
                } else {
                    getLiveRoomList(bundle);

                }
            }

            @Override
            public void onError(int code, String message) {
                if (code != -1){
                    MyToast.INSTANCE.show(UmengLiveActivity.this, message);
                }
                dismissDialog();
                finish();
            }
        });
    }

    /**
     * Requests one room list, chosen by the live room type stored in JsToJumpUtil, then registers
     * observers on five list LiveData of the two view models. The observer that receives data
     * builds JSON arrays of room ids and covers and opens VideoPlayNewActivity. Both lists are
     * filled in the same order, so index i of live_list matches index i of imageJson. Every
     * observer writes into the same bundle passed in from enterRoom.
     */
    private void getLiveRoomList(Bundle bundle) {
        switch (JsToJumpUtil.getInstance().getLiveRoomType()) {
            case 0:
                viewModel.getHotLive(true);
                break;
            case 1:
                viewModel.getRecentlyList(true);
                break;
            case 2:
                viewModel.getNearbyList(true);
                break;
            case 3:
                viewModel.getPkList(true);
                break;
            case 4:
                viewModel.getShoppongList(true);
                break;
            case 11:
                // Type 11 uses the grass view model, with the list id also taken from
                // JsToJumpUtil.
                grassViewModel.getGrassLive(true, JsToJumpUtil.getInstance().getLiveRoomTypeID());
                break;
            // Type -1 makes no request. The list holds only this room, built from the roomId and
            // room_cover fields read in initData.
            case -1:
                List<String> roomIdList = new ArrayList<>();
                List<String> coverList = new ArrayList<>();
                roomIdList.add(roomId);
                coverList.add(room_cover);
                final String room_List = GsonUtils.getInsatance().beanToJson(roomIdList);
                final String cover_List = GsonUtils.getInsatance().beanToJson(coverList);
                bundle.putString("live_list", room_List);
                bundle.putString("imageJson", cover_List);
                bundle.putInt("isJumpActivity", isJumpActivity);
                gotoActivity(VideoPlayNewActivity.class, true, bundle);
                break;
            default:
                // Any other type requests the show list with JsToJumpUtil's live room type id.
                viewModel.getShowList(true, JsToJumpUtil.getInstance().getLiveRoomTypeID());
                break;
        }

        viewModel.getLiveLiveData().observe(UmengLiveActivity.this, data -> {
            // Inside this lambda the local roomId hides the field of the same name.
            List<String> roomId = new ArrayList<>();
            List<String> coverList = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                // Only rooms whose is_living is not "0" are kept. For example, rooms A (living), B
                // ("0") and C (living) give live_list ["A","C"] and imageJson [coverA, coverC].
                if (!TextUtils.equals(data.get(i).getIs_living(), "0")) {//正在直播
                    roomId.add(data.get(i).getRoom_id());
                    coverList.add(data.get(i).getCover_url());
                }
            }

            // The player is opened even when no room is live and both lists are empty.
            final String room_List = GsonUtils.getInsatance().beanToJson(roomId);
            final String cover_List = GsonUtils.getInsatance().beanToJson(coverList);

            bundle.putString("live_list", room_List);
            bundle.putString("imageJson", cover_List);
            Log.e("=====roomId===", room_List);
            //跳转进入视频直播间
            bundle.putInt("isJumpActivity", isJumpActivity);
            gotoActivity(VideoPlayNewActivity.class, true, bundle);
        });
        // PK entries are not filtered by live state, and their ids and covers come from each
        // entry's active_info.
        viewModel.getPkLiveLiveData().observe(UmengLiveActivity.this, data -> {
            List<String> room_id = new ArrayList<>();
            List<String> cover_url = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                room_id.add(data.get(i).getActive_info().getRoom_id());
                cover_url.add(data.get(i).getActive_info().getCover_url());
            }
            final String rooms = GsonUtils.getInsatance().beanToJson(room_id);
            final String cover = GsonUtils.getInsatance().beanToJson(cover_url);

            bundle.putString("live_list", rooms);
            bundle.putString("imageJson", cover);
            //跳转进入视频直播间
            bundle.putInt("isJumpActivity", isJumpActivity);
            gotoActivity(VideoPlayNewActivity.class, true, bundle);
        });
        viewModel.getNearbyLiveListData().observe(UmengLiveActivity.this, data -> {
            List<String> roomId = new ArrayList<>();
            List<String> coverList = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                // Here is_living is numeric, so rooms with 0 are dropped, and each room id is
                // turned into a string by concatenation.
                if (data.get(i).getIs_living() != 0) {//正在直播
                    roomId.add("" + data.get(i).getRoom_id());
                    coverList.add(data.get(i).getCover_url());
                }

            }
            final String room_List = GsonUtils.getInsatance().beanToJson(roomId);
            final String cover_List = GsonUtils.getInsatance().beanToJson(coverList);

            bundle.putString("live_list", room_List);
            bundle.putString("imageJson", cover_List);
            //跳转进入视频直播间
            bundle.putInt("isJumpActivity", isJumpActivity);
            gotoActivity(VideoPlayNewActivity.class, true, bundle);

        });

        // Applies the same numeric live filter as the nearby list, to the shopping list result.
        viewModel.getShoppingLiveListData().observe(UmengLiveActivity.this, data -> {
            List<String> roomId = new ArrayList<>();
            List<String> coverList = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getIs_living() != 0) {//正在直播
                    roomId.add("" + data.get(i).getRoom_id());
                    coverList.add(data.get(i).getCover_url());
                }

            }
            final String room_List = GsonUtils.getInsatance().beanToJson(roomId);
            final String cover_List = GsonUtils.getInsatance().beanToJson(coverList);

            bundle.putString("live_list", room_List);
            bundle.putString("imageJson", cover_List);
            //跳转进入视频直播间
            bundle.putInt("isJumpActivity", isJumpActivity);
            gotoActivity(VideoPlayNewActivity.class, true, bundle);
        });

        // Grass entries hold the room inside getT1(), and rooms whose is_living() is 0 are
        // dropped.
        grassViewModel.getGrassListLiveData().observe(UmengLiveActivity.this, grassListBeans -> {

            List<String> roomId = new ArrayList<>();
            List<String> coverList = new ArrayList<>();
            for (int i = 0; i < grassListBeans.size(); i++) {
                if (grassListBeans.get(i).getT1().is_living() != 0) {//正在直播
                    roomId.add("" + grassListBeans.get(i).getT1().getRoom_id());
                    coverList.add(grassListBeans.get(i).getT1().getCover_url());
                }

            }
            final String room_List = GsonUtils.getInsatance().beanToJson(roomId);
            final String cover_List = GsonUtils.getInsatance().beanToJson(coverList);

            bundle.putString("live_list", room_List);
            bundle.putString("imageJson", cover_List);
            //跳转进入视频直播间
            bundle.putInt("isJumpActivity", isJumpActivity);
            gotoActivity(VideoPlayNewActivity.class, true, bundle);
        });
    }


}
