/*
 * setData swaps in both lists, with null replaced by an empty list, and then redraws everything.
 * getItemViewType picks a section from the position, and each section has its own holder layout.
 * Both holders share the given RecycledViewPool and context. Rows from the server section are
 * bound with the position offset by the number of pending uploads.
 */
package com.lorranor.live.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.live.R;
import com.lorranor.live.entity.response.VideoInfo;
import com.lorranor.videoupload.event.AddDeleteVideoChangedEvent;
import com.lorranor.videoupload.uploadmodule.VideoUpload;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One list with two sections: pending uploads from clist come first, then videos from list. The
 * adapter registers on EventBus at construction and unregisters when detached from the
 * RecyclerView or when that RecyclerView leaves its window.
 */
public class UploadVideoAdapter extends RecyclerView.Adapter<BaseHolder> {
    /**
     * View type ids: 100 marks a pending-upload row and 200 marks a server row.
     */
    private final int WATINGUPLOAD =100;
    private final int FORMSERVER =200;
    private RecyclerView.RecycledViewPool pool;
    private Context context;
    private List<VideoInfo> list;
    private List<VideoUpload> clist;
    /**
     * Follows the RecyclerView's own window attachment, so event delivery stops while the list is
     * off screen even if this adapter stays set on it.
     */
    private final View.OnAttachStateChangeListener windowListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            registerIfNeeded();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            EventBus.getDefault().unregister(UploadVideoAdapter.this);
        }
    };

    private void registerIfNeeded() {
        // EventBus throws when the same subscriber registers twice, and this check prevents that
        // after the constructor has already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    public UploadVideoAdapter(RecyclerView.RecycledViewPool pool, Context context) {
        this.context = context;
        this.pool = pool;
        // Registration begins here, before any RecyclerView exists, so later attach callbacks find
        // it already registered and skip it.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AddDeleteVideoChangedEvent event){

    }

    /**
     * Non-null lists are stored by reference, not copied, so changes the caller makes appear after
     * the next notify.
     */
    public void setData(List<VideoInfo> list,List<VideoUpload> clist){

        if (list==null){
            this.list = new ArrayList<VideoInfo>();
        }else {
            this.list = list;
        }
        if (clist==null){
            this.clist = new ArrayList<VideoUpload>();
        }else {
            this.clist = clist;
        }
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        switch (viewType){
            case WATINGUPLOAD:
                return new WaitUploadViewHolder(R.layout.item_uploadvideo_wait,parent,viewType,pool,context);
            case FORMSERVER:
                return new FormServerViewHolder(R.layout.item_uploadvideo_success,parent,viewType,pool,context);
            default:
                return null;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        // Example: with 2 pending and 3 server items, position 1 binds clist[1] and position 3
        // binds list[1].
        switch (getItemViewType(position)){
            case WATINGUPLOAD:
                holder.refreshData(clist.get(position),position);
                break;
            case FORMSERVER:
                holder.refreshData(list.get(position-clist.size()),position-clist.size());
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {

        // With no pending uploads every row belongs to the server section.
        if (clist.size()==0){
            return FORMSERVER;
        }

        // Positions from clist.size() onward belong to the server section.
        if (position>clist.size()-1){
            return FORMSERVER;
        }
        return WATINGUPLOAD;
    }

    @Override
    public int getItemCount() {
        // RecyclerView can ask for the count before setData is called, so null lists become empty
        // ones here.
        if (list==null){
            list = new ArrayList<VideoInfo>();
        }
        if (clist==null){
            clist = new ArrayList<VideoUpload>();
        }
        return list.size()+clist.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The window listener goes on the RecyclerView itself, and registration is ensured again
        // in case an earlier detach unregistered the adapter.
        recyclerView.addOnAttachStateChangeListener(windowListener);
        registerIfNeeded();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Removing the listener stops the detached RecyclerView from registering this adapter
        // again when it returns to a window.
        recyclerView.removeOnAttachStateChangeListener(windowListener);
        EventBus.getDefault().unregister(this);
    }
}
