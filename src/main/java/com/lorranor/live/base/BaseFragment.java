/*
 * A deprecated base for fragments that inflates a layout once and reuses it, binds ButterKnife
 * views, can wrap the view in a LoadSir placeholder layout, and runs initData lazily once the view
 * is ready and the fragment is visible. onCreateView sets things up in order: inflate and bind,
 * initCreateView, the optional immersion bar, initEvent, then either the LoadSir wrapper or the
 * lazy-load check. After that, onViewCreated calls initView and initClickListener. Subclasses that
 * implement IEventBus are registered with EventBus in onCreate and unregistered in onDestroy.
 * onDestroy also releases the RxJava subscriptions, the binder and the immersion bar.
 */
package com.lorranor.live.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorranor.live.R;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.callback.DataCallback;
import com.lorranor.live.callback.DataSlideCallback;
import com.lorranor.live.callback.EmptyCallback;
import com.lorranor.live.callback.EmptySlideCallback;
import com.lorranor.live.callback.ErrorCallback;
import com.lorranor.live.callback.ErrorSlideCallback;
import com.lorranor.live.callback.LottieLoadingCallback;
import com.lorranor.live.utils.InputMethodUtils;
import com.lorranor.live.utils.TLog;
import com.lorranor.live.view.SweetAlertDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.star.baselibrary.interf.IEventBus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public abstract class BaseFragment extends Fragment {
    protected final int REQUEST_MESSAGE_CODE = 0x01;
    private long onClickTime;
    /**
     * Set from getActivity() in onAttach, and used as the context for the intents and the progress
     * dialog built below.
     */
    public Context mthis;
    protected Unbinder bind;
    protected ViewGroup mView;
    /**
     * isInitView and isVisible must both be true for isCanLoadData to load, and it clears both
     * afterwards. Because mView is reused and this flag is not set again, the lazy path calls
     * initData at most once per instance.
     */
    protected boolean isInitView = false;
    protected boolean isVisible = false;

    protected ImmersionBar mImmersionBar;

    private CompositeDisposable mDisposables;

    protected LoadService loadService;// 缺省页动态切换

    public void initCreateView() {
    }

    /**
     * When this returns true, onCreateView calls initData right away, in addition to any call from
     * the lazy path in isCanLoadData.
     */
    public boolean isLiveView() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mthis = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TLog.log("fragment", "Fragment--->" + this.getClass().getSimpleName());
        // managerArguments runs only when arguments were supplied, so subclasses get no call for a
        // null Bundle.
        if (getArguments() != null) {
            //设置bundle数据
            managerArguments(getArguments());
        }
        // 注册事件总线
        if (this instanceof IEventBus) {
            // Registration is keyed on the IEventBus marker, and onDestroy checks the same marker
            // to unregister.
            EventBus.getDefault().register(this);  // event注册
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // When the view is created again for the same instance, the cached view is detached from
        // its old parent so it can be returned again, and none of the setup in the else branch
        // runs a second time.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        } else {
            mView = getCreateView(inflater, container);
            bind = ButterKnife.bind(this, mView);
            initCreateView();

            // 是否为动播主页
            if (isLiveView()) {
                // This runs before isInitLoadService is checked, so it happens whether or not the
                // LoadSir wrapper is used.
                initData();
            }

            if (isImmersionBarEnabled()) {
                initImmersionBar();
            }
            initEvent();

            if (isInitLoadService()) {  // 是否需要设置贴图缺省页
                // With LoadSir, the returned root is the load layout that wraps the inflated view,
                // and loadService sets isInitView itself.
                mView = loadService(mView).getLoadLayout();
            } else {
                isInitView = true;
                isCanLoadData(); // 初始化数据懒加载
            }
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This runs on every view creation, including when mView is reused, while the setup in
        // onCreateView runs only the first time.
        this.initView();
        this.initClickListener();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: if a paged fragment becomes visible before its view exists, isVisible is set
        // but isCanLoadData does nothing until onCreateView sets isInitView and calls it again. If
        // the view exists first, loading happens here.
        if (isVisibleToUser) {
            isVisible = true;
            isCanLoadData();
        } else {
            isVisible = false;
        }
    }

    // 进行加载的条件判断
    protected void isCanLoadData() {
        // Both flags are cleared after loading, so later visibility changes do not reload.
        if (isInitView && isVisible) {
            initData();
            isInitView = false;
            isVisible = false;
        }
    }


    private LoadService loadService(ViewGroup mView) {
        // Seven callbacks are registered with the lottie loading one as the default, so the
        // wrapper starts in the loading state. A reload switches back to loading and calls
        // loadData.
        loadService = new LoadSir.Builder()
                .addCallback(new EmptyCallback())
                .addCallback(new EmptySlideCallback())
                .addCallback(new LottieLoadingCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new ErrorSlideCallback())
                .addCallback(new DataCallback())
                .addCallback(new DataSlideCallback())
                .setDefaultCallback(LottieLoadingCallback.class)
                .build()
                .register(mView, (Callback.OnReloadListener) view -> {
                    loadService.showCallback(LottieLoadingCallback.class);
                    loadData();
                });

        // In the slide variants, retry is wired to a child LinearLayout (retry_bt or ll_empty)
        // rather than the whole callback view. Each click shows loading and calls loadData, and
        // the cast requires those ids to be LinearLayouts.
        loadService.setCallBack(EmptySlideCallback.class, (context, view) -> ((LinearLayout) view.findViewById(R.id.retry_bt)).setOnClickListener(v -> {
            loadService.showCallback(LottieLoadingCallback.class);
            loadData();
        }));

        loadService.setCallBack(DataSlideCallback.class, (context, view) -> ((LinearLayout) view.findViewById(R.id.ll_empty)).setOnClickListener(v -> {
            loadService.showCallback(LottieLoadingCallback.class);
            loadData();
        }));

        loadService.setCallBack(ErrorSlideCallback.class, (context, view) -> ((LinearLayout) view.findViewById(R.id.ll_empty)).setOnClickListener(v -> {
            loadService.showCallback(LottieLoadingCallback.class);
            loadData();
        }));

        // This marks the view ready here because the else branch in onCreateView, which normally
        // does it, is skipped when the wrapper is used.
        isInitView = true;
        isCanLoadData();
        return loadService;
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .keyboardEnable(true)
                .navigationBarWithKitkatEnable(false)
                .init();
    }

    public void setUpBackToolbar(String title) {
        // Requires toolbar and title_txt in the layout and an AppCompatActivity host. The built-in
        // title is hidden, and an empty title leaves title_txt's text as it was.
        Toolbar toolbar = mView.findViewById(R.id.toolbar);
        TextView toolbarTxt = mView.findViewById(R.id.title_txt);
        setHasOptionsMenu(true);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (!TextUtils.isEmpty(title)) {
            toolbarTxt.setText(title);
        }
    }

    protected boolean isImmersionBarEnabled() {
        return false;
    }

    private ViewGroup getCreateView(LayoutInflater inflater, ViewGroup container) {
        // With attachToRoot false, the container only supplies layout params. The layout root must
        // be a ViewGroup for the cast to work.
        return (ViewGroup) inflater.inflate(getLayoutId(), container, false);
    }


    public void gotoActivity(Class<?> cls) {
        gotoActivity(cls, false, null);
    }

    public void gotoActivity(Class<?> cls, boolean finish) {
        gotoActivity(cls, finish, null);
    }

    public void gotoActivity(Class<?> cls, boolean finish, Bundle data) {
        // The activity is started before finish is checked, so finish true closes the host only
        // after the launch.
        Intent intent = new Intent(mthis, cls);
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
        Intent intent = new Intent(mthis, cls);
        if (data != null) {
            intent.putExtras(data);
        }
        // The result comes back to onActivityResult with request code 1220, whatever the caller's
        // purpose.
        startActivityForResult(intent, 1220);
        if (finish) {
            getActivity().finish();
        }
    }

    public void gotoActivity(Class<?> cls, String key, String value) {
        Intent intent = new Intent(mthis, cls);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The soft keyboard is closed on every pause, so it does not stay open over the next
        // screen.
        InputMethodUtils.closeSoftKeyboard(getActivity());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subscriptions are released at destroy, not at destroy-view, so they outlive a recreated
        // view.
        cancelCompositeDisposable();   //取消订阅
        if (bind != null) {
            try {
                bind.unbind();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 解注册事件总线
        if (this instanceof IEventBus) {
            // Unregistering here matches the IEventBus-gated registration in onCreate.
            EventBus.getDefault().unregister(this);
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    /**
     * 处理传入的 arguments
     */
    protected void managerArguments(Bundle arguments) {


    }

    protected boolean isInitLoadService() {
        return false;
    }

    protected void loadData() {

    }

    protected void initEvent() {
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected void initData() {
    }

    protected void initClickListener() {
    }

    private SweetAlertDialog progressDialog;

    protected SweetAlertDialog showDialog(String tips, boolean canCancel) {
        // One dialog is reused across calls until dismissDialog drops it. Each call overwrites its
        // title and cancel settings.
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
        // A dialog that exists but is not showing keeps its reference, and showDialog reuses it.
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
                progressDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void addCompositeDisposable(Disposable disposable) {
        // The container is created on first use and again after each cancelCompositeDisposable.
        if (mDisposables == null) mDisposables = new CompositeDisposable();
        mDisposables.add(disposable);
    }

    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            // The field is nulled after disposing because a disposed container would immediately
            // dispose later additions.
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }

    /**
     * 防止连续点击
     */
    public boolean isSureClick() {
        // Example: a click at 5000 ms passes and records 5000. One at 5600 returns false without
        // updating the time. One at 6000 passes, because a difference of 1000 is not less than
        // 1000.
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
        // Reads the logged-in user id from the application singleton on each call; nothing is
        // cached here.
        return MyApplication.getInstance().getLoginUserId();
    }

    /**
     * 隐藏软键盘
     */
    protected void hideInput() {
        if (getActivity() == null) return;
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null when the window has no decor view yet, and in that case
        // nothing is hidden.
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
