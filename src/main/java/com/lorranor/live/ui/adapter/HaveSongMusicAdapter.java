package com.lorranor.live.ui.adapter;

/**
 * The songs I have sung (Music.useMusicList): the rows of KSingChildAdapter.
 */
public class HaveSongMusicAdapter extends KSingChildAdapter {
}
