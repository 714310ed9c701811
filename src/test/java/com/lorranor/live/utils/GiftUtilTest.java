package com.lorranor.live.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.lorranor.live.entity.response.bean.SendGiftBean;
import com.lorranor.live.listener.GiftSwitchPlayAnimListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * The live room plays one luxury gift at a time: a gift whose animation files are missing is
 * handed back for the default animation, and when that ends the next queued gift is handed on.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftUtilTest {
    private final List<String> calls = new ArrayList<>();

    @After
    public void tearDown() {
        GiftUtil.getInstance().onGiftClear();
    }

    private static SendGiftBean gift(int id) {
        SendGiftBean bean = new SendGiftBean();
        bean.setGiftid(id);
        bean.setUser_id(7);
        return bean;
    }

    @Test
    public void missingGiftPlaysDefaultThenHandsOnTheNextQueuedGift() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        GiftUtil util = GiftUtil.getInstance();
        SendGiftBean first = gift(96);
        SendGiftBean second = gift(107);
        GiftSwitchPlayAnimListener listener = new GiftSwitchPlayAnimListener() {
            @Override
            public void animFinish(SendGiftBean bean) {
                calls.add("finish " + bean.getGiftid());
            }

            @Override
            public void onComplete(int giftId, String userId, SendGiftBean next) {
                calls.add("next " + giftId + " from " + userId);
            }

            @Override
            public void onMissingResource(int giftId, String userId, SendGiftBean bean) {
                calls.add("missing " + giftId);
                util.startAnim(activity, bean, null, null, null, null, this);
            }
        };

        util.getmLuxuryGiftShowQueue().add(first);
        util.loadBigGift(activity, null, first, listener);
        util.getmLuxuryGiftShowQueue().add(second);
        util.loadBigGift(activity, null, second, listener);

        // The second gift waits while the default animation of the first one runs.
        assertEquals(List.of("missing 96"), calls);

        ShadowLooper.idleMainLooper(GiftUtil.DEFAULT_ANIM_MS, TimeUnit.MILLISECONDS);
        assertEquals(List.of("missing 96", "finish 96", "next 107 from 7"), calls);

        // The room plays the gift handed on; nothing is running any more, so it starts.
        util.loadBigGift(activity, null, second, listener);
        assertEquals("missing 107", calls.get(3));
    }

    /** Leaving the room while the default animation runs takes its layer off the screen. */
    @Test
    public void clearingGiftsHidesTheRunningDefaultAnimation() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        FrameLayout layer = new FrameLayout(activity);
        GiftUtil.getInstance().startAnim(activity, gift(96), null, layer, null, null, null);
        assertEquals(View.VISIBLE, layer.getVisibility());
        GiftUtil.getInstance().onGiftClear();
        assertEquals(View.GONE, layer.getVisibility());
    }
}
