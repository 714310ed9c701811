/*
 * Supplies a new, empty MutableLiveData of DynamicDetailBaseExpand wrapping Msgdetail each time it
 * is invoked.
 */
package com.lorranor.live.ui.dynamic.viewmodel

import androidx.lifecycle.MutableLiveData

import com.lorranor.live.ui.dynamic.entity.Msgdetail
import com.lorranor.live.ui.dynamic.expand.DynamicDetailBaseExpand

import kotlin.jvm.functions.Function0

internal object DynamicDetailLiveDataInitializer : Function0<MutableLiveData<DynamicDetailBaseExpand<Msgdetail>>> {

    override fun invoke(): MutableLiveData<DynamicDetailBaseExpand<Msgdetail>> {
        return MutableLiveData()
    }
}
