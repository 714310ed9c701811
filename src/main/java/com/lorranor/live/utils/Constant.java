package com.lorranor.live.utils;

/** Values shared by the list screens. */
public class Constant {
    /** Rows asked for per page. */
    public static int pageSize = 20;
    /** How the live lists lay out: "GRIDLAYOUT" or "LINEARLAYOUT". */
    public static String SWITCHMODE = "GRIDLAYOUT";
}
