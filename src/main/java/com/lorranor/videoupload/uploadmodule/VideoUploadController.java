/*
 * Keeps the in-memory upload queue for the logged-in user, mirrored from the database: every add,
 * remove or update writes the database, clears the list, reloads it by user id and posts
 * MyLoadUIChangedEvent so screens refresh. UploadVideoService treats entries in state 2 as waiting
 * work. The same singleton carries the current upload's signature and progress between the
 * service's callbacks and its readers.
 */
package com.lorranor.videoupload.uploadmodule;

import com.lorranor.db.DbUploadUtil;
import com.lorranor.live.application.MyApplication;
import com.lorranor.videoupload.event.MyLoadUIChangedEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoUploadController {
    private static VideoUploadController instance;
    /**
     * Signature of the entry being uploaded; null until first set, and emptied by the service
     * after each outcome.
     */
    private String uploadsign;
    /**
     * Last progress percentage set by UploadVideoService; uploadPosition stays -1 until set.
     */
    private float uploadpro=0;  private int uploadPosition = -1;
    private DbUploadUtil db = DbUploadUtil.getInstance();
    /**
     * Loaded once when the singleton is built, using whichever user is logged in at that moment.
     */
    private List<VideoUpload> mUploadingList = db.queryUploadByUserId(MyApplication.getInstance().getLoginUserId());
    /**
     * Creation is synchronized on the class, so only one instance is ever built.
     */
    public static final VideoUploadController getInsatance() {
        synchronized (VideoUploadController.class) {
            if (instance == null) {
                instance = new VideoUploadController();
            }
        }return instance;
    }

    //添加文件
    public boolean addUpload(VideoUpload upload) {
        // Returns false for null or for an entry already in the list by equals, without touching
        // the database.
        if (upload != null) {
            synchronized (this) {
                if (!mUploadingList.contains(upload)) {
                    // State 2 marks the entry as waiting, which is what getNextUpload and
                    // hasWaitingUploads look for.
                    upload.setMState(2);
                    db.save(upload);
                    reset();
                    mUploadingList = db.queryUploadByUserId(MyApplication.getInstance().getLoginUserId());
                    postEvent(new MyLoadUIChangedEvent());
                    return true;
                }
            }
        }return false;
    }
    //获取正在运行上传进程数：
    public synchronized int getActiveUploadsCount() {
        int count = 0;
        for (VideoUpload VideoUpload :mUploadingList) {
            // Every entry not in state 5 counts, including waiting and failed ones.
            if (VideoUpload.getMState() != 5) {
                count++;
            }
        }
        return count;
    }

    //获取下一个将要上传的文件
    public synchronized VideoUpload getNextUpload() {
        // Takes the first waiting entry in the order the database query returned.
        for (VideoUpload upload : mUploadingList) {
            if (upload.getMState() == 2) {
                return upload;
            }
        }
        return null;
    }
    //根据下标  找到对应文件
    public synchronized VideoUpload getpositon(int position) {
        if(mUploadingList!=null){
            // Throws IndexOutOfBoundsException when position is outside 0 to size minus 1.
            return mUploadingList.get(position);
        }
        return null;
    }
    //获取所有上传文件
    public synchronized List<VideoUpload> getUploadingUploads() {
        return new ArrayList<>(mUploadingList);
    }
    //获取所有上传文件个数
    public synchronized int getUploadsCount() {
        return mUploadingList.size();
    }
    //是否有上传文件
    public synchronized boolean hasUploads() {
        return !mUploadingList.isEmpty();
    }
    //是否有等待上传文件
    public synchronized boolean hasWaitingUploads() {
        for (VideoUpload upload : mUploadingList) {
            if (upload.getMState() == 2) {
                return true;
            }
        }
        return false;
    }
    //是否保存过
    public synchronized boolean isOnUploadList(VideoUpload upload) {
        return mUploadingList.contains(upload);
    }

    //删除数据
    public void removeUpload(VideoUpload upload) {
        synchronized (this) {
            synchronized (this) {
                db.deleteUploadinfo(upload);
                reset();
                mUploadingList = db.queryUploadByUserId(MyApplication.getInstance().getLoginUserId());
                postEvent(new MyLoadUIChangedEvent());
            }
        }
    }
    /**
     * Persists changed fields of an existing entry, such as its state, then reloads the list just
     * as removeUpload does.
     */
    public void uploadvideo(VideoUpload upload) {
        synchronized (this) {
            synchronized (this) {
                db.update(upload);
                reset();
                mUploadingList = db.queryUploadByUserId(MyApplication.getInstance().getLoginUserId());
                postEvent(new MyLoadUIChangedEvent());
            }
        }
    }

    public synchronized List<VideoUpload> getAllvideo() {
        // Returns a copy, so a list held across an add, remove or update is not cleared by reset.
        return new ArrayList<>(mUploadingList);
    }

    //重置
    public void reset() {
        synchronized (this) {
            // Clears the current list object in place, which is why the list getters hand out
            // copies.
            mUploadingList.clear();
        }
    }

    public int getUploadPosition() {
        return uploadPosition;
    }

    public void setUploadPosition(int uploadPosition) {
        this.uploadPosition = uploadPosition;
    }

    private void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    public String getUploadsign() {
        return uploadsign;
    }

    public void setUploadsign(String uploadsign) {
        this.uploadsign = uploadsign;
    }

    public float getUploadpro() {
        return uploadpro;
    }

    public void setUploadpro(float uploadpro) {
        this.uploadpro = uploadpro;
    }
}
