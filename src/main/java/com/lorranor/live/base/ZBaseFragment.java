/*
 * A base fragment on top of LazyLoadBaseFragment that supplies the layout id, binds ButterKnife
 * views and runs subclass setup in the superclass's create-view hook, then calls initData when the
 * fragment is first visible. initCreateView runs bind, the optional immersion bar, initEvent and
 * initView in that order, while onViewCreated calls initKtView and initClickListener. Unlike
 * BaseFragment, it releases the binder and immersion bar in onDestroyView and has no EventBus
 * registration or subscription container. The navigation helpers, progress dialog, click throttle
 * and keyboard hiding work as in BaseFragment, except that intents are built from getContext().
 */
package com.lorranor.live.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorranor.live.application.MyApplication;
import com.lorranor.live.utils.InputMethodUtils;
import com.lorranor.live.view.SweetAlertDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.kingja.loadsir.core.LoadService;
import com.star.baselibrary.base.LazyLoadBaseFragment;

public abstract class ZBaseFragment extends LazyLoadBaseFragment {

    private long onClickTime;
    protected Unbinder bind;
    protected Context mthis;
    protected ImmersionBar mImmersionBar;
    protected LoadService loadService;// 缺省页动态切换


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attached context is kept here for building the progress dialog.
        mthis = context;
    }

    @Override
    protected int getLayoutRes() {
        // This connects the superclass's layout hook to the getLayoutId that subclasses implement.
        return getLayoutId();
    }

    /**
     * This is the superclass hook that receives the created view. Binding comes first so that
     * initEvent and initView can use the bound fields.
     */
    @Override
    protected void initCreateView(View mView) {
        bind = ButterKnife.bind(this, mView);
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        initEvent();
        initView();
    }

    /**
     * initKtView and initClickListener run here, separately from initView, which runs inside
     * initCreateView.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        this.initKtView();
        this.initClickListener();
    }

    /**
     * 首次显示的数据初始化
     */
    @Override
    public void onFragmentFirstVisible() {
        // super runs first so the superclass's own first-visible handling finishes before subclass
        // data loading starts.
        super.onFragmentFirstVisible();
        initData();
    }

    /**
     * Whether the immersion bar is set up; off unless a fragment turns it on, as in BaseFragment.
     */
    protected boolean isImmersionBarEnabled() {
        // Returns false, so no immersion bar is set up unless a subclass overrides this.
        return false;
    }

    protected void initImmersionBar() {
        // Same setup as BaseFragment but without the navigationBarWithKitkatEnable(false) call.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .keyboardEnable(true)
                .init();
    }

    /**
     * 防止连续点击
     */
    public boolean isSureClick() {
        // The one-second window is measured from the last accepted click, and rejected clicks do
        // not reset it.
        if ((System.currentTimeMillis() - onClickTime) < 1000L) {
            return false;
        }
        onClickTime = System.currentTimeMillis();
        return true;
    }

    /**
     * 通过单例获取用户id
     */
    public String getUserID() {
        return MyApplication.getInstance().getLoginUserId();
    }

    /**
     * 隐藏软键盘
     */
    protected void hideInput() {
        if (getActivity() == null) return;
        // This keeps the same null guards as BaseFragment: no activity, or no decor view yet,
        // means nothing is hidden.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroyView() {
        // Bindings are released with the view because it can be recreated while the fragment
        // lives, and initCreateView binds again.
        super.onDestroyView();
        if (bind != null) {
            try {
                bind.unbind();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    public void gotoActivity(Class<?> cls) {
        gotoActivity(cls, false, null);
    }

    public void gotoActivity(Class<?> cls, boolean finish) {
        gotoActivity(cls, finish, null);
    }

    public void gotoActivity(Class<?> cls, boolean finish, Bundle data) {
        // getContext() is read at call time, so the intent uses whatever context the fragment is
        // attached to then.
        Intent intent = new Intent(getContext(), cls);
        if (data != null) {
            intent.putExtras(data);
        }
        startActivity(intent);
        if (finish) {
            getActivity().finish();
        }
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        startActivity(new Intent(getContext(), clz).putExtras(bundle));
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(getContext(), clz));
    }

    public void startActivity(Class<?> clz, int requestCode) {
        startActivityForResult(new Intent(getContext(), clz), requestCode);
    }

    public void startActivity(Class<?> clz, Bundle bundle, int requestCode) {
        startActivityForResult(new Intent(getContext(), clz).putExtras(bundle), requestCode);
    }

    protected void gotoActivityForResult(Class<?> cls, boolean finish, Bundle data) {
        Intent intent = new Intent(getContext(), cls);
        if (data != null) {
            intent.putExtras(data);
        }
        // The result returns to onActivityResult with request code 1220.
        startActivityForResult(intent, 1220);
        if (finish) {
            getActivity().finish();
        }
    }

    public void gotoActivity(Class<?> cls, String key, String value) {
        Intent intent = new Intent(getContext(), cls);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        InputMethodUtils.closeSoftKeyboard(getActivity());
    }

    private SweetAlertDialog progressDialog;

    protected SweetAlertDialog showDialog(String tips, boolean canCancel) {
        // One dialog is reused until dismissDialog nulls it, and each call overwrites its title
        // and cancel settings.
        if (progressDialog == null) {
            progressDialog = new SweetAlertDialog(mthis);
        }
        progressDialog.setTitleText(tips);
        progressDialog.setCancelable(canCancel);
        progressDialog.setCanceledOnTouchOutside(canCancel);
        progressDialog.show();
        return progressDialog;
    }

    protected void dismissDialog() {
        // A dialog that exists but is hidden stays cached for the next showDialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
                progressDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initKtView() {

    }

    protected void initEvent() {
    }

    protected void initData() {
    }

    protected void initClickListener() {
    }
}
