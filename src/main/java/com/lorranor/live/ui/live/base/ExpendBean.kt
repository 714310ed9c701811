package com.lorranor.live.ui.live.base

/**
 * 扩展组件数据
 *
 * @param t 当前数据
 * @param y 当前数据对应的布局
 * @param e 当前数据对应的处理逻辑
 */
open class ExpendBean<T> (val t: T, val y: Int, @Transient val e: BaseExpand<T>?)
