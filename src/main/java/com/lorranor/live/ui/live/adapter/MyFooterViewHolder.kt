package com.lorranor.live.ui.live.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

//尾布局
class MyFooterViewHolder(footerView: View) :RecyclerView.ViewHolder(footerView)
