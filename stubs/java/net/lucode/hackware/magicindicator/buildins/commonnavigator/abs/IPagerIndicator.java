// A small stand-in for MagicIndicator (net.lucode.hackware.magicindicator), written for this app:
// the mark under the tabs of a CommonNavigator; it is given the tabs' bounds and follows the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    /** titleBounds: each tab's bounds; contentBounds: the bounds of each tab's text (or whole tab). */
    void onPositionDataProvide(List<Rect> titleBounds, List<Rect> contentBounds);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
