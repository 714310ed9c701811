package com.lorranor.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * The screenshot ended; state tells if it succeeded.
 */
public class startShotFinishScreen extends BaseEvent {
    private boolean state;

    public startShotFinishScreen(boolean state) {
        this.state = state;
    }

    public boolean isState() {
        return state;
    }
}
