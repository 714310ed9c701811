/*
 * Deletes, creates, tests and copies files and folders, reporting failure as false instead of
 * throwing. deleteFolder and deleteAllInDir call each other to walk a tree depth first, so a
 * folder is emptied before it is deleted.
 */
package com.lorranor.live.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** File and folder helpers. */
public class FileUtils {

    /**
     * Only a regular file is deleted; a folder or a missing path gives false.
     */
    public static boolean deleteFile(String path) {
        if (path == null) return false;
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /** Deletes a file, or a folder and all it holds. */
    public static boolean deleteFolder(File file) {
        if (file == null || !file.exists()) return false;
        if (file.isDirectory()) {
            // A folder must be empty for delete to remove it, so its contents go first.
            deleteAllInDir(file.getPath());
        }
        return file.delete();
    }

    /** Empties a folder, keeping the folder itself. */
    public static boolean deleteAllInDir(String dirPath) {
        File dir = new File(dirPath);
        File[] children = dir.listFiles();
        // listFiles gives null when the path is not a folder or can't be read.
        if (children == null) return false;
        boolean ok = true;
        for (File child : children) {
            // &= does not short-circuit, so every child is still tried after one fails.
            ok &= deleteFolder(child);
        }
        return ok;
    }

    public static boolean createOrExistsDir(String dirPath) {
        File dir = new File(dirPath);
        // An existing plain file at the path gives false.
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }

    public static boolean isDir(File file) {
        return file != null && file.exists() && file.isDirectory();
    }

    public static String getSystemDirectory() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** Copies src to dest, making dest's folder if needed. */
    public static boolean copyFile(File src, File dest) {
        if (src == null || !src.isFile() || dest == null) return false;
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
