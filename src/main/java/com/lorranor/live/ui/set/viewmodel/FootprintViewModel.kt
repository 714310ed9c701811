/*
 * Publishes a placeholder list of empty strings. Each getList call appends ten more to the same
 * list and republishes it, so a second call yields twenty.
 */
package com.lorranor.live.ui.set.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.lorranor.live.ui.live.base.BaseViewModel

import java.util.LinkedList

class FootprintViewModel(application: Application) : BaseViewModel(application) {
    val footprintLiveData by lazy { MutableLiveData<List<String>>() }

    val footprintListData: MutableList<String> by lazy { LinkedList<String>() }

    fun getList() {
        for (i in 0..9) {
            footprintListData.add("")
        }
        footprintLiveData.value = footprintListData
    }

}
