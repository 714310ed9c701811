package com.lorranor.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * The video detail should reload.
 */
public class RefreshVideoDetailEvent extends BaseEvent {
}
