/*
 * Binds TopicActivity's list and refresh layout to its fields and sends clicks on the cancel,
 * finish and no-topic views to onViewClicked. Clickable views are kept in private fields so that
 * unbind can remove their listeners. unbind clears everything and throws if it is called again.
 */
package com.lorranor.live.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicActivity_ViewBinding implements Unbinder {
    private TopicActivity target;

    private View textCancelView;
    private View textFinishView;
    private View textNotTopicView;

    /**
     * Binds against the window's decor view, so the activity's layout must already be set.
     */
    public TopicActivity_ViewBinding(TopicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TopicActivity_ViewBinding(final TopicActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, so the layout must
        // keep these ids.
        target.rlvTopicList = Utils.findRequiredViewAsType(source, R.id.rlvTopicList, "field 'rlvTopicList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.text_cancel, "method 'onViewClicked'");
        textCancelView = view;
        // The debouncing listener ignores a quick second tap while the first one is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_finish, "method 'onViewClicked'");
        textFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_notTopic, "method 'onViewClicked'");
        textNotTopicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TopicActivity target = this.target;
        // The first call nulls target, so this check fails on any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.rlvTopicList = null;
        target.refreshLayout = null;

        // Listeners are removed before the references are dropped, so the views stop calling back
        // into the activity.
        textCancelView.setOnClickListener(null);
        textCancelView = null;
        textFinishView.setOnClickListener(null);
        textFinishView = null;
        textNotTopicView.setOnClickListener(null);
        textNotTopicView = null;
    }
}
