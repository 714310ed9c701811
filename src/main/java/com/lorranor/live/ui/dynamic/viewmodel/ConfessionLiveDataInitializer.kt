/*
 * Supplies a new, empty MutableLiveData holding a list of ConfessionData each time it is invoked.
 */
package com.lorranor.live.ui.dynamic.viewmodel

import androidx.lifecycle.MutableLiveData

import com.lorranor.live.ui.dynamic.entity.ConfessionData

import kotlin.jvm.functions.Function0

internal object ConfessionLiveDataInitializer : Function0<MutableLiveData<List<ConfessionData>>> {
    override fun invoke(): MutableLiveData<List<ConfessionData>> {
        return MutableLiveData()
    }
}
