package com.lorranor.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * Asks the capture service to take a screenshot.
 */
public class startShotScreen extends BaseEvent {
}
