/*
 * Factory that creates an empty MutableLiveData holding blocking-result messages.
 */
package com.lorranor.live.ui.dynamic.viewmodel

import androidx.lifecycle.MutableLiveData

val blockingDynamicLiveDataInitializer: () -> MutableLiveData<String> = { MutableLiveData() }
