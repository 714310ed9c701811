/*
 * Supplies a new, empty LinkedList of DynamicData on each call, so no two callers share one list.
 */
package com.lorranor.live.ui.dynamic.viewmodel

import com.lorranor.live.ui.dynamic.entity.DynamicData

import java.util.LinkedList

import kotlin.jvm.functions.Function0

internal object DynamicListInitializer : Function0<LinkedList<DynamicData>> {
    override fun invoke(): LinkedList<DynamicData> {
        return LinkedList<DynamicData>()
    }

}
