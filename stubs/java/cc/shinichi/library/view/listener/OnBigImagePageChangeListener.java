// A small stand-in for BigImageViewPager's page-change listener, written for this app: ImagePreview's
// pager tells it of the page scrolled to and selected.
package cc.shinichi.library.view.listener;

public interface OnBigImagePageChangeListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
