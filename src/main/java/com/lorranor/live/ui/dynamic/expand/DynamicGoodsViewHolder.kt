/*
 * Plain ViewHolder type that marks rows bound by DynamicGoodsExpand.
 */
package com.lorranor.live.ui.dynamic.expand

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DynamicGoodsViewHolder (view: View) : RecyclerView.ViewHolder(view)
