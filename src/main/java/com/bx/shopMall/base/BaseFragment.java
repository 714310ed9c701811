/*
 * Base fragment that inflates its layout once and hands back the same root view whenever the
 * fragment's view is rebuilt, binding ButterKnife, registering with EventBus and optionally
 * setting up an immersive status bar on that first inflation. Loading is deferred: initData runs
 * only once both the view is set up and setUserVisibleHint has reported the fragment visible, in
 * either order. Subclasses supply the layout id and fill in initBundle, initView, initListener,
 * initData and onEvent. Teardown is split: onDestroyView clears the composite of disposables,
 * while onDestroy unbinds views, releases the status bar, unregisters from EventBus and disposes
 * the single disposable field.
 */
package com.bx.shopMall.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bx.shopMall.event.MassageEvent;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment超类
 */

public abstract class BaseFragment extends Fragment {
    public static final String TAG = BaseFragment.class.getSimpleName();
    protected Unbinder bind;
    /**
     * Never reset to null, so after onDestroyView the next onCreateView takes the reuse branch
     * instead of inflating again.
     */
    public View mView;//保存对v对象的引用，保持状态不变
    /**
     * Set true only on the first inflation and cleared by isCanLoadData once initData has run, so
     * initData runs at most once per instance.
     */
    private boolean isInitView = false;//是否与View建立起映射关系
    private boolean isVisible = false;//是否可见状态
    /**
     * 沉浸式状态栏
     */
    private ImmersionBar immersionBar;
    /**
     * Paging fields are not read in this class; they start at page 1 with 10 items per page.
     */
    public int page = 1;
    public int size = 10;
    public boolean isRefresh = true;
    /**
     * Disposed in onDestroy through unsubscribe, independently of the composite cleared in
     * onDestroyView.
     */
    protected Disposable disposable;//订阅者

    /**
     * 加入Activity时
     *
     * @param activity 当前活动activity
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

    }

    /**
     * Fragment创建
     *
     * @param savedInstanceState 保存的Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initBundle is skipped when no arguments were set, so it only ever receives a non-null
        // bundle.
        if (getArguments() != null) {
            initBundle(getArguments());
        }
    }

    /**
     * Fragment视图创建
     *
     * @param inflater           布局管理器
     * @param container          容器
     * @param savedInstanceState 保存的Bundle
     * @return 根View
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView != null) {
            //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootView已经有parent的错误。
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        } else {
            int contentId = initContentView();
            // A zero or negative layout id fails fast here instead of failing later inside
            // inflate.
            if (contentId <= 0) {
                throw new IllegalArgumentException("布局文件错误");
            }
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            mView = (ViewGroup) inflater.inflate(contentId, container, false);
            bind = ButterKnife.bind(this, mView);
            // EventBus throws if the same subscriber registers twice; onEventMassage is the
            // subscribe method that makes registration valid.
            if (!EventBus.getDefault().isRegistered(this)) {//注册EventBus
                EventBus.getDefault().register(this);
            }
            if (isAllowImmersive()) {//是否开启沉浸模式
                immersionBar = ImmersionBar.with(this);
                initStatusBar(immersionBar);
            }
            // The flag is set before the check so a visibility hint that arrived earlier is
            // honoured: hint true first leaves isVisible true, and this call then runs initData.
            isInitView = true;
            isCanLoadData();
        }
        return mView;
    }

    /**
     * 视图创建完成
     *
     * @param view               当前View
     * @param savedInstanceState 保存的Bundle
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs on every view creation, including when the cached view is returned, so initView and
        // initListener must tolerate repeated calls on the same views.
        initView(view);
        initListener();
    }


    /**
     * 类似 onResume()
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
      /*
        可见，并且没有加载过
        可以处理网络请求

          isVisibleToUser  是否可见状态为 true
         */
        if (isVisibleToUser) {
            isVisible = true;
            // If the view is not built yet this does nothing, and onCreateView repeats the check
            // once it is.
            isCanLoadData();
        } else {
            isVisible = false;
        }
    }

    /**
     * 是否可以加载数据
     * 可见状态下去加载数据
     */
    protected void isCanLoadData() {
        if (isInitView && isVisible) {
            initData();
            //数据加载完毕,恢复标记,防止重复加载
            isInitView = false;
            isVisible = false;
        }
    }

    /**
     * Return false to skip creating the status bar; immersionBar then stays null and onDestroy
     * skips its release.
     */
    protected boolean isAllowImmersive() {
        return true;
    }


    /**
     * 初始化沉浸式状态栏
     * <p>
     * keyboardEnable  键盘模式 ，键盘不遮挡底部输入框
     *
     * @param immersionBar 沉浸式状态栏
     */
    protected void initStatusBar(ImmersionBar immersionBar) {
        // The options are set before init, which applies them.
        immersionBar.keyboardEnable(true);
        immersionBar.init();//必须调用方可沉浸式
    }


    /**
     * 初始化View
     *
     * @param view 根view
     */
    public void initView(View view) {
        // 这里调用过程中，接口需要提供给子fragment重写。并且重写的内部结果依赖该抽象类
    }


    /**
     * 初始化布局资源文件
     *
     * @return 资源id
     */
    protected abstract int initContentView();


    /**
     * 初始化bundle
     *
     * @param bundle 传入的参数
     */
    protected void initBundle(@NonNull Bundle bundle) {
    }

    protected void initData() {
    }

    protected void initListener() {

    }


    /**
     * 当前Fragment销毁
     */
    @Override
    public void onDestroy() {
        if (bind != null) {
            try {
                bind.unbind();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//与onCreateView中的EventBus.getDefault().register(this)成对出现
        }
        // Disposes only the single disposable field; subscriptions added through addDisposable are
        // handled in onDestroyView.
        unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes everything added so far but leaves the container usable, so subscriptions
        // added after the view is rebuilt still work.
        clearDisposable();
    }

    /**
     * 启动Activity
     */
    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getContext(), cls));
    }

    public void startActivity(Class<?> cls, int requestCode) {
        // The result is delivered to this fragment's onActivityResult with the given request code.
        startActivityForResult(new Intent(getContext(), cls), requestCode);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        startActivity(new Intent(getContext(), cls).putExtras(bundle));
    }

    public void startActivity(Class<?> cls, Bundle bundle, int requestCode) {
        startActivityForResult(new Intent(getContext(), cls).putExtras(bundle), requestCode);
    }

    /**
     * EventBus事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMassage(MassageEvent<?> event) {
        // Delivered on the main thread and forwarded to onEvent, which subclasses override to
        // react.
        onEvent(event);
    }

    protected void onEvent(MassageEvent<?> event) {
    }

    // 解除订阅
    protected void unsubscribe() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private CompositeDisposable mCompositeDisposable;

    /**
     * The container is created lazily on the first add.
     */
    public void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    //在销毁的时候清除所有事件
    private void clearDisposable() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }
}
