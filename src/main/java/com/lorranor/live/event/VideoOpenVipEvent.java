package com.lorranor.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * The user bought VIP; videos unlock.
 */
public class VideoOpenVipEvent extends BaseEvent {
}
