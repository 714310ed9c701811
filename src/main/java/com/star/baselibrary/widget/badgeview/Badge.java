package com.star.baselibrary.widget.badgeview;

import android.view.View;

/** A number badge drawn over a target view. */
public interface Badge {

    Badge bindTarget(View targetView);

    Badge setBadgeNumber(int badgeNumber);

    int getBadgeNumber();

    Badge setBadgeGravity(int gravity);
}
