/*
 * Shows the IM library's RecentContactsFragment inside a white FrameLayout as a bottom sheet half
 * the screen tall. The child fragment's callback does two jobs. It forwards each unread-count
 * change to the listener set through setMsg, and it opens a team or one-to-one chat for the tapped
 * conversation. The child is added in onViewCreated, once the container view exists. The window is
 * sized in onStart, once the dialog exists.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorranor.live.base.BaseDialogFragment;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.custom.session.SessionHelper;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * The private messages of a live room: a sheet at the bottom with the user's conversations (the IM's
 * recent contacts). A tap opens the chat; each change of the unread count goes to the room through
 * setMsg, which shows or hides its unread dot.
 */
public class PmDialogFragment extends BaseDialogFragment {

    public interface OnMsgListener {
        void onMsg(int unreadCount);
    }

    private OnMsgListener msgListener;
    /**
     * A generated id, fixed per instance, that both the root view and the fragment transaction
     * use, so the child lands in this container and not in some other view.
     */
    private final int containerId = View.generateViewId();

    /**
     * The listener is checked on every change, so one set later still gets the following counts.
     */
    public void setMsg(OnMsgListener listener) {
        this.msgListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setId(containerId);
        root.setBackgroundColor(Color.WHITE);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh child each time the view is created; replace swaps out any earlier one in the
        // same container.
        RecentContactsFragment fragment = new RecentContactsFragment();
        fragment.setCallback(new RecentContactsCallback() {
            @Override
            public void onRecentContactsLoaded() {
            }

            @Override
            public void onUnreadCountChange(int unreadCount) {
                if (msgListener != null) {
                    msgListener.onMsg(unreadCount);
                }
            }

            @Override
            public void onItemClick(RecentContact recent) {
                // Only Team sessions open a team chat; every other session type goes to the
                // one-to-one path.
                if (recent.getSessionType() == SessionTypeEnum.Team) {
                    SessionHelper.startTeamSession(getActivity(), recent.getContactId());
                } else {
                    SessionHelper.startP2PSession(getActivity(), recent.getContactId());
                }
            }

            @Override
            public String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment) {
                // No custom digest text is supplied for attachments here.
                return null;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                return null;
            }
        });
        // commitAllowingStateLoss commits even after state was saved, instead of throwing; such a
        // transaction may not survive a state restore.
        getChildFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() can be null, so the window is reached only through a dialog that exists.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Half the screen height, e.g. 1920 px gives 960 px, full width, pinned to the bottom.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().heightPixels / 2);
        }
    }
}
