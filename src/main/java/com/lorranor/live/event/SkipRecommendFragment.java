package com.lorranor.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * Switches the main screen to the recommend tab.
 */
public class SkipRecommendFragment extends BaseEvent {
}
