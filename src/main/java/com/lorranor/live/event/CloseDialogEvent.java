package com.lorranor.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * Closes the login progress dialog after a request ends.
 */
public class CloseDialogEvent extends BaseEvent {
}
