/*
 * Binds views of a ReadyStartLiveActivity layout to that activity's fields and sends clicks on
 * fourteen of them to its onViewClicked method, and unbind undoes both. The constructor looks up
 * each view once under the given root. It assigns the typed views to target fields. For each
 * clickable view it installs a DebouncingOnClickListener and keeps the view in one of the view7f0a
 * fields. Those fields let unbind detach the listeners later, including on the four clickable
 * views that have no field on the target.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class ReadyStartLiveActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value here is how unbind detects a
     * repeated call.
     */
    private ReadyStartLiveActivity target;

    /**
     * Each of these fourteen fields is set once in the constructor and cleared in unbind, which
     * dereferences them all without a null check, so each must be assigned before unbind runs.
     */
    private View view7f0a079d;
    private View view7f0a0926;
    private View view7f0a07e9;
    private View view7f0a0900;
    private View view7f0a0acd;
    private View view7f0a0bc6;
    private View view7f0a0ace;
    private View view7f0a0b2f;
    private View view7f0a0370;
    private View view7f0a09c8;
    private View view7f0a0937;
    private View view7f0a0976;
    private View view7f0a0978;
    private View view7f0a0827;

    /**
     * Uses the window's decor view as the lookup root, so every lookup below succeeds only once
     * the activity's layout has been placed in its window.
     */
    public ReadyStartLiveActivity_ViewBinding(ReadyStartLiveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id throws IllegalStateException with the description
     * string, and so does a view of the wrong class. Binding runs top to bottom, so the first
     * failure stops it and leaves all later fields unset. target is final because the anonymous
     * listeners capture it.
     */
    public ReadyStartLiveActivity_ViewBinding(final ReadyStartLiveActivity target, View source) {
        this.target = target;

        // Reused for each clickable view, so one lookup serves the field cast, the stored
        // reference for unbind and the listener.
        View view;
        target.tvReadyStartcity = Utils.findRequiredViewAsType(source, R.id.tv_ready_startcity, "field 'tvReadyStartcity'", TextView.class);
        // Found untyped first so the same instance can be cast into the field and also given a
        // listener; the description names both uses so a failure message points at either.
        view = Utils.findRequiredView(source, R.id.iv_live_exit, "field 'ivLiveExit' and method 'onViewClicked'");
        target.ivLiveExit = Utils.castView(view, R.id.iv_live_exit, "field 'ivLiveExit'", ImageView.class);
        view7f0a079d = view;
        // The debouncing listener ignores a click that arrives before clicking has been re-enabled
        // on the main thread after the previous one, so a fast double tap reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view itself is passed on, so onViewClicked has to tell its fourteen
                // sources apart from that view, for example by its id.
                target.onViewClicked(clicked);
            }
        });
        target.tvGameChoice = Utils.findRequiredViewAsType(source, R.id.tv_game_choice, "field 'tvGameChoice'", TextView.class);
        target.ivLiveSelectPic = Utils.findRequiredViewAsType(source, R.id.iv_live_select_pic, "field 'ivLiveSelectPic'", ImageView.class);
        target.etStartLiveTitle = Utils.findRequiredViewAsType(source, R.id.et_start_live_title, "field 'etStartLiveTitle'", EditText.class);
        target.rgCreateroomShare = Utils.findRequiredViewAsType(source, R.id.rg_createroom_share, "field 'rgCreateroomShare'", RadioGroup.class);
        target.btnStartLive = Utils.findRequiredViewAsType(source, R.id.btn_start_live, "field 'btnStartLive'", TextView.class);
        target.rlStartLiveBg = Utils.findRequiredViewAsType(source, R.id.rl_start_live_bg, "field 'rlStartLiveBg'", RelativeLayout.class);
        target.rbLiveFree = Utils.findRequiredViewAsType(source, R.id.rb_live_free, "field 'rbLiveFree'", RadioButton.class);
        target.rbLivePassword = Utils.findRequiredViewAsType(source, R.id.rb_live_password, "field 'rbLivePassword'", RadioButton.class);
        target.rbLiveFee = Utils.findRequiredViewAsType(source, R.id.rb_live_fee, "field 'rbLiveFee'", RadioButton.class);
        target.rbLiveTimer = Utils.findRequiredViewAsType(source, R.id.rb_live_timer, "field 'rbLiveTimer'", RadioButton.class);
        target.rbLiveVip = Utils.findRequiredViewAsType(source, R.id.rb_live_vip, "field 'rbLiveVip'", RadioButton.class);
        target.rbLiveGrade = Utils.findRequiredViewAsType(source, R.id.rb_live_grade, "field 'rbLiveGrade'", RadioButton.class);
        // The element at video_ready must be a TXCloudVideoView or a subclass, or the cast check
        // throws.
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_ready, "field 'videoView'", TXCloudVideoView.class);
        target.ivSnapshot = Utils.findRequiredViewAsType(source, R.id.iv_snapshot, "field 'ivSnapshot'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_beauty, "field 'mLlbeauty' and method 'onViewClicked'");
        target.mLlbeauty = Utils.castView(view, R.id.ll_beauty, "field 'mLlbeauty'", LinearLayout.class);
        view7f0a0926 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_resolution, "field 'ivResolution' and method 'onViewClicked'");
        target.ivResolution = Utils.castView(view, R.id.iv_resolution, "field 'ivResolution'", ImageView.class);
        view7f0a07e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_video, "field 'live_video' and method 'onViewClicked'");
        target.live_video = Utils.castView(view, R.id.live_video, "field 'live_video'", TextView.class);
        view7f0a0900 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.multiplayer_live, "field 'multiplayer_live' and method 'onViewClicked'");
        target.multiplayer_live = Utils.castView(view, R.id.multiplayer_live, "field 'multiplayer_live'", TextView.class);
        view7f0a0acd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // rl_mode and channel_location are bound as fields only; no click on them is routed
        // through this class.
        target.rl_mode = Utils.findRequiredViewAsType(source, R.id.rl_mode, "field 'rl_mode'", RelativeLayout.class);
        target.channel_location = Utils.findRequiredViewAsType(source, R.id.channel_location, "field 'channel_location'", RelativeLayout.class);
        // These RadioButtons get a click listener rather than a checked-change listener, so
        // onViewClicked runs on every tap, including a tap on a button that is already checked.
        view = Utils.findRequiredView(source, R.id.radio_mode, "field 'radio_mode' and method 'onViewClicked'");
        target.radio_mode = Utils.castView(view, R.id.radio_mode, "field 'radio_mode'", RadioButton.class);
        view7f0a0bc6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.multiplayer_mode, "field 'multiplayer_mode' and method 'onViewClicked'");
        target.multiplayer_mode = Utils.castView(view, R.id.multiplayer_mode, "field 'multiplayer_mode'", RadioButton.class);
        view7f0a0ace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.other_modes, "field 'other_modes' and method 'onViewClicked'");
        target.other_modes = Utils.castView(view, R.id.other_modes, "field 'other_modes'", RadioButton.class);
        view7f0a0b2f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.display_distance, "field 'display_distance' and method 'onViewClicked'");
        target.display_distance = Utils.castView(view, R.id.display_distance, "field 'display_distance'", RadioButton.class);
        view7f0a0370 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // et_start_live_title_two and ll_background are plain field bindings with no listener,
        // like rl_mode above.
        target.et_start_live_title_two = Utils.findRequiredViewAsType(source, R.id.et_start_live_title_two, "field 'et_start_live_title_two'", EditText.class);
        target.ll_background = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'll_background'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_shopping, "field 'll_shopping' and method 'onViewClicked'");
        target.ll_shopping = Utils.castView(view, R.id.ll_shopping, "field 'll_shopping'", LinearLayout.class);
        view7f0a09c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // From here on the views are bound for clicks only; the target has no field for them, so
        // the view7f0a fields are the only references kept, and they exist for unbind.
        view = Utils.findRequiredView(source, R.id.ll_choice, "method 'onViewClicked'");
        view7f0a0937 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_live_select_pic, "method 'onViewClicked'");
        view7f0a0976 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_location, "method 'onViewClicked'");
        view7f0a0978 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Last binding in the chain; if any earlier lookup threw, this listener is never
        // installed.
        view = Utils.findRequiredView(source, R.id.iv_turnOutCamera, "method 'onViewClicked'");
        view7f0a0827 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ReadyStartLiveActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the work below so that a repeated call fails at the check above, while
        // the local copy still reaches the fields to null.
        this.target = null;

        // Nulling these twenty-nine fields drops the activity's references to views of this
        // layout.
        target.tvReadyStartcity = null;
        target.ivLiveExit = null;
        target.tvGameChoice = null;
        target.ivLiveSelectPic = null;
        target.etStartLiveTitle = null;
        target.rgCreateroomShare = null;
        target.btnStartLive = null;
        target.rlStartLiveBg = null;
        target.rbLiveFree = null;
        target.rbLivePassword = null;
        target.rbLiveFee = null;
        target.rbLiveTimer = null;
        target.rbLiveVip = null;
        target.rbLiveGrade = null;
        target.videoView = null;
        target.ivSnapshot = null;
        target.mLlbeauty = null;
        target.ivResolution = null;
        target.live_video = null;
        target.multiplayer_live = null;
        target.rl_mode = null;
        target.channel_location = null;
        target.radio_mode = null;
        target.multiplayer_mode = null;
        target.other_modes = null;
        target.display_distance = null;
        target.et_start_live_title_two = null;
        target.ll_background = null;
        target.ll_shopping = null;

        // Removing each listener also drops the anonymous listener's captured reference to the
        // target; nulling the field afterwards leaves this binding holding no view.
        view7f0a079d.setOnClickListener(null);
        view7f0a079d = null;
        view7f0a0926.setOnClickListener(null);
        view7f0a0926 = null;
        view7f0a07e9.setOnClickListener(null);
        view7f0a07e9 = null;
        view7f0a0900.setOnClickListener(null);
        view7f0a0900 = null;
        view7f0a0acd.setOnClickListener(null);
        view7f0a0acd = null;
        view7f0a0bc6.setOnClickListener(null);
        view7f0a0bc6 = null;
        view7f0a0ace.setOnClickListener(null);
        view7f0a0ace = null;
        view7f0a0b2f.setOnClickListener(null);
        view7f0a0b2f = null;
        view7f0a0370.setOnClickListener(null);
        view7f0a0370 = null;
        view7f0a09c8.setOnClickListener(null);
        view7f0a09c8 = null;
        view7f0a0937.setOnClickListener(null);
        view7f0a0937 = null;
        view7f0a0976.setOnClickListener(null);
        view7f0a0976 = null;
        view7f0a0978.setOnClickListener(null);
        view7f0a0978 = null;
        view7f0a0827.setOnClickListener(null);
        view7f0a0827 = null;
    }
}
