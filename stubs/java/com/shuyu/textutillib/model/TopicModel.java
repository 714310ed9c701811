// A small stand-in for textUtilsLib's TopicModel, written for this app: a topic (name, id).
package com.shuyu.textutillib.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TopicModel implements Parcelable {

    private String topicName;
    private String topicId;

    public TopicModel() {
    }

    public TopicModel(String topicName, String topicId) {
        this.topicName = topicName;
        this.topicId = topicId;
    }

    protected TopicModel(Parcel in) {
        topicName = in.readString();
        topicId = in.readString();
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(topicName);
        dest.writeString(topicId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TopicModel> CREATOR = new Creator<TopicModel>() {
        @Override
        public TopicModel createFromParcel(Parcel in) {
            return new TopicModel(in);
        }

        @Override
        public TopicModel[] newArray(int size) {
            return new TopicModel[size];
        }
    };
}
