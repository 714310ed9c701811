package com.lorranor.videoupload;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.lorranor.live.api.AppApiService;
import com.lorranor.live.entity.response.VideoInfo;
import com.lorranor.live.ui.dynamic.DynamicTestSupport;
import com.lorranor.live.ui.dynamic.DynamicTestSupport.Answer;
import com.lorranor.videoupload.server.UploadVideoService;
import com.lorranor.videoupload.uploadmodule.HttpUploadManager;
import com.lorranor.videoupload.uploadmodule.VideoUpload;
import com.lorranor.videoupload.uploadmodule.VideoUploadController;
import com.star.baselibrary.entity.BaseResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * LE1: a recorded video queued for upload (as PublishActivity queues it, public) goes up through the
 * upload service and shows, published, in another user's home video list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShortVideoPublishTest {

    @Test
    public void queuedVideoIsUploadedAndPublished() throws IOException {
        String me = DynamicTestSupport.signIn("13800000031");
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "rec.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[4096]);
        }
        Answer<BaseResponse<com.lorranor.live.entity.response.QcludSign>> sign = new Answer<>();
        AppApiService.getInstance().getQcludSign(new HashMap<>(), sign);
        VideoUpload upload = new VideoUpload(sign.await().getData().getSign(), "1", "第一条视频", "", "", "",
                video.getPath(), "5", 2, "", me, "0", "", "", false, 0, "0", "", "", "", "", "", "0", 4, 0);
        HttpUploadManager.getInstance().addVideo(upload);

        Robolectric.buildService(UploadVideoService.class, new Intent("INTENT_SERVICE_UPLOAD_ALL"))
                .create().startCommand(0, 1);
        DynamicTestSupport.waitFor(() -> VideoUploadController.getInsatance().getNextUpload() == null
                && VideoUploadController.getInsatance().getAllvideo().isEmpty());

        DynamicTestSupport.signIn("13800000032"); // another user sees the public video
        Answer<BaseResponse<List<VideoInfo>>> home = new Answer<>();
        AppApiService.getInstance().apphome(new HashMap<>(), home);
        List<VideoInfo> videos = home.await().getData();
        assertEquals(1, videos.size());
        assertEquals("第一条视频", videos.get(0).getDescribe());
    }
}
