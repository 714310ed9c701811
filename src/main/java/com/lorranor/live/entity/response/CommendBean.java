/*
 * Holds one video comment record with its author, reply target, counters, flags and two nested
 * lists, and lets Android pass it between components as a Parcelable. writeToParcel flattens all
 * eighteen fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order. The two list fields use typed-list calls that delegate to each
 * element type's own CREATOR and writeToParcel. Every counter and flag is kept as a String, so any
 * arithmetic or yes/no test on them needs parsing by the caller.
 */
package com.lorranor.live.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CommendBean implements Parcelable {

    private String user_id;        //当前用户id
    private String video_id;       //视频id
    private String reply_uid;       //被评论用户id
    private String content;         //评论内容
    /**
     * Any arithmetic on this count must parse it first, and Integer.parseInt throws on null or
     * non-numeric text.
     */
    private String reply_count;     //回复数量
    private String like_count;      //点赞数量
    private String is_anchor;       //是否是主播
    /**
     * Parcelled through CommendChildList.CREATOR; a null list survives a round trip as null,
     * because writeTypedList marks it with -1 and createTypedArrayList returns null on a negative
     * length.
     */
    private List<CommendChildList> child_list;
    /**
     * Parcelled through VideoInfo.FriendGroupBean.CREATOR; it is the only list the four-argument
     * constructor fills.
     */
    private List<VideoInfo.FriendGroupBean> friend_group;
    private String is_like; //是否赞过
    private String publish_time; //发布时间
    private String nickname;
    private String avatar;
    private String comment_id;
    private String is_reply;
    private String reply_nickname;
    private String reply_avatar;
    /**
     * Stored independently of reply_count; setting one leaves the other unchanged, since neither
     * is derived from the other here.
     */
    private String reply_count_str;


    /**
     * Fills only user_id, content, nickname and friend_group; every other field, including both
     * counters and child_list, stays null until a setter runs.
     */
    public CommendBean(String user_id, String content, String nickname, List<VideoInfo.FriendGroupBean> friend_group) {
        this.user_id = user_id;
        this.content = content;
        this.nickname = nickname;
        this.friend_group = friend_group;
    }

    /**
     * Leaves all fields null; callers fill them through the setters.
     */
    public CommendBean() {
    }

    public List<VideoInfo.FriendGroupBean> getFriend_group() {
        return friend_group;
    }

    public void setFriend_group(List<VideoInfo.FriendGroupBean> friend_group) {
        this.friend_group = friend_group;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getReply_uid() {
        return reply_uid;
    }

    public void setReply_uid(String reply_uid) {
        this.reply_uid = reply_uid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReply_count() {
        return reply_count;
    }

    public void setReply_count(String reply_count) {
        this.reply_count = reply_count;
    }

    public String getLike_count() {
        return like_count;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public String getIs_anchor() {
        return is_anchor;
    }

    public void setIs_anchor(String is_anchor) {
        this.is_anchor = is_anchor;
    }

    public List<CommendChildList> getChild_list() {
        return child_list;
    }

    public void setChild_list(List<CommendChildList> child_list) {
        this.child_list = child_list;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getIs_reply() {
        return is_reply;
    }

    public void setIs_reply(String is_reply) {
        this.is_reply = is_reply;
    }

    public String getReply_nickname() {
        return reply_nickname;
    }

    public void setReply_nickname(String reply_nickname) {
        this.reply_nickname = reply_nickname;
    }

    public String getReply_avatar() {
        return reply_avatar;
    }

    public void setReply_avatar(String reply_avatar) {
        this.reply_avatar = reply_avatar;
    }

    public String getReply_count_str() {
        return reply_count_str;
    }

    public void setReply_count_str(String reply_count_str) {
        this.reply_count_str = reply_count_str;
    }

    /**
     * Static accessor returning the same instance as the public CREATOR field.
     */
    public static Creator<CommendBean> getCREATOR() {
        return CREATOR;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel data carries no field
     * names, so inserting, removing or reordering a field on one side without the other shifts
     * every later value into the wrong field.
     */
    protected CommendBean(Parcel in) {
        user_id = in.readString();
        video_id = in.readString();
        reply_uid = in.readString();
        content = in.readString();
        reply_count = in.readString();
        like_count = in.readString();
        is_anchor = in.readString();
        child_list = in.createTypedArrayList(CommendChildList.CREATOR);
        friend_group = in.createTypedArrayList(VideoInfo.FriendGroupBean.CREATOR);
        is_like = in.readString();
        publish_time = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        comment_id = in.readString();
        is_reply = in.readString();
        reply_nickname = in.readString();
        reply_avatar = in.readString();
        reply_count_str = in.readString();
    }

    /**
     * The flags argument is unused here; the typed-list calls write their elements without it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
        dest.writeString(video_id);
        dest.writeString(reply_uid);
        dest.writeString(content);
        dest.writeString(reply_count);
        dest.writeString(like_count);
        dest.writeString(is_anchor);
        dest.writeTypedList(child_list);
        dest.writeTypedList(friend_group);
        dest.writeString(is_like);
        dest.writeString(publish_time);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(comment_id);
        dest.writeString(is_reply);
        dest.writeString(reply_nickname);
        dest.writeString(reply_avatar);
        dest.writeString(reply_count_str);
    }

    /**
     * Android uses this field to rebuild instances: createFromParcel delegates to the protected
     * Parcel constructor, and newArray only allocates an array whose slots stay null.
     */
    public static final Creator<CommendBean> CREATOR = new Creator<CommendBean>() {
        @Override
        public CommendBean createFromParcel(Parcel in) {
            return new CommendBean(in);
        }

        @Override
        public CommendBean[] newArray(int size) {
            return new CommendBean[size];
        }
    };
}
