// Part of the plain stand-in for Tencent Cloud VOD's short-video upload (TXUGCPublish), written for
// this app from its callers: what a publish takes, what it answers, and its listener.
package com.lorranor.videoupload;

public class TXUGCPublishTypeDef {

    /** What to upload: the signature from s=Common.getQcludSign, the video file and its cover. */
    public static class TXPublishParam {
        public String signature;
        public String videoPath;
        public String coverPath;
    }

    /** How a publish ended: retCode 0 and the stored video's id and addresses, or an error. */
    public static class TXPublishResult {
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
        public String coverURL;

        @Override
        public String toString() {
            return "TXPublishResult{retCode=" + retCode + ", descMsg='" + descMsg + "', videoId='" + videoId
                    + "', videoURL='" + videoURL + "', coverURL='" + coverURL + "'}";
        }
    }

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }
}
