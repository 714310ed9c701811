// Plain stand-in for the Tencent UGC demo kit (com.tencent.liteav.demo.common.activity): base of its screens.
package com.tencent.liteav.demo.common.activity;

import androidx.fragment.app.FragmentActivity;

public class TCBaseActivity extends FragmentActivity {
}
