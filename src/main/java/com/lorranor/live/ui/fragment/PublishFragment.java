/*
 * Publish page that only supplies its layout, fragment_publish, and adds no view setup or event
 * handling.
 */
package com.lorranor.live.ui.fragment;

import com.lorranor.live.R;
import com.lorranor.live.base.BaseFragment;

/**
 * 类/接口描述:发布
 */
public class PublishFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {

    }
}
