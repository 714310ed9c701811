/*
 * Loads an image from a URL into itself with Glide, center-cropped so it fills the view.
 */
package com.lorranor.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lorranor.live.utils.GlideUtil;

/** The room's loading background: the anchor's picture, cropped to fill. */
public class LoadUrlImageView extends AppCompatImageView {

    public LoadUrlImageView(Context context) {
        super(context);
    }

    public LoadUrlImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageLoadUrl(String url) {
        // Skips the load when GlideUtil judges the context unfit for Glide, leaving whatever image
        // is already shown.
        if (!GlideUtil.getInstance().isValidContextForGlide(getContext())) return;
        Glide.with(getContext()).load(url).apply(new RequestOptions().transform(new CenterCrop())).into(this);
    }
}
