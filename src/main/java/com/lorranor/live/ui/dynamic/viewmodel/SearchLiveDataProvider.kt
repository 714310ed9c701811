/*
 * Creates a new, empty MutableLiveData for DynamicData lists on each call.
 */
package com.lorranor.live.ui.dynamic.viewmodel

import androidx.lifecycle.MutableLiveData

import com.lorranor.live.ui.dynamic.entity.DynamicData

internal val searchLiveDataProvider: () -> MutableLiveData<List<DynamicData>> = { MutableLiveData() }
