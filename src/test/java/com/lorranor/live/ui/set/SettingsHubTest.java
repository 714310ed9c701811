package com.lorranor.live.ui.set;

import static com.lorranor.live.ui.set.AccountTestSupport.latestToastText;
import static com.lorranor.live.ui.set.AccountTestSupport.signIn;
import static com.lorranor.live.ui.set.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.lorranor.live.R;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.devtools.server.AccountEndpoints;
import com.lorranor.live.ui.activity.MySetActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** P9: the settings hub logs out, clears the cache and offers a newer published build. */
@RunWith(RobolectricTestRunner.class)
public class SettingsHubTest {

    private MySetActivity settings;

    @Before
    public void setUp() throws Exception {
        signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        settings = Robolectric.buildActivity(MySetActivity.class).setup().get();
    }

    @Test
    public void logOutEndsTheSession() throws Exception {
        settings.findViewById(R.id.btn_loginout).performClick();
        waitUntil(settings::isFinishing);
        assertEquals("", MyApplication.getInstance().getUserId_2());
    }

    @Test
    public void clearCacheAndCheckForUpdates() throws Exception {
        settings.findViewById(R.id.rv_clear_cache).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("清理完成", latestToastText());

        AccountEndpoints.publishPackage(1028, "1.0.28", "当前版本", false);
        settings.findViewById(R.id.rv_check_new).performClick();
        waitUntil(() -> "当前已经是最新版了".equals(latestToastText()));

        AccountEndpoints.publishPackage(1029, "1.0.29", "修复了已知问题", false);
        try {
            settings.findViewById(R.id.rv_check_new).performClick();
            waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.soft_context) != null);
            Dialog update = ShadowDialog.getLatestDialog();
            assertEquals("1.0.29", ((TextView) update.findViewById(R.id.soft_version_num)).getText().toString());
            assertEquals("修复了已知问题", ((TextView) update.findViewById(R.id.soft_context)).getText().toString());
        } finally {
            // the operator withdraws it: later tests' main screens find no newer build
            AccountEndpoints.publishPackage(1028, "1.0.28", "当前版本", false);
        }
    }
}
