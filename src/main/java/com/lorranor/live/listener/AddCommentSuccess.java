package com.lorranor.live.listener;

import com.lorranor.live.entity.response.VideoComment;

/** Told when a comment or reply was posted: the action, the new comment and the new comment count. */
public interface AddCommentSuccess {
    void addCommentSuccess(String action, VideoComment newComment, String newCommentCount);
}
