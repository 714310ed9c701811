/*
 * Factory that creates an empty LinkedList used to accumulate composite feed items.
 */
package com.lorranor.live.ui.dynamic.viewmodel

import com.lorranor.live.ui.dynamic.entity.DynamicData

import java.util.LinkedList

val compositeListInitializer: () -> LinkedList<DynamicData> = { LinkedList() }
