package com.lorranor.videoupload.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * The upload list changed, so the lists of my videos reload from the start.
 */
public class AddVideoEvevt extends BaseEvent {
}
