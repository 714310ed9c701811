/*
 * Shows a bottom sheet where the user adds a message to a gift and sends it as a reward for a
 * video. onCreateDialog builds and positions the window. initView binds the views and reads the
 * gift and recipient details from the arguments. initClickListener then adds a watcher that shows
 * the message length and restyles the send button. Tapping send posts the ids and the message
 * through AppApiService; when the response carries a non-empty message, the fragment shows that
 * message, stores the returned bean value in AppConfig and dismisses.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseDialogFragment;
import com.lorranor.live.entity.response.RewardResponse;
import com.lorranor.live.utils.AppInitDataUtil;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.InputMethodUtils;
import com.lorranor.live.view.new_view.MyToast;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class RewardGiftDialogFragment extends BaseDialogFragment {

    @BindView(R.id.gift_icon)
    ImageView mGiftIcon;
    @BindView(R.id.gift_name)
    TextView mGiftName;
    @BindView(R.id.gift_money)
    TextView mGiftMoney;
    @BindView(R.id.input_say)
    EditText mInputSay;
    @BindView(R.id.input_textsize)
    TextView mTextSize;
    @BindView(R.id.tv_send)
    TextView mTvSend;

    /**
     * Copied from the arguments in initView; each string falls back to "0" and price to -1 when
     * its key is absent.
     */
    private String icon;
    private String name;
    private int price;
    private String send_to_uid;
    private String giftId;
    private String video_id;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The content is set from a layout id, so initView binds the views from the dialog itself.
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_gift);
        dialog.setContentView(R.layout.dialogfragment_rewardgift);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);//动画
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // initView must run first, because the watcher is added to mInputSay, which
        // ButterKnife.bind assigns in initView.
        initView(dialog);
        initClickListener();
        return dialog;
    }

    private void initClickListener() {
        mInputSay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the character count, so "hi" shows 2; an empty message only changes the
                // button's style, and the button stays clickable.
                mTextSize.setText(s.toString().length() + "");
                mTvSend.setBackgroundResource(s.length() == 0 ? R.drawable.bg_i_know_light_style : R.drawable.bg_restart_do_style);
                mTvSend.setTextColor(getResources().getColor(s.length() == 0 ? R.color.gray_8C8C8C : R.color.whiteEAEAEA));
            }
        });
    }

    private void initView(Dialog dialog) {
        // Binds against the dialog's views, so this call must follow setContentView.
        ButterKnife.bind(this, dialog);
        icon = getArguments().getString("icon", "0");
        name = getArguments().getString("name", "0");
        price = getArguments().getInt("price", -1);
        send_to_uid = getArguments().getString("send_to_uid", "0");
        giftId = getArguments().getString("giftId", "0");
        video_id = getArguments().getString("video_id", "0");

        // Focus together with ADJUST_RESIZE lets the window resize for the soft keyboard, which
        // keeps the input visible.
        mInputSay.requestFocus();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        GlideUtil.getInstance().loadRound(getActivity(), icon, mGiftIcon);
        mGiftName.setText(name);
        // Shows the price followed directly by the currency name, with no space, so a price of 10
        // shows as 10 and then the name.
        mGiftMoney.setText(price + AppInitDataUtil.Companion.getInstant().getCurrencyName());
    }

    @OnClick(R.id.tv_send)
    public void onClick(View view) {
        // Only tv_send is wired to this handler by the binding, so clicks arriving that way always
        // pass this check.
        if (view.getId() == R.id.tv_send) {
            // The keys are the request's field names; message may be an empty string.
            Map<String, Object> map = new HashMap<>();
            map.put("publish_user_id", send_to_uid);
            map.put("gift_id", giftId);
            map.put("message", mInputSay.getText().toString());
            map.put("video_id", video_id);
            AppApiService.getInstance().giveReward(map, new NetObserver<BaseResponse<RewardResponse>>(getActivity(), false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<RewardResponse> response) {
                    RewardResponse data = response.getData();
                    // When msg is empty or null, the toast, the bean update and the dismissal are
                    // all skipped and the dialog stays open; hideInput runs in both cases.
                    if(!TextUtils.isEmpty(response.getMsg())){
                        MyToast.INSTANCE.show(getActivity(),response.getMsg());
                        // data is used here without a check, so a response that carries a message
                        // is expected to also carry data.
                        AppConfig.getAppConfig().set(getActivity(),"bean",data.getBean());

                        if(!InputMethodUtils.isShowSoft(getActivity())){
                            InputMethodUtils.toggleSoftKeyboardState(getActivity());
                        }
                        dismiss();
                    }
                    hideInput();
                }

                // Errors produce no toast and leave the dialog open, so the user can tap send
                // again.
                @Override
                public void onError(int code, String msg) {
                }
            });
        }
    }
}
