package com.lorranor.live.utils;

import java.io.File;
import java.text.DecimalFormat;

/** The size of a file or folder in readable units. */
public class FileSizeUtil {

    /** The size of the file or folder at path, e.g. "12.35MB". */
    public static String getAutoFileOrFilesSize(String path) {
        return formatFileSize(sizeOf(new File(path)));
    }

    static long sizeOf(File file) {
        if (!file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#.00");
        if (size == 0) return "0B";
        if (size < 1024) return df.format((double) size) + "B";
        if (size < 1048576) return df.format((double) size / 1024) + "KB";
        if (size < 1073741824) return df.format((double) size / 1048576) + "MB";
        return df.format((double) size / 1073741824) + "GB";
    }
}
