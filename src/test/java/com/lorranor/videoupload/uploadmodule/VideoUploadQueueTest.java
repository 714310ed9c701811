package com.lorranor.videoupload.uploadmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorranor.live.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A recorded video queued for upload (as PublishActivity queues it) is kept and is the one the
 * upload service takes next; once its upload failed (state 4) it stays listed but is not taken again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoUploadQueueTest {

    @Test
    public void queuedVideoIsTakenNextAndAFailedOneIsNotRetried() {
        String me = MyApplication.getInstance().getLoginUserId();
        VideoUpload video = new VideoUpload("sign-1", "1700000000000", "第一条视频", "", "", "", "/sdcard/rec.mp4", "15",
                0, "/sdcard/rec.jpg", me, "0", "", "", false, 1, "0", "", "", "", "", "", "0", 4, 0);

        HttpUploadManager.getInstance().addVideo(video);

        VideoUpload next = VideoUploadController.getInsatance().getNextUpload();
        assertEquals("sign-1", next.getSign());
        assertEquals(2, next.getMState());

        next.setMState(4);
        VideoUploadController.getInsatance().uploadvideo(next);

        assertNull(VideoUploadController.getInsatance().getNextUpload());
        assertEquals(1, HttpUploadManager.getInstance().selsectAllVideo().size());
        assertEquals(4, HttpUploadManager.getInstance().selsectAllVideo().get(0).getMState());
    }
}
