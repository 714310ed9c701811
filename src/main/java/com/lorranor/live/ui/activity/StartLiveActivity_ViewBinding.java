/*
 * Binds StartLiveActivity's layout views to its fields and routes clicks on thirteen views to the
 * activity's onViewClicked, on top of what the base binding does. The constructor finds each view
 * by id, and a missing required view makes the lookup throw. Each clickable view is also kept in a
 * private field so that unbind can detach its listener later. unbind clears the activity's fields,
 * removes those listeners and then hands over to the superclass; it works only once.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.view.BeautyControlView;
import com.lorranor.live.view.new_view.LiveGoodsCouponWindowView;
import com.lorranor.live.view.new_view.LiveGoodsWindowView;
import com.star.baselibrary.widget.EffectControlView;

import de.hdodenhof.circleimageview.CircleImageView;

public class StartLiveActivity_ViewBinding extends ShowLiveActivityBase_ViewBinding {
    /**
     * unbind sets this to null, and a null here marks the bindings as already cleared.
     */
    private StartLiveActivity target;

    /**
     * These fields hold only the views that get a click listener, so that unbind can set each
     * listener back to null. Views bound only as activity fields need no entry here.
     */
    private View ivLiveBeautifyView;
    private View ivLiveMoreView;
    private View ivPkenterView;
    private View ivLiveSendMsgView;
    private View ivShareView;
    private View layoutHiChatLianMaiView;
    private View rlBeautycontrolView;
    private View lConnectUserInfoView;
    private View ivLiveShoppingView;
    private View icCloseView;
    private View btSendChatView;
    private View ivLiveCloseView;
    private View ivMusicView;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be set
     * when this runs.
     */
    public StartLiveActivity_ViewBinding(StartLiveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StartLiveActivity_ViewBinding(final StartLiveActivity target, View source) {
        // The base binding runs first, so its fields are set before any lookup below.
        super(target, source);

        this.target = target;

        // view is reused for each clickable id. findRequiredView fetches it, castView checks it
        // against the field's type, and the same reference then goes to the private field and gets
        // the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_live_beautify, "field 'ivLiveMeiYan' and method 'onViewClicked'");
        target.ivLiveMeiYan = Utils.castView(view, R.id.iv_live_beautify, "field 'ivLiveMeiYan'", ImageView.class);
        ivLiveBeautifyView = view;
        // The debouncing listener ignores further clicks until the current one has been handled.
        // Every listener here calls the one onViewClicked, which has to tell the views apart by
        // their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same pattern as above: the view gets a field, a private reference and a listener.
        view = Utils.findRequiredView(source, R.id.iv_live_more, "field 'ivLiveSet' and method 'onViewClicked'");
        target.ivLiveSet = Utils.castView(view, R.id.iv_live_more, "field 'ivLiveSet'", ImageView.class);
        ivLiveMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pkenter, "field 'ivPkenter' and method 'onViewClicked'");
        target.ivPkenter = Utils.castView(view, R.id.iv_pkenter, "field 'ivPkenter'", ImageView.class);
        ivPkenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_live_send_msg, "field 'iv_live_send_msg' and method 'onViewClicked'");
        target.iv_live_send_msg = Utils.castView(view, R.id.iv_live_send_msg, "field 'iv_live_send_msg'", ImageView.class);
        ivLiveSendMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
        target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views such as this icon get no listener, so there is no private reference
        // for unbind to clear.
        target.imgHiChatIcon = Utils.findRequiredViewAsType(source, R.id.img_hi_chat_icon, "field 'imgHiChatIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_hi_chat_lianmai, "field 'layoutHiChatLianMai' and method 'onViewClicked'");
        target.layoutHiChatLianMai = Utils.castView(view, R.id.layout_hi_chat_lianmai, "field 'layoutHiChatLianMai'", LinearLayout.class);
        layoutHiChatLianMaiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvHiChatLianMaiNumber = Utils.findRequiredViewAsType(source, R.id.tv_hi_chat_lianmai_number, "field 'tvHiChatLianMaiNumber'", TextView.class);
        // This binds the ViewStub itself, not the layout it inflates later.
        target.mViewStubLrc = Utils.findRequiredViewAsType(source, R.id.view_stub_lrc, "field 'mViewStubLrc'", ViewStub.class);
        target.mBeautyControl = Utils.findRequiredViewAsType(source, R.id.faceunity_control, "field 'mBeautyControl'", BeautyControlView.class);
        target.mEffectControlView = Utils.findRequiredViewAsType(source, R.id.effectview, "field 'mEffectControlView'", EffectControlView.class);
        view = Utils.findRequiredView(source, R.id.rl_beautycontrol, "field 'rl_beautycontrol' and method 'onViewClicked'");
        // Assigned without castView because the field takes the plain View, so any view type in
        // the layout fits.
        target.rl_beautycontrol = view;
        rlBeautycontrolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Typed lookups here throw if the layout's view at this id is not a LinearLayoutCompat.
        target.mLConnectVideo = Utils.findRequiredViewAsType(source, R.id.l_connect_video, "field 'mLConnectVideo'", LinearLayoutCompat.class);
        view = Utils.findRequiredView(source, R.id.l_connect_user_info, "field 'mLConnectUserInfo' and method 'onViewClicked'");
        target.mLConnectUserInfo = Utils.castView(view, R.id.l_connect_user_info, "field 'mLConnectUserInfo'", LinearLayoutCompat.class);
        lConnectUserInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This block binds connect-state and goods-window views as fields only, with no click
        // handling.
        target.mIvApplyConnectNo = Utils.findRequiredViewAsType(source, R.id.iv_apply_connect_no, "field 'mIvApplyConnectNo'", ImageView.class);
        target.mTvApplyConnectVoice = Utils.findRequiredViewAsType(source, R.id.tv_apply_connect_voice, "field 'mTvApplyConnectVoice'", TextView.class);
        target.lvGoodsWindow = Utils.findRequiredViewAsType(source, R.id.lv_goods_window, "field 'lvGoodsWindow'", LiveGoodsWindowView.class);
        target.lvGoodsCouponWindow = Utils.findRequiredViewAsType(source, R.id.lv_goods_coupon_window, "field 'lvGoodsCouponWindow'", LiveGoodsCouponWindowView.class);
        target.mIvApplyConnect = Utils.findRequiredViewAsType(source, R.id.iv_apply_connect, "field 'mIvApplyConnect'", CircleImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_live_shopping, "field 'iv_live_shopping' and method 'onViewClicked'");
        target.iv_live_shopping = Utils.castView(view, R.id.iv_live_shopping, "field 'iv_live_shopping'", ImageView.class);
        ivLiveShoppingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The last four views are bound for clicks only: the activity has no field for them, just
        // the private reference used by unbind.
        view = Utils.findRequiredView(source, R.id.ic_close, "method 'onViewClicked'");
        icCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A missing id here fails at bind time, not on the first click.
        view = Utils.findRequiredView(source, R.id.bt_send_chat, "method 'onViewClicked'");
        btSendChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_live_close, "method 'onViewClicked'");
        ivLiveCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_music, "method 'onViewClicked'");
        ivMusicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target into a local so the field can be cleared before the activity's fields are
        // released.
        StartLiveActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Nulling these fields drops the activity's references to the views of its layout.
        target.ivLiveMeiYan = null;
        target.ivLiveSet = null;
        target.ivPkenter = null;
        target.iv_live_send_msg = null;
        target.mIvShare = null;
        target.imgHiChatIcon = null;
        target.layoutHiChatLianMai = null;
        target.tvHiChatLianMaiNumber = null;
        target.mViewStubLrc = null;
        target.mBeautyControl = null;
        target.mEffectControlView = null;
        target.rl_beautycontrol = null;
        target.mLConnectVideo = null;
        target.mLConnectUserInfo = null;
        target.mIvApplyConnectNo = null;
        target.mTvApplyConnectVoice = null;
        target.lvGoodsWindow = null;
        target.lvGoodsCouponWindow = null;
        target.mIvApplyConnect = null;
        target.iv_live_shopping = null;

        // Listeners come off before the references are dropped, so these views no longer hold
        // objects that call back into the activity.
        ivLiveBeautifyView.setOnClickListener(null);
        ivLiveBeautifyView = null;
        ivLiveMoreView.setOnClickListener(null);
        ivLiveMoreView = null;
        ivPkenterView.setOnClickListener(null);
        ivPkenterView = null;
        ivLiveSendMsgView.setOnClickListener(null);
        ivLiveSendMsgView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        layoutHiChatLianMaiView.setOnClickListener(null);
        layoutHiChatLianMaiView = null;
        rlBeautycontrolView.setOnClickListener(null);
        rlBeautycontrolView = null;
        lConnectUserInfoView.setOnClickListener(null);
        lConnectUserInfoView = null;
        ivLiveShoppingView.setOnClickListener(null);
        ivLiveShoppingView = null;
        icCloseView.setOnClickListener(null);
        icCloseView = null;
        btSendChatView.setOnClickListener(null);
        btSendChatView = null;
        ivLiveCloseView.setOnClickListener(null);
        ivLiveCloseView = null;
        ivMusicView.setOnClickListener(null);
        ivMusicView = null;

        // The base binding is released last, after this class's own fields and listeners.
        super.unbind();
    }
}
