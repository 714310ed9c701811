package com.lorranor.live.listener;

/** The keyboard watcher under this package's name: the same as utils.SoftKeyBoardListener. */
public class SoftKeyBoardListener extends com.lorranor.live.utils.SoftKeyBoardListener {
}
