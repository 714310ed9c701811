/*
 * Holds the result of adding a comment: the video's and the reply thread's comment counts as
 * strings, plus the newly added comment as a VideoComment.
 */
package com.lorranor.live.entity.response;

public class AddComment {
    /**
     * Counts are strings, so they must be parsed before use as numbers, and they are null if never
     * set.
     */
    private String video_comment_count;

    private String reply_comment_count;

    private VideoComment now_comment_data;

    public String getVideo_comment_count() {
        return video_comment_count;
    }

    public void setVideo_comment_count(String video_comment_count) {
        this.video_comment_count = video_comment_count;
    }

    public String getReply_comment_count() {
        return reply_comment_count;
    }

    public void setReply_comment_count(String reply_comment_count) {
        this.reply_comment_count = reply_comment_count;
    }

    public VideoComment getNow_comment_data() {
        return now_comment_data;
    }

    public void setNow_comment_data(VideoComment now_comment_data) {
        this.now_comment_data = now_comment_data;
    }
}
