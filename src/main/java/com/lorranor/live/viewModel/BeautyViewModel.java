/*
 * Asks the backend for the beauty-feature status and publishes it as a string through mLiveData.
 * start() sends one request; on success it saves the returned Android key in SPUtils under
 * "beauty_key", and when the status is "2" it Base64-decodes that key and passes the bytes to
 * FURenderer.initFURenderer before publishing. A response without its data or beauty object, or
 * any error, publishes "0" instead.
 */
package com.lorranor.live.viewModel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.faceunity.FURenderer;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.entity.BeautyBean;
import com.lorranor.live.pay.Base64;
import com.star.baselibrary.util.SPUtils;

import io.reactivex.disposables.Disposable;

public class BeautyViewModel extends AndroidViewModel {

    /**
     * Holds no value until start() gets its first response; after that it holds the last published
     * status.
     */
    public MutableLiveData<String> mLiveData;

    public BeautyViewModel(Application application) {
        super(application);
        mLiveData = new MutableLiveData<>();
    }

    /**
     * Each call sends a fresh request, and the ViewModel keeps no handle to it because
     * disposable() ignores the one it is given.
     */
    public void start() {
        AppApiService.getInstance()
                .beautyStats(new NetObserver<BeautyBean>(getApplication(), false) {
                    @Override
                    public void onSuccess(BeautyBean beautyBean) {
                        // Only the status is logged; the response also carries the license key
                        Log.e("美颜状态===", beautyBean == null
                                || beautyBean.getData() == null
                                || beautyBean.getData().getBeauty() == null
                                ? "null"
                                : String.valueOf(beautyBean.getData().getBeauty().getBeauty_status()));
                        // The key is saved only when this whole chain is non-null, so a partial
                        // response leaves any earlier saved key untouched.
                        if (beautyBean == null
                                || beautyBean.getData() == null
                                || beautyBean.getData().getBeauty() == null) {
                            mLiveData.setValue("0");
                        } else {
                            SPUtils.getInstance().put("beauty_key", beautyBean.getData().getBeauty().getBeauty_android_key());
                            // Comparing with "2".equals avoids a null pointer when the status is
                            // null; a null status is still published as it is.
                            if ("2".equals(beautyBean.getData().getBeauty().getBeauty_status())) {
                                byte[] ivAndKey = Base64.decode(beautyBean.getData().getBeauty().getBeauty_android_key());
                                FURenderer.initFURenderer(getApplication(), ivAndKey);
                            }
                            // The status is published only after initFURenderer returns, so
                            // observers that receive "2" come after that call.
                            mLiveData.setValue(beautyBean.getData().getBeauty().getBeauty_status());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Log.e("美颜状态===", "code===" + code + "\n" + "msg===" + msg);
                        // Errors publish the same "0" as an incomplete response, so observers
                        // cannot tell the two cases apart.
                        mLiveData.setValue("0");
                    }

                    @Override
                    public void disposable(Disposable disposable) {

                    }
                });
    }

}
