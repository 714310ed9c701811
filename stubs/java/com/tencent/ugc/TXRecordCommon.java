// Plain stand-in for the Tencent LiteAV UGC SDK (com.tencent.ugc): recorder types and codes.
package com.tencent.ugc;

import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * Declares only part of the SDK's codes and config fields; of both configs, the recorder here
 * reads only maxDuration.
 */
public class TXRecordCommon {
    public static final int RECORD_RESULT_OK = 0;
    public static final int RECORD_RESULT_FAILED = -1;
    public static final int RECORD_TYPE_STREAM_SOURCE = 1;
    /** onRecordEvent: the current part is closed. */
    public static final int EVT_ID_PAUSE = 1;

    public interface ITXSnapshotListener {
        void onSnapshot(Bitmap bmp);
    }

    public interface ITXVideoRecordListener {
        void onRecordEvent(int event, Bundle param);

        void onRecordProgress(long milliSecond);

        void onRecordComplete(TXRecordResult result);
    }

    public static class TXRecordResult {
        public int retCode;
        public String descMsg;
        public String videoPath;
        public String coverPath;
    }

    public static class TXUGCSimpleConfig {
        public int videoQuality;
        public int minDuration = 5000;
        public int maxDuration = 60000;
        public boolean isFront = true;
        public boolean touchFocus;
        public boolean needEdit = true;
    }

    public static class TXUGCCustomConfig {
        public int videoResolution;
        public int videoFps = 20;
        public int videoBitrate = 1800;
        public int videoGop = 3;
        public int minDuration = 5000;
        public int maxDuration = 60000;
        public boolean isFront = true;
        public boolean touchFocus;
        public boolean needEdit = true;
    }
}
