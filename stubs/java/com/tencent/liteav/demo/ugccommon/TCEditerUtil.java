// Plain stand-in for the Tencent UGC demo kit (com.tencent.liteav.demo.ugccommon): where an edited video is written.
package com.tencent.liteav.demo.ugccommon;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TCEditerUtil {
    public static String generateVideoPath() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "TXUGC");
        dir.mkdirs();
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return new File(dir, "TXVideo_" + stamp + ".mp4").getAbsolutePath();
    }
}
