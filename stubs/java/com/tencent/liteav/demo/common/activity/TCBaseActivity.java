// Plain stand-in for the Tencent UGC demo kit (com.tencent.liteav.demo.common.activity): base of its screens, with
// the status bar colour setter its screens call.
package com.tencent.liteav.demo.common.activity;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

public class TCBaseActivity extends FragmentActivity {

    /** Colours the status bar; with textIsDark its text and icons are drawn dark. */
    public void systemUpdateBarColor(int colorRes, boolean textIsDark) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(textIsDark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
