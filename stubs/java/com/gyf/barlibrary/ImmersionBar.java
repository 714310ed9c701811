// A small stand-in for ImmersionBar 2.x (com.gyf.barlibrary), written for this app: a builder that
// lays the activity out under a see-through status bar and sets the bars' colours and icon shades
// (init() applies them), with helpers that push title bars below the status bar.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class ImmersionBar {
    /** Views already moved below the status bar, so that a repeated init() does not move them again. */
    private static final Set<View> PUSHED_DOWN = Collections.newSetFromMap(new WeakHashMap<>());
    private Activity activity;
    private int statusBarColor;
    private Integer navigationBarColor;
    private boolean statusBarDarkFont;
    private boolean navigationBarDarkIcon;
    private boolean keyboardEnable;
    private boolean fullScreen;
    private boolean fitsSystemWindows;
    private View titleBarMarginTop;
    private View titleBar;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
        reset();
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.requireActivity());
    }

    /** Back to a see-through status bar with light icons and no title bar handling. */
    public ImmersionBar reset() {
        statusBarColor = Color.TRANSPARENT;
        navigationBarColor = null;
        statusBarDarkFont = false;
        navigationBarDarkIcon = false;
        keyboardEnable = false;
        fullScreen = false;
        fitsSystemWindows = false;
        titleBarMarginTop = null;
        titleBar = null;
        return this;
    }

    public ImmersionBar transparentStatusBar() {
        statusBarColor = Color.TRANSPARENT;
        return this;
    }

    /** Keeps the layout below the status bar (fits) and gives the bar that colour. */
    public ImmersionBar fitsSystemWindows(boolean fits, int statusBarColorRes) {
        fitsSystemWindows = fits;
        return statusBarColor(statusBarColorRes);
    }

    public ImmersionBar statusBarColor(int statusBarColorRes) {
        statusBarColor = ContextCompat.getColor(activity, statusBarColorRes);
        return this;
    }

    public ImmersionBar statusBarColor(int statusBarColorRes, float alpha) {
        int color = ContextCompat.getColor(activity, statusBarColorRes);
        statusBarColor = Color.argb(Math.round(Color.alpha(color) * alpha), Color.red(color), Color.green(color), Color.blue(color));
        return this;
    }

    public ImmersionBar statusBarColor(String statusBarColor) {
        this.statusBarColor = Color.parseColor(statusBarColor);
        return this;
    }

    public ImmersionBar navigationBarColor(int navigationBarColorRes) {
        navigationBarColor = ContextCompat.getColor(activity, navigationBarColorRes);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        statusBarDarkFont = isDarkFont;
        return this;
    }

    /** statusBarAlpha only matters on systems without dark status bar icons, which API 23+ is not. */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusBarAlpha) {
        return statusBarDarkFont(isDarkFont);
    }

    public ImmersionBar navigationBarDarkIcon(boolean navigationBarDarkIcon) {
        this.navigationBarDarkIcon = navigationBarDarkIcon;
        return this;
    }

    public ImmersionBar navigationBarWithKitkatEnable(boolean enable) {
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    public ImmersionBar fullScreen(boolean isFullScreen) {
        fullScreen = isFullScreen;
        return this;
    }

    /** This view gets a top margin of the status bar's height. */
    public ImmersionBar titleBarMarginTop(View view) {
        titleBarMarginTop = view;
        return this;
    }

    public ImmersionBar titleBarMarginTop(int viewId) {
        return titleBarMarginTop(activity.findViewById(viewId));
    }

    /** This view gets a top padding (and as much more height) of the status bar's height. */
    public ImmersionBar titleBar(View view) {
        titleBar = view;
        return this;
    }

    public ImmersionBar titleBar(int viewId) {
        return titleBar(activity.findViewById(viewId));
    }

    public void init() {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        if (navigationBarColor != null) window.setNavigationBarColor(navigationBarColor);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (statusBarDarkFont) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (navigationBarDarkIcon) flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        if (fullScreen) flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.getDecorView().setSystemUiVisibility(flags);
        if (keyboardEnable) window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (fitsSystemWindows && content != null && content.getChildCount() > 0) content.getChildAt(0).setFitsSystemWindows(true);
        if (titleBarMarginTop != null) marginTop(activity, titleBarMarginTop);
        if (titleBar != null) setTitleBar(activity, titleBar);
    }

    /** Drops the activity and views this builder holds. */
    public void destroy() {
        titleBarMarginTop = null;
        titleBar = null;
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : activity.getResources().getDimensionPixelSize(id);
    }

    /** Pads the view down by the status bar's height, once. */
    public static void setTitleBar(Activity activity, View view) {
        if (view == null || !PUSHED_DOWN.add(view)) return;
        int height = getStatusBarHeight(activity);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height > 0) params.height += height;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
        view.setLayoutParams(params);
    }

    private static void marginTop(Activity activity, View view) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) || !PUSHED_DOWN.add(view)) return;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin += getStatusBarHeight(activity);
        view.setLayoutParams(params);
    }
}
