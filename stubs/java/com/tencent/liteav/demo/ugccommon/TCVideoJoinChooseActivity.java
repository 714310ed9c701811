// Plain stand-in for the Tencent UGC demo kit (com.tencent.liteav.demo.ugccommon): the screen that picks videos or
// pictures to post. The kit's own picker (UpdateActivity) does that work, so this one hands its
// Intent on to it (by name, so the two need not be built together) and closes.
package com.tencent.liteav.demo.ugccommon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class TCVideoJoinChooseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(getIntent()).setClassName(this, "com.tencent.liteav.demo.videorecord.UpdateActivity"));
        finish();
    }
}
