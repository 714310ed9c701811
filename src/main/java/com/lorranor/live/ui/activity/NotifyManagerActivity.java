/*
 * Shows whether this app may post notifications and opens the matching system page on a tap.
 */
package com.lorranor.live.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.lorranor.live.R;
import com.lorranor.live.base.BaseActivity;

/**
 * Notification settings, from the settings: tells whether the system lets this app show push
 * notifications, and opens the system page where that is changed.
 */
public class NotifyManagerActivity extends BaseActivity {

    private TextView tvNotifyState;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_notify_manager;
    }

    @Override
    protected void initView() {
        super.initView();
        TextView title = findViewById(R.id.tv_title);
        title.setText("通知设置");
        tvNotifyState = findViewById(R.id.tv_notify_state);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, not once, because the switch is changed on the system page outside
        // this app.
        boolean enabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        tvNotifyState.setText(enabled ? "推送通知：已开启（点击去系统设置）" : "推送通知：已关闭（点击去系统设置开启）");
    }

    @Override
    protected void initListener() {
        super.initListener();
        tvNotifyState.setOnClickListener(v -> {
            Intent intent;
            // Android 8.0 and later have a per-app notification page addressed by package name.
            // Older versions fall back to the app's details page, addressed by a package: uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            } else {
                intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(android.net.Uri.fromParts("package", getPackageName(), null));
            }
            startActivity(intent);
        });
    }
}
