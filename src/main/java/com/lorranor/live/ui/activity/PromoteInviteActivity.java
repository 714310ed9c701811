/*
 * Shows an invite page: it fetches the user's invite code, link and poster image URLs, shows the
 * code, and lays the posters out in a horizontal snapping carousel. Each card scales up as it
 * nears the list's start padding. When scrolling stops, the page estimates which poster is centred
 * and stores it in mFirstVisiblePosition. The share-poster tap uses that value to pick the URL
 * handed to the share dialog. The copy icons put the code or link on the clipboard, but only after
 * the response has arrived.
 */
package com.lorranor.live.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.dialog.ShareLiveRoomDialog;
import com.lorranor.live.entity.response.InviteFriendResponse;
import com.lorranor.live.entity.response.ShareResponse;
import com.lorranor.live.ui.adapter.PromoteInviteAdapter;
import com.lorranor.live.utils.AppInitDataUtil;
import com.lorranor.live.utils.ClipBoardUtil;
import com.lorranor.live.utils.DensityUtils;
import com.lorranor.live.view.new_view.TitleBar;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PromoteInviteActivity extends BaseActivity {

    /**
     * A card whose left edge sits at the start padding is drawn at 1.27x, and one a full card
     * width or more away is drawn at 1x.
     */
    private static final float MAX_SCALE = 1.27f;
    private static final float MIN_SCALE = 1f;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_invitation_code)
    TextView tvInvitationCode;
    @BindView(R.id.tv_invitation_code_num)
    TextView tvInvitationCodeNum;
    @BindView(R.id.img_copy)
    ImageView imgCopy;
    @BindView(R.id.rl_invitation_code)
    RelativeLayout rlInvitationCode;
    @BindView(R.id.tv_x)
    TextView tvX;
    @BindView(R.id.img_copy_link)
    ImageView imgCopyLink;
    @BindView(R.id.rl_copy)
    RelativeLayout rlCopy;
    @BindView(R.id.img_share_poster)
    ImageView imgSharePoster;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tb_bar)
    TitleBar tbBar;

    private LinearLayoutManager linearLayoutManager;
    PromoteInviteAdapter promoteInviteAdapter;
    List<String> imageList;

    InviteFriendResponse inviteFriendResponse;
    private ShareLiveRoomDialog shareLiveRoomDialog;
    PagerSnapHelper pagerSnapHelper;
    int mFirstVisiblePosition = 0;
    int mLastVisiblePosition = 0;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        imageList = new ArrayList<>();
        // The snap helper makes each fling settle on a single item.
        pagerSnapHelper = new PagerSnapHelper();
        recyclerView.setAdapter(promoteInviteAdapter);
        pagerSnapHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();


    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        // The request always sends an empty "anchor" value.
        map.put("anchor", "");
        AppApiService.getInstance().inviteGenerate(map, new NetObserver<BaseResponse<InviteFriendResponse>>(PromoteInviteActivity.this, false) {

            @Override
            public void onSuccess(BaseResponse<InviteFriendResponse> inviteFriendPageResponse) {
                Log.e("inviteGenerate", "//" + inviteFriendPageResponse.getData() + "");

                // A null bound view means the views are no longer bound, so the response is
                // dropped before anything is touched.
                if (tvInvitationCodeNum == null) return;
                inviteFriendResponse = inviteFriendPageResponse.getData();
                imageList.clear();
                // Empty entries pad both ends, so with n posters the list holds n + 2 items and
                // poster k sits at adapter position k + 1.
                imageList.add("");
                imageList.addAll(inviteFriendResponse.getAllImageUrl());
                imageList.add("");
                promoteInviteAdapter.setNewData(imageList);
                tvInvitationCodeNum.setText(inviteFriendResponse.getInvite_code());
                // Integer division runs before Math.floor. With 3 posters the size is 5, this
                // gives poster index 1, and the scroll goes to adapter position 2, which is that
                // same poster.
                mFirstVisiblePosition = (int) Math.floor((imageList.size() - 2) / 2);
                recyclerView.scrollToPosition((int) Math.floor((imageList.size() - 1) / 2));


                // Height becomes 1.15 times the value at index 1 of getViewSize; for example, 800
                // gives 920.
                int width = DensityUtils.INSTANCE.getViewSize(recyclerView)[1];
                ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
                params.height = (int) (width * 1.15d);
                recyclerView.setLayoutParams(params);

            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e("inviteGenerate", "//" + message);
            }

            @Override
            public void disposable(Disposable d) {

            }
        });

    }

    @Override
    protected void initView() {
        super.initView();
        linearLayoutManager = new LinearLayoutManager(mthis);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        promoteInviteAdapter = new PromoteInviteAdapter();
        shareLiveRoomDialog = new ShareLiveRoomDialog();


    }

    private void showShareLiveRoomDialog(ShareResponse shareBody) {
        // Guards against showing the same fragment instance while it is already added, which
        // FragmentManager rejects.
        if (!shareLiveRoomDialog.isAdded() && !shareLiveRoomDialog.isVisible() && !shareLiveRoomDialog.isRemoving()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("ShareResponse", shareBody);
            bundle.putString("hide", "hide");
            bundle.putInt("isShowSave", 1);
            shareLiveRoomDialog.setArguments(bundle);
            shareLiveRoomDialog.show(getSupportFragmentManager(), "ShareLiveRoomDialog");
        }
    }


    @Override
    protected void initListener() {
        super.initListener();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int childCount = recyclerView.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = recyclerView.getChildAt(i);

                    // Distance is measured from the start padding edge, not from the middle of the
                    // list.
                    float center = recyclerView.getPaddingStart();

                    float d1 = Math.abs(child.getLeft() - center) * 1.0f / child.getWidth();
                    // d1 is the offset in card widths, capped at 1. For example, width 300 and
                    // offset 150 give d1 = 0.5 and d = 0.135, so scale is 1.135; an offset of 300
                    // or more gives 1.0.
                    float d = MIN_SCALE * Math.min(MIN_SCALE, d1) * (MAX_SCALE - MIN_SCALE);
                    child.setScaleY(MAX_SCALE - d);
                    child.setScaleX(MAX_SCALE - d);


                }
            }

            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only recomputes the chosen poster once scrolling has fully stopped.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    if (manager instanceof LinearLayoutManager) {
                        LinearLayoutManager llm = (LinearLayoutManager) manager;
                        int firstVPos = llm.findFirstVisibleItemPosition();
                        int lastVPos = llm.findLastVisibleItemPosition();

                        // When more than one item shows and the last visible one is the trailing
                        // padding entry, lastVPos is pushed one further before averaging.
                        if (firstVPos != lastVPos && lastVPos == imageList.size() - 1) {
                            lastVPos = lastVPos + 1;
                        }

                        // Subtracting 1 turns an adapter position into a poster index because of
                        // the leading padding entry; for example, visible items 1 to 3 give (1 +
                        // 3) / 2 - 1 = 1.
                        mFirstVisiblePosition = (int) Math.floor((firstVPos + lastVPos) / 2) - 1;
                    }
                    Log.e("", "" + mFirstVisiblePosition);

                }

            }
        });
    }


    /**
     * Ids with no case in the switch below do nothing when tapped.
     */
    @OnClick({R.id.tb_bar, 2131364935, R.id.tv_invitation_code, R.id.tv_invitation_code_num, R.id.img_copy,
            2131365082, R.id.img_copy_link, R.id.img_share_poster, 2131366563, 2131365054})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_bar:
                break;
            case R.id.img_copy:
                // The copy does nothing until the invite response has been stored.
                if (inviteFriendResponse == null) return;
                ClipBoardUtil.copy(inviteFriendResponse.getInvite_code(), PromoteInviteActivity.this);
                break;
            case R.id.tv_invitation_code_num:
                break;
            case R.id.img_copy_link:
                if (inviteFriendResponse == null) return;
                ClipBoardUtil.copy(inviteFriendResponse.getUrl(), PromoteInviteActivity.this);
                break;
            case R.id.img_share_poster:

                //分享海报

                Log.e("inviteGenerate", "//" + mFirstVisiblePosition + "/" + mLastVisiblePosition);
                ShareResponse shareResponse = new ShareResponse();
                shareResponse.setTitle(AppInitDataUtil.Companion.getInstant().getAppPrefixName());
                shareResponse.setDescr("分享");
                shareResponse.setShareImage(true);
                try {
                    // mFirstVisiblePosition indexes the unpadded poster list. A null response or
                    // an out-of-range index is caught and printed, and no dialog is shown.
                    shareResponse.setUrl(inviteFriendResponse.getAllImageUrl().get(mFirstVisiblePosition));
                    showShareLiveRoomDialog(shareResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_promote_invite;
    }
}
