/*
 * Supplies a new, empty MutableLiveData of Int each time it is invoked.
 */
package com.lorranor.live.ui.dynamic.viewmodel

import androidx.lifecycle.MutableLiveData

import kotlin.jvm.functions.Function0

internal object DeleteCommentLiveDataInitializer : Function0<MutableLiveData<Int>> {
    override fun invoke(): MutableLiveData<Int> {
        return MutableLiveData()
    }
}
