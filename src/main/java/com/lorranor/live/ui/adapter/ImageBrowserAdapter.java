/*
 * Supplies the pages of a ViewPager, one per album entry, each a picture built fresh when the
 * pager asks for it and removed when the pager lets it go.
 */
package com.lorranor.live.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.lorranor.live.entity.response.UserAlbumBean;
import com.lorranor.live.utils.GlideUtil;

import java.util.List;

/**
 * The pages of the photo browser: one full-width picture of the album each.
 */
public class ImageBrowserAdapter extends PagerAdapter {

    private final Context mContext;
    private final List<UserAlbumBean> list;

    public ImageBrowserAdapter(Context context, List<UserAlbumBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager shows nothing instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Views are not recycled: each call builds a new ImageView that destroyItem later removes.
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        GlideUtil.getInstance().loadUrlNoDefaultImg(mContext, list.get(position).getImage(), imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The view itself is the page key, which is why isViewFromObject compares by identity.
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
