/*
 * Private function object whose invoke creates a new, empty MutableLiveData for a single
 * FollowBean value on each call.
 */
package com.lorranor.live.ui.dynamic.viewmodel

import androidx.lifecycle.MutableLiveData

import com.lorranor.live.ui.dynamic.entity.FollowBean

/**
 * 搜索推荐列表
 */
private object  DynamicViewModelUserSearchFollowLiveData : () -> MutableLiveData<FollowBean>
{
    override fun invoke() = MutableLiveData<FollowBean>()
}
