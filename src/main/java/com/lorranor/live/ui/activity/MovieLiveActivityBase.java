package com.lorranor.live.ui.activity;

/**
 * The base of a film room (room mode 2): the activity-based audience room (pull stream, chat, gifts,
 * share, user cards) that MoviePlayerActivity puts its film controls on.
 */
public abstract class MovieLiveActivityBase extends VideoPlayerActivity {
}
