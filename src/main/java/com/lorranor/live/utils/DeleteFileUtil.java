package com.lorranor.live.utils;

import java.io.File;

/** Deletes a file, or a folder with everything in it. */
public class DeleteFileUtil {
    private static DeleteFileUtil instance;

    public static synchronized DeleteFileUtil getInsatance() {
        if (instance == null) {
            instance = new DeleteFileUtil();
        }
        return instance;
    }

    public boolean delete(String path) {
        if (path == null) return false;
        return FileUtils.deleteFolder(new File(path));
    }
}
