/*
 * Shows a user found through a copied slogan in a dialog built in code, with avatar, nickname, a
 * follow button and a link to the user's page. The caller fills it through the setters; the id
 * from setUserId serves both the page intent and the follow request. Tapping follow sends a follow
 * request through AppApiService and, on success, redraws the button from the returned status.
 */
package com.lorranor.live.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.entity.response.MasterClickItemResponse;
import com.lorranor.live.ui.set.activity.OtherUserInformationActivity;
import com.lorranor.live.utils.GlideUtil;
import com.star.baselibrary.entity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * The user found through a copied slogan: avatar, nickname, a follow button (follows through
 * the follow endpoint, then reads "已关注") and a button opening the user's page.
 */
public class SloganFindFriendDialog extends Dialog {
    private final ImageView avatar;
    private final TextView nickName;
    private final TextView follow;
    private String userId;

    public SloganFindFriendDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        // A minimum width of 270 dp keeps the card from shrinking around a short nickname.
        root.setMinimumWidth((int) (270 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(10 * density);
        root.setBackground(background);
        avatar = new ImageView(context);
        int size = (int) (64 * density);
        root.addView(avatar, new LinearLayout.LayoutParams(size, size));
        nickName = new TextView(context);
        nickName.setTextColor(Color.BLACK);
        nickName.setTextSize(16);
        nickName.setPadding(0, pad / 2, 0, pad / 2);
        root.addView(nickName);
        follow = new TextView(context);
        follow.setTextColor(Color.rgb(255, 45, 82));
        follow.setPadding(pad, pad / 2, pad, pad / 2);
        root.addView(follow);
        TextView open = new TextView(context);
        open.setText("查看主页");
        open.setTextColor(Color.DKGRAY);
        open.setPadding(pad, pad / 2, pad, pad / 2);
        root.addView(open, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        // A transparent window background lets the rounded white card show instead of the default
        // dialog frame.
        if (getWindow() != null) getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        open.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), OtherUserInformationActivity.class);
            intent.putExtra("user_id", userId);
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, as when the dialog was built with an application context.
            if (!(getContext() instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
            dismiss();
        });
        follow.setOnClickListener(v -> follow());
    }

    public void setAvatar(String url) {
        GlideUtil.getInstance().loadRound(getContext(), url, avatar);
    }

    public void setNickName(String name) {
        nickName.setText(name);
    }

    /** 1 when the user is followed already. */
    public void setFollow(int isFollow) {
        // Only the value 1 shows the followed text and disables the button, so a followed user
        // cannot be followed again; any other value, 0 included, shows the follow text enabled.
        follow.setText(isFollow == 1 ? "已关注" : "关注");
        follow.setEnabled(isFollow != 1);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    private void follow() {
        Map<String, Object> params = new HashMap<>();
        // The request carries only the user id, read when the button is tapped, so setUserId must
        // be called before the dialog is used.
        params.put("user_id", userId);
        AppApiService.getInstance().masterFollow(params, new NetObserver<BaseResponse<MasterClickItemResponse>>(getContext(), false) {
            @Override
            public void disposable(Disposable disposable) {
            }

            @Override
            public void onSuccess(BaseResponse<MasterClickItemResponse> response) {
                // The returned status goes through setFollow, so status 1 disables the button; a
                // response without data is treated as followed.
                setFollow(response.getData() != null ? response.getData().getStatus() : 1);
            }

            // A failed request leaves the button as it was, still enabled for another try.
            @Override
            public void onError(int code, String msg) {
            }
        });
    }
}
