// Plain stand-in for the FaceUnity beauty module (com.faceunity.utils): where effect bundles are kept on disk.
package com.faceunity.utils;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {
    private static final String EXT = ".bundle";

    /** The bundle folder, ending in a separator. */
    public static String getExternalFilePath(Context context) {
        File dir = new File(context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir(), "effects");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    public static File getFile(Context context, String name) {
        return new File(getExternalFilePath(context), name);
    }

    /** Names of the bundles in dir, without the extension. */
    public static List<String> getFileName(String dir) {
        List<String> names = new ArrayList<>();
        for (File f : bundles(dir)) names.add(f.getName().substring(0, f.getName().length() - EXT.length()));
        return names;
    }

    /** Paths of the bundles in dir, in the order of getFileName. */
    public static List<String> getFilePath(String dir) {
        List<String> paths = new ArrayList<>();
        for (File f : bundles(dir)) paths.add(f.getAbsolutePath());
        return paths;
    }

    private static List<File> bundles(String dir) {
        List<File> list = new ArrayList<>();
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File f : files) if (f.isFile() && f.getName().endsWith(EXT)) list.add(f);
        }
        list.sort((a, b) -> a.getName().compareTo(b.getName()));
        return list;
    }
}
