package com.lorranor.live.callback;

/** A mic-link request was accepted: the three ids that identify it (user, room / user, link). */
public interface OnLianMaiResult {
    void result(String one, String two, String three);
}
