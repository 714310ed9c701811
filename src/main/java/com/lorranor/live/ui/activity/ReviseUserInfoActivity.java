/*
 * parseInt picks the edited field from which key the bundle holds, and initView shows the matching
 * input and title. save then checks the trimmed text and posts it under the same key. The field
 * string serves three roles: the saveInfo parameter name, the application property name and the
 * choice of input, so all three must stay in step.
 */
package com.lorranor.live.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputEditText;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.entity.response.User;
import com.lorranor.live.listener.MyTextWatcher;
import com.lorranor.live.view.new_view.MyToast;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Edits one field of the profile: the nickname ("username" in the bundle), the signature ("sign")
 * or the Guaniu id ("guaniu_id"). Saving sends it with User.saveInfo, keeps it in the property of
 * the same name and answers RESULT_OK; the caller reads the property back.
 */
public class ReviseUserInfoActivity extends BaseActivity {

    /**
     * Counter and save limit for the nickname; save also applies it to the Guaniu id.
     */
    private static final int NAME_LIMIT = 20;
    /**
     * Counter and save limit for the signature.
     */
    private static final int SIGN_LIMIT = 50;

    @BindView(R.id.et_revise)
    TextInputEditText mEtRevise;
    @BindView(R.id.ll_revise_name)
    LinearLayout mLlReviseName;
    @BindView(R.id.ll_revise_sign)
    RelativeLayout mLlReviseSign;
    @BindView(R.id.txt_nums_limit)
    TextView mTxtNumsLimit;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.et_sign)
    TextInputEditText mEtSign;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;
    @BindView(R.id.view_top_index)
    View mViewTopIndex;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.ll_revise_guaniu_id)
    View llReviseGuaniuId;
    @BindView(R.id.etGuaniuId)
    EditText etGuaniuId;

    /** the property and the saveInfo field edited here: nickname, sign or guaniu_id */
    private String field = "nickname";
    /**
     * The starting text taken from the bundle; it stays empty when the value is absent.
     */
    private String value = "";

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_revise_user_info;
    }

    @Override
    protected void parseInt(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // Keys are tested in this order, so a bundle holding both "sign" and "username" edits the
        // signature.
        if (bundle.containsKey("sign")) {
            field = "sign";
            value = bundle.getString("sign", "");
        } else if (bundle.containsKey("guaniu_id")) {
            field = "guaniu_id";
            value = bundle.getString("guaniu_id", "");
        } else {
            // Any other bundle edits the nickname, even without a "username" key, in which case
            // the input starts empty.
            value = bundle.getString("username", "");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mTvRightTitle.setText("保存");
        // Exactly one of the three input blocks is visible, chosen by the same field value that
        // the switch below uses.
        mLlReviseName.setVisibility("nickname".equals(field) ? View.VISIBLE : View.GONE);
        mLlReviseSign.setVisibility("sign".equals(field) ? View.VISIBLE : View.GONE);
        llReviseGuaniuId.setVisibility("guaniu_id".equals(field) ? View.VISIBLE : View.GONE);
        switch (field) {
            case "sign":
                mTvTitle.setText("个性签名");
                mEtSign.setText(value);
                // Seeds the counter; for example, a 12-character signature shows "12/50". The id
                // branch sets no count.
                showCount(value.length(), SIGN_LIMIT);
                break;
            case "guaniu_id":
                mTvTitle.setText("修改ID");
                etGuaniuId.setText(value);
                tvPrompt.setText("ID只能修改一次");
                break;
            default:
                mTvTitle.setText("修改昵称");
                mEtRevise.setText(value);
                showCount(value.length(), NAME_LIMIT);
                break;
        }
    }

    private void showCount(int length, int limit) {
        mTxtNumsLimit.setText(length + "/" + limit);
    }

    @Override
    protected void initListener() {
        super.initListener();
        imgBack.setOnClickListener(v -> finish());
        // Both watchers are attached whatever the field, but only the visible input receives
        // typing. The count is of the raw text, before the trim that save applies.
        mEtRevise.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                showCount(s.length(), NAME_LIMIT);
            }
        });
        mEtSign.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                showCount(s.length(), SIGN_LIMIT);
            }
        });
        mTvRightTitle.setOnClickListener(v -> save());
    }

    private void save() {
        EditText input = "sign".equals(field) ? mEtSign : "guaniu_id".equals(field) ? etGuaniuId : mEtRevise;
        // The text is trimmed, so input of only spaces counts as empty and the length is measured
        // without leading or trailing spaces.
        final String text = input.getText() == null ? "" : input.getText().toString().trim();
        // An empty signature is allowed and clears it; an empty nickname or id is refused before
        // any request.
        if (TextUtils.isEmpty(text) && !"sign".equals(field)) {
            MyToast.INSTANCE.show(mthis, "内容不能为空");
            return;
        }
        // The id uses NAME_LIMIT. For example, a 21-character id is refused with "最多20个字" and
        // nothing is sent.
        int limit = "sign".equals(field) ? SIGN_LIMIT : NAME_LIMIT;
        if (text.length() > limit) {
            MyToast.INSTANCE.show(mthis, "最多" + limit + "个字");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put(field, text);
        AppApiService.getInstance().saveInfo(params, new NetObserver<BaseResponse<User>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<User> response) {
                // Stored only after the server accepts the change. On an error nothing changes and
                // the screen stays open with the edit unsaved.
                MyApplication.getInstance().setProperty(field, text);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }
}
