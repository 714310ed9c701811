// A small stand-in for BigImageViewPager's ImagePreview, written for this app: shows the images
// (Glide) full screen in a swipeable pager inside a full-screen dialog, starting at the given index,
// with an "n/total" indicator, a close button and the app's own layout over it (handed to the app's
// listener with the context it was started from); a page-change listener hears of each page swiped to.
package cc.shinichi.library;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cc.shinichi.library.view.listener.OnBigImagePageChangeListener;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ImagePreview {

    public enum LoadStrategy {
        Default,
        NetworkAuto
    }

    public interface OnActivityLayoutListener {
        void onLayout(Context context, View customLayout);
    }

    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context context;
    private List<String> imageList = new ArrayList<>();
    private int index;
    private int closeIconResId;
    private int customLayoutId;
    private boolean showCloseButton;
    private boolean showIndicator;
    private int indicatorShapeResId;
    private LoadStrategy loadStrategy = LoadStrategy.Default;
    private OnActivityLayoutListener layoutListener;
    private OnBigImagePageChangeListener pageChangeListener;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setImageList(List<String> list) {
        imageList = new ArrayList<>(list);
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setCloseIconResId(int resId) {
        closeIconResId = resId;
        return this;
    }

    public ImagePreview setCustomLayoutId(int layoutId) {
        customLayoutId = layoutId;
        return this;
    }

    public ImagePreview setShowCloseButton(boolean show) {
        showCloseButton = show;
        return this;
    }

    public ImagePreview setShowIndicator(boolean show) {
        showIndicator = show;
        return this;
    }

    /** The indicator here is text, so the shape is only drawn behind it. */
    public ImagePreview setIndicatorShapeResId(int resId) {
        indicatorShapeResId = resId;
        return this;
    }

    /** The images are plain URLs, so every strategy loads the same one. */
    public ImagePreview setLoadStrategy(LoadStrategy strategy) {
        loadStrategy = strategy;
        return this;
    }

    public ImagePreview setActivityLayoutView(OnActivityLayoutListener listener) {
        layoutListener = listener;
        return this;
    }

    public ImagePreview setBigImagePageChangeListener(OnBigImagePageChangeListener listener) {
        pageChangeListener = listener;
        return this;
    }

    /**
     * This stub shows the pager in a full-screen Dialog on the given context, whereas the
     * library's ImagePreview starts its own preview activity. With no context or no images this
     * stub returns silently, where the library throws IllegalArgumentException.
     */
    public void start() {
        if (context == null || imageList.isEmpty()) {
            return;
        }
        Context ctx = context;
        Dialog dialog = new Dialog(ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(ctx);
        root.setBackgroundColor(Color.BLACK);

        ViewPager pager = new ViewPager(ctx);
        List<String> images = new ArrayList<>(imageList);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> dialog.dismiss());
                Glide.with(container.getContext()).load(images.get(position)).into(image);
                container.addView(image, new ViewGroup.LayoutParams(-1, -1));
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(-1, -1));

        if (showIndicator && images.size() > 1) {
            TextView indicator = new TextView(ctx);
            indicator.setTextColor(Color.WHITE);
            indicator.setPadding(24, 8, 24, 8);
            if (indicatorShapeResId != 0) {
                indicator.setBackgroundResource(indicatorShapeResId);
            }
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            lp.topMargin = 48;
            root.addView(indicator, lp);
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    indicator.setText((position + 1) + "/" + images.size());
                }
            });
            indicator.setText((Math.min(index, images.size() - 1) + 1) + "/" + images.size());
        }
        pager.setCurrentItem(Math.max(0, Math.min(index, images.size() - 1)), false);
        if (pageChangeListener != null) {
            pager.addOnPageChangeListener(pageChangeListener);
        }

        View custom = null;
        if (customLayoutId != 0) {
            custom = LayoutInflater.from(ctx).inflate(customLayoutId, root, false);
            root.addView(custom);
        }
        if (showCloseButton) {
            ImageView close = new ImageView(ctx);
            close.setImageResource(closeIconResId != 0 ? closeIconResId : android.R.drawable.ic_menu_close_clear_cancel);
            close.setPadding(24, 24, 24, 24);
            close.setOnClickListener(v -> dialog.dismiss());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.START);
            lp.topMargin = 32;
            root.addView(close, lp);
        }
        dialog.setContentView(root);
        if (layoutListener != null) {
            layoutListener.onLayout(ctx, custom);
        }
        dialog.show();
    }
}
