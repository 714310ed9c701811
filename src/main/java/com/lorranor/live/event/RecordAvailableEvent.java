package com.lorranor.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * Recording took the microphone; the live pusher mutes.
 */
public class RecordAvailableEvent extends BaseEvent {
}
