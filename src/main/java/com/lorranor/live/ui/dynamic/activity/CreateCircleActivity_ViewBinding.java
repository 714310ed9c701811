/*
 * Looks up nineteen views in an activity's layout by resource ID and stores each in a field of the
 * given CreateCircleActivity. It attaches a debouncing click listener to each one that passes the
 * tapped view to the activity's single onViewClicked method. The constructor does all binding at
 * once, and unbind reverses it by nulling the activity's view fields and detaching every listener.
 * A second field per view keeps the exact view that got a listener, so unbind can detach it even
 * after the activity's own field is cleared. The instance holds the activity until unbind, and
 * unbind may run only once.
 */
package com.lorranor.live.ui.dynamic.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.view.new_view.TitleBar;
import com.shuyu.textutillib.RichEditText;

/**
 * Implements Unbinder so the owner can release every binding made here through that one interface
 * method.
 */
public class CreateCircleActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; non-null from construction until unbind, and setting it to null is the
   * only sign that unbind has already run.
   */
  private CreateCircleActivity target;

  /**
   * Holds the title bar view that received a click listener; each of the following ClickView
   * fields does the same for one ID, and unbind both detaches and nulls it.
   */
  private View tbBarClickView7f0a0fec;

  private View imgCircleCoverClickView7f0a05e6;

  private View txCircleNameClickView7f0a155c;

  private View txCircleDescriptionClickView7f0a155b;

  private View txCirclenameClickView7f0a155f;

  private View editPublishNameClickView7f0a03a1;

  private View txCircledescriptionClickView7f0a155e;

  private View editPublishDescriptionClickView7f0a03a0;

  private View txCircleOtherClickView7f0a155d;

  private View txUpcoverClickView7f0a157f;

  private View imgConfessionCoverClickView7f0a0603;

  private View imgUpRightClickView7f0a06bf;

  private View rlUpcoverClickView7f0a0d17;

  private View txUpbgClickView7f0a157e;

  private View imgConfessionBackgroundClickView7f0a0602;

  private View imgUpRightBgClickView7f0a06c0;

  private View rlUpbgClickView7f0a0d16;

  private View txCreateClickView7f0a1560;

  /**
   * Last of the nineteen listener holders; their count and order match the binding steps in the
   * constructor and the clearing steps in unbind.
   */
  private View constraintClickView7f0a0300;

  /**
   * Binds against the window's decor view, so the activity must have called setContentView before
   * this runs, or the first required lookup fails.
   */
  public CreateCircleActivity_ViewBinding(CreateCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Source may be any view that contains every ID below; target is final because each anonymous
   * listener captures it and calls back into it.
   */
  public CreateCircleActivity_ViewBinding(final CreateCircleActivity target, View source) {
    this.target = target;

    // Reused for every lookup; after each block its value is copied into the matching holder
    // field, so overwriting it on the next lookup loses nothing.
    View view;
    // findRequiredView throws IllegalStateException, with the quoted description in its message,
    // when source has no view with this ID, so a missing ID in the layout stops binding at that
    // step.
    view = Utils.findRequiredView(source, R.id.tb_bar, "field 'tbBar' and method 'onViewClicked'");
    // castView checks the found view against the expected class and throws on a mismatch, so the
    // layout's tb_bar must be a TitleBar or a subclass of it.
    target.tbBar = Utils.castView(view, R.id.tb_bar, "field 'tbBar'", TitleBar.class);
    tbBarClickView7f0a0fec = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, and its enabled flag is shared by every such listener, so two quick taps on
    // different views here give only one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every view funnels into this one method with the tapped view as its argument; for
        // example, a tap on tx_create calls onViewClicked with the txCreate view, so the activity
        // has to tell views apart by the view or its ID.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_circle_cover, "field 'imgCircleCover' and method 'onViewClicked'");
    target.imgCircleCover = Utils.castView(view, R.id.img_circle_cover, "field 'imgCircleCover'", ImageView.class);
    imgCircleCoverClickView7f0a05e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tx_circle_name here and tx_circlename further down are two different IDs bound to two
    // different fields, txCircleName and txCirclename; the description pair works the same way, so
    // a rename must keep each ID matched to its own field.
    view = Utils.findRequiredView(source, R.id.tx_circle_name, "field 'txCircleName' and method 'onViewClicked'");
    target.txCircleName = Utils.castView(view, R.id.tx_circle_name, "field 'txCircleName'", TextView.class);
    txCircleNameClickView7f0a155c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_circle_description, "field 'txCircleDescription' and method 'onViewClicked'");
    target.txCircleDescription = Utils.castView(view, R.id.tx_circle_description, "field 'txCircleDescription'", TextView.class);
    txCircleDescriptionClickView7f0a155b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_circlename, "field 'txCirclename' and method 'onViewClicked'");
    target.txCirclename = Utils.castView(view, R.id.tx_circlename, "field 'txCirclename'", TextView.class);
    txCirclenameClickView7f0a155f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The name and description editors also receive click listeners, so a tap on either of them
    // reaches onViewClicked as well.
    view = Utils.findRequiredView(source, R.id.edit_publish_name, "field 'editPublishName' and method 'onViewClicked'");
    target.editPublishName = Utils.castView(view, R.id.edit_publish_name, "field 'editPublishName'", RichEditText.class);
    editPublishNameClickView7f0a03a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_circledescription, "field 'txCircledescription' and method 'onViewClicked'");
    target.txCircledescription = Utils.castView(view, R.id.tx_circledescription, "field 'txCircledescription'", TextView.class);
    txCircledescriptionClickView7f0a155e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_publish_description, "field 'editPublishDescription' and method 'onViewClicked'");
    target.editPublishDescription = Utils.castView(view, R.id.edit_publish_description, "field 'editPublishDescription'", RichEditText.class);
    editPublishDescriptionClickView7f0a03a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_circle_other, "field 'txCircleOther' and method 'onViewClicked'");
    target.txCircleOther = Utils.castView(view, R.id.tx_circle_other, "field 'txCircleOther'", TextView.class);
    txCircleOtherClickView7f0a155d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cover row binds its label, image, arrow and container separately, each with its own
    // listener, so the view passed to onViewClicked for that row can be any of these four.
    view = Utils.findRequiredView(source, R.id.tx_upcover, "field 'txUpcover' and method 'onViewClicked'");
    target.txUpcover = Utils.castView(view, R.id.tx_upcover, "field 'txUpcover'", TextView.class);
    txUpcoverClickView7f0a157f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_confession_cover, "field 'imgConfessionCover' and method 'onViewClicked'");
    target.imgConfessionCover = Utils.castView(view, R.id.img_confession_cover, "field 'imgConfessionCover'", ImageView.class);
    imgConfessionCoverClickView7f0a0603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_up_right, "field 'imgUpRight' and method 'onViewClicked'");
    target.imgUpRight = Utils.castView(view, R.id.img_up_right, "field 'imgUpRight'", ImageView.class);
    imgUpRightClickView7f0a06bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_upcover, "field 'rlUpcover' and method 'onViewClicked'");
    target.rlUpcover = Utils.castView(view, R.id.rl_upcover, "field 'rlUpcover'", RelativeLayout.class);
    rlUpcoverClickView7f0a0d17 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The background row repeats the cover row's pattern with its own four IDs; a change to one
    // row's handling in onViewClicked does not carry over to the other's views.
    view = Utils.findRequiredView(source, R.id.tx_upbg, "field 'txUpbg' and method 'onViewClicked'");
    target.txUpbg = Utils.castView(view, R.id.tx_upbg, "field 'txUpbg'", TextView.class);
    txUpbgClickView7f0a157e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_confession_background, "field 'imgConfessionBackground' and method 'onViewClicked'");
    target.imgConfessionBackground = Utils.castView(view, R.id.img_confession_background, "field 'imgConfessionBackground'", ImageView.class);
    imgConfessionBackgroundClickView7f0a0602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_up_right_bg, "field 'imgUpRightBg' and method 'onViewClicked'");
    target.imgUpRightBg = Utils.castView(view, R.id.img_up_right_bg, "field 'imgUpRightBg'", ImageView.class);
    imgUpRightBgClickView7f0a06c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_upbg, "field 'rlUpbg' and method 'onViewClicked'");
    target.rlUpbg = Utils.castView(view, R.id.rl_upbg, "field 'rlUpbg'", RelativeLayout.class);
    rlUpbgClickView7f0a0d16 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_create, "field 'txCreate' and method 'onViewClicked'");
    target.txCreate = Utils.castView(view, R.id.tx_create, "field 'txCreate'", TextView.class);
    txCreateClickView7f0a1560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The root constraint layout is bound with a listener too, so onViewClicked can also receive
    // the root layout itself.
    view = Utils.findRequiredView(source, R.id.constraint, "field 'constraint' and method 'onViewClicked'");
    target.constraint = Utils.castView(view, R.id.constraint, "field 'constraint'", ConstraintLayout.class);
    constraintClickView7f0a0300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must run exactly once; afterwards the activity's bound fields are null and must not be used.
   */
  @Override
  public void unbind() {
    CreateCircleActivity target = this.target;
    // A second call finds target already null and throws here, before touching any field, so it
    // fails at once instead of on the null holder fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the check above rejects any later call, even if the clearing below is cut
    // short by an exception.
    this.target = null;

    // Uses the local copy because the field was just nulled; this releases the activity's
    // references to every bound view.
    target.tbBar = null;
    target.imgCircleCover = null;
    target.txCircleName = null;
    target.txCircleDescription = null;
    target.txCirclename = null;
    target.editPublishName = null;
    target.txCircledescription = null;
    target.editPublishDescription = null;
    target.txCircleOther = null;
    target.txUpcover = null;
    target.imgConfessionCover = null;
    target.imgUpRight = null;
    target.rlUpcover = null;
    target.txUpbg = null;
    target.imgConfessionBackground = null;
    target.imgUpRightBg = null;
    target.rlUpbg = null;
    target.txCreate = null;
    target.constraint = null;

    // Listeners are removed through the holder fields, since the activity's fields were nulled
    // above; each listener captures the activity, so leaving one on its view would keep the
    // activity reachable from that view.
    tbBarClickView7f0a0fec.setOnClickListener(null);
    tbBarClickView7f0a0fec = null;
    imgCircleCoverClickView7f0a05e6.setOnClickListener(null);
    imgCircleCoverClickView7f0a05e6 = null;
    txCircleNameClickView7f0a155c.setOnClickListener(null);
    txCircleNameClickView7f0a155c = null;
    txCircleDescriptionClickView7f0a155b.setOnClickListener(null);
    txCircleDescriptionClickView7f0a155b = null;
    txCirclenameClickView7f0a155f.setOnClickListener(null);
    txCirclenameClickView7f0a155f = null;
    editPublishNameClickView7f0a03a1.setOnClickListener(null);
    editPublishNameClickView7f0a03a1 = null;
    txCircledescriptionClickView7f0a155e.setOnClickListener(null);
    txCircledescriptionClickView7f0a155e = null;
    editPublishDescriptionClickView7f0a03a0.setOnClickListener(null);
    editPublishDescriptionClickView7f0a03a0 = null;
    txCircleOtherClickView7f0a155d.setOnClickListener(null);
    txCircleOtherClickView7f0a155d = null;
    txUpcoverClickView7f0a157f.setOnClickListener(null);
    txUpcoverClickView7f0a157f = null;
    imgConfessionCoverClickView7f0a0603.setOnClickListener(null);
    imgConfessionCoverClickView7f0a0603 = null;
    imgUpRightClickView7f0a06bf.setOnClickListener(null);
    imgUpRightClickView7f0a06bf = null;
    rlUpcoverClickView7f0a0d17.setOnClickListener(null);
    rlUpcoverClickView7f0a0d17 = null;
    txUpbgClickView7f0a157e.setOnClickListener(null);
    txUpbgClickView7f0a157e = null;
    imgConfessionBackgroundClickView7f0a0602.setOnClickListener(null);
    imgConfessionBackgroundClickView7f0a0602 = null;
    imgUpRightBgClickView7f0a06c0.setOnClickListener(null);
    imgUpRightBgClickView7f0a06c0 = null;
    rlUpbgClickView7f0a0d16.setOnClickListener(null);
    rlUpbgClickView7f0a0d16 = null;
    txCreateClickView7f0a1560.setOnClickListener(null);
    txCreateClickView7f0a1560 = null;
    // The root layout is detached last; after this every holder is null, and this object keeps no
    // view or activity reference.
    constraintClickView7f0a0300.setOnClickListener(null);
    constraintClickView7f0a0300 = null;
  }
}
