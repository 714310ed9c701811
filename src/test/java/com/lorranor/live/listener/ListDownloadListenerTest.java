/*
 * Drives the gift-download listener under Robolectric against the gift-resources store. Each test
 * first registers a gift record with status 0, then calls one of the listener's callbacks directly
 * instead of running a real download. The finish test builds a one-entry zip and checks the
 * record's status, its place in the finished query and the unpacked frame on disk; the error test
 * checks the status, absence from that query and a config value.
 */
package com.lorranor.live.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lorranor.db.GiftResources;
import com.lorranor.db.GiftResourcesManager;
import com.lorranor.live.config.Constants;
import com.star.baselibrary.util.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A downloaded gift package is unpacked where the gift player reads its frames and the gift is
 * marked downloaded; a failed download marks it failed.
 */
@RunWith(RobolectricTestRunner.class)
public class ListDownloadListenerTest {

    @Test
    public void finishedPackageIsUnpackedAndMarkedDownloaded() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        GiftResourcesManager manager = GiftResourcesManager.getInstance();
        String url = "http://127.0.0.1/gift/12.zip";
        // The listener is built with this same URL below, and the record is read back afterwards
        // by the id "12"; the trailing 0 is the starting status the assertions see change.
        manager.addGiftResources(context, new GiftResources(null, "12", url, "3", 0));
        // One entry named 001.png is enough here: the frame check below only tests that a file of
        // that name exists after unpacking.
        File zip = new File(context.getCacheDir(), "12");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("001.png"));
            out.write("frame".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }

        // onFinish receives the zip directly, with null as its second argument.
        new ListDownloadListener(context, url).onFinish(zip, null);

        assertEquals(2, manager.unique(context, "12").getStatus());
        assertTrue(manager.queryGiftResourcesFinish(context).stream().anyMatch(g -> "12".equals(g.getGift_id())));
        // The entry is expected under the app's inner file path, in gift/livegift/ followed by the
        // gift id, keeping the entry's own name.
        File frame = new File(Constants.getInstance().innerFilePath(context.getPackageName())
                + "/gift/livegift/12/001.png");
        assertTrue(frame.isFile());
    }

    @Test
    public void failedDownloadIsMarkedFailed() {
        Context context = RuntimeEnvironment.getApplication();
        GiftResourcesManager manager = GiftResourcesManager.getInstance();
        String url = "http://127.0.0.1/gift/13.zip";
        manager.addGiftResources(context, new GiftResources(null, "13", url, "3", 0));

        // onError receives null; afterwards the record must hold status 3, stay out of the
        // finished query, and the flag must read "0".
        new ListDownloadListener(context, url).onError(null);

        assertEquals(3, manager.unique(context, "13").getStatus());
        assertTrue(manager.queryGiftResourcesFinish(context).stream().noneMatch(g -> "13".equals(g.getGift_id())));
        assertEquals("0", AppConfig.getAppConfig().get(context, "isBigGiftDownSuccess"));
    }
}
