// A small stand-in for MagicIndicator (net.lucode.hackware.magicindicator), written for this app:
// drives MagicIndicators without a ViewPager: handlePageSelected() selects a tab and animates the
// indicator from the previous one.
package net.lucode.hackware.magicindicator;

import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class FragmentContainerHelper {
    private final List<MagicIndicator> indicators = new ArrayList<>();
    private int selectedIndex;
    private int duration = 150;
    private Interpolator interpolator;
    private ValueAnimator animator;

    public FragmentContainerHelper() {
    }

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        indicators.add(magicIndicator);
    }

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        if (!indicators.contains(magicIndicator)) indicators.add(magicIndicator);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void handlePageSelected(int selectedIndex) {
        int from = this.selectedIndex;
        if (from == selectedIndex) return;
        this.selectedIndex = selectedIndex;
        for (MagicIndicator indicator : indicators) indicator.onPageSelected(selectedIndex);
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(from, selectedIndex);
        animator.setDuration(duration);
        if (interpolator != null) animator.setInterpolator(interpolator);
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            int position = (int) Math.floor(value);
            float offset = value - position;
            for (MagicIndicator indicator : indicators) indicator.onPageScrolled(position, offset, 0);
            if (animation.getAnimatedFraction() >= 1f) {
                for (MagicIndicator indicator : indicators) indicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
            }
        });
        for (MagicIndicator indicator : indicators) indicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_SETTLING);
        animator.start();
    }
}
