/*
 * Builds the messages screen from two sources: a recent-contacts fragment from the NetEase IM kit
 * placed in R.id.content, and a server-provided list of message entries drawn into two header
 * containers. onResume fetches the entry list with setData until one request succeeds and caches
 * it in messageList; later resumes redraw from that cache with dealWith. Tapping a recent contact
 * goes through MessageActivityPermissionsDispatcher, which calls initChat only once the listed
 * permissions are held. Tapping an entry opens its URL and zeroes its unread count in the cached
 * entry, so the next redraw hides the badge.
 */
package com.lorranor.live.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.entity.response.MessageResponse;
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

public class MessageActivity extends BaseActivity {

    @BindView(R.id.header_view_horizonal)
    LinearLayout headViewHorizon;
    @BindView(R.id.header_view_vertical)
    LinearLayout headViewVertical;

    /**
     * Null until the first successful setData; after that onResume redraws from it without asking
     * the server again.
     */
    private BaseResponse<List<MessageResponse>> messageList;  //消息列表数据

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_message;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("消息");
        initFragment();
    }

    private void initFragment(){
        // 初始化最近联系人列表
        RecentContactsFragment fragment = new RecentContactsFragment();
        // The callback routes the fragment's unread count, item taps and attachment previews back
        // to this activity.
        fragment.setCallback(new RecusCallback());
        // 加入聊天界面
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.content, fragment);
        transaction.commit();
    }

    private class RecusCallback implements RecentContactsCallback {
        @Override
        public void onRecentContactsLoaded() {
        }

        @Override
        public void onUnreadCountChange(int unreadCount) {
            ReminderManager.getInstance().updateSessionUnreadNum(unreadCount);
        }

        @Override
        public void onItemClick(RecentContact recent) {
            // initChat runs now if every permission is already granted, otherwise only after the
            // user grants them.
            MessageActivityPermissionsDispatcher.initChatWithPermissionCheck(MessageActivity.this,recent);
        }

        @Override
        public String getDigestOfAttachment(RecentContact recentContact, MsgAttachment attachment) {
            // Preview text for the three custom attachment types; null for any other type.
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
            // Looks the message up by its id with a blocking query and returns the "content" entry
            // of its remote extension; null when the message is not found or the extension is null
            // or empty.
            String msgId = recent.getRecentMessageId();
            List<String> uuids = new ArrayList<>(1);
            uuids.add(msgId);
            List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
            if (msgs != null && !msgs.isEmpty()) {
                IMMessage msg = msgs.get(0);
                Map<String, Object> content = msg.getRemoteExtension();
                if (content == null || content.isEmpty()) {
                    return null;
                } else {
                    return (String) content.get("content");
                }
            }
            return null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the fetch failed, messageList stays null and the next resume tries again.
        if (null != messageList){
            dealWith(messageList);
        }else {
            setData();
        }
    }

    private void dealWith(BaseResponse<List<MessageResponse>> messageList) {
        headViewHorizon.removeAllViews();       //防止重复添加
        headViewVertical.removeAllViews();
        List<MessageResponse> messages = messageList.getData();

        // Up to the first four entries fill the horizontal row.
        List<MessageResponse> headList = messages.subList(0, Math.min(4, messages.size()));

        for (final MessageResponse messageResponse : headList) {
            View view = LayoutInflater.from(mthis).inflate(R.layout.item_seal_headview_horizon, headViewHorizon, false);

            ImageView iv_cover = view.findViewById(cn.tillusory.tiui.R.id.iv_cover);
            TextView nickname = view.findViewById(R.id.nickname);
            TextView tv_unread = view.findViewById(R.id.tv_unread);
            GlideUtil.getInstance().loadSquareCustomCorner(mthis, messageResponse.getIcon(), iv_cover, 1);

            nickname.setText(messageResponse.getTitle());

            // The badge shows the raw count and is hidden at zero.
            if (messageResponse.getUnread() != 0) {
                tv_unread.setVisibility(View.VISIBLE);
                tv_unread.setText(messageResponse.getUnread() + "");
            } else {
                tv_unread.setVisibility(View.GONE);
            }


            // Zeroing unread changes only the cached entry; the badge itself stays until dealWith
            // runs again, for example on the next onResume.
            view.setOnClickListener(v -> {
                JsToJumpUtil.getInstance().JsTo(messageResponse.getUrl(), mthis, "", false);
                messageResponse.setUnread(0);
            });
            headViewHorizon.addView(view);
        }

        // Example: 6 entries put indices 0-3 in the horizontal row and 4-5 here; 3 entries all go
        // in the row and this sub-list is empty.
        List<MessageResponse> verticalList = messages.subList(Math.min(4, messages.size()), messages.size());
        for (final MessageResponse messageResponse : verticalList) {
            View view_2 = LayoutInflater.from(mthis).inflate(R.layout.adapter_msg_item, headViewVertical, false);
            final ImageView mMsgIcon = view_2.findViewById(R.id.msg_icon);
            TextView item_msg_title = view_2.findViewById(R.id.tv_msg_title);
            TextView item_msg_time = view_2.findViewById(R.id.tv_time);
            TextView item_msg_summary = view_2.findViewById(R.id.tv_follow_content);
            GlideUtil.getInstance().loadRound(mthis, messageResponse.getIcon(), mMsgIcon);
            TextView tv_unread = view_2.findViewById(R.id.tv_unread);

            item_msg_title.setText(messageResponse.getTitle());
            item_msg_summary.setText(messageResponse.getSummary());
            item_msg_time.setText(messageResponse.getLast_send_time());
            if (messageResponse.getUnread() != 0) {
                tv_unread.setVisibility(View.VISIBLE);
                tv_unread.setText(messageResponse.getUnread() + "");
            } else {
                tv_unread.setVisibility(View.GONE);
            }
            // Same tap handling as the horizontal row.
            view_2.setOnClickListener(v -> {
                JsToJumpUtil.getInstance().JsTo(messageResponse.getUrl(), mthis, "", false);
                messageResponse.setUnread(0);
            });
            headViewVertical.addView(view_2);
        }
    }

    void initChat(RecentContact recent) {
        // Opens a one-to-one or team chat with the contact id; super teams only get a toast and
        // other session types do nothing.
        switch (recent.getSessionType()) {
            case P2P:
                SessionHelper.startP2PSession(this, recent.getContactId());
                break;
            case Team:
                SessionHelper.startTeamSession(this, recent.getContactId());
                break;
            case SUPER_TEAM:
                MyToast.INSTANCE.show(this, "超大群开发者按需实现");
                break;
            default:
                break;
        }
    }

    /**
     * Called by the dispatcher when permissions are denied and the system can still show a
     * rationale.
     */
    void showDeniedByCamera() {
        MyToast.INSTANCE.show(this, "该功能需要访问相关权限，不开启将无法正常工作！");
    }

    /**
     * Called when permissions are denied and no rationale can be shown; opens the app's
     * missing-permission dialog.
     */
    void showNotAskForStartLive() {
        AppManager.getInstance().showMissingPermissionDialog(this, true);
    }


    private void setData() {
        Map<String, Object> map = new HashMap<>();
        map.put("api_v", "v2");
        AppApiService.getInstance().msgHomePage(map, new NetObserver<BaseResponse<List<MessageResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<MessageResponse>> bean) {
                // Cached before drawing so later resumes can redraw without a request.
                messageList = bean;
                dealWith(bean);
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarded so the dispatcher can run a pending initChat or report the denial.
        MessageActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
