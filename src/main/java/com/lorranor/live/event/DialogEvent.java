/*
 * Both values are set once in the constructor and have no setters. The list, however, is stored
 * and returned as the same object, so a change made through it by the sender or any receiver is
 * seen by all holders.
 */
package com.lorranor.live.event;

import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.base.BaseEvent;
import java.util.ArrayList;

/**
 * Users picked in AtFriendActivity for the comment input that asked (tag).
 */
public class DialogEvent extends BaseEvent {
    private ArrayList<UserModel> nameList;
    private String tag;

    public DialogEvent(ArrayList<UserModel> nameList, String tag) {
        this.nameList = nameList;
        this.tag = tag;
    }

    public ArrayList<UserModel> getNameList() {
        return nameList;
    }

    public String getTag() {
        return tag;
    }
}
