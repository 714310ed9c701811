/*
 * Wraps the footer view so DynamicAdapter can recognise it and skip binding.
 */
package com.lorranor.live.ui.dynamic.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MyFooterViewHolder(footerView: View) :
    RecyclerView.ViewHolder(footerView)
