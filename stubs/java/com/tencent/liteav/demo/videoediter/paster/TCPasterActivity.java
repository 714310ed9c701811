// Plain stand-in for the Tencent UGC demo kit (com.tencent.liteav.demo.videoediter.paster): the sticker screen. The
// kit's sticker art is not here, so it offers none and only returns.
package com.tencent.liteav.demo.videoediter.paster;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

public class TCPasterActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        setContentView(done);
    }
}
