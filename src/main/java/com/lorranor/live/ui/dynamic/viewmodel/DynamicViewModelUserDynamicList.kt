/*
 * Private function object whose invoke returns a new, empty LinkedList of DynamicData on each
 * call.
 */
package com.lorranor.live.ui.dynamic.viewmodel

import com.lorranor.live.ui.dynamic.entity.DynamicData

import java.util.LinkedList

/**
 * 动态列表
 */
private object DynamicViewModelUserDynamicList : () -> LinkedList<DynamicData> {
    override fun invoke() = LinkedList<DynamicData>()
}
