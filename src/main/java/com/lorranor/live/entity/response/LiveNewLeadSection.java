/*
 * Wraps a LiveNewLeadResponse as a BaseRecyclerViewAdapterHelper section item and tags it with the
 * item type that getItemType reports when the adapter picks a layout.
 */
package com.lorranor.live.entity.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.SectionMultiEntity;

//直播新版引导引入
public class LiveNewLeadSection extends SectionMultiEntity<LiveNewLeadResponse> implements MultiItemEntity {
    /**
     * Candidate item types; the constructor accepts any int and does not check it against these.
     */
    public final static int SINGLE = 1;
    public final static int MORE = 2;
    private int itemType;
    private LiveNewLeadResponse liveNewLeadResponse;

    public LiveNewLeadSection(int itemType, LiveNewLeadResponse liveNewLeadResponse) {
        super(liveNewLeadResponse);
        this.liveNewLeadResponse = liveNewLeadResponse;
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public LiveNewLeadResponse getLiveNewLeadResponse() {
        return liveNewLeadResponse;
    }

    /**
     * Updates only this class's field. The object passed to the superclass constructor stays as it
     * was, so the two references can diverge.
     */
    public void setLiveNewLeadResponse(LiveNewLeadResponse liveNewLeadResponse) {
        this.liveNewLeadResponse = liveNewLeadResponse;
    }
}
