package com.lorranor.live.ui.adapter;

/**
 * The songs a K-song search found: the rows of KSingChildAdapter.
 */
public class KMusicRecommendAdaper extends KSingChildAdapter {
}
