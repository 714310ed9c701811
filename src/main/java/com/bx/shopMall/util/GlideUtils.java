package com.bx.shopMall.util;

import android.content.Context;
import android.widget.ImageView;

import com.lorranor.live.utils.GlideUtil;

/** Loads a picture URL into an image view, skipping contexts Glide can no longer use. */
public class GlideUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        if (imageView == null || !GlideUtil.getInstance().isValidContextForGlide(context)) {
            return;
        }
        GlideUtil.getInstance().loadUrlNoDefaultImg(context, url, imageView);
    }
}
