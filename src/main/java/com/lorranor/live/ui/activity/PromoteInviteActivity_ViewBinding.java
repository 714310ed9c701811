/*
 * Connects PromoteInviteActivity's view fields to views in a layout and routes clicks on them to
 * the activity. The constructor looks up each view by resource id and casts it into the matching
 * activity field. For ten of the eleven views it also keeps a private reference and attaches a
 * debouncing listener that calls target.onViewClicked. unbind reverses this once: it drops the
 * target, nulls the activity fields, then detaches the listeners through the saved references.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.view.new_view.TitleBar;

public class PromoteInviteActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bound views; unbind sets it to null, and that null is how a
     * second unbind call is detected.
     */
    private PromoteInviteActivity target;

    /**
     * Each of these ten fields keeps a clicked view so unbind can remove its listener; tvX has no
     * entry because it never gets a listener.
     */
    private View view7f0a0fec;
    private View view7f0a0c47;
    private View view7f0a134a;
    private View view7f0a134b;
    private View view7f0a0606;
    private View view7f0a0cda;
    private View view7f0a0607;
    private View view7f0a0696;
    private View view7f0a12a3;
    private View view7f0a0cbe;

    public PromoteInviteActivity_ViewBinding(PromoteInviteActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the required-view lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each anonymous listener captures it; the listeners hold the activity
     * itself, not this.target, until unbind detaches them.
     */
    public PromoteInviteActivity_ViewBinding(final PromoteInviteActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source, and castView throws if the
        // view is not of the requested class; the description strings name the field and method in
        // those error messages.
        view = Utils.findRequiredView(source, R.id.tb_bar, "field 'tbBar' and method 'onViewClicked'");
        target.tbBar = Utils.castView(view, R.id.tb_bar, "field 'tbBar'", TitleBar.class);
        view7f0a0fec = view;
        // Every listener here forwards to the same onViewClicked, so that method must tell the
        // views apart by the clicked view's id. DebouncingOnClickListener ignores further clicks
        // on any debounced view until the main thread runs the re-enable it posts after a click,
        // so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.recycler_view, "field 'recyclerView' and method 'onViewClicked'");
        target.recyclerView = Utils.castView(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view7f0a0c47 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_invitation_code, "field 'tvInvitationCode' and method 'onViewClicked'");
        target.tvInvitationCode = Utils.castView(view, R.id.tv_invitation_code, "field 'tvInvitationCode'", TextView.class);
        view7f0a134a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_invitation_code_num, "field 'tvInvitationCodeNum' and method 'onViewClicked'");
        target.tvInvitationCodeNum = Utils.castView(view, R.id.tv_invitation_code_num, "field 'tvInvitationCodeNum'", TextView.class);
        view7f0a134b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_copy, "field 'imgCopy' and method 'onViewClicked'");
        target.imgCopy = Utils.castView(view, R.id.img_copy, "field 'imgCopy'", ImageView.class);
        view7f0a0606 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_invitation_code, "field 'rlInvitationCode' and method 'onViewClicked'");
        target.rlInvitationCode = Utils.castView(view, R.id.rl_invitation_code, "field 'rlInvitationCode'", RelativeLayout.class);
        view7f0a0cda = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_copy_link, "field 'imgCopyLink' and method 'onViewClicked'");
        target.imgCopyLink = Utils.castView(view, R.id.img_copy_link, "field 'imgCopyLink'", ImageView.class);
        view7f0a0607 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_share_poster, "field 'imgSharePoster' and method 'onViewClicked'");
        target.imgSharePoster = Utils.castView(view, R.id.img_share_poster, "field 'imgSharePoster'", ImageView.class);
        view7f0a0696 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvX is looked up and cast in one step; it gets no click listener and no saved reference.
        target.tvX = Utils.findRequiredViewAsType(source, R.id.tv_x, "field 'tvX'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_description, "field 'tvDescription' and method 'onViewClicked'");
        target.tvDescription = Utils.castView(view, R.id.tv_description, "field 'tvDescription'", TextView.class);
        view7f0a12a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_copy, "field 'rlCopy' and method 'onViewClicked'");
        target.rlCopy = Utils.castView(view, R.id.rl_copy, "field 'rlCopy'", RelativeLayout.class);
        view7f0a0cbe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local before clearing the field, so the field nulling below still
        // reaches the activity while this.target already marks the binding as cleared.
        PromoteInviteActivity target = this.target;
        // A second call finds target null and throws instead of touching views that were already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbBar = null;
        target.recyclerView = null;
        target.tvInvitationCode = null;
        target.tvInvitationCodeNum = null;
        target.imgCopy = null;
        target.rlInvitationCode = null;
        target.imgCopyLink = null;
        target.imgSharePoster = null;
        target.tvX = null;
        target.tvDescription = null;
        target.rlCopy = null;

        // Listeners are removed through the saved references because the activity fields were
        // nulled just above; without this the views would keep listeners that still hold the
        // activity.
        view7f0a0fec.setOnClickListener(null);
        view7f0a0fec = null;
        view7f0a0c47.setOnClickListener(null);
        view7f0a0c47 = null;
        view7f0a134a.setOnClickListener(null);
        view7f0a134a = null;
        view7f0a134b.setOnClickListener(null);
        view7f0a134b = null;
        view7f0a0606.setOnClickListener(null);
        view7f0a0606 = null;
        view7f0a0cda.setOnClickListener(null);
        view7f0a0cda = null;
        view7f0a0607.setOnClickListener(null);
        view7f0a0607 = null;
        view7f0a0696.setOnClickListener(null);
        view7f0a0696 = null;
        view7f0a12a3.setOnClickListener(null);
        view7f0a12a3 = null;
        view7f0a0cbe.setOnClickListener(null);
        view7f0a0cbe = null;
    }
}
