package com.lorranor.live.ui.live.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

//头布局
class MyHeardViewHolder(headView: View):RecyclerView.ViewHolder(headView)
