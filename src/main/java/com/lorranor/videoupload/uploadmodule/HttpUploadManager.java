/*
 * Entry point for screens: starts UploadVideoService with the upload-all action and passes add,
 * delete and list calls to VideoUploadController, while updates go straight to the database.
 */
package com.lorranor.videoupload.uploadmodule;

import android.app.Activity;
import android.content.Intent;

import com.lorranor.db.DbUploadUtil;
import com.lorranor.videoupload.server.UploadVideoService;

import java.util.List;

public class HttpUploadManager {
    /**
     * volatile lets the double-checked creation in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile HttpUploadManager INSTANCE;  // 设为单例模式
    private DbUploadUtil db = DbUploadUtil.getInstance();

    public static HttpUploadManager getInstance() {
        if (INSTANCE == null) {
            synchronized (HttpUploadManager.class) {
                if (INSTANCE == null)
                    INSTANCE = new HttpUploadManager();
            }
        }
        return INSTANCE;
    }

    //启动service
    public void startserver(Activity context) {
            // This action string is the one onStartCommand checks before resuming the queue.
            Intent uploadIntent = new Intent("INTENT_SERVICE_UPLOAD_ALL");
            uploadIntent.setClass(context, UploadVideoService.class);
            context.startService(uploadIntent);
    }

    //添加上传文件
    public void addVideo(VideoUpload video) {

            VideoUploadController.getInsatance().addUpload(video);
    }
    //删除上传文件
    public void deleteVideo(VideoUpload video) {

            VideoUploadController.getInsatance().removeUpload(video);
    }
    public void updateVideo(VideoUpload video) {
            // Writes only the database; VideoUploadController's list picks the change up on its
            // next add, remove or uploadvideo reload.
            db.update(video);
    }
    //查询所以上传文件
    public List<VideoUpload> selsectAllVideo() {
        return VideoUploadController.getInsatance().getAllvideo();
    }
}
