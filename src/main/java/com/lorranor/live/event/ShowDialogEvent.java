package com.lorranor.live.event;

import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.base.BaseEvent;
import java.util.ArrayList;

/**
 * Users picked in AtFriendActivity; the comment dialog opens its input with them.
 */
public class ShowDialogEvent extends BaseEvent {
    private ArrayList<UserModel> nameList;

    public ShowDialogEvent(ArrayList<UserModel> nameList) {
        this.nameList = nameList;
    }

    public ArrayList<UserModel> getNameList() {
        return nameList;
    }
}
