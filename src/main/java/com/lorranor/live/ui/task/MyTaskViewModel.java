/*
 * Loads the task screen data and sends the unlock request through AppApiService, publishing each
 * successful response on a LiveData that the activity observes. getTaskList posts the payload's
 * data to taskData, and taskUnlock posts the whole response to climStatus. Each request's
 * Disposable goes into one CompositeDisposable that onCleared clears, which cancels requests still
 * running when the ViewModel is discarded.
 */
package com.lorranor.live.ui.task;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.entity.response.MyTaskEntity;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class MyTaskViewModel extends AndroidViewModel {

    /**
     * Holds only the data part of the response, which can be null; the observer checks for null.
     */
    public MutableLiveData<MyTaskEntity> taskData = new MutableLiveData<>();
    /**
     * Keeps the whole response so the observer can read getCode and show getMsg.
     */
    public MutableLiveData<BaseResponse> climStatus = new MutableLiveData<>();
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public MyTaskViewModel(Application application) {
        super(application);
    }

    void getTaskList() {
        NetObserver<BaseResponse<MyTaskEntity>> observer = new NetObserver<BaseResponse<MyTaskEntity>>(getApplication(), false) {
            @Override
            public void onSuccess(BaseResponse<MyTaskEntity> myTaskEntityBaseResponse) {
                taskData.setValue(myTaskEntityBaseResponse.getData());
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void disposable(Disposable disposable) {
                // Collected so that onCleared can cancel this call.
                compositeDisposable.add(disposable);
            }
        };
        AppApiService.getInstance().getTaskList(observer);
    }

    void taskUnlock() {
        NetObserver<BaseResponse> observer = new NetObserver<BaseResponse>(getApplication(), false) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                climStatus.setValue(baseResponse);
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void disposable(Disposable disposable) {
                compositeDisposable.add(disposable);
            }
        };
        AppApiService.getInstance().taskUnlock(observer);
    }

    @Override
    protected void onCleared() {
        // clear disposes everything held while leaving the container usable, and it runs before
        // super.onCleared.
        compositeDisposable.clear();
        super.onCleared();
    }
}
