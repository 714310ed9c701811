// Plain stand-in for Tencent Cloud VOD's short-video upload (TXUGCPublish), written for this app
// from its callers: the cloud can't be had, so the video and its cover go, with the signature, as one
// multipart POST to "vod/upload" on the app's own main host (the "myHostShopApi" setting that
// RetrofitFactory reads, else the configured main host), which answers the stored video's id and
// addresses. Progress is reported as the body is written; the listener hears on the main thread.
package com.lorranor.videoupload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.star.baselibrary.net.config.ApiConfig;
import com.star.baselibrary.net.config.HostType;
import com.star.baselibrary.util.SPUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class TXUGCPublish {

    private final Handler main = new Handler(Looper.getMainLooper());
    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;
    private volatile Call call;

    /**
     * The context is ignored here; Tencent's TXUGCPublish keeps it for its own upload work.
     */
    public TXUGCPublish(Context context) {
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    /** Starts the upload; 0 when it started, -1 when the video file is missing (answered as a failure). */
    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        File video = param.videoPath == null ? null : new File(param.videoPath);
        if (video == null || !video.isFile()) {
            complete(failure(1013, "video file not found: " + param.videoPath));
            return -1;
        }
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("signature", param.signature == null ? "" : param.signature)
                .addFormDataPart("video", video.getName(), RequestBody.create(MediaType.parse("video/mp4"), video));
        if (!TextUtils.isEmpty(param.coverPath) && new File(param.coverPath).isFile()) {
            File cover = new File(param.coverPath);
            form.addFormDataPart("cover", cover.getName(), RequestBody.create(MediaType.parse("image/jpeg"), cover));
        }
        RequestBody body = new Counting(form.build());
        String host = SPUtils.getInstance().getString("myHostShopApi", "");
        if (TextUtils.isEmpty(host)) host = ApiConfig.getInstance().getServerUrl(HostType.MAIN_HOST);
        Request request = new Request.Builder().url(host + "vod/upload").post(body).build();
        call = new OkHttpClient().newCall(request);
        new Thread(() -> {
            TXUGCPublishTypeDef.TXPublishResult result;
            try (Response response = call.execute()) {
                JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
                int code = answer.get("code").getAsInt();
                if (code != 0) {
                    result = failure(code, answer.has("msg") ? answer.get("msg").getAsString() : "upload refused");
                } else {
                    JsonObject data = answer.getAsJsonObject("data");
                    result = new TXUGCPublishTypeDef.TXPublishResult();
                    result.retCode = 0;
                    result.descMsg = "";
                    result.videoId = data.get("video_id").getAsString();
                    result.videoURL = data.get("video_url").getAsString();
                    result.coverURL = data.get("cover_url").getAsString();
                }
            } catch (IOException | RuntimeException e) {
                result = failure(call.isCanceled() ? 1017 : 1015, String.valueOf(e.getMessage()));
            }
            complete(result);
        }, "ugc-publish").start();
        return 0;
    }

    public void canclePublish() {
        Call c = call;
        if (c != null) c.cancel();
    }

    private static TXUGCPublishTypeDef.TXPublishResult failure(int code, String msg) {
        TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        result.retCode = code;
        result.descMsg = msg;
        return result;
    }

    private void complete(TXUGCPublishTypeDef.TXPublishResult result) {
        main.post(() -> {
            if (listener != null) listener.onPublishComplete(result);
        });
    }

    /** the form, telling the listener how much of it is written */
    private final class Counting extends RequestBody {
        private final RequestBody body;

        Counting(RequestBody body) {
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    long done = written;
                    main.post(() -> {
                        if (listener != null) listener.onPublishProgress(done, total);
                    });
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}
