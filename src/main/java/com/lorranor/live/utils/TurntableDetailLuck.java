/*
 * Fetches the turntable detail for lottery_type "3", keeps it, and downloads each gift's image
 * into a bitmap list on a background thread. getInstance shares one lazily created instance, so
 * all callers see the same state. Until getDetail's response arrives, the getters return an empty
 * TurntableDetail and an empty list.
 */
package com.lorranor.live.utils;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.ui.live.entity.TurntableDetail;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TurntableDetailLuck {
    /**
     * Copy-on-write so UI code can iterate the list while the download thread clears it and
     * appends to it.
     */
    private List<Bitmap> newBitmaps = new CopyOnWriteArrayList<>();
    private TurntableDetail turntableDetail = new TurntableDetail();
    private static TurntableDetailLuck turntableDetailNew;

    private TurntableDetailLuck() {

    }

    public static TurntableDetailLuck getInstance() {
        if (turntableDetailNew == null) {
            synchronized (TurntableDetailLuck.class) {
                if (turntableDetailNew == null) {
                    turntableDetailNew = new TurntableDetailLuck();
                }
            }
        }
        return turntableDetailNew;
    }

    public void getDetail(final Application application) {
        Map<String, Object> params = new HashMap<>();
        params.put("lottery_type", "3");
        AppApiService.getInstance().getTurntableDetail(params, new NetObserver<BaseResponse<TurntableDetail>>(application, false) {
            @Override
            public void disposable(Disposable d) {
                Log.e("TurntableType", "///" + d.toString());
            }

            @Override
            public void onSuccess(BaseResponse<TurntableDetail> gift) {
                final List<TurntableDetail.LotteryGiftBean> giftDetails = gift.getData().getLottery_gift();
                // Replaced only on success; after an error the earlier value, or the initial empty
                // one, stays.
                turntableDetail = gift.getData();

                Log.e("TurntableDetail", "///" + giftDetails.size());

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        getNewPicture(application, giftDetails);
                    }
                }).start();
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e("TurntableDetail", "///" + message);
            }
        });
    }

    /**
     * Synchronized, so a second refresh waits until the first pass ends instead of clearing and
     * filling the list at the same time. A gift whose download throws is skipped, so index i need
     * not match gift i: if the second of three fails, the list holds the first and third.
     */
    private synchronized void getNewPicture(Application application, List<TurntableDetail.LotteryGiftBean> giftDetails) {
        newBitmaps.clear();
        for (int i = 0; i < giftDetails.size(); i++) {
            try {
                URL url = new URL(giftDetails.get(i).getImage());
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                int length = conn.getContentLength();
                conn.connect();
                InputStream is = conn.getInputStream();
                // Content length is -1 when the server does not send it
                BufferedInputStream bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
                Bitmap bmp = BitmapFactory.decodeStream(bis);
                newBitmaps.add(bmp);
                bis.close();
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the live list, not a copy, so callers see images as they arrive and see it empty
     * just after a new pass clears it.
     */
    public List<Bitmap> getNewBitmaps() {
        return newBitmaps;
    }

    public TurntableDetail getTurntableDetail() {
        return turntableDetail;
    }
}
