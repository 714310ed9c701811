package com.lorranor.live.ui.fragment;

/**
 * The gift dialog's Guaniu tab: the same paged gift grid as SpeedGiftParentFragment, for the gift
 * list of the "type" its arguments name (3).
 */
public class GuaniuGiftParentFragment extends SpeedGiftParentFragment {
}
