// Plain stand-in for the Tencent UGC demo kit (com.tencent.liteav.demo.videoediter): the effects screen. The kit's
// effect art is not here, so it offers none and only returns.
package com.tencent.liteav.demo.videoediter;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

public class TCVideoEffectActivity extends Activity {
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
