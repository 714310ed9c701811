/*
 * Abstract activity base that runs a fixed startup sequence and matching teardown for subclasses.
 * `onCreate` calls optional hooks in order: `initBase`, `initBundle`, `initStatusBar`,
 * `initContentView`, then `initView`, `initData` and `initListener` after the layout and
 * ButterKnife binding are in place. It registers the activity with the app stack manager and with
 * EventBus, and it routes `MassageEvent` posts to `onEvent`. `onDestroy` undoes the binding,
 * status-bar setup, EventBus registration and collected Rx subscriptions. `MyHandler` gives
 * subclasses a handler that forwards messages only while the activity is still reachable.
 */
package com.bx.shopMall.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bx.shopMall.event.MassageEvent;
import com.netease.nim.uikit.common.media.imagepicker.view.SystemBarTintManager;
import com.lorranor.live.utils.AppManager;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.SoftReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected ImmersionBar immersionBar;
    private Unbinder bind;
    /**
     * Created lazily by `addDisposable` and cleared in `onDestroy`.
     */
    private CompositeDisposable mCompositeDisposable;


    /**
     * activity创建时先于initContentView执行
     */
    protected void initBase() {

    }

    /**
     * 初始化xml布局文件
     */
    protected abstract int initContentView();

    /**
     * 初始化bundle，只会创建一次
     * @param bundle
     */
    protected void initBundle(Bundle bundle) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before `super.onCreate`, so it must not touch views or anything that needs the
        // activity fully created.
        initBase();
        super.onCreate(savedInstanceState);
        // 加入栈管理
        AppManager.getInstance().addActivity(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Called only when the launching intent carries extras, so subclasses should not rely
            // on it for default values.
            initBundle(bundle);
        }
        if (isAllowImmersive()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.init();
            // `immersionBar` has already been initialised once here, and the hook can apply
            // further settings and call `init()` again.
            initStatusBar(immersionBar);
        }
        int layoutId = initContentView();
        // A layout id of 0 fails fast with an exception instead of showing a blank screen.
        if (layoutId == 0) {
            throw new IllegalArgumentException("没有找到布局文件");
        }
        setContentView(layoutId);
        // Binding must follow `setContentView`, because ButterKnife looks up the views in the
        // inflated layout.
        bind = ButterKnife.bind(this);
        initView();
        initData();
        initListener();

        // The guard avoids EventBus's exception on double registration. The `@Subscribe` method
        // below lets subclasses register even if they declare no subscriber of their own.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 控件的初始化
     */
    protected void initView() {

    }

    /**
     * 数据的初始化
     */
    protected void initData() {

    }
    /**
     * 事件监听的初始化
     */
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        // Teardown mirrors setup: unbind views, release the status bar, unregister from EventBus,
        // then clear pending Rx work before `super.onDestroy`.
        if (bind != null) {
            bind.unbind();
        }
        //在BaseActivity里销毁
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        clearDisposable();
        super.onDestroy();
    }
    protected boolean isAllowImmersive() {
        return true;
    }
    /**
     * 重写沉浸式设置
     *
     * @param immersionBar
     */
    protected void initStatusBar(ImmersionBar immersionBar) {
        // Adds keyboard-aware layout adjustment and re-applies the bar, which subclasses override
        // to change the status bar.
        immersionBar.keyboardEnable(true).init();
    }

    /** 使用handler避免内存泄漏 */
    public static class MyHandler<T> extends Handler {
        /**
         * A soft reference lets the activity be collected while messages are still queued. When it
         * has been collected, the message is dropped.
         */
        private SoftReference<T> softReference;

        public MyHandler(T activity) {
            softReference = new SoftReference<T>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            T activity = softReference.get();
            if (activity == null) {
                return;
            }
            ((BaseActivity) activity).handleMessage(msg);
        }
    }

    protected void handleMessage(Message msg) {

    }


    /**
     * 重写事件分发
     * @param massageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMassage(MassageEvent<?> massageEvent) {
        onEvent(massageEvent);
    }

    protected void onEvent(MassageEvent<?> event) {
    }

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void startActivity(Class<?> clazz, int requestCode) {
        startActivityForResult(new Intent(this, clazz), requestCode);
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        startActivity(new Intent(this, clazz).putExtras(bundle));
    }

    public void startActivity(Class<?> clazz, Bundle bundle, int requestCode) {
        startActivityForResult(new Intent(this, clazz).putExtras(bundle), requestCode);
    }


    /**
     * 返回true 修改状态栏文字为黑色，否则白色
     */
    public void systemUpdateBarColor(int StatusColor, boolean isBlack) {

        // `StatusColor` is a colour resource id. On Lollipop and later both the window colour and
        // the tint manager are set, because both version checks pass.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(StatusColor));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(StatusColor);//通知栏所需颜色
        }
        View decor = getWindow().getDecorView();
        // `setSystemUiVisibility` replaces all flags. The light-status-bar flag gives dark icons,
        // and both branches keep the layout drawing behind the status bar.
        if (isBlack) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

    }


    public void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    private void clearDisposable() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }
}
