/*
 * Header view for the follow feed. It inflates its own layout, binds the child views through
 * ButterKnife, and shows two lists: a horizontal row of followed entries and a three-column grid
 * of recommended users. Callers push data in through setFollowLayout and setFollowRecommed. Both
 * methods clear and refill the lists that were handed to the adapters, then notify those adapters.
 * Tapping follow on a recommended user sends a follow request, and on success that entry is
 * swapped for the next recommendation from the server. Clicks on followed items and on the
 * exchange controls go to listeners that the caller sets.
 */
package com.lorranor.live.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.callback.DataCallBack;
import com.lorranor.live.entity.response.MyFollowResponse;
import com.lorranor.live.entity.response.RecommendListResponse;
import com.lorranor.live.entity.response.bean.LiveSetBean;
import com.lorranor.live.ui.activity.MyFollowActivity;
import com.lorranor.live.ui.adapter.MainFollowHeaderAdapter;
import com.lorranor.live.ui.adapter.MainFollowRecommedAdapter;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.widget.SimpleLayout;
import com.tencent.liteav.demo.common.utils.DensityUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The view acts as the recommend adapter's follow listener; initData passes this instance to that
 * adapter.
 */
public class MainFollowHeaderView extends SimpleLayout implements MainFollowRecommedAdapter.OnFollowClickListener {

    private final static String TAG = "MainFollowHeaderView";

    @BindView(R.id.rlv_videoItem)
    RecyclerView mRvFollow;

    @BindView(R.id.rl_follow_root)
    RelativeLayout mRlFollowRoot;

    @BindView(R.id.rv_recommend)
    RecyclerView mRvRecommend;

    @BindView(R.id.default_avatar)
    ImageView mIvDefaultAvatar;

    @BindView(R.id.follow_nums)
    TextView mTvFollowNums;

    @BindView(R.id.pk_interaction_imageview)
    ImageView mPkIv;

    @BindView(R.id.pk_title)
    TextView mTvPk;

    @BindView(R.id.pk_more)
    TextView mTvPkMore;

    @BindView(R.id.icon_iv)
    ImageView mIvRightIcon;

    @BindView(R.id.space)
    View mSpace;

    @BindView(R.id.rl_recomment)
    ConstraintLayout mRlRecomment;


    private MainFollowHeaderAdapter mFollowHeaderAdapter;

    /**
     * This list instance is handed to mFollowHeaderAdapter. It is only cleared and refilled in
     * place and never reassigned, so the adapter notifications after each change refer to it.
     */
    private List<MyFollowResponse.ListBean> mFollowResponses;
    private onLiveClickListener mOnLiveClickListener;
    /**
     * This list instance is handed to mRecommedAdapter and is refilled in place. setFollowRecommed
     * limits it to three entries, which fill one row of the three-column grid.
     */
    private List<RecommendListResponse> mRecommendListResponses;
    private MainFollowRecommedAdapter mRecommedAdapter;
    private Context mContext;
    private DataCallBack dataCallBack;
    private ExchangeClickListener onExchangeClickListener;
    public void setDataCallBack(DataCallBack dataCallBack) {
        this.dataCallBack = dataCallBack;
    }

    public void setOnExchangeClickListener(ExchangeClickListener onExchangeClickListener) {
        this.onExchangeClickListener = onExchangeClickListener;
    }

    private Disposable mDisposable;

    public interface onLiveClickListener {
        void onLiveClickListener(int position, String playUrl);
    }

    /**
     * Receives the right-hand icon view and a position. Both call sites in this class pass 0.
     */
    public interface ExchangeClickListener {
        void onExchangeClickListener(ImageView imageview,int pos);
    }

    public MainFollowHeaderView(Context context) {
        this(context, null);
    }


    public MainFollowHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated with attachToRoot set to true, so its hierarchy becomes this view's
     * children. Binding must run before initData, because initData uses every bound field.
     */
    public MainFollowHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_header_main_follow, this, true);
        ButterKnife.bind(this, view);
        initData(context);
    }

    private void initData(Context context) {

        // Opens MyFollowActivity, passing the current user's id read from the application
        // properties under "user_id".
        mIvDefaultAvatar.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("user_id", MyApplication.getInstance().getProperty("user_id"));
            Intent intent = new Intent(mContext, MyFollowActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });

        mRvFollow.setHasFixedSize(true);
        mFollowResponses = new ArrayList<>();
        mFollowHeaderAdapter = new MainFollowHeaderAdapter(mFollowResponses);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvFollow.setLayoutManager(layoutManager);
        mRvFollow.setAdapter(mFollowHeaderAdapter);

        // Passing this registers onFollowClickListener below as the handler for follow taps in the
        // grid.
        mRecommendListResponses = new ArrayList<>();
        mRecommedAdapter = new MainFollowRecommedAdapter(mRecommendListResponses,this);

        mRvRecommend.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        mRvRecommend.setLayoutManager(gridLayoutManager);
        mRvRecommend.setAdapter(mRecommedAdapter);

        // The null check is needed because setOnLiveClickListener may be called after
        // construction, or never.
        mFollowHeaderAdapter.setOnLiveClickListener((position, playUrl) -> {
            if (null != mOnLiveClickListener) {
                mOnLiveClickListener.onLiveClickListener(position, playUrl);
            }
        });

        // Sets up the recommendation section header: hides the spacer, sets the title icon and
        // texts, and shows the exchange icon.
        mSpace.setVisibility(GONE);
        mPkIv.setImageResource(R.mipmap.follow_icon_tuijianguanzhu);
        mTvPk.setText("推荐关注");
        mTvPkMore.setText("换一换");
        mIvRightIcon.setVisibility(VISIBLE);
        mIvRightIcon.setImageResource(R.mipmap.follow_icon_huanyihuan);
        // Gives the title icon a 10dp left margin, converted to pixels. The cast requires the
        // icon's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPkIv.getLayoutParams();
        params.leftMargin = DensityUtil.dip2px(context,10);
        mPkIv.setLayoutParams(params);
        // The exchange text and the icon next to it fire the same callback.
        mTvPkMore.setOnClickListener(v -> {
            if (null != onExchangeClickListener) {
                onExchangeClickListener.onExchangeClickListener(mIvRightIcon, 0);
            }
        });

        mIvRightIcon.setOnClickListener(view -> {
            if (null != onExchangeClickListener) {
                onExchangeClickListener.onExchangeClickListener(mIvRightIcon, 0);
            }
        });
    }

    public void setOnLiveClickListener(onLiveClickListener onLiveClickListener) {
        mOnLiveClickListener = onLiveClickListener;
    }

    public void setFollowLayoutVisibility(int visibility) {
    }

    /**
     * A null response hides the whole follow area. Otherwise the total is shown and the row is
     * filled. If there are no entries, one item of type 2 stands in for them. Example: totals of 5
     * with an empty list shows "5" and one placeholder item.
     */
    public void setFollowLayout(MyFollowResponse myFollowResponse) {
        if (myFollowResponse != null) {

            // Appending "" turns the total into a string for display.
            mTvFollowNums.setText(myFollowResponse.getTotals() + "");

            if (myFollowResponse.getList() == null || myFollowResponse.getList().size() == 0) {
                // placeholder item shown when nothing is followed
                mFollowResponses.clear();
                MyFollowResponse.ListBean listBean = new MyFollowResponse.ListBean();
                listBean.setItemType(2);
                mFollowResponses.add(listBean);
                mFollowHeaderAdapter.notifyDataSetChanged();
            } else {
                mFollowResponses.clear();
                if (myFollowResponse.getList() != null && myFollowResponse.getList().size() > 0) {
                    mFollowResponses.addAll(myFollowResponse.getList());
                } else {
                    MyFollowResponse.ListBean listBean = new MyFollowResponse.ListBean();
                    listBean.setItemType(2);
                    mFollowResponses.add(listBean);
                }
                mFollowHeaderAdapter.notifyDataSetChanged();
            }

        } else {
            mRlFollowRoot.setVisibility(GONE);
        }
    }

    /**
     * A null argument hides the section and leaves the current entries in place. An empty list
     * hides the section and clears the entries. Otherwise at most the first three entries are
     * kept. Example: five responses leaves entries 0 to 2 visible.
     */
    public void setFollowRecommed(List<RecommendListResponse> responses){
        if(responses==null){
            mRlRecomment.setVisibility(GONE);
        }else{
            if(responses.size()==0){
                mRlRecomment.setVisibility(GONE);
            }else{
                mRlRecomment.setVisibility(VISIBLE);
            }
            mRecommendListResponses.clear();
            if (responses.size() > 3) {
                // subList is only a view of the caller's list; the addAll below copies its
                // elements into the adapter's list.
                responses = responses.subList(0,3);
            }
            mRecommendListResponses.addAll(responses);
            mRecommedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposes the held subscription when the view leaves the window and drops the reference.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    /**
     * Sends a follow request for the tapped user with is_return set to 1. Only a response with
     * status 1 changes the grid; other statuses leave it as it is.
     */
    @Override
    public void onFollowClickListener(int pos,RecommendListResponse response) {

        Map<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", response.getUser_id());
        parameters.put("is_return", 1);
        AppApiService.getInstance().getFollow(parameters,new NetObserver<BaseResponse<LiveSetBean>>(mContext, false) {
            @Override
            public void disposable(Disposable d) {
                // The subscription is handed to the base layout through addCompositeDisposable.
                MainFollowHeaderView.this.addCompositeDisposable(d);
            }


            @Override
            public void onSuccess(BaseResponse<LiveSetBean> followResponse) {
                if (followResponse.getData().getStatus() == 1) {
                    // replace the followed user with the next recommendation from the server
                    RecommendListResponse nextRecommend = followResponse.getData().getRecommend();
                    if(nextRecommend!=null){
                        List<RecommendListResponse> responses = new ArrayList<>();
                        responses.add(nextRecommend);
                        // Removing before inserting keeps the index pointing at the slot the clicked
                        // entry occupied. A replacement without a user_id leaves that entry simply
                        // removed.
                        int index = mRecommendListResponses.indexOf(response);
                        if (index >= 0) {
                            mRecommendListResponses.remove(index);
                            if(nextRecommend!=null&&!TextUtils.isEmpty(nextRecommend.getUser_id())){
                                mRecommendListResponses.add(index,nextRecommend);
                            }
                        }
                        // Hides the section when nothing is left, for example when the last entry
                        // was removed and its replacement had no user_id.
                        if(mRecommendListResponses.size()==0){
                            mRlRecomment.setVisibility(GONE);
                        }

                        mRecommedAdapter.notifyDataSetChanged();
                        // The callback fires only after the list and adapter have been updated.
                        if(dataCallBack!=null){
                            dataCallBack.result();
                        }
                    }

                }
            }

            @Override
            public void onError(int code, String errMsg) {

            }
        });
    }

    /**
     * Finds the first recommendation whose user_id equals userId; TextUtils.equals also treats two
     * nulls as equal. It updates the follow flag on that entry and refreshes only that item,
     * passing the entry as payload. The loop breaks after the first match, so later matches are
     * left unchanged.
     */
    public void updateBody(String userId, int isFollow) {
        for (int i = 0; i < mRecommendListResponses.size(); i++) {
            if (TextUtils.equals(userId, mRecommendListResponses.get(i).getUser_id())) {
                RecommendListResponse response = mRecommendListResponses.get(i);
                response.setIs_follow(isFollow);
                mRecommedAdapter.notifyItemChanged(i,response);
                break;
            }
        }
    }
}
