/*
 * Connects the views of an AddGrassTopicActivity layout to the activity's fields and sends taps on
 * eleven of them to the activity's single onViewClicked method. The constructor looks up each view
 * under a root view, casts it to the field's type and stores it on the activity. For each
 * clickable view it also keeps its own reference, so the listener can be detached later. unbind
 * may be called only once after construction: it clears the activity's fields, then removes every
 * listener it set and drops its own references.
 */
package com.lorranor.live.thr.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.view.new_view.TitleBar;

/**
 * While bound, target holds the activity; a null target means the bindings were already released.
 */
public class AddGrassTopicActivity_ViewBinding implements Unbinder {
    private AddGrassTopicActivity target;
    /**
     * Each of the eleven view fields below keeps one clickable view found in the constructor, only
     * so unbind can remove the listener set on it; tvTopicNum has no such field because it gets no
     * listener.
     */
    private View view2131365868;
    private View view2131365124;
    private View view2131363465;
    private View view2131362723;
    private View view2131365311;
    private View view2131365121;
    private View view2131366767;
    private View view2131363511;
    private View view2131367156;
    private View view2131365057;
    private View view2131365137;

    /**
     * Searches from the window's decor view, so every bound id must be inside the activity's
     * content; the lookups throw if the layout has not been set yet.
     */
    public AddGrassTopicActivity_ViewBinding(AddGrassTopicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredView throws when an id is missing under source, and castView throws when the
     * view is not of the field's type, so a layout change that drops or retypes one of these views
     * fails here rather than later through a null field.
     */
    public AddGrassTopicActivity_ViewBinding(final AddGrassTopicActivity target, View source) {
        this.target = target;
        // The description string is only used to build the error message when the view cannot be
        // found.
        View view = Utils.findRequiredView(source, R.id.tb_bar, "field 'tbBar' and method 'onViewClicked'");
        target.tbBar = Utils.castView(view, R.id.tb_bar, "field 'tbBar'", TitleBar.class);
        this.view2131365868 = view;
        // DebouncingOnClickListener drops further taps until it re-enables itself on a later
        // main-thread pass, so a fast double tap reaches onViewClicked once; every listener here
        // calls the same method, which has to tell views apart by the id of v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_select_topic, "field 'rlSelectTopic' and method 'onViewClicked'");
        // rlSelectTopic and rlTopic are RecyclerViews; the listener is set on the whole list view,
        // not on its rows.
        target.rlSelectTopic = Utils.castView(view, R.id.rl_select_topic, "field 'rlSelectTopic'", RecyclerView.class);
        this.view2131365124 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'onViewClicked'");
        target.imgSearch = Utils.castView(view, R.id.img_search, "field 'imgSearch'", ImageView.class);
        this.view2131363465 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_search, "field 'editSearch' and method 'onViewClicked'");
        target.editSearch = Utils.castView(view, R.id.edit_search, "field 'editSearch'", EditText.class);
        this.view2131362723 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_cancel, "field 'searchCancel' and method 'onViewClicked'");
        target.searchCancel = Utils.castView(view, R.id.search_cancel, "field 'searchCancel'", ImageView.class);
        this.view2131365311 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
        target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        this.view2131365121 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_lin_top, "field 'tvLinTop' and method 'onViewClicked'");
        target.tvLinTop = Utils.castView(view, R.id.tv_lin_top, "field 'tvLinTop'", TextView.class);
        this.view2131366767 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_topic, "field 'imgTopic' and method 'onViewClicked'");
        target.imgTopic = Utils.castView(view, R.id.img_topic, "field 'imgTopic'", ImageView.class);
        this.view2131363511 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_topic_name, "field 'tvTopicName' and method 'onViewClicked'");
        target.tvTopicName = Utils.castView(view, R.id.tv_topic_name, "field 'tvTopicName'", TextView.class);
        this.view2131367156 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvTopicNum is bound for display only: it gets no listener and no stored view, so unbind
        // just nulls the activity's field.
        target.tvTopicNum = Utils.findRequiredViewAsType(source, R.id.tv_topic_num, "field 'tvTopicNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_create_topic, "field 'rlCreateTopic' and method 'onViewClicked'");
        target.rlCreateTopic = Utils.castView(view, R.id.rl_create_topic, "field 'rlCreateTopic'", RelativeLayout.class);
        this.view2131365057 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_topic, "field 'rlTopic' and method 'onViewClicked'");
        target.rlTopic = Utils.castView(view, R.id.rl_topic, "field 'rlTopic'", RecyclerView.class);
        this.view2131365137 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local lets the field be cleared first; a second call finds null
        // and throws instead of running the clean-up again.
        AddGrassTopicActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // After this block the activity holds no bound views, so activity code that reads these
        // fields after unbinding gets null.
        target.tbBar = null;
        target.rlSelectTopic = null;
        target.imgSearch = null;
        target.editSearch = null;
        target.searchCancel = null;
        target.rlSearch = null;
        target.tvLinTop = null;
        target.imgTopic = null;
        target.tvTopicName = null;
        target.tvTopicNum = null;
        target.rlCreateTopic = null;
        target.rlTopic = null;
        // Each listener wraps the activity as its target, so it is detached from its view before
        // the binding drops its own reference to that view.
        this.view2131365868.setOnClickListener(null);
        this.view2131365868 = null;
        this.view2131365124.setOnClickListener(null);
        this.view2131365124 = null;
        this.view2131363465.setOnClickListener(null);
        this.view2131363465 = null;
        this.view2131362723.setOnClickListener(null);
        this.view2131362723 = null;
        this.view2131365311.setOnClickListener(null);
        this.view2131365311 = null;
        this.view2131365121.setOnClickListener(null);
        this.view2131365121 = null;
        this.view2131366767.setOnClickListener(null);
        this.view2131366767 = null;
        this.view2131363511.setOnClickListener(null);
        this.view2131363511 = null;
        this.view2131367156.setOnClickListener(null);
        this.view2131367156 = null;
        this.view2131365057.setOnClickListener(null);
        this.view2131365057 = null;
        this.view2131365137.setOnClickListener(null);
        this.view2131365137 = null;
    }
}
