/*
 * A bottom-sheet gift dialog for a video page. On creation it reads the recipient uid, video id
 * and origin from its arguments, then fetches the coin balance, the top-rank avatars and the gift
 * list. The gifts are paged into grids of eight inside a ViewPager with dot indicators. Tapping a
 * gift stores it as giftId and as the selection for its page, and the send button posts a reward
 * request for that gift. On success the balance is updated and a SendGiftEvent is posted with a
 * code chosen by the origin. The rank avatars open a rank dialog and recharge posts a fromGift
 * event; both close this dialog.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseDialogFragment;
import com.lorranor.live.entity.response.NewGiftDialogResponse;
import com.lorranor.live.entity.response.RewardResponse;
import com.lorranor.live.event.SendGiftEvent;
import com.lorranor.live.ui.activity.ReWardRankDialogFragment;
import com.lorranor.live.ui.adapter.MyViewPagerAdapter;
import com.lorranor.live.ui.adapter.NewRewardGiftAdapter;
import com.lorranor.live.utils.AppInitDataUtil;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.view.new_view.MyToast;
import com.lorranor.live.widget.PileLayout;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频页礼物弹框
 */
public class NewGiftVideoDialogFragment extends BaseDialogFragment {


    @BindView(R.id.tv_shape)
    TextView tv_shape;
    @BindView(R.id.pile_layout)
    PileLayout mPileLayout;
    @BindView(R.id.ll_dot)
    LinearLayout mLlDot;
    @BindView(R.id.rl_giftBottom)
    RelativeLayout mRlGiftBottom;
    @BindView(R.id.text_send)
    TextView mTextSend;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.tv_virtual_money)
    TextView mTvVirtualMoney;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    /**
     * Recipient and video ids default to "0" when absent from the arguments; both are reused by
     * the reward request and by the child dialogs.
     */
    private String send_to_uid;
    private String videoId;
    /**
     * Origin tag from the arguments; giveReward maps "home" to event code 1, "detail" to 3, and
     * anything else, including null, to 2.
     */
    private String mFrom;
    private List<View> viewPagerList;
    private ImageView[] ivPoints;
    private int totalPage;//总的页数
    /**
     * Page index of the last tapped gift; onPageSelected compares against it to decide whether to
     * clear or restore the selection.
     */
    private int checkPosition = 0;
    /**
     * Id of the last tapped gift, null until a gift is tapped, and sent as gift_id by giveReward.
     */
    private String giftId;
    /**
     * Gifts per grid page; for example, 17 gifts give totalPage = ceil(17 / 8) = 3.
     */
    private int mPageSize = 8;

    /**
     * Maps a page index to the whole-list position of the gift last tapped on that page; entries
     * are added or overwritten but never removed.
     */
    private Map<Integer, Integer> realList = new HashMap<>();
    /**
     * One adapter per page, in page order, so girdViewList.get(page) refreshes that page's grid.
     */
    private ArrayList<NewRewardGiftAdapter> girdViewList = new ArrayList<>();
    private RewardGiftDialogFragment rewardGiftDialogFragment;
    ReWardRankDialogFragment reWardRankDialogFragment;

    MyViewPagerAdapter myViewPagerAdapter;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog mDialog = new Dialog(getActivity(), R.style.dialog_gift);
        mDialog.setContentView(R.layout.dialogfragment_video_gift);
        Window mWindow = mDialog.getWindow();
        mWindow.setWindowAnimations(R.style.BottomToTopAnim);
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wl = mWindow.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(wl); // 左右全屏显示
        initView(mDialog);
        initClickListener();
        return mDialog;
    }

    private void initView(final Dialog mDialog) {
        // Binding against the dialog looks up views in the content set above, so setContentView
        // has to run first.
        ButterKnife.bind(this, mDialog);
        send_to_uid = this.getArguments().getString("send_to_uid", "0");
        videoId = this.getArguments().getString("id", "0");
        mFrom = this.getArguments().getString("from");

        Map<String, Object> map = new HashMap<>();
        map.put("video_id", videoId);

        // The callbacks fill the balance, avatars and grid once the response arrives, after
        // onCreateDialog has returned; the subscription is handed to addCompositeDisposable.
        AppApiService.getInstance().getRewardGift(map, new NetObserver<BaseResponse<NewGiftDialogResponse>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(final BaseResponse<NewGiftDialogResponse> data) {
                final NewGiftDialogResponse newGiftDialogResponse = data.getData();
                //更新虚拟币
                mTvVirtualMoney.setText(AppInitDataUtil.Companion_2.getInstant().getCurrencyName() + " " + newGiftDialogResponse.getCoin());
                // Stores the balance as a string property under "bean"; giveReward later
                // overwrites it with the new balance.
                MyApplication.getInstance().setProperty("bean", newGiftDialogResponse.getCoin() + "");

                final List<NewGiftDialogResponse.RankBean> rank = newGiftDialogResponse.getRank();
                if (rank != null && rank.size() > 0) {
                    // Reverses the response list in place. With the checks below, the rank icon
                    // shows only on the last avatar added when there are one to three entries
                    // (index 0 of 1, 1 of 2, 2 of 3), and on none when there are more.
                    Collections.reverse(rank);
                    for (int i = 0; i < rank.size(); i++) {
                        //创建一个icon layout
                        View relative = LayoutInflater.from(getActivity()).inflate(R.layout.rank_avatar, mPileLayout, false);
                        final ImageView readAvater = (ImageView) relative.findViewById(R.id.rank_avatar);
                        final TextView icon = (TextView) relative.findViewById(R.id.tv_rank);
                        GlideUtil.getInstance().loadRound(getActivity(), rank.get(i).getAvatar(), readAvater);
                        //添加进 PileLayout
                        mPileLayout.addView(relative);
                        if (rank.size() == 1) {
                            icon.setVisibility(View.VISIBLE);
                        } else if (rank.size() == 2) {
                            if (i == 1) {
                                icon.setVisibility(View.VISIBLE);
                            }
                        } else if (rank.size() == 3) {
                            if (i == 2) {
                                icon.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                final List<NewGiftDialogResponse.GiftBean> gift = newGiftDialogResponse.getGift();
                if (gift != null && gift.size() > 0) {
                    fillGift(gift);
                }

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * 填充礼物界面
     */
    private void fillGift(final List<NewGiftDialogResponse.GiftBean> gift) {
        // Clears any selected flag carried in the response, so no gift starts highlighted.
        for (int i = 0; i < gift.size(); i++) {
            gift.get(i).setSelected(false);
        }

        //一共有多少页
        totalPage = (int) Math.ceil(gift.size() * 1.0 / mPageSize);
        //填充viewpager
        viewPagerList = new ArrayList<>();

        for (int i = 0; i < totalPage; i++) {
            GridView gridView = (GridView) View.inflate(getActivity(), R.layout.gridview_layout, null);
            // Each adapter gets the whole gift list plus its page index and size; the position
            // passed to click is used as an index into that whole list.
            NewRewardGiftAdapter newRewardGiftAdapter = new NewRewardGiftAdapter(getActivity(), gift, i, mPageSize);
            gridView.setAdapter(newRewardGiftAdapter);
            int finalI = i;
            newRewardGiftAdapter.setOnPositionClick(new NewRewardGiftAdapter.OnPositionClick() {
                @Override
                public void click(int position) {

                    int is_msg = gift.get(position).getIs_msg();
                    giftId = gift.get(position).getId();
                    if (is_msg == 0) {
                        mTextSend.setBackgroundResource(R.drawable.bg_restart_do_style);
                        setEditext(false, null);
                    } else {
                        mTextSend.setBackgroundResource(R.drawable.bg_restart_do_style);
                        setEditext(true, gift.get(position));
                    }
                    // Selection is exclusive across all pages: only the tapped gift stays
                    // selected, and its page is recorded. For example, tapping position 10 on page
                    // 1 sets checkPosition 1 and realList{1=10}.
                    for (int j = 0; j < gift.size(); j++) {
                        if (j == position) {
                            checkPosition = finalI;
                            realList.put(finalI, position);
                            gift.get(position).setSelected(true);
                        } else {
                            gift.get(j).setSelected(false);
                        }
                    }
                    // Only the tapped page's grid is refreshed here; other pages refresh when they
                    // are selected.
                    girdViewList.get(finalI).notifyDataSetChanged();

                }
            });

            viewPagerList.add(gridView);
            girdViewList.add(newRewardGiftAdapter);
            newRewardGiftAdapter.notifyDataSetChanged();
        }

        //viewpager适配器
        myViewPagerAdapter = new MyViewPagerAdapter(viewPagerList);
        mViewpager.setAdapter(myViewPagerAdapter);
        //设置页卡
        setOvalLayout(mViewpager, gift);

    }


    /**
     * 设置页卡
     */
    private void setOvalLayout(final ViewPager viewpager, final List<NewGiftDialogResponse.GiftBean> gift) {
        // The array is sized for every page but is filled only when there is more than one page,
        // so a single page shows no dots.
        ivPoints = new ImageView[totalPage];
        //循环加入点点
        if (totalPage != 1) {
            for (int i = 0; i < totalPage; i++) {
                ivPoints[i] = new ImageView(getActivity());
                if (i == 0) {
                    //默认是第0个圆点选中
                    ivPoints[i].setImageResource(R.drawable.dot_selected);
                } else {
                    ivPoints[i].setImageResource(R.drawable.dot_normal);
                }
                //设置圆点间距
                ivPoints[i].setPadding(8, 8, 8, 8);
                mLlDot.addView(ivPoints[i]);
            }
        }
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //设置圆点
                for (int j = 0; j < totalPage; j++) {
                    if (j == position) {
                        ivPoints[j].setImageResource(R.drawable.dot_selected);
                    } else {
                        ivPoints[j].setImageResource(R.drawable.dot_normal);
                    }
                }

                // Leaving the page that holds the tapped gift clears every flag, and returning to
                // it re-marks the gift stored for that page. For example: tap on page 0, swipe to
                // page 1 and nothing is shown as selected; swipe back and the page-0 gift is
                // selected again. giftId keeps its value across these page changes.
                if (checkPosition != position) {
                    for (int g = 0; g < gift.size(); g++) {
                        gift.get(g).setSelected(false);
                    }
                } else {
                    if (realList.get(position) != null) {
                        gift.get(realList.get(position)).setSelected(true);
                    }
                }

                girdViewList.get(position).notifyDataSetChanged();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void setEditext(boolean isShow, NewGiftDialogResponse.GiftBean giftBean) {

        // Each gift tap replaces this touch listener, so it acts on the gift tapped last.
        // Returning false leaves the touch unconsumed, so the view's own handling still runs.
        tv_shape.setOnTouchListener((view, motionEvent) -> {
            if (isShow) {
                if (rewardGiftDialogFragment == null) {
                    rewardGiftDialogFragment = new RewardGiftDialogFragment();
                }
                // If the message dialog is already added, a touch dismisses it; otherwise it is
                // shown with the gift's icon, name and price plus the ids. This dialog is
                // dismissed in both cases.
                if (rewardGiftDialogFragment.isAdded()) {
                    rewardGiftDialogFragment.dismiss();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("icon", giftBean.getIcon());
                    bundle.putString("name", giftBean.getName());
                    bundle.putInt("price", giftBean.getPrice());
                    bundle.putString("send_to_uid", send_to_uid);
                    bundle.putString("giftId", giftId);
                    bundle.putString("video_id", videoId);
                    rewardGiftDialogFragment.setArguments(bundle);
                    rewardGiftDialogFragment.show(getFragmentManager(), "RewardGiftDialogFragment", true);
                }

                dismiss();
            } else {
                // Gifts with is_msg 0 only show a toast on touch.
                MyToast.INSTANCE.show(getActivity(), "该礼物不能留言~");
            }

            return false;
        });

    }

    @OnClick({R.id.pile_layout, R.id.text_send, R.id.tv_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pile_layout:
                // The rank dialog is created once and reused; a click toggles it the same way as
                // the gift message dialog, then this dialog closes.
                if (reWardRankDialogFragment == null) {
                    reWardRankDialogFragment = new ReWardRankDialogFragment();
                }
                if (reWardRankDialogFragment.isAdded()) {
                    reWardRankDialogFragment.dismiss();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("video_id", videoId);
                    reWardRankDialogFragment.setArguments(bundle);
                    reWardRankDialogFragment.show(getFragmentManager(), "ReWardRankDialogFragment", true);
                }
                dismiss();
                break;
            case R.id.text_send:
                giveReward();
                break;
            case R.id.tv_recharge:
                // Recharge is handed off as a fromGift event to the EventBus subscribers.
                EventBus.getDefault().post(new MessageEvent("fromGift"));
                dismiss();
                break;
        }
    }

    /**
     * Sends the reward with an empty message, using whatever giftId was last tapped.
     */
    private void giveReward() {
        Map<String, Object> map = new HashMap<>();
        map.put("publish_user_id", send_to_uid);
        map.put("gift_id", giftId);
        map.put("message", "");
        map.put("video_id", videoId);

        AppApiService.getInstance().giveReward(map, new NetObserver<BaseResponse<RewardResponse>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<RewardResponse> response) {
                final RewardResponse data = response.getData();

                // The balance update, event and dismiss run only when the response carries a
                // non-empty message; hideInput runs either way.
                if (!TextUtils.isEmpty(response.getMsg())) {

                    mTvVirtualMoney.setText(AppInitDataUtil.Companion_2.getInstant().getCurrencyName() + " " + data.getBean());
                    MyApplication.getInstance().setProperty("bean", data.getBean());
                    if (TextUtils.equals(mFrom, "home")) {
                        EventBus.getDefault().post(new SendGiftEvent(1, response.getData().getRank()));
                    } else if (TextUtils.equals(mFrom, "detail")) {
                        EventBus.getDefault().post(new SendGiftEvent(3, response.getData().getRank()));
                    } else {
                        EventBus.getDefault().post(new SendGiftEvent(2, response.getData().getRank()));
                    }
                    dismiss();

                }
                hideInput();

            }

            // Errors are ignored and the dialog stays open.
            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    private void initClickListener() {
    }


}
