// A small stand-in for textUtilsLib's listener, written for this app: a tapped #topic# span.
package com.shuyu.textutillib.listener;

import android.view.View;

import com.shuyu.textutillib.model.TopicModel;

public interface SpanTopicCallBack {
    void onClickCall(View view, TopicModel topicModel);
}
