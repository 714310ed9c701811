/*
 * Creates a new, empty MutableLiveData for lists of Data on each call.
 */
package com.lorranor.live.ui.dynamic.viewmodel

import androidx.lifecycle.MutableLiveData

import com.lorranor.live.ui.dynamic.entity.Data

internal val topicLiveDataProvider: () -> MutableLiveData<List<Data>> = { MutableLiveData() }
