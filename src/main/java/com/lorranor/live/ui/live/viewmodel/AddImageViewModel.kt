/*
 * Exposes an image list as LiveData; start posts a list holding one empty-string entry.
 */
package com.lorranor.live.ui.live.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class AddImageViewModel(application: Application):AndroidViewModel(application){
    val mImageLiveData by lazy { MutableLiveData<List<String>>() }

    fun start(){
        mImageLiveData.value = arrayListOf("")
    }
}
