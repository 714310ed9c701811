/*
 * Binds the views of PostNewActivity's layout to that activity's fields and routes their clicks
 * back to it, under Butter Knife's Unbinder contract. A constructor looks up each view by resource
 * id under a root view, casts it to the field's type and assigns it. For each clickable view it
 * also keeps its own reference and installs a debouncing click listener that forwards to
 * target.onViewClicked. unbind() may be called once after construction; it clears the activity's
 * 32 view fields and detaches all 21 listeners, dropping every view reference the binding holds.
 */
package com.lorranor.live.ui.dynamic.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.ui.dynamic.view.InputControlView;
import com.lorranor.live.ui.dynamic.view.XVoiceWaveView;
import com.lorranor.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.textutillib.RichEditText;

public class PostNewActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the bound views. It is set in the constructor and cleared by
   * unbind(), which also uses it as the already-unbound marker.
   */
  private PostNewActivity target;

  /**
   * This field and the 20 below it each keep a view that got a click listener, so unbind() can
   * remove that listener. That includes the view at R.id.img_video_close, which the activity has
   * no field for.
   */
  private View view7f0a0fec;

  private View view7f0a03e3;

  private View view7f0a057e;

  private View view7f0a0c2d;

  private View view7f0a10f1;

  private View view7f0a0d0d;

  private View view7f0a1558;

  private View view7f0a1580;

  private View view7f0a1556;

  private View view7f0a1557;

  private View view7f0a02e2;

  private View view7f0a06f2;

  private View view7f0a0300;

  private View view7f0a166b;

  private View view7f0a06d5;

  private View view7f0a07f3;

  private View view7f0a1329;

  private View view7f0a1653;

  private View view7f0a05c0;

  private View view7f0a068a;

  private View view7f0a06d2;

  /**
   * Binds against the activity's window decor view, so the layout must already be set on the
   * window before this runs. Otherwise the first required lookup throws and no field is assigned.
   */
  public PostNewActivity_ViewBinding(PostNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in a fixed order. If one fails partway through, it throws: earlier fields and
   * listeners stay set on the target, and later ones stay unset. Since no binding object is
   * returned, those early listeners are never removed by unbind().
   */
  public PostNewActivity_ViewBinding(final PostNewActivity target, View source) {
    this.target = target;

    // Reused for every lookup. After each one, its value is copied into the matching view field
    // before the next lookup overwrites it.
    View view;
    // findRequiredView throws if no view with this id exists under source. The quoted text only
    // feeds that error message, naming the field and the method that needed the view.
    view = Utils.findRequiredView(source, R.id.tb_bar, "field 'tbBar' and method 'onViewClicked'");
    // castView throws if the found view is not a TitleBar. Changing the widget type in the layout
    // without changing the field therefore breaks binding at runtime rather than at compile time.
    target.tbBar = Utils.castView(view, R.id.tb_bar, "field 'tbBar'", TitleBar.class);
    view7f0a0fec = view;
    // DebouncingOnClickListener filters clicks that arrive in quick succession before passing one
    // to doClick, so a rapid double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here calls the same handler with the clicked view, so onViewClicked has
        // to tell the 21 sources apart from that argument.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_confession, "field 'etConfession' and method 'onViewClicked'");
    target.etConfession = Utils.castView(view, R.id.et_confession, "field 'etConfession'", RichEditText.class);
    view7f0a03e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_tone, "field 'imTone' and method 'onViewClicked'");
    target.imTone = Utils.castView(view, R.id.im_tone, "field 'imTone'", ImageView.class);
    view7f0a057e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recording_time, "field 'recordingTime' and method 'onViewClicked'");
    target.recordingTime = Utils.castView(view, R.id.recording_time, "field 'recordingTime'", TextView.class);
    view7f0a0c2d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tone_cancel, "field 'toneCancel' and method 'onViewClicked'");
    target.toneCancel = Utils.castView(view, R.id.tone_cancel, "field 'toneCancel'", ImageView.class);
    view7f0a10f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tone, "field 'rlTone' and method 'onViewClicked'");
    target.rlTone = Utils.castView(view, R.id.rl_tone, "field 'rlTone'", RelativeLayout.class);
    view7f0a0d0d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_add_topic, "field 'txAddTopic' and method 'onViewClicked'");
    target.txAddTopic = Utils.castView(view, R.id.tx_add_topic, "field 'txAddTopic'", TextView.class);
    view7f0a1558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_visible_all, "field 'txVisibleAll' and method 'onViewClicked'");
    target.txVisibleAll = Utils.castView(view, R.id.tx_visible_all, "field 'txVisibleAll'", TextView.class);
    view7f0a1580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_add_address, "field 'txAddAddress' and method 'onViewClicked'");
    target.txAddAddress = Utils.castView(view, R.id.tx_add_address, "field 'txAddAddress'", TextView.class);
    view7f0a1556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_add_circle, "field 'txAddCircle' and method 'onViewClicked'");
    target.txAddCircle = Utils.castView(view, R.id.tx_add_circle, "field 'txAddCircle'", TextView.class);
    view7f0a1557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confession_to_you, "field 'confessionToYou' and method 'onViewClicked'");
    target.confessionToYou = Utils.castView(view, R.id.confession_to_you, "field 'confessionToYou'", RelativeLayout.class);
    view7f0a02e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_control_view, "field 'input_control_view' and method 'onViewClicked'");
    // The cast target is the app's own InputControlView, so the layout must inflate that class or
    // a subclass of it at this id.
    target.input_control_view = Utils.castView(view, R.id.input_control_view, "field 'input_control_view'", InputControlView.class);
    view7f0a06f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraint, "field 'constraint' and method 'onViewClicked'");
    target.constraint = Utils.castView(view, R.id.constraint, "field 'constraint'", ConstraintLayout.class);
    view7f0a0300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound with findRequiredViewAsType get only a field, with lookup and cast done in one
    // call. Having no click listener, they are not kept in a view field, and unbind() only nulls
    // them on the activity.
    target.rvImageList = Utils.findRequiredViewAsType(source, R.id.rv_image_list, "field 'rvImageList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.vv_video, "field 'vvVideo' and method 'onViewClicked'");
    target.vvVideo = Utils.castView(view, R.id.vv_video, "field 'vvVideo'", VideoView.class);
    view7f0a166b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
    view = Utils.findRequiredView(source, R.id.img_video_start, "field 'imgVideoStart' and method 'onViewClicked'");
    target.imgVideoStart = Utils.castView(view, R.id.img_video_start, "field 'imgVideoStart'", ImageView.class);
    view7f0a06d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Of the views bound from here down to voiceWaveView, only ivSearchBack and tvHidelocation get
    // click listeners; the rest are field-only.
    target.rlSearchmorelocation = Utils.findRequiredViewAsType(source, R.id.rl_searchmorelocation, "field 'rlSearchmorelocation'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search_back, "field 'ivSearchBack' and method 'onViewClicked'");
    target.ivSearchBack = Utils.castView(view, R.id.iv_search_back, "field 'ivSearchBack'", ImageView.class);
    view7f0a07f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlSearchTitle = Utils.findRequiredViewAsType(source, R.id.rl_search_title, "field 'rlSearchTitle'", RelativeLayout.class);
    target.etKeywords = Utils.findRequiredViewAsType(source, R.id.et_keywords, "field 'etKeywords'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_hidelocation, "field 'tvHidelocation' and method 'onViewClicked'");
    target.tvHidelocation = Utils.castView(view, R.id.tv_hidelocation, "field 'tvHidelocation'", TextView.class);
    view7f0a1329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.recyclerMorelocation = Utils.findRequiredViewAsType(source, R.id.recycler_morelocation, "field 'recyclerMorelocation'", RecyclerView.class);
    target.swipeFresh = Utils.findRequiredViewAsType(source, R.id.swipe_fresh, "field 'swipeFresh'", SmartRefreshLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.voice_wave_view, "field 'voiceWaveView' and method 'onViewClicked'");
    target.voiceWaveView = Utils.castView(view, R.id.voice_wave_view, "field 'voiceWaveView'", XVoiceWaveView.class);
    view7f0a1653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_address_closs, "field 'imgAddressCloss' and method 'onViewClicked'");
    target.imgAddressCloss = Utils.castView(view, R.id.img_address_closs, "field 'imgAddressCloss'", ImageView.class);
    view7f0a05c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llAddAddress = Utils.findRequiredViewAsType(source, R.id.ll_add_address, "field 'llAddAddress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_search_close, "field 'imgSearchClose' and method 'onViewClicked'");
    target.imgSearchClose = Utils.castView(view, R.id.img_search_close, "field 'imgSearchClose'", ImageView.class);
    view7f0a068a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view gets only a listener: no activity field is assigned. view7f0a06d2 is therefore the
    // sole reference to it, and the description names just the method.
    view = Utils.findRequiredView(source, R.id.img_video_close, "method 'onViewClicked'");
    view7f0a06d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is cleared. The rest of the method can
    // still reach the activity while this binding already counts as unbound.
    PostNewActivity target = this.target;
    // A second call finds target null and throws rather than doing nothing, so callers must invoke
    // unbind() exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the 32 activity fields drops the activity's references to the views. Activity code
    // that touches these fields after unbind() gets a NullPointerException.
    target.tbBar = null;
    target.etConfession = null;
    target.imTone = null;
    target.recordingTime = null;
    target.toneCancel = null;
    target.rlTone = null;
    target.txAddTopic = null;
    target.txVisibleAll = null;
    target.txAddAddress = null;
    target.txAddCircle = null;
    target.confessionToYou = null;
    target.input_control_view = null;
    target.constraint = null;
    target.rvImageList = null;
    target.vvVideo = null;
    target.cardview = null;
    target.imgVideoStart = null;
    target.rlSearchmorelocation = null;
    target.ivSearchBack = null;
    target.rlSearchTitle = null;
    target.etKeywords = null;
    target.tvHidelocation = null;
    target.tvCity = null;
    target.recyclerMorelocation = null;
    target.swipeFresh = null;
    target.tvNodata = null;
    target.tvRefresh = null;
    target.llNodata = null;
    target.voiceWaveView = null;
    target.imgAddressCloss = null;
    target.llAddAddress = null;
    target.imgSearchClose = null;

    // Each clickable view's listener is removed before its field is cleared. The anonymous
    // listeners capture the target, so leaving them in place would keep the activity reachable
    // from any view that outlives it, and later clicks would still reach onViewClicked.
    view7f0a0fec.setOnClickListener(null);
    view7f0a0fec = null;
    view7f0a03e3.setOnClickListener(null);
    view7f0a03e3 = null;
    view7f0a057e.setOnClickListener(null);
    view7f0a057e = null;
    view7f0a0c2d.setOnClickListener(null);
    view7f0a0c2d = null;
    view7f0a10f1.setOnClickListener(null);
    view7f0a10f1 = null;
    view7f0a0d0d.setOnClickListener(null);
    view7f0a0d0d = null;
    view7f0a1558.setOnClickListener(null);
    view7f0a1558 = null;
    view7f0a1580.setOnClickListener(null);
    view7f0a1580 = null;
    view7f0a1556.setOnClickListener(null);
    view7f0a1556 = null;
    view7f0a1557.setOnClickListener(null);
    view7f0a1557 = null;
    view7f0a02e2.setOnClickListener(null);
    view7f0a02e2 = null;
    view7f0a06f2.setOnClickListener(null);
    view7f0a06f2 = null;
    view7f0a0300.setOnClickListener(null);
    view7f0a0300 = null;
    view7f0a166b.setOnClickListener(null);
    view7f0a166b = null;
    view7f0a06d5.setOnClickListener(null);
    view7f0a06d5 = null;
    view7f0a07f3.setOnClickListener(null);
    view7f0a07f3 = null;
    view7f0a1329.setOnClickListener(null);
    view7f0a1329 = null;
    view7f0a1653.setOnClickListener(null);
    view7f0a1653 = null;
    view7f0a05c0.setOnClickListener(null);
    view7f0a05c0 = null;
    view7f0a068a.setOnClickListener(null);
    view7f0a068a = null;
    // The img_video_close view is released here too, even though the activity never held a field
    // for it.
    view7f0a06d2.setOnClickListener(null);
    view7f0a06d2 = null;
  }
}
