/*
 * Factory that creates an empty MutableLiveData holding recommended circle data.
 */
package com.lorranor.live.ui.dynamic.viewmodel

import androidx.lifecycle.MutableLiveData

import com.lorranor.live.ui.live.entity.MyCircleBean

val circleRecomedLiveDataInitializer: () -> MutableLiveData<MyCircleBean> = { MutableLiveData() }
