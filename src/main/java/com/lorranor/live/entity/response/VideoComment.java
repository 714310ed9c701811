/*
 * Holds one comment on a video together with its reply target, counts, like state, friend_group
 * entries and a nested child_list of comments. It also carries client-side paging state for
 * loading those children. The class is Serializable, so an instance can be passed whole, but that
 * only succeeds if every object reachable from its lists is also Serializable.
 */
package com.lorranor.live.entity.response;

import java.io.Serializable;
import java.util.List;

public class VideoComment implements Serializable {

    private String nickname;
    private String avatar;
    private String comment_id;
    private String user_id;
    private String reply_uid;
    private String reply_nickname;
    private String reply_avatar;
    private String video_id;
    private String content;
    private String like_count;
    private String is_anchor;
    /**
     * is_like is an int while is_anchor is a String, so the two flags must be tested in different
     * ways.
     */
    private int    is_like;
    /**
     * offset and is_reply start at 0 for every new instance. They keep 0 unless a setter changes
     * them.
     */
    private int offset = 0;
    private String totalCount;// 评论数
    private int is_reply = 0;
    private String child_comment_id;// 二级或N级评论id
    /**
     * child_reply_count and reply_count are stored counts, not sizes computed from child_list.
     * child_list can hold fewer entries than either count, and no method here keeps them in step.
     */
    private int    child_reply_count;// 二级评论回复总数
    private String  publish_time;
    private List<VideoInfo.FriendGroupBean> friend_group;
    /**
     * Each new instance starts with pageIndex 1 and pageAllIndex 3. Nothing in this class advances
     * or compares them, so callers own the paging logic.
     */
    private int                             pageIndex   = 1;
    private int                             pageAllIndex = 3;
    private String                          reply_count_str;
    private int    reply_count;// 评论回复总数
    /**
     * The list holds comments of this same type, so nesting has no fixed depth. Serializing a very
     * deep chain recurses once per level.
     */
    private List<VideoComment> child_list;

    public int getPageAllIndex() {
        return pageAllIndex;
    }

    public void setPageAllIndex(int pageAllIndex) {
        this.pageAllIndex = pageAllIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * No bounds are enforced, so pageIndex can be set below 1 or above pageAllIndex.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getChild_reply_count() {
        return child_reply_count;
    }

    public void setChild_reply_count(int child_reply_count) {
        this.child_reply_count = child_reply_count;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getChild_comment_id() {
        return child_comment_id;
    }

    public void setChild_comment_id(String child_comment_id) {
        this.child_comment_id = child_comment_id;
    }

    public int getReply_count() {
        return reply_count;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    /**
     * Returns the stored list itself. Adding to it or removing from it changes this comment's
     * children directly.
     */
    public List<VideoComment> getChild_list() {
        return child_list;
    }

    public void setChild_list(List<VideoComment> child_list) {
        this.child_list = child_list;
    }

    public List<VideoInfo.FriendGroupBean> getFriend_group() {
        return friend_group;
    }

    public void setFriend_group(List<VideoInfo.FriendGroupBean> friend_group) {
        this.friend_group = friend_group;
    }

    public String getReply_count_str() {
        return reply_count_str;
    }

    public void setReply_count_str(String reply_count_str) {
        this.reply_count_str = reply_count_str;
    }

    public int getIs_reply() {
        return is_reply;
    }

    public void setIs_reply(int is_reply) {
        this.is_reply = is_reply;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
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

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public int getOffset() {
        return offset;
    }

    /**
     * Any int is accepted, including negative values.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

}
