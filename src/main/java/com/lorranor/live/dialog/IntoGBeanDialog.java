/*
 * Shows a centered dialog that converts a frog balance (type 0) or a millet balance (type 1) into
 * G beans. initData reads the type from the arguments and sets the texts, then getMoney loads the
 * balance and conversion rates into the shared data field. As the user types, the entered amount
 * is multiplied by the matching rate to preview the bean count. The submit click checks agreement,
 * amount and balance before it posts the conversion. On success it updates the parent
 * RechargeMoneyFragment's bean display and the app property "bean", then closes.
 */
package com.lorranor.live.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cc.shinichi.library.tool.ui.ToastUtil;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.ui.fragment.RechargeMoneyFragment;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.star.baselibrary.bean.CurrencyInfoBean;
import com.star.baselibrary.bean.H5UrlBean;
import com.star.baselibrary.bean.IntoGBeanBean;
import com.star.baselibrary.dialog.GuaniuBaseDialog;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.CalculationUtil;
import com.star.baselibrary.util.GsonUtils;
import com.star.baselibrary.util.SPUtils;
import com.star.baselibrary.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * @decs: 转入G豆弹窗
 */
public class IntoGBeanDialog extends GuaniuBaseDialog {

    private TextView tvTitle;
    private View ivClose;
    private TextView tvCurrentMoney;
    private TextView tvMoneyEarnings;
    private TextView tvInto;
    private EditText etMoney;
    private ImageView ivSelect;
    private TextView tvProtocol;

    // type 0 frog 转入，1 millet 转入
    private int type;

    /**
     * Null until getMoney succeeds. While it is null the submit click returns silently and the
     * text watcher does nothing, so the preview and button state start working only once the
     * balance has arrived.
     */
    private CurrencyInfoBean data;
    /**
     * Starts at 1, so the agreement box is ticked when the dialog opens. The ivSelect click flips
     * it, and the submit click refuses to go on while it is 0.
     */
    private int selectTag = 1;  // 0 不同意 1 同意

    @Override
    protected int getLayout() {
        return R.layout.dialog_into_g_bean;
    }

    @Override
    protected void initView(View mView) {
        tvTitle = mView.findViewById(R.id.tvTitle);
        ivClose = mView.findViewById(R.id.ivClose);
        tvCurrentMoney = mView.findViewById(R.id.tvCurrentMoney);
        tvMoneyEarnings = mView.findViewById(R.id.tvMoneyEarnings);
        tvInto = mView.findViewById(R.id.tvInto);
        etMoney = mView.findViewById(R.id.etMoney);
        ivSelect = mView.findViewById(R.id.ivSelect);
        tvProtocol = mView.findViewById(R.id.tvProtocol);
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog_default;
    }

    @Override
    protected void initData() {
        // The preview starts at zero and is recomputed only by the text watcher, after data has
        // loaded.
        tvMoneyEarnings.setText(getString(R.string.will_get_g_bean, "0"));

        // Without arguments, type keeps its default of 0 and the titles are not set, but getMoney
        // still loads the frog balance.
        Bundle arguments = getArguments();
        if (null != arguments) {
            type = arguments.getInt("type");
            if (type == 0) {
                tvTitle.setText(R.string.guaniu_into);
                tvCurrentMoney.setText(getString(R.string.current_guaniu_num, "0"));
                etMoney.setHint(R.string.input_guaniu_num_hint);
            } else if (type == 1) {
                tvTitle.setText(R.string.gold_into);
                tvCurrentMoney.setText(getString(R.string.current_gold_num, "0"));
                etMoney.setHint(R.string.input_gold_num_hint);
            } else {
                // Any type other than 0 or 1 closes the dialog and returns before getMoney, so no
                // request is sent.
                dismiss();
                return;
            }
        }


        getMoney();
    }

    /**
     * Picks the endpoint by type. Both branches store the response in data and show the matching
     * total. On error the dialog closes and shows the message, because without data it cannot
     * validate or convert.
     */
    private void getMoney() {
        if (type == 0) {
            AppApiService.getInstance().getFrogInfo(new NetObserver<BaseResponse<CurrencyInfoBean>>(getContext(), false) {
                @Override
                public void onSuccess(BaseResponse<CurrencyInfoBean> baseResponse) {
                    data = baseResponse.getData();
                    tvCurrentMoney.setText(getString(R.string.current_guaniu_num, data.getTotal_frog()));
                }

                @Override
                public void onError(int code, String msg) {
                    dismiss();
                    ToastUtils.showShort(msg);
                }

                @Override
                public void disposable(Disposable d) {
                    // Hands the request subscription to the base class's addDisposable, as every
                    // stream in this dialog does.
                    addDisposable(d);
                }
            });
        } else {
            AppApiService.getInstance().getMilletInfo(new NetObserver<BaseResponse<CurrencyInfoBean>>(getContext(), false) {
                @Override
                public void onSuccess(BaseResponse<CurrencyInfoBean> baseResponse) {
                    data = baseResponse.getData();
                    tvCurrentMoney.setText(getString(R.string.current_gold_num, data.getTotal_millet()));
                }

                @Override
                public void onError(int code, String msg) {
                    dismiss();
                    ToastUtils.showShort(msg);
                }

                @Override
                public void disposable(Disposable d) {
                    addDisposable(d);
                }
            });
        }
    }

    @Override
    protected void initClickListener() {

        // Each click stream takes only the first tap per second, so a double tap does not send two
        // conversion requests or start the protocol screen twice.
        addDisposable(RxView.clicks(ivClose).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // 关闭
            dismiss();
        }));

        addDisposable(RxView.clicks(tvInto).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // Checks run in this order: agreement ticked, amount not empty and not "0", balance
            // loaded, and amount no larger than the balance. Only then is the request sent.
            String num = etMoney.getText().toString().trim();
            if (selectTag == 0) {
                ToastUtils.showShort("请阅读并勾选充值协议！");
            } else {
                // The current hint doubles as the error message, so it names the right currency
                // for the type.
                if (TextUtils.isEmpty(num) || TextUtils.equals("0", num)) {
                    ToastUtils.showShort(etMoney.getHint());
                    return;
                }

                if (data == null) {
                    return;
                }

                if (type == 0) {
                    String total = data.getTotal_frog();
                    // A positive compare result means the amount exceeds the balance. For example,
                    // input 150 against a frog total of 100 shows the maximum of 100 and stops.
                    if (CalculationUtil.compareTo(num, total) > 0) {
                        ToastUtil.getInstance()._short(getContext(), "最大可转入" + total);
                        return;
                    }
                } else {
                    String total = data.getTotal_millet();
                    if (CalculationUtil.compareTo(num, total) > 0) {
                        ToastUtil.getInstance()._short(getContext(), "最大可转入" + total);
                        return;
                    }
                }

                // 禁止 dialog 点击外部取消以及返回事件
                getDialog().setCancelable(false);
                // Back and outside-touch cancel stay off while the request runs. onError turns
                // them back on; success closes the dialog instead.
                getDialog().setCanceledOnTouchOutside(false);

                Map<String, Object> map = new HashMap<>();
                // The amount is sent as an int under "num"; the text was already trimmed when it
                // was read.
                map.put("num", Integer.parseInt(num));

                // 请求接口
                if (type == 0) {
                    AppApiService.getInstance().frog2bean(map, new NetObserver<BaseResponse<IntoGBeanBean>>(getContext(), false) {
                        @Override
                        public void onSuccess(BaseResponse<IntoGBeanBean> baseResponse) {
                            // The displayed count and the "bean" property are updated only when
                            // the dialog is hosted in a RechargeMoneyFragment. The dialog is
                            // dismissed either way.
                            if (getParentFragment() instanceof RechargeMoneyFragment) {
                                // 更新G豆数
                                IntoGBeanBean data = baseResponse.getData();
                                // total_bean is the new bean total returned by the server. It is
                                // shown and stored as is, without local arithmetic.
                                String total_bean = data.getTotal_bean();
                                ((RechargeMoneyFragment) getParentFragment()).textMoney.setNumberString(total_bean);
                                MyApplication.getInstance().setProperty("bean", total_bean);
                            }
                            dismiss();
                        }

                        @Override
                        public void onError(int code, String msg) {
                            // 放开 dialog 点击外部取消以及返回事件
                            getDialog().setCancelable(true);
                            // Lets the user close the dialog or retry after a failed conversion.
                            getDialog().setCanceledOnTouchOutside(true);
                            ToastUtils.showShort(msg);
                        }

                        @Override
                        public void disposable(Disposable d) {
                            addDisposable(d);
                        }
                    });
                } else {
                    AppApiService.getInstance().millet2bean(map, new NetObserver<BaseResponse<IntoGBeanBean>>(getContext(), false) {
                        @Override
                        public void onSuccess(BaseResponse<IntoGBeanBean> baseResponse) {
                            // Same update as the frog branch: only a RechargeMoneyFragment parent
                            // gets the new total.
                            if (getParentFragment() instanceof RechargeMoneyFragment) {
                                // 更新G豆数
                                IntoGBeanBean data = baseResponse.getData();
                                String total_bean = data.getTotal_bean();
                                ((RechargeMoneyFragment) getParentFragment()).textMoney.setNumberString(total_bean);
                                MyApplication.getInstance().setProperty("bean", total_bean);
                            }
                            dismiss();
                        }

                        @Override
                        public void onError(int code, String msg) {
                            // 放开 dialog 点击外部取消以及返回事件
                            getDialog().setCancelable(true);
                            // Restores cancelling so a failed millet conversion can be closed or
                            // retried.
                            getDialog().setCanceledOnTouchOutside(true);
                            ToastUtils.showShort(msg);
                        }

                        @Override
                        public void disposable(Disposable d) {
                            addDisposable(d);
                        }
                    });
                }
            }





        }));

        // 选择按钮
        addDisposable(RxView.clicks(ivSelect).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // Flips between 1 and 0 and swaps the icon to match, which is the only place selectTag
            // changes after creation.
            selectTag = selectTag == 1 ? 0 : 1;
            ivSelect.setImageResource(selectTag == 0 ? R.mipmap.icon_confirm_not_select : R.mipmap.icon_confirm_order_select);
        }));

        // 协议
        addDisposable(RxView.clicks(tvProtocol).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // Uses rec_protocol from the JSON stored under "h5_url_data" when it parses, otherwise
            // a fixed fallback address. The screen is started by action name with a fixed title.
            H5UrlBean bean = GsonUtils.fromJson(SPUtils.getInstance().getString("h5_url_data"), H5UrlBean.class);
            Intent intent = new Intent();
            intent.setAction("com.guaniu.AgnetWebViewActivity");
            if (bean != null) {
                intent.putExtra("url", bean.getRec_protocol());
            } else {
                intent.putExtra("url", "https://live.example/h5/app_article/show/id/506");
            }
            intent.putExtra("title", "充值协议");
            startActivity(intent);
        }));

        // 输入变化
        addDisposable(RxTextView.textChanges(etMoney).subscribe(charSequence -> {
            // Typing before data arrives leaves the preview and tvInto as they were.
            if (data != null) {
                String rate;
                if (type == 0) {
                    // The rate is chosen by the same type as the balance, so the preview matches
                    // the currency being converted.
                    rate = data.getFrog_to_bean_rate();
                } else {
                    rate = data.getMillet_to_bean_rate();
                }
                // The preview is the amount times the rate; for example, 10 at a rate of 2
                // previews 20 beans. Empty input shows 0.
                String money = TextUtils.isEmpty(charSequence) ? "0" : CalculationUtil.multiply(charSequence.toString(), rate);
                tvMoneyEarnings.setText(getString(R.string.will_get_g_bean, money));
                // The button is enabled only for non-empty input that parses to a nonzero int; "0"
                // and "000" both disable it.
                tvInto.setEnabled(!TextUtils.isEmpty(charSequence) && Integer.parseInt(charSequence.toString()) != 0);
            }
        }));
    }
}
