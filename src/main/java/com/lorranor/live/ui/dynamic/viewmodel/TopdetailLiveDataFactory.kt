/*
 * Builds a new, empty MutableLiveData holding Data each time it is invoked.
 */
package com.lorranor.live.ui.dynamic.viewmodel

import androidx.lifecycle.MutableLiveData

import com.lorranor.live.ui.dynamic.entity.Data

object TopdetailLiveDataFactory : () -> MutableLiveData<Data> {
    override fun invoke(): MutableLiveData<Data> {
        return MutableLiveData()
    }
}
