// A small stand-in for BigImageViewPager's page-change listener, written for this app: ImagePreview's
// pager tells it of the page scrolled to and selected.
package cc.shinichi.library.view.listener;

import androidx.viewpager.widget.ViewPager;

public interface OnBigImagePageChangeListener extends ViewPager.OnPageChangeListener {
}
