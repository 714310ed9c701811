// Plain stand-in for the Tencent UGC demo kit (com.tencent.liteav.demo.videorecord): the recording screen. The app's
// own recorder (TakeShortVideoNewActivity) does that work, so this one hands its Intent on to it
// (by name, so the two need not be built together) and closes.
package com.tencent.liteav.demo.videorecord;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class TCVideoRecordActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(getIntent()).setClassName(this, "com.lorranor.live.thr.activity.TakeShortVideoNewActivity"));
        finish();
    }
}
