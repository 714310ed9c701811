/*
 * Supplies a new, empty MutableLiveData of String each time it is invoked, with no initial value.
 */
package com.lorranor.live.ui.dynamic.viewmodel

import androidx.lifecycle.MutableLiveData

import kotlin.jvm.functions.Function0

internal object DynamicCircleHeadFollowCommentInitializer :
    Function0<MutableLiveData<String>> {
    override fun invoke(): MutableLiveData<String> {
        return MutableLiveData()
    }
}
