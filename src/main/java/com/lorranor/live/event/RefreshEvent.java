package com.lorranor.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * The collection changed; the music list clears its playing mark.
 */
public class RefreshEvent extends BaseEvent {
}
