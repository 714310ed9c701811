/*
 * Shows a bottom-sheet lottery panel with up to three prize wheels (detail requested with
 * lottery_type 1, 2 or 3), loads each wheel's prizes and images, and runs free or paid draws.
 * onCreate asks the server for the tier list, whose callback builds a tab row and loads the first
 * tier's detail, while onCreateDialog inflates and binds the views and then tries cached details
 * and bitmaps from three singleton holders. The fields turnType, freeTimes and diamondNum are
 * shared by every callback: turnType is set to the id of the wheel whose detail was last shown and
 * is sent as lottery_id, and hasLeftChanges refreshes the counts and the diamond balance. A paid
 * draw goes click, confirm dialog, buyLottery, getReward, wheel rotation, then the host's
 * showLotteryDialogListener. A free draw skips straight to getReward.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseDialogFragment;
import com.lorranor.live.dialog.CustomDialog;
import com.lorranor.live.dialog.TurntableDialog;
import com.lorranor.live.dialog.TurntablePayDialog;
import com.lorranor.live.ui.live.entity.DrawsNumBean;
import com.lorranor.live.ui.live.entity.LotteryLogBean;
import com.lorranor.live.ui.live.entity.TurntableDetail;
import com.lorranor.live.ui.live.entity.TurntableType;
import com.lorranor.live.utils.DimensUtil;
import com.lorranor.live.utils.TurntableDetailHigh;
import com.lorranor.live.utils.TurntableDetailLuck;
import com.lorranor.live.utils.TurntableDetailNew;
import com.lorranor.live.view.MyHighTurntable;
import com.lorranor.live.view.MyLuckTurntable;
import com.lorranor.live.view.MyTurntable;
import com.lorranor.live.view.new_view.MyToast;
import com.king.view.arcseekbar.ArcSeekBar;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;

import io.reactivex.disposables.Disposable;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TurntableDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    Unbinder unbinder;
    @BindView(R.id.introduction)
    TextView introduction;
    @BindView(R.id.new_lp)
    FrameLayout newmyTurntable;
    @BindView(R.id.luck_name)
    TextView luck_name;
    @BindView(R.id.my_test)
    TextView my_test;
    @BindView(R.id.diamond_data)
    LinearLayout diamond_data;
    @BindView(R.id.my_MTV)
    MyTurntable myTurntableView;
    @BindView(R.id.my_MHTV)
    MyHighTurntable myHighTurntable;
    @BindView(R.id.my_MLTV)
    MyLuckTurntable myLuckTurntable;
    @BindView(R.id.diamond_num)
    TextView diamond_num;
    @BindView(R.id.tex_btn)
    TextView tex_btn;
    @BindView(R.id.tex_one_num)
    TextView tex_one_num;
    @BindView(R.id.tex_ten_num)
    TextView tex_ten_num;
    @BindView(R.id.today_login)
    TextView today_login;
    @BindView(R.id.turntable_type)
    LinearLayout turntable_type;
    @BindView(R.id.asb)
    ArcSeekBar asb;
    @BindView(R.id.ll_btn_dc)
    LinearLayout ll_btn_dc;
    @BindView(R.id.ll_btn_lc)
    LinearLayout ll_btn_lc;
    @BindView(R.id.go_recharge)
    TextView go_recharge;
    @BindView(R.id.my_touch)
    ImageView my_touch;
    @BindView(R.id.my_hit_touch)
    ImageView my_hit_touch;
    @BindView(R.id.my_lucky_touch)
    ImageView my_lucky_touch;
    /**
     * Host callback that receives the won gift once a wheel reports its stop value; set through
     * setDialogListener and called from the rotate listeners installed in getReward.
     */
    private showLotteryDialogListener setShowLotteryDialogListener;
    private Dialog dialog;

    private boolean isRunning = false;
    /**
     * Detail of the wheel loaded with lottery_type 1; replaced by a usable cached copy or by the
     * server response, and its getId() is compared with turnType to route responses and clicks.
     */
    private TurntableDetail mItemStrsNew;
    /**
     * Detail of the wheel loaded with lottery_type 2, the one whose tab text is 高级区; its
     * draw_money entries are the prices checked in onViewClicked.
     */
    private TurntableDetail mItemStrshigh;
    /**
     * Detail of the wheel loaded with lottery_type 3, the 幸运区 tab; handled the same way as the
     * type 2 wheel.
     */
    private TurntableDetail mItemStrsluck;
    private OneLDialogFragment oneLDialogFragment;
    private TenLDialogFragment tenLDialogFragment;
    /**
     * Id of the wheel whose detail was most recently shown, starting at 0; it is the lottery_id
     * sent by free draws and the selector for which wheel a draw response rotates.
     */
    private int turnType = 0;
    /**
     * Receives every tier returned by the server before the list is sorted in iniTurnView.
     */
    private List<TurntableType> newdata = new ArrayList<>();
    /**
     * Description of the last detail loaded from any wheel; the intro dialog renders it through
     * Html.fromHtml.
     */
    private String GameplayIntroductionMsg;
    private TurntableDialog GIcustomDialog;
    private CustomDialog customDialog;
    private TurntablePayDialog turntablePayDialog;
    /**
     * Bitmaps kept in the same order as the gift list of the matching wheel; each list counts as
     * usable only when its size equals that wheel's gift count.
     */
    private List<Bitmap> newBitmaps;//资源列表
    private List<Bitmap> highBitmaps;//资源列表
    private List<Bitmap> luckBitmaps;//资源列表

    /**
     * Registers the host that shows the single-draw or ten-draw result popups when a wheel stops.
     */
    public void setDialogListener(showLotteryDialogListener setShowLotteryDialogListener) {
        this.setShowLotteryDialogListener = setShowLotteryDialogListener;
    }

    /**
     * Builds the dialog window, binds views, and only then runs initView, because initView and the
     * cache path write to bound views at once.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Empty details and lists are created before anything else so that the getId() and size()
        // comparisons in later callbacks have objects to work on before real data arrives.
        mItemStrsNew = new TurntableDetail();
        mItemStrshigh = new TurntableDetail();
        mItemStrsluck = new TurntableDetail();
        newBitmaps = new ArrayList<>();
        highBitmaps = new ArrayList<>();
        luckBitmaps = new ArrayList<>();

        // Inflated with a null parent because the Dialog, not an activity layout, will own the
        // view hierarchy.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_turntable, null);
        dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        // Binding must come before setContentView users such as initView touch introduction,
        // my_test or the wheels.
        unbinder = ButterKnife.bind(this, view);
        dialog.setContentView(view);
        // Tapping outside the panel closes it.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();

        // Slide-up window animation, and a transparent window background so only the layout's own
        // background shows around the panel.
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The panel sticks to the bottom edge at full screen width, with a fixed height of 506 dp
        // converted to pixels through DimensUtil.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

        DimensUtil.getInsatance();
        layoutParams.height = DimensUtil.dp2px(getActivity(), 506);

        window.setAttributes(layoutParams);

        // initView runs last, after the window attributes are applied and all views are bound.
        initView(dialog);

        return dialog;

    }

    /**
     * Starts the winners ticker request and loads any cached wheel; the dialog is still returned
     * when the cache step throws, because the exception is only printed.
     */
    private void initView(Dialog dialog) {
        getLotteryLog();
        // Selecting the ticker TextView is the standard Android switch that lets a
        // marquee-ellipsized TextView scroll.
        my_test.setSelected(true);
        try {
            initGetShartPre();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The tier list is requested here, before onCreateDialog binds the views, and its callback
     * later builds the tab row through iniTurnView.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTurntableType();
    }

    /**
     * Reads a cached detail and bitmap list for each wheel from its singleton holder and adopts a
     * pair only when the gift list exists and the counts agree, e.g. 8 gifts with 8 bitmaps is
     * adopted, while 8 gifts with 5 bitmaps keeps the empty holders so the wheel is fetched again
     * when opened. Parse errors from getnewDetail propagate to initView's catch.
     */
    private void initGetShartPre() throws Exception {
        //获取本地保存的数据
        TurntableDetail turntableDetailNew = TurntableDetailNew.getInstance().getTurntableDetail();
        List<Bitmap> bitmapsNew = TurntableDetailNew.getInstance().getNewBitmaps();

        TurntableDetail turntableDetail = TurntableDetailHigh.getInstance().getTurntableDetail();
        List<Bitmap> bitmaps = TurntableDetailHigh.getInstance().getNewBitmaps();

        TurntableDetail turntableDetailLuck = TurntableDetailLuck.getInstance().getTurntableDetail();
        List<Bitmap> bitmapsLuck = TurntableDetailLuck.getInstance().getNewBitmaps();

        if (turntableDetailNew.getLottery_gift() != null) {
            if (bitmapsNew.size() == turntableDetailNew.getLottery_gift().size()) {
                mItemStrsNew = turntableDetailNew;
                newBitmaps = bitmapsNew;
            }
        }

        if (turntableDetail.getLottery_gift() != null) {
            if (bitmaps.size() == turntableDetail.getLottery_gift().size()) {
                mItemStrshigh = turntableDetail;
                highBitmaps = bitmaps;
            }

        }

        if (turntableDetailLuck.getLottery_gift() != null) {
            if (bitmapsLuck.size() == turntableDetailLuck.getLottery_gift().size()) {
                mItemStrsluck = turntableDetailLuck;
                luckBitmaps = bitmapsLuck;
            }
        }

        // Shows the type 1 wheel, either straight from the adopted cache or by requesting it.
        getnewDetail();

        // Asks for remaining counts under the cached type 2 id; the callback fills highLotteryNum
        // only when that id equals mItemStrshigh's, and always refreshes the diamond balance.
        hasLeftChanges(turntableDetail.getId());
    }

    /**
     * Requests the list of wheel tiers with no parameters; on success it builds the tab row, and
     * on error nothing is shown in the row.
     */
    private void getTurntableType() {
        AppApiService.getInstance()
                .getTurntableYype(null,
                        new NetObserver<BaseResponse<List<TurntableType>>>(getActivity(), false) {
                            @Override
                            public void disposable(final Disposable d) {
                                // The subscription is handed to the base class through
                                // addCompositeDisposable, unlike the other requests in this class,
                                // which only log or ignore theirs.
                                addCompositeDisposable(d);
                            }

                            @Override
                            public void onSuccess(BaseResponse<List<TurntableType>> entity) {
                                List<TurntableType> data = entity.getData();
                                iniTurnView(data);

                            }

                            @Override
                            public void onError(final int code, final String errorMsg) {
                            }
                        });
    }


    /**
     * Downloads each gift image of the type 1 wheel in order and appends the decoded bitmap to
     * newBitmaps; it runs on a worker thread started by getnewDetail. An image that throws is
     * skipped, which leaves the list shorter than the gift list, so the size checks elsewhere
     * treat it as unusable.
     */
    private void getNewPicture(List<TurntableDetail.LotteryGiftBean> lotteryGift) {
        for (int i = 0; i < lotteryGift.size(); i++) {

            try {
                URL url = new URL(lotteryGift.get(i).getImage());
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // getContentLength already opens the connection as a side effect of reading
                // headers, so the connect() that follows has no further effect; a length of -1
                // means the server sent none.
                int length = conn.getContentLength();
                conn.connect();  //连接服务器
                //InputStream 是字节输入流
                InputStream inputStream = conn.getInputStream();
                // Sizes the buffer to the whole body when the length is known, e.g. 40000 bytes
                // gives a 40000-byte buffer, and otherwise falls back to the default buffer size.
                BufferedInputStream bis = length > 0 ? new BufferedInputStream(inputStream, length) : new BufferedInputStream(inputStream);
                //创建字节流对象并设定输入流的长度
                Bitmap bm = BitmapFactory.decodeStream(bis);
                //decodeStream() 把读进来的输入流转换成一个Bitmap 对象;
                newBitmaps.add(bm);
                // The buffered wrapper is closed before the raw stream it wraps; on an exception
                // neither close is reached.
                bis.close();
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same download loop as getNewPicture, filling highBitmaps in gift order for the type 2 wheel.
     */
    private void getHighPicture(List<TurntableDetail.LotteryGiftBean> lotteryGift) {
        for (int i = 0; i < lotteryGift.size(); i++) {
            try {
                URL url = new URL(lotteryGift.get(i).getImage());
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                int length = conn.getContentLength();
                conn.connect();  //连接服务器
                //InputStream 是字节输入流
                InputStream inputStream = conn.getInputStream();
                BufferedInputStream bis = length > 0 ? new BufferedInputStream(inputStream, length) : new BufferedInputStream(inputStream);
                //创建字节流对象并设定输入流的长度
                Bitmap bm = BitmapFactory.decodeStream(bis);
                //decodeStream() 把读进来的输入流转换成一个Bitmap 对象;
                highBitmaps.add(bm);
                bis.close();
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    /**
     * Same download loop again, filling luckBitmaps in gift order for the type 3 wheel.
     */
    private void getLuckPicture(List<TurntableDetail.LotteryGiftBean> lotteryGift) {
        for (int i = 0; i < lotteryGift.size(); i++) {
            try {
                URL url = new URL(lotteryGift.get(i).getImage());
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                int length = conn.getContentLength();
                conn.connect();  //连接服务器
                //InputStream 是字节输入流
                InputStream inputStream = conn.getInputStream();
                BufferedInputStream bis = length > 0 ? new BufferedInputStream(inputStream, length) : new BufferedInputStream(inputStream);
                //创建字节流对象并设定输入流的长度
                Bitmap bm = BitmapFactory.decodeStream(bis);
                //decodeStream() 把读进来的输入流转换成一个Bitmap 对象;
                luckBitmaps.add(bm);
                bis.close();
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Free draws left on the type 1 wheel; it is first parsed from draw_count[0], then overwritten
     * by hasTotal from hasLeftChanges, and a value of 0 blocks the free-draw button.
     */
    private int freeTimes;

    /**
     * Shows the type 1 wheel. A usable cached detail is drawn at once and the method returns,
     * otherwise the detail is requested with lottery_type 1. The throws clause covers
     * Integer.valueOf on draw_count, whose NumberFormatException reaches the callers' try blocks.
     */
    private void getnewDetail() throws Exception {
        if (mItemStrsNew != null) {
            // Usable means a gift list exists and there is exactly one bitmap per gift.
            if (mItemStrsNew.getLottery_gift() != null && newBitmaps != null && newBitmaps.size() == mItemStrsNew.getLottery_gift().size()) {
                GameplayIntroductionMsg = mItemStrsNew.getDescription();
                myTurntableView.setDatas(mItemStrsNew, newBitmaps);
                turnType = mItemStrsNew.getId();
                hasLeftChanges(turnType);
                // The first draw_count entry is the daily free-draw figure shown in both labels
                // until hasLeftChanges replaces it with the server's remaining count.
                today_login.setText("每日登陆可免费抽奖" + mItemStrsNew.getDraw_count().get(0) + "次");
                tex_btn.setText("免费" + mItemStrsNew.getDraw_count().get(0) + "次");
                freeTimes = Integer.valueOf(mItemStrsNew.getDraw_count().get(0));
                return;
            }
        }

        // lottery_type is sent as the string "1", selecting the first wheel; gethighDetai and
        // getlckDetai send "2" and "3".
        Map<String, Object> map = new HashMap<>();
        map.put("lottery_type", "1");

        AppApiService.getInstance().getTurntableDetail(
                map,
                new NetObserver<BaseResponse<TurntableDetail>>(getActivity(), false) {
                    @Override
                    public void disposable(Disposable d) {
                        // This subscription is only logged; it is not added to the base class's
                        // composite.
                        Log.e("TurntableType", "///" + d.toString());
                    }

                    @Override
                    public void onSuccess(BaseResponse<TurntableDetail> response) {
                        //请求成功
                        List<TurntableDetail.LotteryGiftBean> lotteryGift = response.getData().getLottery_gift();
                        Log.e("TurntableDetail", "///" + lotteryGift.size());
                        mItemStrsNew = response.getData();
                        GameplayIntroductionMsg = response.getData().getDescription();
                        if (newBitmaps != null && newBitmaps.size() == lotteryGift.size()) {
                            myTurntableView.setDatas(response.getData(), newBitmaps);
                        } else {
                            myTurntableView.setDatas(response.getData(), null);
                        }
                        // turnType switches to this wheel before hasLeftChanges, so the count
                        // callback sees the new id.
                        turnType = response.getData().getId();
                        hasLeftChanges(turnType);
                        tex_btn.setText("免费" + response.getData().getDraw_count().get(0) + "次");
                        freeTimes = Integer.valueOf(mItemStrsNew.getDraw_count().get(0));
                        // Images are fetched only when none are held yet, on a new thread because
                        // Android forbids network I/O on the main thread; the bitmaps gathered
                        // there are used the next time getnewDetail finds the counts equal.
                        if (newBitmaps.size() == 0) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    getNewPicture(lotteryGift);
                                }
                            }).start();
                        }

                    }

                    @Override
                    public void onError(int code, String msg) {
                        Log.e("TurntableDetail", "///" + msg);
                    }
                });
    }

    /**
     * Shows the type 2 wheel. It requests lottery_type 2 when the holder, its gift list or its
     * bitmap list is missing or the counts differ, and otherwise draws from memory. This is the
     * exact negation of getnewDetail's usable test.
     */
    private void gethighDetai() throws Exception {
        if (mItemStrshigh == null || mItemStrshigh.getLottery_gift() == null || highBitmaps == null || highBitmaps.size() != mItemStrshigh.getLottery_gift().size()) {
            Map<String, Object> map = new HashMap<>();
            map.put("lottery_type", "2");

            AppApiService.getInstance().getTurntableDetail(
                    map,
                    new NetObserver<BaseResponse<TurntableDetail>>(getActivity(), false) {
                        @Override
                        public void disposable(Disposable d) {
                            Log.e("TurntableType", "///" + d.toString());
                        }

                        @Override
                        public void onSuccess(BaseResponse<TurntableDetail> response) {
                            //请求成功
                            List<TurntableDetail.LotteryGiftBean> lotteryGift = response.getData().getLottery_gift();
                            Log.e("TurntableDetail", "///" + lotteryGift.size());
                            mItemStrshigh = response.getData();
                            GameplayIntroductionMsg = response.getData().getDescription();
                            if (highBitmaps != null && highBitmaps.size() == lotteryGift.size()) {
                                myHighTurntable.setDatas(response.getData(), highBitmaps);
                            } else {
                                myHighTurntable.setDatas(response.getData(), null);
                            }
                            // Switching turnType here makes the following count, lucky-value and
                            // price updates apply to this wheel.
                            turnType = response.getData().getId();
                            hasLeftChanges(turnType);
                            getLuckyValue(turnType);
                            // draw_money[0] is the single-draw price and draw_money[1] the
                            // ten-draw price; onViewClicked parses these same strings to compare
                            // with diamondNum.
                            tex_one_num.setText(response.getData().getDraw_money().get(0));
                            tex_ten_num.setText(response.getData().getDraw_money().get(1));


                            // Background image fetch under the same rule as the type 1 wheel: only
                            // when highBitmaps is still empty.
                            if (highBitmaps.size() == 0) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getHighPicture(lotteryGift);
                                    }
                                }).start();
                            }

                        }

                        @Override
                        public void onError(int code, String msg) {
                            Log.e("TurntableDetail", "///" + msg);
                        }
                    });
        } else {
            // Cached path: besides redrawing, it paints the luck arc from the stored lucky value
            // and colour instead of calling getLuckyValue.
            GameplayIntroductionMsg = mItemStrshigh.getDescription();
            myHighTurntable.setDatas(mItemStrshigh, highBitmaps);
            turnType = mItemStrshigh.getId();
            hasLeftChanges(turnType);

            // The lucky value goes through Double and is truncated, e.g. 37.8 becomes progress 37;
            // Color.parseColor throws on a malformed colour string, and the caller's catch absorbs
            // it.
            asb.setProgress(new Double(mItemStrshigh.getLucky()).intValue());
            asb.setProgressColor(Color.parseColor(mItemStrshigh.getLucky_color()));
            tex_one_num.setText(mItemStrshigh.getDraw_money().get(0));
            tex_ten_num.setText(mItemStrshigh.getDraw_money().get(1));


        }
    }

    /**
     * Fetches recent draw results and joins them into one ticker line, each entry as nickname + "
     * 获得 " + prize name followed by three spaces, e.g. two entries give "A 获得 X   B 获得 Y   ". An
     * empty list yields an empty ticker, and errors leave the text unchanged.
     */
    private void getLotteryLog() {
        AppApiService.getInstance().getLotteryLog(
                null,
                new NetObserver<BaseResponse<List<LotteryLogBean>>>(getActivity(), false) {
                    @Override
                    public void disposable(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<LotteryLogBean>> response) {

                        List<LotteryLogBean> data = response.getData();
                        StringBuffer mStringBuffer = new StringBuffer();
                        for (int i = 0; i < data.size(); i++) {
                            mStringBuffer.append(data.get(i).getNike_name() + " 获得 " + data.get(i).getName() + "   ");
                        }
                        String mBroadcast = mStringBuffer.toString();
                        my_test.setText(mBroadcast);
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    /**
     * Shows the type 3 wheel, using the same cache-or-request rule and the same cached-arc path as
     * gethighDetai, but with lottery_type "3", myLuckTurntable and luckBitmaps.
     */
    private void getlckDetai() throws Exception {
        if (mItemStrsluck == null || mItemStrsluck.getLottery_gift() == null || luckBitmaps == null || luckBitmaps.size() != mItemStrsluck.getLottery_gift().size()) {
            Map<String, Object> map = new HashMap<>();
            map.put("lottery_type", "3");

            AppApiService.getInstance().getTurntableDetail(
                    map,
                    new NetObserver<BaseResponse<TurntableDetail>>(getActivity(), false) {
                        @Override
                        public void disposable(Disposable d) {
                            Log.e("TurntableType", "///" + d.toString());
                        }

                        @Override
                        public void onSuccess(BaseResponse<TurntableDetail> response) {
                            //请求成功
                            List<TurntableDetail.LotteryGiftBean> lotteryGift = response.getData().getLottery_gift();
                            Log.e("TurntableDetail", "///" + lotteryGift.size());
                            mItemStrsluck = response.getData();
                            GameplayIntroductionMsg = response.getData().getDescription();
                            if (luckBitmaps != null && luckBitmaps.size() == lotteryGift.size()) {
                                myLuckTurntable.setDatas(response.getData(), luckBitmaps);
                            } else {
                                myLuckTurntable.setDatas(response.getData(), null);
                            }
                            turnType = response.getData().getId();
                            hasLeftChanges(turnType);
                            getLuckyValue(turnType);
                            tex_one_num.setText(response.getData().getDraw_money().get(0));
                            tex_ten_num.setText(response.getData().getDraw_money().get(1));


                            // Background image fetch only when luckBitmaps is still empty,
                            // mirroring the other two wheels.
                            if (luckBitmaps.size() == 0) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getLuckPicture(lotteryGift);
                                    }
                                }).start();
                            }

                        }

                        @Override
                        public void onError(int code, String msg) {
                            Log.e("TurntableDetail", "///" + msg);
                        }
                    });
        } else {
            GameplayIntroductionMsg = mItemStrsluck.getDescription();
            myLuckTurntable.setDatas(mItemStrsluck, luckBitmaps);
            turnType = mItemStrsluck.getId();
            hasLeftChanges(turnType);
            asb.setProgress(new Double(mItemStrsluck.getLucky()).intValue());
            asb.setProgressColor(Color.parseColor(mItemStrsluck.getLucky_color()));
            tex_one_num.setText(mItemStrsluck.getDraw_money().get(0));
            tex_ten_num.setText(mItemStrsluck.getDraw_money().get(1));


        }
    }

    /**
     * Diamond balance from the latest hasLeftChanges response; the paid-draw buttons compare it
     * with the wheel's price before opening the confirm dialog.
     */
    private int diamondNum;
    /**
     * Remaining draw counts for the type 2 and type 3 wheels; they are recorded here and not read
     * elsewhere in this class.
     */
    private int highLotteryNum;
    private int luckLotteryNum;

    /**
     * Asks the server for remaining draws under lottery_id type. The three id checks are
     * independent, so a response updates every holder whose id equals type, and the diamond
     * balance and its label are refreshed on every success.
     */
    private void hasLeftChanges(final int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("lottery_id", type);
        AppApiService.getInstance().hasLeftChanges(
                map,
                new NetObserver<BaseResponse<DrawsNumBean>>(getActivity(), false) {
                    @Override
                    public void disposable(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<DrawsNumBean> response) {

                        Log.e("TurntableDetail", "///" + response.getData().getHasTotal());
                        int hasTotal = response.getData().getHasTotal();
                        // For the type 1 wheel the server count replaces freeTimes and both
                        // free-draw labels, e.g. hasTotal 0 shows "免费0次" and disables further free
                        // draws.
                        if (type == mItemStrsNew.getId()) {
                            freeTimes = hasTotal;
                            tex_btn.setText("免费" + hasTotal + "次");
                            today_login.setText("每日登陆可免费抽奖" + hasTotal + "次");
                        }

                        if (type == mItemStrshigh.getId()) {
                            highLotteryNum = hasTotal;
                        }

                        if (type == mItemStrsluck.getId()) {
                            luckLotteryNum = hasTotal;
                        }
                        diamondNum = response.getData().getBean();
                        diamond_num.setText(response.getData().getBean() + "");
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Log.e("TurntableDetail", "///" + msg);
                    }
                });
    }

    /**
     * Requests the draw result for num draws on lotteryID and turns the matching wheel. The wheel
     * is chosen by comparing turnType with each holder's id. In both branches the won gift's index
     * is found by id in that wheel's gift list, and rotate(i) runs for every match. When no id
     * matches, the wheel does not rotate.
     */
    private void getReward(final int num, final int lotteryID) {
        Map<String, Object> map = new HashMap<>();
        map.put("lottery_id", lotteryID);
        map.put("num", num);

        AppApiService.getInstance().getReward(
                map,
                new NetObserver<BaseResponse<List<TurntableDetail.LotteryGiftBean>>>(getActivity(), false) {
                    @Override
                    public void disposable(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<TurntableDetail.LotteryGiftBean>> entity) {
                        //请求成功
                        //获取抽奖礼物列表
                        Log.e("TurntableDetail", "///" + entity.getData().size());
                        Log.e("turntableError", "/////" + entity.getData().get(0).getId() + "......" + entity.getData().size());
                        // Exactly one returned gift is handled as a single draw; any other count,
                        // such as ten, goes to the multi-draw branch, which has no case for the
                        // type 1 wheel.
                        if (entity.getData() != null && entity.getData().size() == 1) {
                            //单个


                            if (turnType == mItemStrsNew.getId()) {
                                for (int i = 0; i < mItemStrsNew.getLottery_gift().size(); i++) {
                                    if (TextUtils.equals(entity.getData().get(0).getId(), mItemStrsNew.getLottery_gift().get(i).getId())) {
                                        myTurntableView.rotate(i);
                                    }
                                }
                                // The stop listener is attached right after rotation starts; on a
                                // non-empty value it reports the won gift's image and that value
                                // to the host.
                                myTurntableView.setListener(new MyTurntable.RotateListener() {
                                    @Override
                                    public void value(String value) {
                                        Log.e("onAnimationEnd", "/////" + value);
                                        if (!TextUtils.isEmpty(value)) {

                                            if (setShowLotteryDialogListener != null) {
                                                setShowLotteryDialogListener.showOneDialog(entity.getData().get(0).getImage(), value);
                                            }


                                        }
                                    }
                                });

                            } else if (turnType == mItemStrshigh.getId()) {
                                //高手
                                Log.e("turntableError", "/////" + entity.getData().get(0).getId());
                                for (int i = 0; i < mItemStrshigh.getLottery_gift().size(); i++) {
                                    if (TextUtils.equals(entity.getData().get(0).getId(), mItemStrshigh.getLottery_gift().get(i).getId())) {
                                        myHighTurntable.rotate(i);
                                    }
                                }
                                myHighTurntable.setListener(new MyHighTurntable.RotateListener() {
                                    @Override
                                    public void value(String value) {
                                        Log.e("onAnimationEnd", "/////" + value);
                                        if (!TextUtils.isEmpty(value)) {
                                            if (setShowLotteryDialogListener != null) {
                                                setShowLotteryDialogListener.showOneDialog(entity.getData().get(0).getImage(), value);
                                            }
                                        }
                                    }
                                });

                            } else if (turnType == mItemStrsluck.getId()) {
                                //幸运区
                                for (int i = 0; i < mItemStrsluck.getLottery_gift().size(); i++) {
                                    if (TextUtils.equals(entity.getData().get(0).getId(), mItemStrsluck.getLottery_gift().get(i).getId())) {
                                        myLuckTurntable.rotate(i);
                                    }
                                }
                                myLuckTurntable.setListener(new MyLuckTurntable.RotateListener() {
                                    @Override
                                    public void value(String value) {
                                        Log.e("onAnimationEnd", "/////" + value);
                                        if (!TextUtils.isEmpty(value)) {
                                            setShowLotteryDialogListener.showOneDialog(entity.getData().get(0).getImage(), value);
                                        }
                                    }
                                });
                            }
                        } else {
                            //10连
                            if (turnType == mItemStrshigh.getId()) {
                                //高手
                                for (int i = 0; i < mItemStrshigh.getLottery_gift().size(); i++) {
                                    if (TextUtils.equals(entity.getData().get(0).getId(), mItemStrshigh.getLottery_gift().get(i).getId())) {
                                        myHighTurntable.rotate(i);
                                    }
                                }
                                myHighTurntable.setListener(new MyHighTurntable.RotateListener() {
                                    @Override
                                    public void value(String value) {
                                        if (!TextUtils.isEmpty(value)) {
                                            setShowLotteryDialogListener.showTenDialog(entity.getData());

                                        }
                                    }
                                });

                            } else if (turnType == mItemStrsluck.getId()) {
                                //幸运区
                                for (int i = 0; i < mItemStrsluck.getLottery_gift().size(); i++) {
                                    if (TextUtils.equals(entity.getData().get(0).getId(), mItemStrsluck.getLottery_gift().get(i).getId())) {
                                        myLuckTurntable.rotate(i);
                                    }
                                }
                                myLuckTurntable.setListener(new MyLuckTurntable.RotateListener() {
                                    @Override
                                    public void value(String value) {
                                        if (!TextUtils.isEmpty(value)) {
                                            setShowLotteryDialogListener.showTenDialog(entity.getData());

                                        }
                                    }
                                });
                            }
                        }
                        // After each draw response the remaining counts, balance and luck arc are
                        // refreshed for the wheel now selected.
                        hasLeftChanges(turnType);
                        getLuckyValue(turnType);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Log.e("TurntableDetail", "///" + msg);


                    }
                });
    }

    /**
     * Charges for num draws on lottery_id type. Only after the charge succeeds does it request the
     * result through getReward. getReward is called with the current turnType, and hasLeftChanges
     * with the type passed in.
     */
    private void buyLottery(final int num, final int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("lottery_id", type);
        map.put("num", num);

        AppApiService.getInstance().buyLottery(
                map,
                new NetObserver<BaseResponse<Object>>(getActivity(), false) {
                    @Override
                    public void disposable(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<Object> entity) {
                        //请求成功
                        getReward(num, turnType);

                        hasLeftChanges(type);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Log.e("TurntableDetail", "///" + msg);
                    }
                });
    }

    /**
     * Fetches the luck value for lottery_id type and sets the arc. The response data is cast to
     * double, so it must arrive as a number, e.g. 42.0 sets progress 42.
     */
    private void getLuckyValue(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("lottery_id", type);

        AppApiService.getInstance().getLuckyValue(
                map,
                new NetObserver<BaseResponse<Object>>(getActivity(), false) {
                    @Override
                    public void disposable(Disposable d) {
                        Log.e("onError", "///" + d.toString());
                    }

                    @Override
                    public void onSuccess(BaseResponse<Object> entity) {
                        //请求成功
                        asb.setProgress(new Double((double) entity.getData()).intValue());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Log.e("onError", "///" + msg);
                    }
                });
    }

    /**
     * Builds one tab per tier and shows the wheel of the lowest tier id. The comparator orders by
     * numeric id, e.g. ids "3","1","2" become "1","2","3". It never returns 0, and a non-numeric
     * id throws NumberFormatException.
     */
    private void iniTurnView(List<TurntableType> data) {
        newdata.addAll(data);

        Collections.sort(data, new Comparator<TurntableType>() {
            @Override
            public int compare(TurntableType lhs, TurntableType rhs) {
                if (Integer.valueOf(lhs.getId()) > Integer.valueOf(rhs.getId())) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });
        Log.e("TurntableType", "///" + data.size());
        for (int i = 0; i < data.size(); i++) {
            TextView textView = new TextView(getContext());
            // The wheel choice reads data.get(0), the lowest id after sorting, not the tab at
            // index i: id "1" shows the type 1 wheel, "2" the type 2 wheel, and any other id the
            // type 3 wheel, together with the matching buttons and labels.
            if (data.get(0).getId().equals("1")) {
                //新手区
                myTurntableView.setVisibility(View.VISIBLE);
                myHighTurntable.setVisibility(View.GONE);
                myLuckTurntable.setVisibility(View.GONE);

                diamond_data.setVisibility(View.GONE);
                tex_btn.setVisibility(View.VISIBLE);
                ll_btn_dc.setVisibility(View.GONE);
                ll_btn_lc.setVisibility(View.GONE);
                asb.setVisibility(View.GONE);
                luck_name.setVisibility(View.GONE);

                my_touch.setVisibility(View.VISIBLE);
                my_hit_touch.setVisibility(View.GONE);
                my_lucky_touch.setVisibility(View.GONE);
                today_login.setVisibility(View.VISIBLE);
                getLotteryLog();
                try {
                    getnewDetail();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (data.get(0).getId().equals("2")) {

                //高手区
                myTurntableView.setVisibility(View.GONE);
                myHighTurntable.setVisibility(View.VISIBLE);
                myLuckTurntable.setVisibility(View.GONE);

                diamond_data.setVisibility(View.VISIBLE);
                tex_btn.setVisibility(View.GONE);
                ll_btn_dc.setVisibility(View.VISIBLE);
                ll_btn_lc.setVisibility(View.VISIBLE);
                asb.setVisibility(View.VISIBLE);
                luck_name.setVisibility(View.VISIBLE);

                my_touch.setVisibility(View.GONE);
                my_hit_touch.setVisibility(View.VISIBLE);
                my_lucky_touch.setVisibility(View.GONE);
                today_login.setVisibility(View.GONE);
                getLotteryLog();
                try {
                    gethighDetai();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                //幸运区
                myTurntableView.setVisibility(View.GONE);
                myHighTurntable.setVisibility(View.GONE);
                myLuckTurntable.setVisibility(View.VISIBLE);

                diamond_data.setVisibility(View.VISIBLE);
                tex_btn.setVisibility(View.GONE);
                ll_btn_dc.setVisibility(View.VISIBLE);
                ll_btn_lc.setVisibility(View.VISIBLE);
                asb.setVisibility(View.VISIBLE);
                luck_name.setVisibility(View.VISIBLE);

                my_touch.setVisibility(View.GONE);
                my_hit_touch.setVisibility(View.GONE);
                my_lucky_touch.setVisibility(View.VISIBLE);
                today_login.setVisibility(View.GONE);
                getLotteryLog();
                try {
                    getlckDetai();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // The first tab starts highlighted, in the light colour at 16sp, and the others are
            // grey at 14sp, matching the styles onClick applies when tabs are switched.
            if (i == 0) {
                textView.setTextColor(Color.parseColor("#EDF2F4"));
                textView.setTextSize(16);
            } else {
                textView.setTextColor(Color.parseColor("#8C8C8C"));
                textView.setTextSize(14);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are raw pixels, not dp, so the spacing differs with screen density.
            params.setMargins(26, 15, 0, 0);
            textView.setText(data.get(i).getName());

            // Tabs share this fragment as click listener; onClick tells them apart by comparing
            // the clicked view with each child.
            textView.setOnClickListener(this);
            turntable_type.addView(textView, params);
        }

    }

    /**
     * Reuses one single-result popup. If it is not attached, the image URL and name are passed as
     * arguments and it is shown under a fixed tag. If it is already attached, the call dismisses
     * it instead.
     */
    private void showOneLDialogFragment(String imgUrl, String name) {
        if (oneLDialogFragment == null) {
            oneLDialogFragment = new OneLDialogFragment();
        }
        if (!oneLDialogFragment.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("url", imgUrl);
            bundle.putString("name", name);
            oneLDialogFragment.setArguments(bundle);
            oneLDialogFragment.show(getChildFragmentManager(), "OneLDialogFragment", false);
        } else {
            oneLDialogFragment.dismiss(false);
        }
    }


    /**
     * Reuses one ten-result popup. The gift list is passed as a Serializable argument, which
     * requires the list implementation to be serializable, and a repeat call while the popup is
     * attached dismisses it.
     */
    private void showTenLDialogFragment(List<TurntableDetail.LotteryGiftBean> data) {
        if (tenLDialogFragment == null) {
            tenLDialogFragment = new TenLDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", (Serializable) data);
            tenLDialogFragment.setArguments(bundle);

        }
        if (!tenLDialogFragment.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", (Serializable) data);
            tenLDialogFragment.setArguments(bundle);

            tenLDialogFragment.show(getChildFragmentManager(), "TenLDialogFragment", false);
        } else {
            tenLDialogFragment.dismiss(false);
        }
    }

    @OnClick({R.id.my_touch, 2131364592, R.id.tex_btn, R.id.ll_btn_dc, R.id.ll_btn_lc, 2131366174,
            R.id.introduction, R.id.go_recharge, R.id.my_hit_touch, R.id.my_lucky_touch})
    public void onViewClicked(View view) {
        // Dispatches the bound clicks; the type 2 and type 3 purchase checks run one after the
        // other, so only the wheel whose id equals turnType acts.
        switch (view.getId()) {
            case R.id.introduction://玩法介绍
                showGameplayIntroductionDialog();

                break;
            // Free draw, used only on the type 1 wheel: no purchase step, just getReward for one
            // draw, blocked with a toast while freeTimes is 0.
            case R.id.tex_btn://免费抽奖(只新手)
            case R.id.my_touch:
                if (freeTimes == 0) {
                    MyToast.INSTANCE.show(getActivity(), "今日免费次数已使用完！");
                } else {
                    getReward(1, turnType);
                }
                break;
            // Posts a "fromGift" MessageEvent on the EventBus default bus; subscribers outside
            // this class react to it. The same event is posted when the balance is too low.
            case R.id.go_recharge://前往充值
                EventBus.getDefault().post(new MessageEvent("fromGift"));
                break;
            // Single paid draw: parses draw_money[0] and compares it with diamondNum, e.g. balance
            // 50 and price 20 open the confirm dialog, while balance 10 shows a toast and posts
            // the recharge event.
            case R.id.my_hit_touch:
            case R.id.my_lucky_touch:
            case R.id.ll_btn_dc:
                if (turnType == mItemStrshigh.getId()) {
                    if (diamondNum >= Integer.valueOf(mItemStrshigh.getDraw_money().get(0)).intValue()) {
                        showCustomDialog(1, turnType);
                    } else {
                        MyToast.INSTANCE.show(getActivity(), "钻石余额不足！");
                        EventBus.getDefault().post(new MessageEvent("fromGift"));
                    }
                }
                if (turnType == mItemStrsluck.getId()) {
                    if (diamondNum >= Integer.valueOf(mItemStrsluck.getDraw_money().get(0)).intValue()) {
                        showCustomDialog(1, turnType);
                    } else {
                        MyToast.INSTANCE.show(getActivity(), "钻石余额不足！");

                        EventBus.getDefault().post(new MessageEvent("fromGift"));
                    }
                }

                break;
            // Ten-draw: the same check against draw_money[1], then a confirm dialog for 10 draws.
            case R.id.ll_btn_lc:
                if (turnType == mItemStrshigh.getId()) {
                    if (diamondNum >= Integer.valueOf(mItemStrshigh.getDraw_money().get(1)).intValue()) {
                        showCustomDialog(10, turnType);
                    } else {
                        MyToast.INSTANCE.show(getActivity(), "钻石余额不足！");

                        EventBus.getDefault().post(new MessageEvent("fromGift"));
                    }
                }
                if (turnType == mItemStrsluck.getId()) {
                    if (diamondNum >= Integer.valueOf(mItemStrsluck.getDraw_money().get(1)).intValue()) {
                        showCustomDialog(10, turnType);
                    } else {
                        MyToast.INSTANCE.show(getActivity(), "钻石余额不足！");

                        EventBus.getDefault().post(new MessageEvent("fromGift"));
                    }
                }

                break;
        }
    }

    /**
     * Builds a fresh confirm dialog for each paid draw; confirming calls buyLottery with the count
     * and wheel id captured now, and cancelling does nothing.
     */
    private void showCustomDialog(final int num, final int type) {
        turntablePayDialog = new TurntablePayDialog((AppCompatActivity) getActivity(), "是否确认使用钻石抵用支付？");
        turntablePayDialog.setDialogListener(new TurntablePayDialog.onCustomDialogListener() {
            @Override
            public void onSureListener() {
                buyLottery(num, type);
            }

            @Override
            public void onCancelListener() {

            }
        });
        turntablePayDialog.show();
    }

    /**
     * The intro dialog is created once, with the description loaded at that moment, and later
     * calls show the same instance. The HTML description is rendered through Html.fromHtml and
     * turned into plain text by String.valueOf.
     */
    private void showGameplayIntroductionDialog() {
        if (GIcustomDialog == null) {

            GIcustomDialog = new TurntableDialog((AppCompatActivity) getActivity(), "玩法介绍", String.valueOf(Html.fromHtml(GameplayIntroductionMsg)), "知道了");


        }
        GIcustomDialog.show();
    }


    /**
     * Handles tab taps: highlights the tapped tab, dims all others, and picks the wheel by the tab
     * text. The text must equal 新手区, 高级区 or 幸运区 exactly; any other name only changes the
     * highlight.
     */
    @Override
    public void onClick(View v) {
        for (int i = 0; i < turntable_type.getChildCount(); i++) {
            TextView mChild = (TextView) turntable_type.getChildAt(i);
            if (v == mChild) {
                mChild.setTextColor(Color.parseColor("#EDF2F4"));
                mChild.setTextSize(16);
                // The detail loader runs before the button visibilities change. A parse exception
                // inside it is caught, so the visibility updates still happen.
                if (mChild.getText().toString().equals("新手区")) {
                    myTurntableView.setVisibility(View.VISIBLE);
                    myHighTurntable.setVisibility(View.GONE);
                    myLuckTurntable.setVisibility(View.GONE);

                    diamond_data.setVisibility(View.GONE);
                    getLotteryLog();
                    try {
                        getnewDetail();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tex_btn.setVisibility(View.VISIBLE);
                    ll_btn_dc.setVisibility(View.GONE);
                    ll_btn_lc.setVisibility(View.GONE);
                    asb.setVisibility(View.GONE);
                    luck_name.setVisibility(View.GONE);

                    my_touch.setVisibility(View.VISIBLE);
                    my_hit_touch.setVisibility(View.GONE);
                    my_lucky_touch.setVisibility(View.GONE);
                    today_login.setVisibility(View.VISIBLE);
                    Log.e("TurntableType", "///新手");
                } else if (mChild.getText().toString().equals("高级区")) {
                    //高手区
                    myTurntableView.setVisibility(View.GONE);
                    myHighTurntable.setVisibility(View.VISIBLE);
                    myLuckTurntable.setVisibility(View.GONE);

                    diamond_data.setVisibility(View.VISIBLE);
                    getLotteryLog();
                    try {
                        gethighDetai();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tex_btn.setVisibility(View.GONE);
                    ll_btn_dc.setVisibility(View.VISIBLE);
                    ll_btn_lc.setVisibility(View.VISIBLE);
                    asb.setVisibility(View.VISIBLE);
                    luck_name.setVisibility(View.VISIBLE);

                    my_touch.setVisibility(View.GONE);
                    my_hit_touch.setVisibility(View.VISIBLE);
                    my_lucky_touch.setVisibility(View.GONE);
                    today_login.setVisibility(View.GONE);
                    Log.e("TurntableType", "///高手");
                } else if (mChild.getText().toString().equals("幸运区")) {
                    //幸运区
                    myTurntableView.setVisibility(View.GONE);
                    myHighTurntable.setVisibility(View.GONE);
                    myLuckTurntable.setVisibility(View.VISIBLE);

                    diamond_data.setVisibility(View.VISIBLE);
                    getLotteryLog();
                    try {
                        getlckDetai();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tex_btn.setVisibility(View.GONE);
                    ll_btn_dc.setVisibility(View.VISIBLE);
                    ll_btn_lc.setVisibility(View.VISIBLE);
                    asb.setVisibility(View.VISIBLE);
                    luck_name.setVisibility(View.VISIBLE);

                    my_touch.setVisibility(View.GONE);
                    my_hit_touch.setVisibility(View.GONE);
                    my_lucky_touch.setVisibility(View.VISIBLE);
                    today_login.setVisibility(View.GONE);
                    Log.e("TurntableType", "///幸运");
                }
            } else {
                mChild.setTextColor(Color.parseColor("#8C8C8C"));
                mChild.setTextSize(14);
            }
        }
    }

    /**
     * Implemented by the host. showOneDialog gets the won gift's image URL and the value the wheel
     * reported, and showTenDialog gets the full list returned by a multi-draw.
     */
    public interface showLotteryDialogListener {
        void showOneDialog(String imageUrl, String name);

        void showTenDialog(List<TurntableDetail.LotteryGiftBean> data);
    }
}
