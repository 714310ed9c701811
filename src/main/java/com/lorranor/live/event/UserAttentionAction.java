package com.lorranor.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * The follow state (attention_status 1 followed) of a user, with the list position that changed it.
 */
public class UserAttentionAction extends BaseEvent {
    public String user_id;
    public int attention_status;
    public int position = -1;

    public UserAttentionAction(String user_id, int attention_status) {
        this.user_id = user_id;
        this.attention_status = attention_status;
    }

    public UserAttentionAction(String user_id, int attention_status, int position) {
        this.user_id = user_id;
        this.attention_status = attention_status;
        this.position = position;
    }
}
