// Plain stand-in for the Tencent UGC demo kit (com.tencent.liteav.demo.common.utils): deletes a file or folder.
package com.tencent.liteav.demo.common.utils;

import java.io.File;

public class FileUtils {
    public static boolean deleteFile(String path) {
        return path != null && delete(new File(path));
    }

    private static boolean delete(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) delete(c);
        return f.delete();
    }
}
