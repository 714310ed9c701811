/*
 * Private function object whose invoke creates a new, empty MutableLiveData for a DynamicData list
 * on each call.
 */
package com.lorranor.live.ui.dynamic.viewmodel

import androidx.lifecycle.MutableLiveData

import com.lorranor.live.ui.dynamic.entity.DynamicData

/**
 * 动态列表
 */
private object  DynamicViewModelUserDynamicLiveData : () -> MutableLiveData<List<DynamicData>>
{
    override fun invoke() = MutableLiveData<List<DynamicData>>()
}
