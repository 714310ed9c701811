/*
 * Uses ButterKnife to bind views from the fragment's inflated layout into fields of
 * VideoPlayerFragment and to send clicks on thirteen views to its one onViewClicked method. The
 * base class binds its own views first. This class then looks up nineteen fields and attaches
 * thirteen listeners, five of them on views that are also fields. unbind clears the fields,
 * detaches every listener and then calls the base class, so the fragment stops holding views of a
 * layout it no longer shows. After unbind the binding cannot be used again.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.ui.hichat.HiChatRadioLinkView;
import com.lorranor.live.ui.hichat.HiChatSeatView;
import com.lorranor.live.ui.other.RedPackageView;
import com.lorranor.live.widget.LoadUrlImageView;

public class VideoPlayerFragment_ViewBinding extends ShowLiveFragmentBase_ViewBinding {
  /**
   * Set only between construction and unbind. Null means the bindings are already cleared.
   */
  private VideoPlayerFragment target;

  /**
   * Kept only so unbind can remove this view's listener. Five of these views are also assigned to
   * fragment fields.
   */
  private View view7f090220;

  private View view7f09027e;

  private View view7f090221;

  private View view7f090067;

  private View view7f0900e7;

  private View view7f090326;

  private View view7f090321;

  private View view7f090060;

  /**
   * Holds the tv_attention view so its listener can be removed in unbind.
   */
  private View viewTvAttention;

  private View view7f090473;

  private View view7f090059;

  private View view7f090055;

  private View view7f0901cd;

  /**
   * This class has no decor-view constructor, so the caller must pass the fragment's inflated
   * root. Any id that is not under that root makes the required lookups throw.
   */
  @UiThread
  public VideoPlayerFragment_ViewBinding(final VideoPlayerFragment target, View source) {
    // Base-class views are bound before any of this class's listeners are attached.
    super(target, source);

    this.target = target;

    // A required lookup fails at bind time, with an error naming the quoted field, if the id is
    // absent or the view is not of the expected type.
    target.ivBgLoading = Utils.findRequiredViewAsType(source, R.id.iv_bgLoading, "field 'ivBgLoading'", LoadUrlImageView.class);
    target.mLConnectVideo = Utils.findRequiredViewAsType(source, R.id.l_connect_video, "field 'mLConnectVideo'", LinearLayoutCompat.class);
    target.rlPkList = Utils.findRequiredViewAsType(source, R.id.rl_pk_list, "field 'rlPkList'", RelativeLayout.class);
    target.layoutHiChatLianmai = Utils.findRequiredViewAsType(source, R.id.layout_hi_chat_lianmai, "field 'layoutHiChatLianmai'", LinearLayout.class);
    target.ivHiChatVoice = Utils.findRequiredViewAsType(source, R.id.iv_hi_chat_voice, "field 'ivHiChatVoice'", ImageView.class);
    // The close button is both a field and a click source. It is found once as a plain View, then
    // cast for the field and kept uncast for removing the listener.
    View view = Utils.findRequiredView(source, R.id.iv_live_close, "field 'ivLiveClose' and method 'onViewClicked'");
    target.ivLiveClose = Utils.castView(view, R.id.iv_live_close, "field 'ivLiveClose'", ImageView.class);
    view7f090220 = view;
    // The debouncing listener drops a repeat click that comes before the main thread resets it, so
    // one tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHiChatMore = Utils.findRequiredViewAsType(source, R.id.iv_hi_chat_more, "field 'ivHiChatMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_live_more, "field 'ivLiveMore' and method 'onViewClicked'");
    target.ivLiveMore = Utils.castView(view, R.id.iv_live_more, "field 'ivLiveMore'", ImageView.class);
    view7f09027e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lianmai, "field 'iv_lianmai' and method 'onViewClicked'");
    target.iv_lianmai = Utils.castView(view, R.id.iv_lianmai, "field 'iv_lianmai'", ImageView.class);
    view7f090221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The first-charge image is both exposed and clickable, like the close, more and lianmai views
    // above.
    view = Utils.findRequiredView(source, R.id.img_first_charge, "field 'imgFirstCharge' and method 'onViewClicked'");
    target.imgFirstCharge = Utils.castView(view, R.id.img_first_charge, "field 'imgFirstCharge'", ImageView.class);
    view7f090067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two are bound as plain Views with no cast, so any view type in the layout is accepted
    // for them.
    target.viewTipImage = Utils.findRequiredView(source, R.id.view_tip_image, "field 'viewTipImage'");
    target.viewAll = Utils.findRequiredView(source, R.id.view_all, "field 'viewAll'");
    target.imgPromptInformation = Utils.findRequiredViewAsType(source, R.id.img_prompt_information, "field 'imgPromptInformation'", ImageView.class);
    target.iv_live_goods = Utils.findRequiredViewAsType(source, R.id.iv_live_goods, "field 'iv_live_goods'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_share, "field 'img_share' and method 'onViewClicked'");
    target.img_share = Utils.castView(view, R.id.img_share, "field 'img_share'", ImageView.class);
    view7f0900e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHiChatPlay = Utils.findRequiredViewAsType(source, R.id.tv_hi_chat_play, "field 'tvHiChatPlay'", TextView.class);
    // These custom view types must match the layout exactly, or binding fails before any listener
    // below is attached.
    target.rvRedPackage = Utils.findRequiredViewAsType(source, R.id.rv_red_package, "field 'rvRedPackage'", RedPackageView.class);
    target.hcSeat = Utils.findRequiredViewAsType(source, R.id.hc_seat, "field 'hcSeat'", HiChatSeatView.class);
    target.hcSeatRadioLink = Utils.findRequiredViewAsType(source, R.id.hc_seat_radio_link, "field 'hcSeatRadioLink'", HiChatRadioLinkView.class);
    // From here on, views are bound for clicks only. The fragment has no field for them and must
    // tell them apart by id in onViewClicked.
    view = Utils.findRequiredView(source, R.id.text_live_chat, "method 'onViewClicked'");
    view7f090326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_gift, "method 'onViewClicked'");
    view7f090321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_send_chat, "method 'onViewClicked'");
    view7f090060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The follow view is handled like the other click-only views, by the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_attention, "method 'onViewClicked'");
    viewTvAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_rl, "method 'onViewClicked'");
    view7f090473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.screen_shot, "method 'onViewClicked'");
    view7f090059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_progress, "method 'onViewClicked'");
    view7f090055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_record, "method 'onViewClicked'");
    view7f0901cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoPlayerFragment target = this.target;
    // Guards against unbinding twice. A second call throws instead of failing on a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binding counts as unbound even if a later step throws.
    this.target = null;

    // Every field set in the constructor is nulled here, nineteen in all, so the fragment object,
    // which can outlive its view, stops holding the old layout.
    target.ivBgLoading = null;
    target.mLConnectVideo = null;
    target.rlPkList = null;
    target.layoutHiChatLianmai = null;
    target.ivHiChatVoice = null;
    target.ivLiveClose = null;
    target.ivHiChatMore = null;
    target.ivLiveMore = null;
    target.iv_lianmai = null;
    target.imgFirstCharge = null;
    target.viewTipImage = null;
    target.viewAll = null;
    target.imgPromptInformation = null;
    target.iv_live_goods = null;
    target.img_share = null;
    target.tvHiChatPlay = null;
    target.rvRedPackage = null;
    target.hcSeat = null;
    target.hcSeatRadioLink = null;

    // All thirteen click listeners are detached, because each holds the fragment and would
    // otherwise keep it reachable from the old views.
    view7f090220.setOnClickListener(null);
    view7f090220 = null;
    view7f09027e.setOnClickListener(null);
    view7f09027e = null;
    view7f090221.setOnClickListener(null);
    view7f090221 = null;
    view7f090067.setOnClickListener(null);
    view7f090067 = null;
    view7f0900e7.setOnClickListener(null);
    view7f0900e7 = null;
    view7f090326.setOnClickListener(null);
    view7f090326 = null;
    view7f090321.setOnClickListener(null);
    view7f090321 = null;
    view7f090060.setOnClickListener(null);
    view7f090060 = null;
    viewTvAttention.setOnClickListener(null);
    viewTvAttention = null;
    view7f090473.setOnClickListener(null);
    view7f090473 = null;
    view7f090059.setOnClickListener(null);
    view7f090059 = null;
    view7f090055.setOnClickListener(null);
    view7f090055 = null;
    view7f0901cd.setOnClickListener(null);
    view7f0901cd = null;

    // The base class unbinds last, in reverse of the construction order.
    super.unbind();
  }
}
