/*
 * Factory that creates an empty MutableLiveData holding circle header info.
 */
package com.lorranor.live.ui.dynamic.viewmodel

import androidx.lifecycle.MutableLiveData

import com.lorranor.live.ui.live.entity.CircleInfoBean

val circleHeadInfoInitializer: () -> MutableLiveData<CircleInfoBean> = { MutableLiveData() }
