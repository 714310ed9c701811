/*
 * Shows the user's withdrawal accounts in a list and lets them pick one to return to the caller,
 * delete one with a long press, or add a new WeChat or Alipay account. The list comes from
 * AppApiService and goes into the `data` list shared with the adapter. `loadData` refreshes it at
 * start, after a delete, and when the bind screen answers request 1001 with result 1000. Adding an
 * account needs a saved phone in AppConfig; without one the user is sent to BindPhoneActivity.
 * WeChat also needs a third-party login that yields an openid before the bind screen opens.
 */
package com.lorranor.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.sharesdk.framework.PlatformDb;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.callback.DataCallback;
import com.lorranor.live.callback.EmptyCallback;
import com.lorranor.live.callback.ErrorCallback;
import com.lorranor.live.dialog.UniversalChoiceDialog;
import com.lorranor.live.entity.response.AccountListBean;
import com.lorranor.live.listener.DialogListener;
import com.lorranor.live.ui.adapter.ChoiceAccountAdapter;
import com.lorranor.live.ui.fragment.dialog.ChoiceAccountDialogFragment;
import com.lorranor.live.ui.login.util.ThirdLoginUtil;
import com.lorranor.live.ui.login.util.ThirdType;
import com.lorranor.live.view.new_view.MyToast;
import com.lorranor.live.view.new_view.TitleBar;
import com.lorranor.live.view.new_view.TitleBarClickListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ChoiceAccountActivity extends BaseActivity {
    @BindView(R.id.rlc_choiceAccount)
    RecyclerView rlcChoiceAccount;

    @BindView(R.id.bar_ll_withdrawal)
    TitleBar mTbBar;

    private ChoiceAccountAdapter accountAdapter;
    /**
     * Same instance that the adapter was built with, so it must be changed in place (clear/addAll)
     * and followed by notifyDataSetChanged, never reassigned.
     */
    private List<AccountListBean.DataBean.ListBean> data;

    @Override
    protected View layoutLoadService() {
        // The RecyclerView is the area that loadService swaps for the empty, data and error states
        // chosen in getAccountList.
        return rlcChoiceAccount;
    }

    @Override
    protected void initView() {
        super.initView();
        data = new ArrayList<>();
        accountAdapter = new ChoiceAccountAdapter(data);
        rlcChoiceAccount.setLayoutManager(new LinearLayoutManager(this));
        rlcChoiceAccount.setAdapter(accountAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTbBar.setClickListener(new TitleBarClickListener() {
            @Override
            public void rightImageClick() {
                // An empty "phone" config value blocks adding accounts: the chooser dialog is
                // skipped and the phone-binding screen opens instead.
                if (!TextUtils.isEmpty(AppConfig.getAppConfig().get(ChoiceAccountActivity.this, "phone"))) {
                    ChoiceAccountDialogFragment dialogFragment = new ChoiceAccountDialogFragment();
                    dialogFragment.setListener(new DialogListener() {
                        @Override
                        public void onComplete(String type) {
                            // Only "wechat" and "alipay" lead anywhere; any other type just falls
                            // through to dismiss the dialog.
                            switch (type) {
                                case "wechat":
                                    onAuth();
                                    break;
                                case "alipay":
                                    // Alipay needs no third-party authorization, so the bind
                                    // screen opens at once, with no authorized openid and no name.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("pay_type", "alipay");
                                    bundle.putString("openid", "");

                                    // Request code 1001 is matched in onActivityResult, where a
                                    // result of 1000 from the bind screen reloads this list.
                                    gotoActivity(BindWithdrawAccountActivity.class, 1001, bundle);
                                    break;
                            }
                            dialogFragment.dismiss();
                        }
                    });
                    dialogFragment.show(getSupportFragmentManager(), "ChoiceAccountDialogFragment");
                } else {
                    gotoActivity(BindPhoneActivity.class);
                }
            }
        });

        accountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Marks the tapped row, then returns its bean in the "info" extra with result code
                // 1000 and closes, so whoever started this screen for a result receives the chosen
                // account.
                accountAdapter.setIsSelected(position);
                AccountListBean.DataBean.ListBean info = data.get(position);
                Intent intent = new Intent();
                intent.putExtra("info", info);
                setResult(1000, intent);
                finish();
            }
        });
        accountAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Returning true below consumes the long press, so the normal item click, which
                // would select and finish, does not also run.
                AccountListBean.DataBean.ListBean info = accountAdapter.getItem(position);
                UniversalChoiceDialog dialog = new UniversalChoiceDialog(ChoiceAccountActivity.this,
                        getString(R.string.dialog_del_bind_accout, info.getCard_name()),
                        getString(R.string.cart_shopping_cart_cannel), getString(R.string.cart_shopping_cart_submit));

                dialog.setDialogListener(new UniversalChoiceDialog.onCustomDialogListener() {
                    @Override
                    public void onSureListener() {
                        // Deletion happens only on confirmation; the cancel button just closes the
                        // dialog.
                        delAccount(info.getId());
                    }
                });
                dialog.show();
                dialog.setTextContent("");
                return true;
            }
        });
    }

    /**
     * Posts {"id": id} to delAccount; on success it shows the server's message and reloads, so the
     * removed entry drops out of the list. Errors are ignored and the list stays as it was.
     */
    private void delAccount(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        AppApiService.getInstance().delAccount(map, new NetObserver<BaseResponse>(this, false) {

            @Override
            public void disposable(Disposable disposable) {
                // Registered with the activity through addDisposable, like every request on this
                // screen.
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                MyToast.INSTANCE.show(ChoiceAccountActivity.this, response.getMsg());
                loadData();
            }

            @Override
            public void onError(int errorCode,@Nullable String message) {

            }
        });
    }

    /**
     * Runs WeChat login through ThirdLoginUtil. Only a PlatformDb result with a non-empty openid
     * goes on to the bind screen, carrying pay_type "wechat", the openid and the user name under
     * request 1001. Any other result does nothing.
     */
    private void onAuth() {
        ThirdLoginUtil.Companion.get().login(this, ThirdType.WECHAT, new Function1<Object, Unit>() {
            @Override
            public Unit invoke(Object o) {
                if (o instanceof PlatformDb) {
                    PlatformDb platformDb = (PlatformDb) o;
                    String openid = platformDb.get("openid");//获取openid
                    String name = platformDb.getUserName();
                    if (!TextUtils.isEmpty(openid)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("pay_type", "wechat");
                        bundle.putString("openid", openid);
                        bundle.putString("name", name);

                        gotoActivity(BindWithdrawAccountActivity.class, 1001, bundle);
                    }
                }
                // A Kotlin Function1 typed to return Unit can return null from Java.
                return null;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; other request codes, or a cancelled bind screen, leave the list
        // untouched.
        if (requestCode == 1001 && resultCode == 1000) {
            loadData();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    /**
     * Single refresh entry, used by initData, a successful delete and a successful bind result.
     */
    @Override
    protected void loadData() {
        super.loadData();
        getAccountList();
    }

    /**
     * 取现账户列表
     */
    private void getAccountList() {
        AppApiService.getInstance().getAccountList(null, new NetObserver<AccountListBean>(this, false) {
            @Override
            public void disposable(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(AccountListBean response) {
                // The success state is shown before filling, and old rows are cleared first so a
                // reload never duplicates entries. For example, 3 accounts from the server leave
                // exactly 3 rows, while 0 leaves data empty and the empty state covering the list.
                loadService.showSuccess();
                data.clear();
                if (response.getData().getList().size() > 0) {
                    data.addAll(response.getData().getList());
                    accountAdapter.notifyDataSetChanged();
                } else {
                    loadService.showCallback(EmptyCallback.class);
                }
            }

            @Override
            public void onError(int errorCode, @Nullable String message) {
                // Error code 600 shows the DataCallback state and every other code shows
                // ErrorCallback; each is skipped when loadService is null.
                switch (errorCode) {
                    case 600:
                        if (null != loadService) {
                            loadService.showCallback(DataCallback.class);
                        }
                        break;
                    default:
                        if (null != loadService) {
                            loadService.showCallback(ErrorCallback.class);
                        }
                }
            }
        });
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_choice_account;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

}
