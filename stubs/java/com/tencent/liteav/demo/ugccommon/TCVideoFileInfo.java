// Plain stand-in for the Tencent UGC demo kit (com.tencent.liteav.demo.ugccommon): a picked video or picture.
package com.tencent.liteav.demo.ugccommon;

import java.io.Serializable;

public class TCVideoFileInfo implements Serializable {
    private String fileName;
    private String filePath;
    private long duration;
    private int fileType;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }
}
