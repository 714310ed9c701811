package com.lorranor.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.view.new_view.MyToast;

/**
 * Scans a QR code: an inviter's code on the invitation screen, or a friend's card. The camera
 * preview that reads the code is a device this build has no driver for, so the decoded text is
 * taken from the field below it. Opened for a result ("invitationCode" true), it answers the text
 * under "result" with result code 110; otherwise a link (http, bx://) is opened in the app.
 */
public class QrCodeActivity extends BaseActivity {

    public static final int RESULT_SCANNED = 110;

    private boolean forInvitationCode;
    private EditText etResult;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_qr_code;
    }

    @Override
    protected void parseInt(Bundle bundle) {
        forInvitationCode = bundle != null && bundle.getBoolean("invitationCode", false);
    }

    @Override
    protected void initView() {
        super.initView();
        TextView title = findViewById(R.id.tv_title);
        title.setText("扫一扫");
        etResult = findViewById(R.id.et_qr_result);
        etResult.setHint("二维码内容");
        TextView tvSure = findViewById(R.id.tv_sure);
        tvSure.setText("确定");
        tvSure.setOnClickListener(v -> onScanned(etResult.getText().toString().trim()));
        ImageView imgBack = findViewById(R.id.img_back);
        imgBack.setOnClickListener(v -> finish());
    }

    private void onScanned(String text) {
        if (TextUtils.isEmpty(text)) {
            MyToast.INSTANCE.show(this, "未识别到二维码");
            return;
        }
        if (forInvitationCode) {
            setResult(RESULT_SCANNED, new Intent().putExtra("result", text));
            finish();
        } else if (text.startsWith("http") || text.startsWith("bx://")) {
            JsToJumpUtil.getInstance().JsTo(text, this, "", false);
            finish();
        } else {
            MyToast.INSTANCE.show(this, text);
        }
    }
}
