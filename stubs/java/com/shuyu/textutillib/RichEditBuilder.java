// A small stand-in for textUtilsLib's RichEditBuilder, written for this app: hands the lists, colours
// and jump listener to a RichEditText when builder() is called (only those that were set).
package com.shuyu.textutillib;

import android.graphics.Color;

import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import java.util.List;

public class RichEditBuilder {

    private RichEditText editText;
    private List<UserModel> userModels;
    private List<TopicModel> topicModels;
    private String colorAtUser;
    private String colorTopic;
    private OnEditTextUtilJumpListener jumpListener;

    public RichEditBuilder setEditText(RichEditText editText) {
        this.editText = editText;
        return this;
    }

    public RichEditBuilder setUserModels(List<UserModel> userModels) {
        this.userModels = userModels;
        return this;
    }

    public RichEditBuilder setTopicModels(List<TopicModel> topicModels) {
        this.topicModels = topicModels;
        return this;
    }

    public RichEditBuilder setColorAtUser(String color) {
        colorAtUser = color;
        return this;
    }

    public RichEditBuilder setColorTopic(String color) {
        colorTopic = color;
        return this;
    }

    public RichEditBuilder setEditTextAtUtilJumpListener(OnEditTextUtilJumpListener listener) {
        jumpListener = listener;
        return this;
    }

    public void builder() {
        if (editText == null) {
            return;
        }
        if (userModels != null) {
            editText.setUserModels(userModels);
        }
        if (topicModels != null) {
            editText.setTopicModels(topicModels);
        }
        if (colorAtUser != null) {
            editText.setAtColor(Color.parseColor(colorAtUser));
        }
        if (colorTopic != null) {
            editText.setTopicColor(Color.parseColor(colorTopic));
        }
        if (jumpListener != null) {
            editText.setJumpListener(jumpListener);
        }
    }
}
