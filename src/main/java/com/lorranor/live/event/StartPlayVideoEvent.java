package com.lorranor.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * Restarts the home video list from its first item.
 */
public class StartPlayVideoEvent extends BaseEvent {
}
