// A small stand-in for MagicIndicator (net.lucode.hackware.magicindicator), written for this app:
// what a MagicIndicator shows (CommonNavigator, CircleNavigator); it follows the pager's scroll.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
