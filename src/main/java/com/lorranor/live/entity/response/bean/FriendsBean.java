/*
 * Holds two lists of FriendBean, contact and follows, behind plain accessors. The getters return
 * the stored lists, so callers share any later changes, and both lists stay null until their
 * setter is called.
 */
package com.lorranor.live.entity.response.bean;

import java.util.List;

/**
 * Package: com.lorranor.live.entity.response.bean
 */
public class FriendsBean {

    private List<FriendBean> contact;
    private List<FriendBean> follows;

    public List<FriendBean> getContact() {
        return contact;
    }

    public void setContact(List<FriendBean> contact) {
        this.contact = contact;
    }

    public List<FriendBean> getFollows() {
        return follows;
    }

    public void setFollows(List<FriendBean> follows) {
        this.follows = follows;
    }
}
