/*
 * Combines a server-driven list of message entries with the chat SDK's recent contacts list on one
 * screen. initView embeds RecentContactsFragment and supplies its callbacks for unread counts,
 * item clicks and digests of custom attachments. When a user is logged in, initData and every
 * onFragmentResume request the entry list, and dealWith rebuilds the header rows from it. Opening
 * a chat goes through MessageFragmentPermissionsDispatcher, which calls initChat or one of the two
 * denial handlers.
 */
package com.lorranor.live.ui.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.ZBaseFragment;
import com.lorranor.live.entity.response.MessageResponse;
import com.lorranor.live.ui.activity.FriendActivity;
import com.lorranor.live.utils.AppManager;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.view.new_view.MyToast;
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

public class MessageFragment extends ZBaseFragment {
    @BindView(R.id.iv_friendInfo)
    ImageView ivFriendInfo;
    @BindView(R.id.rl_top_mess)
    RelativeLayout rlTopMess;
    @BindView(R.id.header_view_horizonal)
    LinearLayout headViewHorizon;
    @BindView(R.id.header_view_vertical)
    LinearLayout headViewVertical;
    /**
     * Keeps the latest successful response; dealWith renders from its argument, not from this
     * field.
     */
    private BaseResponse<List<MessageResponse>> messageList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView() {
        // The top bar is hidden, so the friend-info click wired in initClickListener has no
        // visible target while this stays GONE.
        rlTopMess.setVisibility(View.GONE);
        initFragment();
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        ivFriendInfo.setOnClickListener(v -> gotoActivity(FriendActivity.class));
    }

    @Override
    protected void initData() {
        // With no logged-in user id the request is skipped and the header rows stay as they were.
        if (TextUtils.isEmpty(MyApplication.getInstance().getLoginUserId())) {
            return;
        }
        setData();
    }

    @Override
    public void onFragmentResume() {
        if (TextUtils.isEmpty(MyApplication.getInstance().getLoginUserId())) {
            return;
        }
        setData();
    }

    private void initFragment() {
        // A new contacts fragment is added each time this runs, in initView, into the R.id.content
        // container.
        RecentContactsFragment fragment = new RecentContactsFragment();
        fragment.setCallback(new RecentContactsCallback() {
            @Override
            public void onUnreadCountChange(int count) {
                // Passes the SDK's total unread count on to the app-wide reminder so other screens
                // can show the badge.
                ReminderManager.getInstance().updateSessionUnreadNum(count);
            }

            @Override
            public void onItemClick(RecentContact recent) {
                // Checks the chat permissions before opening the session and calls initChat once
                // they are granted.
                MessageFragmentPermissionsDispatcher.initChatWithPermissionCheck(MessageFragment.this, recent);
            }

            @Override
            public String getDigestOfAttachment(RecentContact recentContact, MsgAttachment attachment) {
                if (attachment instanceof GuessAttachment) {
                    GuessAttachment guess = (GuessAttachment) attachment;
                    return guess.getValue().getDesc();
                } else if (attachment instanceof StickerAttachment) {
                    return "[贴图]";
                } else if (attachment instanceof SnapChatAttachment) {
                    return "[阅后即焚]";
                }
                return null;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                // Looks up the contact's latest message by its uuid with a blocking query, then
                // uses the "content" value from its remote extension as the preview. Returns null
                // when the message or that map is absent.
                String msgId = recent.getRecentMessageId();
                List<String> uuids = new ArrayList<>(1);
                uuids.add(msgId);
                List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
                if (msgs != null && !msgs.isEmpty()) {
                    IMMessage msg = msgs.get(0);
                    Map<String, Object> content = msg.getRemoteExtension();
                    if (content != null && !content.isEmpty()) {
                        return (String) content.get("content");
                    }
                }
                return null;
            }

            @Override
            public void onRecentContactsLoaded() {
            }
        });
        // commitAllowingStateLoss lets the add go through even if state was already saved, at the
        // cost of the transaction possibly being lost on restore.
        getChildFragmentManager().beginTransaction().add(R.id.content, fragment).commitAllowingStateLoss();
    }

    /**
     * Clears both header containers and then fills them from the response list.
     */
    private void dealWith(BaseResponse<List<MessageResponse>> baseResponse) {
        headViewHorizon.removeAllViews();
        headViewVertical.removeAllViews();
        List<MessageResponse> messageResponses = baseResponse.getData();
        // Up to the first four entries fill the horizontal row and the rest fill the vertical list.
        for (MessageResponse response : messageResponses.subList(0, Math.min(4, messageResponses.size()))) {
            View view = LayoutInflater.from(mthis).inflate(R.layout.item_seal_headview_horizon, headViewHorizon, false);
            ImageView imageView = view.findViewById(cn.tillusory.tiui.R.id.iv_cover);
            TextView textView = view.findViewById(R.id.tv_title);
            TextView tvUnRead = view.findViewById(R.id.tv_unread);
            ConstraintLayout constraintLayout = view.findViewById(R.id.cl_head);
            GlideUtil.getInstance().loadSquareCustomCorner(mthis, response.getIcon(), imageView, 1);
            // A title that is exactly "@" is shown as "@" followed by "我的"; every other title is
            // shown unchanged.
            if ("@".equals(response.getTitle())) {
                textView.setText(response.getTitle() + "我的");
            } else {
                textView.setText(response.getTitle());
            }
            // Shows the badge only for a non-zero unread count.
            if (response.getUnread() != 0) {
                tvUnRead.setVisibility(View.VISIBLE);
                tvUnRead.setText("" + response.getUnread());
            } else {
                tvUnRead.setVisibility(View.GONE);
            }
            // Opens the entry's URL and zeroes the model's unread count; the badge already on
            // screen stays until the next reload rebuilds the rows.
            view.setOnClickListener(view1 -> {
                JsToJumpUtil.getInstance().JsTo(response.getUrl(), mthis, "", false);
                response.setUnread(0);
            });
            headViewHorizon.addView(view);
        }
        // Starts at the same min(4, size) cut as the first loop, so each entry is placed exactly
        // once.
        for (MessageResponse response : messageResponses.subList(Math.min(4, messageResponses.size()), messageResponses.size())) {
            View view = LayoutInflater.from(mthis).inflate(R.layout.adapter_msg_item, headViewVertical, false);
            ImageView imageView = view.findViewById(R.id.msg_icon);
            TextView title = view.findViewById(R.id.msg_title);
            TextView textTime = view.findViewById(R.id.msg_time);
            TextView textContent = view.findViewById(R.id.tv_follow_content);
            GlideUtil.getInstance().loadRound(mthis, response.getIcon(), imageView);
            TextView tvUnRead = view.findViewById(R.id.tv_unread);
            title.setText(response.getTitle());
            textContent.setText(response.getSummary());
            textTime.setText(response.getLast_send_time());
            if (response.getUnread() != 0) {
                tvUnRead.setVisibility(View.VISIBLE);
                tvUnRead.setText("" + response.getUnread());
            } else {
                tvUnRead.setVisibility(View.GONE);
            }
            view.setOnClickListener(view1 -> {
                JsToJumpUtil.getInstance().JsTo(response.getUrl(), mthis, "", false);
                response.setUnread(0);
            });
            headViewVertical.addView(view);
        }
    }

    /**
     * Opens a one-to-one or team chat for the clicked contact; super-team sessions only show a
     * toast and any other session type does nothing. It is reached only through the permission
     * dispatcher.
     */
    void initChat(RecentContact recent) {
        switch (recent.getSessionType()) {
            case P2P:
                SessionHelper.startP2PSession(getActivity(), recent.getContactId());
                break;
            case Team:
                SessionHelper.startTeamSession(getActivity(), recent.getContactId());
                break;
            case SUPER_TEAM:
                MyToast.INSTANCE.show(getActivity(), "超大群开发者按需实现");
                break;
        }
    }

    /**
     * Shown when the chat permissions are denied but the system may still ask for them again.
     */
    void showDeniedByCamera() {
        MyToast.INSTANCE.show(getActivity(), "该功能需要访问相关权限，不开启将无法正常工作！");
    }

    /**
     * Shown when the permissions are denied and no rationale is to be shown, which sends the user
     * to the missing-permission dialog.
     */
    void showNotAskForStartLive() {
        AppManager.getInstance().showMissingPermissionDialog(getActivity(), true);
    }

    private void setData() {
        Map<String, Object> params = new HashMap<>();
        params.put("api_v", "v2");
        params.put("have_shopMall", "1");
        // The false flag is handed to NetObserver along with the context; the subscription is
        // registered through addDisposable.
        AppApiService.getInstance().msgHomePage(params, new NetObserver<BaseResponse<List<MessageResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                MessageFragment.this.addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<MessageResponse>> baseResponse) {
                messageList = baseResponse;
                dealWith(baseResponse);
            }

            @Override
            public void onError(int code, String message) {

            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so a pending chat open can finish or a denial message can be shown.
        MessageFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
