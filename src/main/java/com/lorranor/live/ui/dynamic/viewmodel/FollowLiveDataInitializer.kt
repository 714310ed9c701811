package com.lorranor.live.ui.dynamic.viewmodel

import androidx.lifecycle.MutableLiveData

import com.lorranor.live.entity.response.MyFollowResponse

import kotlin.jvm.functions.Function0

/**
 * Supplies an empty MyFollowResponse LiveData with no initial value.
 */
internal object FollowLiveDataInitializer : Function0<MutableLiveData<MyFollowResponse>> {
    override fun invoke(): MutableLiveData<MyFollowResponse> {
        return MutableLiveData()
    }
}
