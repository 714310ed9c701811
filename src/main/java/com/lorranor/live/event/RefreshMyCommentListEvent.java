package com.lorranor.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * The blacklist changed; MyFollowActivity refreshes it.
 */
public class RefreshMyCommentListEvent extends BaseEvent {
}
