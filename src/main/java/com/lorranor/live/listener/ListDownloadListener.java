/*
 * onStart, onError and onFinish each look up the GiftResources row by the download URL and update
 * its status, while onFinish also unpacks the file through unpack and copy; the lookup repeats on
 * every callback.
 */
package com.lorranor.live.listener;

import android.content.Context;

import com.lorranor.db.GiftResources;
import com.lorranor.db.GiftResourcesManager;
import com.lorranor.live.config.Constants;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;
import com.star.baselibrary.util.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Follows one gift package download (tagged by its URL). A package of a GiftResources row is
 * unpacked into gift/livegift/<gift_id>, where the gift player reads its frames, and the row is
 * marked downloading (1), downloaded (2) or failed (3). Any other package (the room's bundles) is
 * unpacked into gift/. A file that is not a zip is copied in as it is.
 */
public class ListDownloadListener extends DownloadListener {

    private final Context context;
    private final String url;

    public ListDownloadListener(Context context, String url) {
        super(url);
        // Keeps the application context, since the listener can outlive the screen that started
        // the download and uses it for database and config access.
        this.context = context.getApplicationContext();
        this.url = url;
    }

    /**
     * Linear scan over all rows; returns the first whose file equals the URL, or null when none
     * matches, which makes onFinish unpack straight into gift/.
     */
    private GiftResources row() {
        for (GiftResources resources : GiftResourcesManager.getInstance().queryGiftResourcesAll(context)) {
            if (url.equals(resources.getFile())) {
                return resources;
            }
        }
        return null;
    }

    private void setStatus(GiftResources row, int status) {
        if (row != null) {
            row.setStatus(status);
            GiftResourcesManager.getInstance().updateGiftResources(context, row);
        }
    }

    @Override
    public void onStart(Progress progress) {
        setStatus(row(), 1);
    }

    @Override
    public void onProgress(Progress progress) {
    }

    @Override
    public void onError(Progress progress) {
        // Failure also writes "0" to isBigGiftDownSuccess, the same as an unpack failure in
        // onFinish.
        setStatus(row(), 3);
        AppConfig.getAppConfig().set(context, "isBigGiftDownSuccess", "0");
    }

    @Override
    public void onFinish(File file, Progress progress) {
        GiftResources row = row();
        String giftDir = Constants.getInstance().innerFilePath(context.getPackageName()) + File.separator + "gift";
        // Example: a row with gift_id 12 unpacks into <inner path>/gift/livegift/12; with no row
        // the target is <inner path>/gift.
        File target = row == null ? new File(giftDir) : new File(giftDir + File.separator + "livegift" + File.separator + row.getGift_id());
        try {
            unpack(file, target);
            setStatus(row, GiftResourcesManager.STATUS_DOWNLOADED);
        } catch (IOException e) {
            setStatus(row, 3);
            AppConfig.getAppConfig().set(context, "isBigGiftDownSuccess", "0");
        }
    }

    @Override
    public void onRemove(Progress progress) {
    }

    static void unpack(File file, File dir) throws IOException {
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // Stays false when ZipInputStream finds no entry, which happens for a file that is not a
        // zip and for an empty zip; both are then copied whole.
        boolean any = false;
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(file))) {
            ZipEntry entry;
            // The trailing separator makes the prefix test exact: with dir /x/12, an entry
            // resolving to /x/123/a fails the check instead of matching.
            String root = dir.getCanonicalPath() + File.separator;
            while ((entry = zip.getNextEntry()) != null) {
                any = true;
                File out = new File(dir, entry.getName());
                // An entry name that resolves outside dir aborts the whole unpack with
                // IOException, so onFinish marks the row failed.
                if (!out.getCanonicalPath().startsWith(root)) {
                    throw new IOException("entry outside the folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                copy(zip, out);
            }
        }
        if (!any) {
            try (InputStream in = new FileInputStream(file)) {
                copy(in, new File(dir, file.getName()));
            }
        }
    }

    /**
     * Closes only the output; the input stays open so unpack can read the next zip entry. An
     * existing file at out is overwritten.
     */
    private static void copy(InputStream in, File out) throws IOException {
        try (OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
        }
    }
}
