package com.lorranor.live.utils;

/** Holds the activity that last came to the front on this thread. */
public class ThreadLocalManager {
    public static final ThreadLocal<Object> tl = new ThreadLocal<>();
}
