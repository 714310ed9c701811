package com.lorranor.live.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseFragment;
import com.lorranor.live.entity.response.MessageResponse;
import com.lorranor.live.ui.activity.FriendActivity;
import com.lorranor.live.utils.AppManager;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.Toasty;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.custom.reminder.ReminderManager;
import com.netease.nim.uikit.custom.session.SessionHelper;
import com.netease.nim.uikit.custom.session.extension.GuessAttachment;
import com.netease.nim.uikit.custom.session.extension.SnapChatAttachment;
import com.netease.nim.uikit.custom.session.extension.StickerAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Message home screen: a strip of server-driven entries at the top, then the NIM recent-contacts
 * list in R.id.content.
 */
public class MessageShopFragment extends BaseFragment {

    @BindView(R.id.header_view_horizonal)
    LinearLayout headViewHorizon;

    @BindView(R.id.header_view_vertical)
    LinearLayout headViewVertical;

    @BindView(R.id.iv_friendInfo)
    ImageView ivFriendInfo;

    @BindView(R.id.view_line_1)
    View viewLine1;

    @BindView(R.id.rl_top_mess)
    RelativeLayout rlTopMess;

    /**
     * Holds the last successful response from msgHomePage; each onResume overwrites it.
     */
    private BaseResponse<List<MessageResponse>> messageList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView() {

        // Both containers start hidden, and nothing in this class makes them visible again.
        // dealWith still fills headViewHorizon, so its rows stay hidden until it is shown.
        rlTopMess.setVisibility(View.GONE);
        headViewHorizon.setVisibility(View.GONE);
        // The contacts fragment is added once, here. onResume only refreshes the header data.
        initFragment();
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        ivFriendInfo.setOnClickListener(view -> {
            gotoActivity(FriendActivity.class);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so unread counts cleared elsewhere show up when the user
        // returns.
        setData();

    }

    /**
     * 会话列表
     */
    private void initFragment() {

        // A new child fragment is created on each initView. The callback below decides what a row
        // shows and what a tap does.
        RecentContactsFragment fragment = new RecentContactsFragment();
        fragment.setCallback(new RecentContactsCallback() {
            @Override
            public void onRecentContactsLoaded() {
            }

            @Override
            public void onUnreadCountChange(int unreadCount) {
                // Passes the total unread session count on to the shared reminder.
                ReminderManager.getInstance().updateSessionUnreadNum(unreadCount);
            }

            @Override
            public void onItemClick(RecentContact recent) {

                // Opening a chat goes through the permission dispatcher; initChat runs only once
                // every PERMISSION_INITCHAT permission is held.
                MessageShopFragmentPermissionsDispatcher.initChatWithPermissionCheck(MessageShopFragment.this, recent);
            }

            @Override
            public String getDigestOfAttachment(RecentContact recentContact, MsgAttachment attachment) {
                // Custom attachments get a fixed label, except the guess type, which uses its own
                // description. Any other type returns null.
                if (attachment instanceof GuessAttachment) {
                    GuessAttachment guess = (GuessAttachment) attachment;
                    return guess.getValue().getDesc();
                } else if (attachment instanceof StickerAttachment) {
                    return "[贴图]";
                } else if (attachment instanceof SnapChatAttachment) {
                    return "[阅后即焚]";
                } else {
                    return null;
                }
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                // Loads the newest message by its UUID, blocking the calling thread.
                String msgId = recent.getRecentMessageId();
                List<String> uuids = new ArrayList<>(1);
                uuids.add(msgId);
                List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
                if (msgs != null && !msgs.isEmpty()) {
                    IMMessage msg = msgs.get(0);
                    Map<String, Object> content = msg.getRemoteExtension();
                    if (content != null && !content.isEmpty()) {
                        // Uses the "content" key of the remote extension as the digest text. This
                        // is null when the message, the extension or the key is missing.
                        return (String) content.get("content");
                    }
                }
                return null;
            }
        });
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // commitAllowingStateLoss lets the add go through even after state is saved, but the
        // transaction may then be lost on restore.
        fragmentTransaction.add(R.id.content, fragment).commitAllowingStateLoss();

    }

    /**
     * Splits the response: the first four items become header tiles, the rest become list rows.
     */
    private void dealWith(BaseResponse<List<MessageResponse>> data) {

        // Clears old rows first, so repeated refreshes from onResume do not stack duplicates.
        headViewHorizon.removeAllViews();
        headViewVertical.removeAllViews();
        List<MessageResponse> messDatas = data.getData();
        // Up to four items go to the header. With seven items, items 0–3 go to the header and 4–6
        // to the list.
        List<MessageResponse> headerViewData = messDatas.subList(0, Math.min(4, messDatas.size()));
        /*填充头部view*/
        for (MessageResponse info : headerViewData) {
            View view = LayoutInflater.from(mthis)
                    .inflate(R.layout.item_seal_headview_horizon, headViewHorizon, false);
            ImageView mSdHead = view.findViewById(R.id.iv_cover);
            TextView mTvTitle = view.findViewById(R.id.tv_msg_type);
            TextView mTvUnread = view.findViewById(R.id.tv_unread);
            ConstraintLayout clHead = view.findViewById(R.id.cl_head);
            GlideUtil.getInstance().loadSquareCustomCorner(mthis, info.getIcon(), mSdHead, 1.0f);

            mTvTitle.setText(info.getTitle());
            // A badge appears only for a non-zero unread count. A count of 0 hides it.
            if (info.getUnread() != 0) {
                mTvUnread.setVisibility(View.VISIBLE);
                mTvUnread.setText("" + info.getUnread());
            } else {
                mTvUnread.setVisibility(View.GONE);
            }

            view.setOnClickListener(view1 -> {
                JsToJumpUtil.getInstance().JsTo(info.getUrl(), mthis, "", false);
                // Only the model is reset here. The badge view stays until the next setData
                // rebuilds the rows.
                info.setUnread(0);
            });

            headViewHorizon.addView(view);
        }

        // Covers the rest of the list; with four items or fewer this range is empty and no rows are
        // added.
        List<MessageResponse> listData = messDatas.subList(Math.min(4, messDatas.size()), messDatas.size());
        /*填充列表view*/
        for (MessageResponse info : listData) {
            View view = LayoutInflater.from(mthis)
                    .inflate(R.layout.adapter_msg_item, headViewVertical, false);
            ImageView mSdHead = view.findViewById(R.id.msg_icon);
            TextView mTvTitle = view.findViewById(R.id.tv_msg_title);
            TextView mTvTime = view.findViewById(R.id.tv_msg_time);
            TextView mTvNoti = view.findViewById(R.id.tv_follow_content);
            TextView mTvUnread = view.findViewById(R.id.tv_unread);
            GlideUtil.getInstance().loadRound(mthis, info.getIcon(), mSdHead);
            mTvTitle.setText(info.getTitle());
            mTvNoti.setText(info.getSummary());
            mTvTime.setText(info.getLast_send_time());
            if (info.getUnread() != 0) {
                mTvUnread.setVisibility(View.VISIBLE);
                mTvUnread.setText("" + info.getUnread());
            } else {
                mTvUnread.setVisibility(View.GONE);
            }
            view.setOnClickListener(view1 -> {
                JsToJumpUtil.getInstance().JsTo(info.getUrl(), mthis, "", false);
                info.setUnread(0);
            });

            headViewVertical.addView(view);
        }
    }

    //--------------------------------------权限管理-----------------------------------------//
    void initChat(RecentContact recent) {

        // SUPER_TEAM shows a toast only. Any other session type does nothing.
        switch (recent.getSessionType()) {
            case P2P:
                SessionHelper.startP2PSession(getActivity(), recent.getContactId());
                break;
            case Team:
                SessionHelper.startTeamSession(getActivity(), recent.getContactId());
                break;
            case SUPER_TEAM:
                Toasty.info(getActivity(), "超大群开发者按需实现").show();
                break;
        }
    }

    /**
     * Called when the permission was denied and rationale is no longer offered ("don't ask
     * again").
     */
    void showNotAskForStartLive() {
        AppManager.getInstance().showMissingPermissionDialog(getActivity(), true);
    }

    /**
     * Called on a plain denial that can still be asked again later.
     */
    void showDeniedByCamera() {
        Toasty.info(getActivity(),
                "该功能需要访问相关权限，不开启将无法正常工作！").show();
    }
    //------------------------------------------------------------------------------------------//

    /**
     * 获取消息列表
     */
    private void setData() {

        Map<String, Object> params = new HashMap<>();
        // Chooses version "v2" of the message home API.
        params.put("api_v", "v2");

        // The disposable is registered with the fragment, so the request is tied to its lifetime.
        // Errors are ignored and the previous rows stay.
        AppApiService.getInstance().msgHomePage(params, new NetObserver<BaseResponse<List<MessageResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<MessageResponse>> baseResponse) {
                messageList = baseResponse;
                dealWith(baseResponse);

            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so a pending chat request can be granted or the user told about the
        // denial.
        MessageShopFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
