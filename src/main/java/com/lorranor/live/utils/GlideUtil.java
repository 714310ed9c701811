/*
 * GlideUtil is a lazily created singleton that wraps Glide image loading for ImageViews. Each
 * public loader first calls isValidContextForGlide and silently does nothing when it returns
 * false. When the context passes, the loader builds RequestOptions (placeholder and error
 * drawables, crop and corner transforms) and sends the load either into the view or into a
 * callback target. Some variants attach a RequestListener or a SimpleTarget that sets the drawable
 * by hand with a fade-in. The blur variants hand the decoded bitmap to Blurry. The loaders share
 * no mutable state beyond the single instance.
 */
package com.lorranor.live.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.lorranor.live.R;
import com.lorranor.live.view.GlideCircleWithBorder;
import com.star.baselibrary.util.SizeUtils;
import com.tencent.liteav.demo.common.utils.DensityUtil;

import jp.wasabeef.blurry.Blurry;
import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 图片处理工具类
 */
public class GlideUtil {

    /**
     * Private so that the only instance is the one created inside ImageUtilsHolder.
     */
    private GlideUtil() {
    }

    /**
     * Holder idiom: the JVM initializes ImageUtilsHolder the first time instance is read, so the
     * object is created lazily, and the class-initialization lock makes that creation happen once
     * even when several threads call this at the same time.
     */
    public static GlideUtil getInstance() {
        return ImageUtilsHolder.instance;
    }

    private static class ImageUtilsHolder {
        private static GlideUtil instance = new GlideUtil();
    }

    /**
     * Pauses every request of the RequestManager bound to this context. Loads stay paused until
     * resumeRequests is called with a context that maps to the same manager. An invalid context
     * makes this a no-op.
     */
    public void pauseRequests(Context context) {
        if (isValidContextForGlide(context)) {
            Glide.with(context).pauseRequests();
        }
    }

    public void resumeRequests(Context context) {
        if (isValidContextForGlide(context)) {
            Glide.with(context).resumeRequests();
        }
    }

    /**
     * Fetches the url into Glide's caches without a view. A later load of the same url with
     * matching options can then be served from cache.
     */
    public void preload(Context context, String url) {
        if (isValidContextForGlide(context)) {
            Glide.with(context).load(url).preload();
        }
    }

    public void loadLocalImage(Context context, String path, ImageView imageView, int imageDefaultRes) {
        if (isValidContextForGlide(context)) {
            RequestOptions requestOptions = new RequestOptions().centerCrop().dontAnimate()
                    .placeholder(imageDefaultRes)
                    .error(imageDefaultRes);
            Glide.with(context).load("file://" + path)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * Unlike loadLocalImage, this sets only an error drawable, with no placeholder, no crop and
     * Glide's default transition left on.
     */
    public void loadLocalImagesource(Context context, String path, ImageView imageView, int imageDefaultRes) {
        if (isValidContextForGlide(context)) {
            Glide.with(context).load("file://" + path).apply(new RequestOptions().error(imageDefaultRes)).into(imageView);
        }
    }

    /**
     * Loads a path or URL string cropped to a circle, with default_mine shown both while loading
     * and on failure.
     */
    public void loadNativeRoundPath(Context context, String path, ImageView imageView) {
        if (isValidContextForGlide(context)) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.default_mine) //图片加载出来前，显示的图片
                    .error(R.mipmap.default_mine) //url为空的时候,显示的图片
                    .circleCrop();
            Glide.with(context).load(path)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * Loads a drawable resource id instead of a remote model. It center-crops and disables Glide's
     * transition.
     */
    public void loadNativeResource(Context context, int resource, ImageView imageView) {
        if (isValidContextForGlide(context)) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.default_mine) //图片加载出来前，显示的图片
                    .error(R.mipmap.default_mine) //url为空的时候,显示的图片
                    .centerCrop()
                    .dontAnimate();
            Glide.with(context).load(resource)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * Same circular crop and default_mine fallback as loadNativeRoundPath, but the model is a Uri.
     */
    public void loadNativeRoundUri(Context context, Uri uri, ImageView imageView) {
        if (isValidContextForGlide(context)) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.default_mine) //图片加载出来前，显示的图片
                    .error(R.mipmap.default_mine) //url为空的时候,显示的图片
                    .circleCrop();
            Glide.with(context).load(uri)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * 加载圆形图片
     */
    public void loadRound(Context context, String url, ImageView imageView) {

        // Only this method and the first loadBlurry return early on a null view; the other loaders
        // hand the view to Glide as given.
        if (imageView == null) {
            return;
        }
        if (isValidContextForGlide(context)) {

            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.default_mine) //图片加载出来前，显示的图片
                    .error(R.mipmap.default_mine) //url为空的时候,显示的图片
                    .circleCrop();
            Glide.with(context).load(url)
                    .apply(requestOptions)
                    .into(imageView);

        }
    }

    /**
     * 加载默认圆角边框
     */
    public void loadRoundDefaultBorder(Context context, String url, ImageView imageView) {
        if (isValidContextForGlide(context)) {

            // circleCrop is followed by the project's GlideCircleWithBorder transform, built with
            // width argument 1 and opaque white parsed from "#ffffff".
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.default_mine) //图片加载出来前，显示的图片
                    .error(R.mipmap.default_mine) //url为空的时候,显示的图片
                    .circleCrop()
                    .transform(new GlideCircleWithBorder(context, 1, Color.parseColor("#ffffff")));
            Glide.with(context).load(url)
                    .apply(requestOptions)
                    .into(imageView);

        }
    }

    /*****************************************************************加载圆角占位图********************************************************************************/

    /**
     * 加载默认圆角正方形占位图
     */
    public void loadSquareDefaultCorner(Context context, String url, ImageView imageView) {
        if (isValidContextForGlide(context)) {
            // transforms() runs its arguments in order. The bitmap is first center-cropped to fill
            // the view, then its corners are rounded by 5dp, converted to pixels by
            // SizeUtils.dp2px.
            RequestOptions requestOptions = new RequestOptions()
                    .transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(5f)))
                    .placeholder(R.mipmap.default_square) //图片加载出来前，显示的图片
                    .error(R.mipmap.default_square); //url为空的时候,显示的图片
            Glide.with(context).load(url)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * 加载默认圆角正方形占位图
     */
    public void loadSquareDefaultCornerByCornerTransform(Context context, String url, ImageView imageView, RoundedCorners roundedCorners) {
        // Only the caller's RoundedCorners is applied. There is no center crop first, so the
        // rounding applies to the image as Glide scales it.
        if (isValidContextForGlide(context)) {
            RequestOptions requestOptions = new RequestOptions()
                    .transform(roundedCorners)
                    .placeholder(R.mipmap.default_square) //图片加载出来前，显示的图片
                    .error(R.mipmap.default_square); //url为空的时候,显示的图片
            Glide.with(context).load(url)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    public void loadSquareCustomCorner(Context context, String url, ImageView imageView, float corner) {
        if (isValidContextForGlide(context)) {
            // The radius is checked by truncating to int. A corner of 0.5 gives (int) 0, so 1 is
            // used instead; 2.7 passes unchanged as 2.7. This keeps a zero radius away from
            // RoundedCorners, which rejects values that are not greater than zero. Negative values
            // pass through unchanged.
            RequestOptions requestOptions = new RequestOptions()
                    .transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px((int) corner == 0 ? 1 : corner)))
                    .placeholder(R.mipmap.default_square) //图片加载出来前，显示的图片
                    .error(R.mipmap.default_square); //url为空的时候,显示的图片
            Glide.with(context).load(url)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * Same options and fallback rules as loadSquareCustomCorner, including the zero-corner
     * substitution.
     */
    public void loadRoundImage(Context context, String url, ImageView imageView, float corner) {
        if (isValidContextForGlide(context)) {
            RequestOptions requestOptions = new RequestOptions()
                    .transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px((int) corner == 0 ? 1 : corner)))
                    .placeholder(R.mipmap.default_square) //图片加载出来前，显示的图片
                    .error(R.mipmap.default_square); //url为空的时候,显示的图片
            Glide.with(context).load(url)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    public void loadCustomizeRoundImage(Context context, String url, ImageView imageView, int drawable, float radius) {
        if (isValidContextForGlide(context)) {

            // The radius is converted from dp to pixels with DensityUtil against this context. The
            // four flags handed to setNeedCorner pick which corners of RoundedCornersTransform are
            // rounded.
            RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(context, DensityUtil.dip2px(context, radius));
            roundedCornersTransform.setNeedCorner(false, false, true, true);
            // The options holding the rounded-corner transform and the placeholder are merged into
            // requestOptions below through apply().
            RequestOptions bit = new RequestOptions()
                    .placeholder(drawable) //图片加载出来前，显示的图片
                    .transform(roundedCornersTransform);

            // The outer options add a center crop, merge in bit, and then set the caller's
            // drawable as both placeholder and error, so a failed load also shows that drawable.
            RequestOptions requestOptions = new RequestOptions()
                    .transforms(new CenterCrop())
                    .apply(bit)
                    .placeholder(drawable) //图片加载出来前，显示的图片
                    .error(drawable); //url为空的时候,显示的图片

            Glide.with(context).load(url)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * 加载默认圆角宽大于高占位图
     */
    public void loadRectangleWHDefaultCorner(Context context, String url, ImageView imageView) {
        // Same 5dp crop-and-round pipeline as loadSquareDefaultCorner, with the wide
        // default_rectangle_wh drawable as placeholder and error.
        if (isValidContextForGlide(context)) {
            RequestOptions requestOptions = new RequestOptions()
                    .transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(5f)))
                    .placeholder(R.mipmap.default_rectangle_wh) //图片加载出来前，显示的图片
                    .error(R.mipmap.default_rectangle_wh); //url为空的时候,显示的图片
            Glide.with(context).load(url)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * 加载代定圆角宽大于高占位图
     */
    public void loadRectangleWHCustomCorner(Context context, String url, ImageView imageView, float corner) {
        // Custom-radius version of loadRectangleWHDefaultCorner; a corner that truncates to 0 is
        // replaced by 1 before dp conversion.
        if (isValidContextForGlide(context)) {
            RequestOptions requestOptions = new RequestOptions()
                    .transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px((int) corner == 0 ? 1 : corner)))
                    .placeholder(R.mipmap.default_rectangle_wh) //图片加载出来前，显示的图片
                    .error(R.mipmap.default_rectangle_wh); //url为空的时候,显示的图片
            Glide.with(context).load(url)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * 加载默认圆角高大于宽占位图
     */
    public void loadRectangleHWDefaultCorner(Context context, String url, ImageView imageView) {
        // Builds its options inline and uses default_livr_mine, not default_rectangle_hw, as
        // placeholder and error.
        if (isValidContextForGlide(context)) {
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(5f)))
                            .placeholder(R.mipmap.default_livr_mine) //图片加载出来前，显示的图片
                            .error(R.mipmap.default_livr_mine)) //url为空的时候,显示的图片
                    .into(imageView);
        }
    }

    /**
     * 加载默认圆角高大于宽占位图
     */
    public void loadRectangleHWByCornerTransform(Context context, String url, ImageView imageView, RoundedCorners roundedCorners) {
        // The caller's RoundedCorners runs after CenterCrop, so its radius applies to the cropped
        // bitmap.
        if (isValidContextForGlide(context)) {
            RequestOptions requestOptions = new RequestOptions()
                    .transforms(new CenterCrop(), roundedCorners)
                    .placeholder(R.mipmap.default_rectangle_hw) //图片加载出来前，显示的图片
                    .error(R.mipmap.default_rectangle_hw); //url为空的时候,显示的图片
            Glide.with(context).load(url)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * 加载默认圆角高大于宽占位图
     */
    public void loadRectangleHWCustomCorner(Context context, String url, ImageView imageView, float corner) {
        // Tall placeholder variant of the custom-corner loaders, with the same substitution of 1
        // when the corner truncates to 0.
        if (isValidContextForGlide(context)) {
            RequestOptions requestOptions = new RequestOptions()
                    .transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px((int) corner == 0 ? 1 : corner)))
                    .placeholder(R.mipmap.default_rectangle_hw) //图片加载出来前，显示的图片
                    .error(R.mipmap.default_rectangle_hw); //url为空的时候,显示的图片
            Glide.with(context).load(url)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * 加载自定义圆角图片，加载完成后渐显
     */
    public void loadLiveRectangleHWCustomCorner(Context context, String url, ImageView imageView, float corner, int drawable) {
        if (isValidContextForGlide(context)) {

            // String.valueOf turns a null url into "null", so Log.d receives a non-null message.
            Log.d("图片Url====", String.valueOf(url));

            // dontAnimate turns off Glide's own transition, so the 600ms alpha fade in the
            // listener is the only animation shown.
            RequestOptions requestOptions = new RequestOptions()
                    .transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px((int) corner == 0 ? 1 : corner)))
                    .placeholder(drawable) //图片加载出来前，显示的图片
                    .dontAnimate()
                    .error(drawable); //url为空的时候,显示的图片

            // The request is bound to the application context, so it follows the application
            // lifecycle rather than an Activity's. The validity check above still ran on the
            // context the caller passed.
            Glide.with(context.getApplicationContext()).load(url)
                    .apply(requestOptions).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    Log.d("glide加载图片失败====", e.getMessage());
                    // Returning false lets Glide go on to the target, which then shows the error
                    // drawable.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                    alphaAnimation.setDuration(600);
                    imageView.setAnimation(alphaAnimation);
                    imageView.setImageDrawable(resource);
                    // Returning true marks the resource as handled, so Glide does not pass it to
                    // the target; the drawable is shown only because it was set on the line above.
                    return true;
                }
            }).into(imageView);

        }
    }

    /**
     * 设置模糊图片
     */
    public void loadBlurry(final Context context, Object url, final int radius, final int sampling, final ImageView imageView) {

        // 如果View为空直接返回
        if (imageView == null) {
            return;
        }

        if (isValidContextForGlide(context)) {

            // asBitmap makes the SimpleTarget receive a Bitmap that has already been
            // center-cropped and given 5dp rounded corners. Blurry then blurs that bitmap. Because
            // the target is a SimpleTarget, the placeholder and error drawables go to that target
            // rather than to the ImageView.
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(5f)))
                            .placeholder(R.mipmap.default_rectangle_hw) //图片加载出来前，显示的图片
                            .error(R.mipmap.default_rectangle_wh)) //url为空的时候,显示的图片
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Blurry blurs off the main thread (async) using the caller's radius
                            // and sampling, then writes the result into imageView.
                            if (resource != null) {
                                Blurry.with(context)
                                        .radius(radius)
                                        .sampling(sampling)
                                        .async()
                                        .from(resource)
                                        .into(imageView);
                            }
                        }
                    });
        }
    }


    public void loadBlurry(final Context context, Object url, ImageView imageView, int defaultImg) {
        if (isValidContextForGlide(context)) {


            // Each bitmap is blurred by BlurTransformation(25, 1) and then rounded by a raw
            // 10-pixel radius. This value is not converted from dp.
            MultiTransformation<Bitmap> multiTransformation = new MultiTransformation<>(
                    new BlurTransformation(25, 1), new RoundedCorners(10));

            RequestOptions requestOptions = new RequestOptions().fitCenter();

            // bitmapTransform wraps the multi-transformation and sets defaultImg as the
            // placeholder.
            requestOptions = RequestOptions.bitmapTransform(multiTransformation).placeholder(defaultImg);
            // The error/placeholder options are applied first and the transform options are merged
            // over them, so the result has the same placeholder, the error drawable and the
            // blur-and-round transform.
            Glide.with(context)
                    .asDrawable()
                    .apply(RequestOptions.errorOf(defaultImg).placeholder(defaultImg))
                    .apply(requestOptions)
                    .load(url)
                    .into(new SimpleTarget<Drawable>() {
                        // The SimpleTarget gets the final drawable and sets it on the view with a
                        // 600ms fade. The view is never given to Glide, so nothing is cleared or
                        // reused when the view is recycled.
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                            alphaAnimation.setDuration(600);
                            imageView.setAnimation(alphaAnimation);
                            imageView.setImageDrawable(resource);
                        }
                    });

        }
    }

    /**
     * Resource-id version of the first loadBlurry. It does not check for a null view before
     * starting the load.
     */
    public void loadBlurry(final Context context, int resource, final int radius, final int sampling, final ImageView imageView) {
        if (isValidContextForGlide(context)) {

            Glide.with(context)
                    .asBitmap()
                    .load(resource)
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(5f)))
                            .placeholder(R.mipmap.default_rectangle_hw) //图片加载出来前，显示的图片
                            .error(R.mipmap.default_rectangle_wh)) //url为空的时候,显示的图片
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Same blur hand-off to Blurry as the url-based version.
                            if (resource != null) {
                                Blurry.with(context)
                                        .radius(radius)
                                        .sampling(sampling)
                                        .async()
                                        .from(resource)
                                        .into(imageView);
                            }
                        }
                    });
        }
    }

    /**
     * 加载webp图片
     */
    public void loadWebp(Context context, String url, ImageView imageView) {
        if (isValidContextForGlide(context)) {
            // optionalCenterCrop crops static bitmaps. The optionalTransform wraps the same
            // CenterCrop in WebpDrawableTransformation, so animated WebP frames are cropped too.
            // Optional means a resource type with no matching transform is left as is instead of
            // failing.
            CenterCrop centerCrop = new CenterCrop();
            Glide.with(context).load(url)
                    .apply(new RequestOptions()
                            .optionalCenterCrop()
                            .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(centerCrop)))
                    .into(imageView);
        }
    }

    public void loadWebpCustomCorner(Context context, String url, ImageView imageView, float corner) {
        if (isValidContextForGlide(context)) {
            CenterCrop centerCrop = new CenterCrop();
            // Static images are center-cropped and rounded. Animated WebP drawables get only the
            // wrapped center crop, so their corners stay square.
            Glide.with(context).load(url)
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px((int) corner == 0 ? 1 : corner)))
                            .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(centerCrop)))
                    .into(imageView);
        }
    }

    /**
     * 加载默认圆角边框
     */
    public void loadRoundDefaultBorder(Context context, String url, ImageView imageView, String color, float corner) {
        if (isValidContextForGlide(context)) {

            CenterCrop centerCrop = new CenterCrop();

            // Color.parseColor throws IllegalArgumentException for a color string it cannot parse.
            // That happens here, before any request is built.
            Glide.with(context).load(url)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.default_mine) //图片加载出来前，显示的图片
                            .error(R.mipmap.default_mine) //url为空的时候,显示的图片
                            .transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px((int) corner == 0 ? 1 : corner)))
                            .circleCrop()
                            .transform(new GlideCircleWithBorder(context, 1, Color.parseColor(color)))
                            .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(centerCrop)))
                    .into(imageView);
        }
    }

    public void loadWebpDefaultCorner(Context context, String url, ImageView imageView) {
        if (isValidContextForGlide(context)) {
            CenterCrop centerCrop = new CenterCrop();
            // Static images are rounded at 5dp after the crop. No placeholder or error drawable is
            // set.
            Glide.with(context).load(url)
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(5f)))
                            .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(centerCrop)))
                    .into(imageView);
        }
    }

    public void loadWebpDefaultCornerDefaultImg(Context context, String url, ImageView imageView, int defaultImg) {
        if (isValidContextForGlide(context)) {
            CenterCrop centerCrop = new CenterCrop();
            // The first apply sets the placeholder and error drawables, and the second merges in
            // the crop, the 5dp rounding and the WebP crop.
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions().error(defaultImg).placeholder(defaultImg))
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(5f)))
                            .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(centerCrop)))
                    .into(imageView);
        }
    }

    /**
     * 加载普通图片
     */
    public void loadUrlNoDefaultImg(Context context, String url, ImageView imageView) {
        if (isValidContextForGlide(context)) {
            // Center-crop only. There is no placeholder, so the view keeps what it had until the
            // image arrives, and a failed load shows no error drawable.
            RequestOptions options = new RequestOptions()
                    .centerCrop();
            Glide.with(context).load(url).apply(options).into(imageView);
        }
    }

    /**
     * 加载普通图片
     */
    public void loadUrlNoDefaultImg(Context context, String url, ImageView imageView, int drawable) {
        if (isValidContextForGlide(context)) {

            RequestOptions options = new RequestOptions()
                    .centerCrop();

            // The placeholder/error options and the center-crop options are merged in order.
            Glide
                    .with(context)
                    .load(url)
                    .apply(RequestOptions.placeholderOf(drawable)
                                    .error(drawable))
                    .apply(options).into(imageView);
        }
    }

    public void loadLiveUrlNoDefaultImg(Context context, String url, ImageView imageView, int drawable) {
        if (isValidContextForGlide(context)) {

            RequestOptions options = new RequestOptions()
                    .centerCrop();


            // Glide's default transition is not disabled here, unlike
            // loadLiveRectangleHWCustomCorner.
            Glide
                    .with(context)
                    .load(url)
                    .apply(RequestOptions.placeholderOf(drawable)
                                    .error(drawable))
                    .apply(options).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                    AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                    alphaAnimation.setDuration(400);
                    imageView.setAnimation(alphaAnimation);
                    imageView.setImageDrawable(resource);
                    // Returning false lets Glide also deliver the drawable to the ImageView target
                    // after this manual set with the 400ms fade.
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false lets the error drawable show on failure.
                    return false;
                }
            })
                    .into(imageView);
        }
    }

    /**
     * 加载圆形图片
     */
    public void loadRoundUrlNoDefaultImg(Context context, String url, ImageView imageView, int drawable) {
        if (isValidContextForGlide(context)) {
            // The placeholder options and the second options both request circleCrop, so the
            // circular result does not depend on how the two apply calls merge.
            Glide.with(context)
                    .load(url)
                    .apply(RequestOptions.placeholderOf(drawable).circleCrop()
                            .error(drawable))
                    .apply(new RequestOptions()
                            .centerCrop()
                            .circleCrop())
                    .into(imageView);
        }
    }

    public void loadRoundUrlNoDefaultImg(Context context, String url, ImageView imageView) {
        if (isValidContextForGlide(context)) {
            // Circle-cropped load with no placeholder or error drawable.
            Glide.with(context).load(url).apply(new RequestOptions()
                    .centerCrop()
                    .circleCrop()).into(imageView);
        }
    }

    public void loadRoundUrlAnimate(Context context, String url, ImageView imageView) {
        if (isValidContextForGlide(context)) {

            Log.d("图片Url====", String.valueOf(url));

            // centerCrop and then circleCrop, with Glide's transition disabled so the 300ms fade
            // below is the only animation.
            RequestOptions requestOptions = new RequestOptions().centerCrop()
                    .circleCrop().dontAnimate();
            // Bound to the application context. Returning true from onResourceReady means the
            // listener alone sets the drawable on the view.
            Glide.with(context.getApplicationContext()).load(url)
                    .apply(requestOptions)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Log.d("glide加载图片失败====", e.getMessage());
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                            alphaAnimation.setDuration(300);
                            imageView.setAnimation(alphaAnimation);
                            imageView.setImageDrawable(resource);
                            return true;
                        }
                    })
                    .into(imageView);
        }
    }

    public void loadRoundUrlAnimate(Context context, int url, ImageView imageView) {
        if (isValidContextForGlide(context)) {

            // Logs the numeric resource id, since the model here is an int.
            Log.d("图片Url====", url + "");

            RequestOptions requestOptions = new RequestOptions().centerCrop()
                    .circleCrop().dontAnimate();
            // Same application-context load and manual 300ms fade as the String overload, with a
            // resource id as the model.
            Glide.with(context.getApplicationContext()).load(url)
                    .apply(requestOptions)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Log.d("glide加载图片失败====", e.getMessage());
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                            alphaAnimation.setDuration(300);
                            imageView.setAnimation(alphaAnimation);
                            imageView.setImageDrawable(resource);
                            return true;
                        }
                    })
                    .into(imageView);
        }
    }

    /**
     * 加载圆形图片
     */
    public void loadRoundUrlNoDefaultImg(Context context, int url, ImageView imageView, int drawable) {
        if (isValidContextForGlide(context)) {
            // Resource-id version of loadRoundUrlNoDefaultImg with the caller's drawable as
            // placeholder and error.
            Glide.with(context)
                    .load(url)
                    .apply(RequestOptions.placeholderOf(drawable).circleCrop()
                            .error(drawable))
                    .apply(new RequestOptions()
                            .centerCrop()
                            .circleCrop())
                    .into(imageView);
        }
    }

    /**
     * 加载普通图片
     */
    public void loadUrlDefaultImg(Context context, String url, ImageView imageView, int drawable) {
        if (isValidContextForGlide(context)) {
            RequestOptions options = new RequestOptions()
                    .centerCrop();
            // Same as the four-argument loadUrlNoDefaultImg: placeholder and error from the
            // caller, then center crop.
            Glide
                    .with(context)
                    .load(url)
                    .apply(RequestOptions.placeholderOf(drawable)
                                    .error(drawable))
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * 加载普通图片
     */
    public void loadUrlDefaultXImg(Context context, String url, ImageView imageView, int drawable) {
        if (isValidContextForGlide(context)) {
            // centerInside scales the image down until it fits inside the view and never enlarges
            // it, so the whole image stays visible with no cropping.
            RequestOptions options = new RequestOptions()
                    .centerInside();
            Glide
                    .with(context)
                    .load(url)
                    .apply(RequestOptions.placeholderOf(drawable)
                                    .error(drawable))
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * glide是否可以用
     */
    public boolean isValidContextForGlide(Context context) {
        // Every loader calls this gate first. Glide.with throws when asked to start a load for a
        // destroyed Activity, so a null context, a destroyed Activity and a finishing Activity all
        // return false.
        if (context == null) {
            return false;
        }
        // Only direct Activity instances are checked. Application and other non-Activity contexts
        // always pass, and so does a wrapper context around an Activity, because it is not itself
        // an Activity.
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }


    public void loadFilletErrorImage(ImageView mineImg, String url, int checkPicD, int filletRadius, GlideRoundedCornersTransform.CornerType cornerType) {
        // The context comes from the view itself, so mineImg must not be null when this is called.
        if (isValidContextForGlide(mineImg.getContext())) {

            // Center-crops first, then rounds with the project's GlideRoundedCornersTransform,
            // using filletRadius and cornerType as given.
            MultiTransformation<Bitmap> multiTransformation = new MultiTransformation<>(
                    new CenterCrop(), new GlideRoundedCornersTransform(mineImg.getContext(), filletRadius, cornerType));

            RequestOptions requestOptions = new RequestOptions().fitCenter();

            // The crop-and-round transform is wrapped by bitmapTransform with checkPicD as the
            // placeholder. It is merged after the placeholder/error options, so checkPicD is used
            // while loading and on failure.
            requestOptions = RequestOptions.bitmapTransform(multiTransformation).placeholder(checkPicD);
            Glide.with(mineImg.getContext())
                    .load(url)
                    .apply(RequestOptions.placeholderOf(checkPicD).error(checkPicD))
                    .apply(requestOptions)
                    .into(mineImg);
        }
    }
}
