/*
 * Supplies a new, empty MutableLiveData of DynamicItemBean each time it is invoked.
 */
package com.lorranor.live.ui.dynamic.viewmodel

import androidx.lifecycle.MutableLiveData

import com.lorranor.live.ui.dynamic.entity.DynamicItemBean

import kotlin.jvm.functions.Function0

internal object DynamicBeanLiveDataInitializer : Function0<MutableLiveData<DynamicItemBean>> {
    override fun invoke(): MutableLiveData<DynamicItemBean> {
        return MutableLiveData()
    }
}
