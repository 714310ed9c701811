/*
 * Turns fragment lifecycle events, ViewPager user-visible hints and show/hide changes into three
 * callbacks: first visible, resumed and paused. Every path funnels into dispatchUserVisibleHint.
 * That method drops repeats using currentVisibleState, refuses to become visible while a lazy
 * parent is not visible, and forwards each change to visible lazy children. Subclasses supply a
 * layout and view setup, can opt into EventBus by implementing IEventBus, and add Rx disposables
 * that are cleared in onDestroyView.
 */
package com.star.baselibrary.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.util.LogUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class LazyLoadBaseFragment extends Fragment {

    /**
     * Kept across onDestroyView, so a recreated view reuses the first inflated layout.
     * initCreateView still runs on it each time.
     */
    protected View rootView = null;
    /**
     * True until the first visible dispatch. onDestroyView resets it, so a rebuilt view gets
     * onFragmentFirstVisible again.
     */
    protected boolean mIsFirstVisible = true;
    /**
     * Set in onActivityCreated and cleared in onDestroyView. Hint changes while it is false are
     * ignored here and picked up later by onActivityCreated.
     */
    private boolean isViewCreated = false;
    /**
     * The last visibility state dispatched. isSupportVisible returns it, which lets children check
     * their parent.
     */
    private boolean currentVisibleState = false;

    private CompositeDisposable mCompositeDisposable;

    protected abstract int getLayoutRes();

    protected void initBundle(Bundle arguments){};

    protected abstract void initCreateView(View view);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initBundle is only called when arguments are present, so overrides never receive null.
        if (getArguments() != null) {
            initBundle(getArguments());
        }
        if (this instanceof IEventBus) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutRes(),container,false);
        }
        initCreateView(rootView);
        // onDestroyView unregisters, but onCreate does not run again for a recreated view, so
        // registering here restores it. The isRegistered check prevents a second registration on
        // first creation.
        if (this instanceof IEventBus && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // A ViewPager can call this before the view exists. In that case nothing is dispatched,
        // and onActivityCreated reads getUserVisibleHint instead.
        if(isViewCreated){
            if (isVisibleToUser && !currentVisibleState) {
                dispatchUserVisibleHint(true);
            } else if (!isVisibleToUser && currentVisibleState) {
                dispatchUserVisibleHint(false);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        // The first visible dispatch normally happens here, once the view is ready and the
        // fragment is neither hidden nor hinted away.
        if (!isHidden() && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.e(this.getClass().getSimpleName() + "  onHiddenChanged dispatchChildVisibleState  hidden " + hidden);
        if (hidden) {// 不在最前端显示 相当于调用了onPause();
            dispatchUserVisibleHint(false);
        } else {// 在最前端显示 相当于调用了onResume();
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume, onActivityCreated has already handled visibility, so only later
        // resumes dispatch from here.
        if (!mIsFirstVisible) {
            if (!isHidden() && !currentVisibleState && getUserVisibleHint()) {
                dispatchUserVisibleHint(true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a fragment currently counted as visible is paused, so pausing an off-screen
        // ViewPager page sends no callback.
        if (currentVisibleState && getUserVisibleHint()) {
            dispatchUserVisibleHint(false);
        }
    }

    private boolean isFragmentVisible(Fragment fragment) {
        return !fragment.isHidden() && fragment.getUserVisibleHint();
    }

    private void dispatchUserVisibleHint(boolean visible) {
        // Only becoming visible is blocked, so a child can still be paused after its parent is
        // hidden.
        if (visible && isParentInvisible()) {
            return;
        }
        // Collapses repeats from overlapping paths, such as onResume after onHiddenChanged, into
        // one callback.
        if (currentVisibleState == visible) {
            return;
        }

        // Set before the callbacks, so when dispatchChildVisibleState runs, each child's
        // isParentInvisible already sees this fragment as visible.
        currentVisibleState = visible;
        if (visible) {
            if (mIsFirstVisible) {
                mIsFirstVisible = false;
                onFragmentFirstVisible();
            } else {
                onFragmentResume();
            }
            // On show, this fragment's callback runs before its children's. On hide, children are
            // paused first, then this fragment.
            dispatchChildVisibleState(true);
        } else {
            dispatchChildVisibleState(false);
            onFragmentPause();
        }
    }

    private boolean isParentInvisible() {
        if(getParentFragment()  instanceof LazyLoadBaseFragment ) {
            LazyLoadBaseFragment parentFragment = (LazyLoadBaseFragment) getParentFragment();

            // Only a parent that is itself a LazyLoadBaseFragment can block. Any other parent, or
            // none, counts as visible.
            return parentFragment!=null && !parentFragment.isSupportVisible();

        }else{
            return false;
        }
    }

    private boolean isSupportVisible() {
        return currentVisibleState;
    }

    private void dispatchChildVisibleState(boolean visible) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        List<Fragment> childFragments = childFragmentManager.getFragments();
        if (!childFragments.isEmpty()) {
            for (Fragment child : childFragments) {
                // Skips children that are hidden or hinted invisible, so they keep their own
                // state.
                if (child  instanceof LazyLoadBaseFragment && !child.isHidden() && child.getUserVisibleHint()) {
                    ((LazyLoadBaseFragment) child).dispatchUserVisibleHint(visible);
                }
            }
        }
    }

    /**
     * Empty hook apart from logging. Override it to load data on the first show.
     */
    public void onFragmentFirstVisible() {
        LogUtils.e(this.getClass().getSimpleName()  +"  对用户第一次可见");
    }


    public void onFragmentResume() {
        LogUtils.e(this.getClass().getSimpleName()  +"  对用户可见");
    }


    public void onFragmentPause() {
        LogUtils.e(this.getClass().getSimpleName() + "  对用户不可见");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 解绑
        isViewCreated = false;
        // currentVisibleState is not reset here.
        mIsFirstVisible = true;
        if (this instanceof IEventBus) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
        // clear disposes everything added so far and leaves the container usable for the next
        // view.
        clearDisposable();
    }

    public void addDisposable(Disposable disposable) {
        // Created lazily, on the first disposable added.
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
