/*
 * Creates a new, empty MutableLiveData holding a String on each call.
 */
package com.lorranor.live.ui.dynamic.viewmodel

import androidx.lifecycle.MutableLiveData

internal val sendWhisperLiveDataProvider: () -> MutableLiveData<String> = { MutableLiveData() }
