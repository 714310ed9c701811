/*
 * Pairs an item and view type with the expand that renders it.
 */
package com.lorranor.live.thr.expand

import com.lorranor.live.ui.live.base.ExpendBean

class GrassExpandBean<T>(var t1:T,var itemViewType:Int,@Transient var expand:GrassBaseExpand<T>):ExpendBean<T>(t1,itemViewType,expand)
