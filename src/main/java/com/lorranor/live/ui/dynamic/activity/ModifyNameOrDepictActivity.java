/*
 * Edits either the name or the description of a circle passed in through the intent, and saves the
 * result to the server. The "type" extra chooses the mode: "1" edits the name with a 12-character
 * limit, and "2" edits the description with a 60-character limit. initView fills the editor and
 * the counter. The text-change callback keeps the counter current and shows a toast when the limit
 * is reached. Tapping the title bar's right image calls saveCircle with the edited field and the
 * other field copied from the bean. The screen finishes when the server replies with code 0.
 */
package com.lorranor.live.ui.dynamic.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.dialog.CircleDissDialog;
import com.lorranor.live.ui.live.entity.CircleInfoBean;
import com.lorranor.live.view.new_view.TitleBar;
import com.lorranor.live.view.new_view.TitleBarClickListener;
import com.sobot.chat.utils.ToastUtil;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ModifyNameOrDepictActivity extends BaseActivity {
    @BindView(R.id.tb_bar)
    TitleBar tbBar;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_text_num)
    TextView tvTextNum;
    @BindView(R.id.rl_circle_name)
    RelativeLayout rlCircleName;
    /**
     * Set when the length reaches one below the limit and cleared when the limit is reached, so
     * the limit toast shows once per approach from below. For example, typing 11 and then 12
     * characters shows the toast, but a paste that jumps from 10 straight to 12 does not.
     */
    private boolean islMaxCount;
    /**
     * Must be present in the intent, because each use calls equals on it. Values other than "1"
     * and "2" leave the editor empty and make saving do nothing.
     */
    private String type;
    private CircleInfoBean circleInfoBean;
    private CircleDissDialog circleDissDialog;
    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_circle_name_or_depict;
    }

    @Override
    protected void initView() {
        super.initView();
        // The key must match the sender's spelling exactly; the bean must be non-null, since both
        // modes read from it.
        circleInfoBean = (CircleInfoBean) this.getIntent().getSerializableExtra("circlrInfo");
        type = this.getIntent().getStringExtra("type");
        if (type.equals("1")) {
            etContent.setText(circleInfoBean.getCircle_name());
            tvTextNum.setText(circleInfoBean.getCircle_name().length() + "/12");
            // The filter is set after setText, so an initial value longer than 12 is shown in
            // full; only later edits are limited.
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        }
        if (type.equals("2")) {
            etContent.setText(circleInfoBean.getCircle_describe());
            tvTextNum.setText(circleInfoBean.getCircle_describe().length() + "/60");
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});
        }
    }

    @OnTextChanged(value = R.id.et_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextDetailChange(Editable s) {
        // Runs after each edit through the watcher added by the binding. The counter shows this
        // raw character count against the mode's limit.
        int valueCount = s.length();
        if (type.equals("1")) {
            tvTextNum.setText(valueCount + "/12");
            if (valueCount == 11) {
                islMaxCount = true;
            }
            if (valueCount == 12 && islMaxCount) {
                ToastUtil.showToast(this, "最多输入12个字！");
                islMaxCount = false;
            }
        }
        if (type.equals("2")) {
            tvTextNum.setText(valueCount + "/60");
            if (valueCount == 59) {
                islMaxCount = true;
            }
            if (valueCount == 60 && islMaxCount) {
                ToastUtil.showToast(this, "最多输入60个字！");
                islMaxCount = false;
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        tbBar.setClickListener(new TitleBarClickListener() {
            @Override
            public void rightImageClick() {
                super.rightImageClick();
                // Empty text skips the save without any message.
                if (!TextUtils.isEmpty(etContent.getText().toString())) {

                    if (type.equals("1")) {
                        // Only the name changes; the stored description is sent back unchanged.
                        saveCircle(etContent.getText().toString(), circleInfoBean.getCircle_describe());
                    }
                    if (type.equals("2")) {
                        saveCircle(circleInfoBean.getCircle_name(), etContent.getText().toString());
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tb_bar, R.id.et_content, R.id.rl_circle_name, R.id.tv_text_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Sends the full record, with id and both images copied from the bean, so only the edited
     * field differs from what the server already holds.
     */
    private void saveCircle(String circle_name, String circle_describe) {
        Map<String, Object> params = new HashMap<>();
        params.put("circle_id", circleInfoBean.getCircle_id());
        params.put("circle_name", circle_name);
        params.put("circle_describe", circle_describe);
        params.put("circle_cover_img", circleInfoBean.getCircle_cover_img());
        params.put("circle_background_img", circleInfoBean.getCircle_background_img());
        AppApiService.getInstance().saveCircle(params, new NetObserver<BaseResponse<Object>>(this, false) {

            @Override
            public void onSuccess(BaseResponse<Object> result) {
                // A success callback with a non-zero code does nothing, and the screen stays open.
                if (result.getCode() == 0) {
                    ToastUtil.showToast(ModifyNameOrDepictActivity.this, "修改成功！");
                    ModifyNameOrDepictActivity.this.finish();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Only code 3 produces feedback: a dialog showing the server's message. Other
                // errors are silent here.
                if (code == 3) {
                    circleDissDialog = new CircleDissDialog(ModifyNameOrDepictActivity.this, msg);
                    circleDissDialog.setTextOrButton(true, "#8C8C8C", "取消", "确定", 16, true);
                    circleDissDialog.show();
                }
            }

            @Override
            public void disposable(Disposable d) {
            }
        });
    }
}
