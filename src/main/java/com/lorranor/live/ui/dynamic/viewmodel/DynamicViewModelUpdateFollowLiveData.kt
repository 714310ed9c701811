/*
 * Private function object whose invoke builds a fresh, empty MutableLiveData holding a
 * RecommendListResponse list on every call.
 */
package com.lorranor.live.ui.dynamic.viewmodel

import androidx.lifecycle.MutableLiveData

import com.lorranor.live.entity.response.RecommendListResponse

/**
 * 关注推荐列表
 */
private object  DynamicViewModelUpdateFollowLiveData : () -> MutableLiveData<List<RecommendListResponse>>
{
    override fun invoke() = MutableLiveData<List<RecommendListResponse>>()
}
