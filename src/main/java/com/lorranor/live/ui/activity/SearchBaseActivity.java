/*
 * Minimal BaseActivity subclass whose layout resource id is 0.
 */
package com.lorranor.live.ui.activity;

import com.lorranor.live.base.BaseActivity;

public class SearchBaseActivity extends BaseActivity {
    @Override
    protected int getInflaterLayout() {
        return 0;
    }
}
