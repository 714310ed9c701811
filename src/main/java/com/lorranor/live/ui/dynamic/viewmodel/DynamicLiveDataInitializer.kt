/*
 * Supplies a new, empty MutableLiveData holding a list of DynamicData each time it is invoked.
 */
package com.lorranor.live.ui.dynamic.viewmodel

import androidx.lifecycle.MutableLiveData

import com.lorranor.live.ui.dynamic.entity.DynamicData

import kotlin.jvm.functions.Function0

/**
 * 动态列表数据
 */
internal object DynamicLiveDataInitializer : Function0<MutableLiveData<List<DynamicData>>> {
    override fun invoke(): MutableLiveData<List<DynamicData>> {
        return MutableLiveData()
    }
}
