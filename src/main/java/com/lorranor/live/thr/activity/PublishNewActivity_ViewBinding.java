/*
 * Looks up the views the publish screen needs under one root view, stores most of them in fields
 * of PublishNewActivity, and routes clicks on fifteen of them to the activity's single
 * onViewClicked handler. That handler receives the clicked view and must tell the views apart
 * itself. Each clickable view is also kept in a private field of this class so that unbind can
 * later detach its listener. The constructor must run after the layout is in place, and unbind
 * reverses the binding at most once, after which the activity's view fields are null.
 */
package com.lorranor.live.thr.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.textutillib.RichEditText;

public class PublishNewActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, and unbind relies on that to detect a repeated call.
   */
  private PublishNewActivity target;

  /**
   * This field and the fourteen below hold the clickable views only so unbind can remove the
   * listeners set on them; nothing else in this class reads them.
   */
  private View view7f0a11d1;

  private View view7f0a0cf5;

  private View view7f0a07f3;

  private View view7f0a0b91;

  private View view7f0a0ca6;

  private View view7f0a15e1;

  private View view7f0a0ccc;

  private View view7f0a0cec;

  private View view7f0a11cc;

  private View view7f0a1329;

  private View view7f0a073a;

  private View view7f0a11d5;

  private View view7f0a11fc;

  private View view7f0a0674;

  private View view7f0a0d08;

  /**
   * Uses the decor view as the search root, so any required view missing from the current layout
   * makes the lookup throw rather than leave a field null.
   */
  public PublishNewActivity_ViewBinding(PublishNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous click listener below captures it, and each one
   * forwards to the same target.onViewClicked.
   */
  public PublishNewActivity_ViewBinding(final PublishNewActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which is looked up, cast into its typed field where the
    // activity has one, stored for unbind and then given a listener.
    View view;
    target.editPublishContent = Utils.findRequiredViewAsType(source, R.id.edit_publishContent, "field 'editPublishContent'", RichEditText.class);
    target.ivVideoPublishCover = Utils.findRequiredViewAsType(source, R.id.iv_videoPublishCover, "field 'ivVideoPublishCover'", RecyclerView.class);
    target.cbSaveLocal = Utils.findRequiredViewAsType(source, R.id.cb_saveLocal, "field 'cbSaveLocal'", CheckBox.class);
    target.recycler_poisearch = Utils.findRequiredViewAsType(source, R.id.recycler_poisearch, "field 'recycler_poisearch'", RecyclerView.class);
    // Uses an untyped lookup and then castView because the same View object is needed both for the
    // typed field and for attaching the listener; the description names both uses so a failed
    // lookup reports them.
    view = Utils.findRequiredView(source, R.id.tv_add_location, "field 'tvAddLocation' and method 'onViewClicked'");
    target.tvAddLocation = Utils.castView(view, R.id.tv_add_location, "field 'tvAddLocation'", TextView.class);
    view7f0a11d1 = view;
    // DebouncingOnClickListener keeps one enabled flag shared by all its instances, so a click on
    // any debounced view is ignored until the re-enable posted by the previous click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy, "field 'rl_privacy' and method 'onViewClicked'");
    target.rl_privacy = Utils.castView(view, R.id.rl_privacy, "field 'rl_privacy'", RelativeLayout.class);
    view7f0a0cf5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_back, "field 'iv_search_back' and method 'onViewClicked'");
    target.iv_search_back = Utils.castView(view, R.id.iv_search_back, "field 'iv_search_back'", ImageView.class);
    view7f0a07f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacysetting_iv_back, "field 'privacysetting_iv_back' and method 'onViewClicked'");
    target.privacysetting_iv_back = Utils.castView(view, R.id.privacysetting_iv_back, "field 'privacysetting_iv_back'", ImageView.class);
    view7f0a0b91 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound without a listener only get a typed field, and this class keeps no reference of
    // its own to them.
    target.rl_searchmorelocation = Utils.findRequiredViewAsType(source, R.id.rl_searchmorelocation, "field 'rl_searchmorelocation'", RelativeLayout.class);
    target.ll_publishvideoprivacysetting = Utils.findRequiredViewAsType(source, R.id.ll_publishvideoprivacysetting, "field 'll_publishvideoprivacysetting'", RelativeLayout.class);
    // Like every listener here, this one passes the clicked view itself, so the activity's handler
    // has to branch on that view's id to act.
    view = Utils.findRequiredView(source, R.id.rl_alllook, "field 'rl_alllook' and method 'onViewClicked'");
    target.rl_alllook = Utils.castView(view, R.id.rl_alllook, "field 'rl_alllook'", RelativeLayout.class);
    view7f0a0ca6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_rela, "field 'video_rela' and method 'onViewClicked'");
    target.video_rela = Utils.castView(view, R.id.video_rela, "field 'video_rela'", RelativeLayout.class);
    view7f0a15e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_friendlook, "field 'rl_friendlook' and method 'onViewClicked'");
    target.rl_friendlook = Utils.castView(view, R.id.rl_friendlook, "field 'rl_friendlook'", RelativeLayout.class);
    view7f0a0ccc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_onlylook, "field 'rl_onlylook' and method 'onViewClicked'");
    target.rl_onlylook = Utils.castView(view, R.id.rl_onlylook, "field 'rl_onlylook'", RelativeLayout.class);
    view7f0a0cec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_alllook = Utils.findRequiredViewAsType(source, R.id.iv_alllook, "field 'iv_alllook'", ImageView.class);
    target.iv_friendlook = Utils.findRequiredViewAsType(source, R.id.iv_friendlook, "field 'iv_friendlook'", ImageView.class);
    target.iv_onlylook = Utils.findRequiredViewAsType(source, R.id.iv_onlylook, "field 'iv_onlylook'", ImageView.class);
    target.iv_stranger_look = Utils.findRequiredViewAsType(source, R.id.iv_stranger_look, "field 'iv_stranger_look'", ImageView.class);
    target.iv_showtype = Utils.findRequiredViewAsType(source, R.id.iv_showtype, "field 'iv_showtype'", ImageView.class);
    target.videoprivacy_content = Utils.findRequiredViewAsType(source, R.id.videoprivacy_content, "field 'videoprivacy_content'", TextView.class);
    // Uses a numeric resource id instead of an R.id name. The lookup behaves the same, but if the
    // layout entry is renamed or removed, this will not fail at compile time.
    view = Utils.findRequiredView(source, 2131366348, "field 'mTvAddGoods' and method 'onViewClicked'");
    target.mTvAddGoods = Utils.castView(view, 2131366348, "field 'mTvAddGoods'", TextView.class);
    view7f0a11cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recycler_morelocation = Utils.findRequiredViewAsType(source, R.id.recycler_morelocation, "field 'recycler_morelocation'", RecyclerView.class);
    target.et_keywords = Utils.findRequiredViewAsType(source, R.id.et_keywords, "field 'et_keywords'", AutoCompleteTextView.class);
    target.swipe_fresh = Utils.findRequiredViewAsType(source, R.id.swipe_fresh, "field 'swipe_fresh'", SmartRefreshLayout.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    // Listener setup matches the earlier ones, with the clickable view kept in its own field so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_hidelocation, "field 'tv_hidelocation' and method 'onViewClicked'");
    target.tv_hidelocation = Utils.castView(view, R.id.tv_hidelocation, "field 'tv_hidelocation'", TextView.class);
    view7f0a1329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    target.img_all_look = Utils.findRequiredViewAsType(source, R.id.img_all_look, "field 'img_all_look'", ImageView.class);
    target.img_goods_friend_look = Utils.findRequiredViewAsType(source, R.id.img_goods_friend_look, "field 'img_goods_friend_look'", ImageView.class);
    target.img_stranger_look = Utils.findRequiredViewAsType(source, R.id.img_stranger_look, "field 'img_stranger_look'", ImageView.class);
    target.img_private_look = Utils.findRequiredViewAsType(source, R.id.img_private_look, "field 'img_private_look'", ImageView.class);
    target.iv_videoPublishCover_1 = Utils.findRequiredViewAsType(source, R.id.iv_videoPublishCover_1, "field 'iv_videoPublishCover_1'", ImageView.class);
    // From here on, views are bound only for their click behaviour. The activity gets no field for
    // them, so this class's fields are the only references kept, and they are used solely to clear
    // the listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0a073a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_topic, "method 'onViewClicked'");
    view7f0a11d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_at_friend, "method 'onViewClicked'");
    view7f0a11fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_publish, "method 'onViewClicked'");
    view7f0a0674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description names only the method, so if this view is missing, the exception message
    // mentions onViewClicked alone.
    view = Utils.findRequiredView(source, R.id.rl_stranger, "method 'onViewClicked'");
    view7f0a0d08 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local first because the field is nulled right after the check, while the rest of
    // the method still needs the activity.
    PublishNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's fields are nulled; the views stay in the hierarchy, so activity code
    // that runs after unbind must not use these fields.
    target.editPublishContent = null;
    target.ivVideoPublishCover = null;
    target.cbSaveLocal = null;
    target.recycler_poisearch = null;
    target.tvAddLocation = null;
    target.rl_privacy = null;
    target.iv_search_back = null;
    target.privacysetting_iv_back = null;
    target.rl_searchmorelocation = null;
    target.ll_publishvideoprivacysetting = null;
    target.rl_alllook = null;
    target.video_rela = null;
    target.rl_friendlook = null;
    target.rl_onlylook = null;
    target.iv_alllook = null;
    target.iv_friendlook = null;
    target.iv_onlylook = null;
    target.iv_stranger_look = null;
    target.iv_showtype = null;
    target.videoprivacy_content = null;
    target.mTvAddGoods = null;
    target.recycler_morelocation = null;
    target.et_keywords = null;
    target.swipe_fresh = null;
    target.tv_city = null;
    target.tv_hidelocation = null;
    target.tv_nodata = null;
    target.tv_refresh = null;
    target.ll_nodata = null;
    target.img_all_look = null;
    target.img_goods_friend_look = null;
    target.img_stranger_look = null;
    target.img_private_look = null;
    target.iv_videoPublishCover_1 = null;

    // Removing the listener drops the anonymous listener's reference to the activity, and nulling
    // the field drops this binding's reference to the view.
    view7f0a11d1.setOnClickListener(null);
    view7f0a11d1 = null;
    view7f0a0cf5.setOnClickListener(null);
    view7f0a0cf5 = null;
    view7f0a07f3.setOnClickListener(null);
    view7f0a07f3 = null;
    view7f0a0b91.setOnClickListener(null);
    view7f0a0b91 = null;
    view7f0a0ca6.setOnClickListener(null);
    view7f0a0ca6 = null;
    view7f0a15e1.setOnClickListener(null);
    view7f0a15e1 = null;
    view7f0a0ccc.setOnClickListener(null);
    view7f0a0ccc = null;
    view7f0a0cec.setOnClickListener(null);
    view7f0a0cec = null;
    view7f0a11cc.setOnClickListener(null);
    view7f0a11cc = null;
    view7f0a1329.setOnClickListener(null);
    view7f0a1329 = null;
    view7f0a073a.setOnClickListener(null);
    view7f0a073a = null;
    view7f0a11d5.setOnClickListener(null);
    view7f0a11d5 = null;
    view7f0a11fc.setOnClickListener(null);
    view7f0a11fc = null;
    view7f0a0674.setOnClickListener(null);
    view7f0a0674 = null;
    // This is the last of the fifteen listeners registered in the constructor, so any clickable
    // view added there needs a matching removal here.
    view7f0a0d08.setOnClickListener(null);
    view7f0a0d08 = null;
  }
}
