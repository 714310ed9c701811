/*
 * Holds two observable integer states, both starting at 0, signalling photo upload success and
 * identity information upload success.
 */
package com.lorranor.live.ui.live.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.lorranor.live.ui.live.base.BaseViewModel

class UploadIdCarViewModel(application: Application) : BaseViewModel(application) {

    //上传照片成功
    val mUploadIdCarImageSuccess: MutableLiveData<Int> by lazy { MutableLiveData<Int>().apply { value = 0 } }

    //上传认证信息成功
    val mUploadMassageSuccess: MutableLiveData<Int> by lazy { MutableLiveData<Int>().apply { value = 0 } }

}
