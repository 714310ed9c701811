/*
 * Pages through a fixed set of three full-screen images. instantiateItem builds a new
 * centre-cropped ImageView for a position, adds it to the pager and records it by position so
 * destroyItem can remove it. The view itself serves as the page key, which is why isViewFromObject
 * compares by identity.
 */
package com.lorranor.live.ui.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.lorranor.live.R;

public class GuidePageAdapter extends PagerAdapter {
    private final SparseArray<ImageView> mHolderArray = new SparseArray<>();

    private int[] drawableId =
            new int[]{R.mipmap.splash, R.mipmap.guide_2, R.mipmap.guide_3};
    /**
     * The page count is fixed at construction from the array length.
     */
    private int mSize=drawableId.length;

    @Override
    public int getCount() {
        return mSize;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ImageView holder = mHolderArray.get(position);
        container.removeView(holder);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        ImageView iv = new ImageView(container.getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setImageResource(drawableId[position]);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(iv, params);
        mHolderArray.put(position, iv);
        return iv;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager rebuild every page whenever notifyDataSetChanged is
        // called.
        return POSITION_NONE;
    }


    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

}
