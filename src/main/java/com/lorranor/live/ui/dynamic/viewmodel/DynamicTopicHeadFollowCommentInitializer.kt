package com.lorranor.live.ui.dynamic.viewmodel

import androidx.lifecycle.MutableLiveData

import kotlin.jvm.functions.Function0

internal object DynamicTopicHeadFollowCommentInitializer :
    Function0<MutableLiveData<String>> {
    /**
     * Supplies an empty String LiveData with no initial value.
     */
    override fun invoke(): MutableLiveData<String> {
        return MutableLiveData()
    }
}
