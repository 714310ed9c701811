package com.lorranor.live.thr.adapter;

import android.content.Context;

/**
 * The cover picker's grid: the same grid as the grass photo picker (Image2PickAdapter).
 */
public class CoverPickAdapter extends Image2PickAdapter {

    public CoverPickAdapter(Context context, boolean showCamera, boolean isNeedImagePager, int maxNum) {
        super(context, showCamera, isNeedImagePager, maxNum);
    }
}
