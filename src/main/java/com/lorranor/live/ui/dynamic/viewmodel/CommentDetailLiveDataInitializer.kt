/*
 * Factory that creates an empty MutableLiveData holding one comment's details.
 */
package com.lorranor.live.ui.dynamic.viewmodel

import androidx.lifecycle.MutableLiveData

import com.lorranor.live.ui.dynamic.entity.CommentData

val commentDetailLiveDataInitializer: () -> MutableLiveData<CommentData> = { MutableLiveData() }
