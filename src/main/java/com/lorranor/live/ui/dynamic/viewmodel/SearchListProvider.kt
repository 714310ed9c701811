/*
 * Supplies a fresh, empty LinkedList of DynamicData on every call.
 */
package com.lorranor.live.ui.dynamic.viewmodel

import com.lorranor.live.ui.dynamic.entity.DynamicData

import java.util.LinkedList

internal val searchListProvider: () -> LinkedList<DynamicData> = { LinkedList() }
