/*
 * Binds String items to the item_verified_ext_basis layout through BaseAdapter, but its bind step
 * sets nothing, so rows show the layout as inflated.
 */
package com.lorranor.live.ui.live.adapter

import com.lorranor.live.R
import com.garderio.baseandroid.base.BaseAdapter

class VerifiedExtBasisAdapter : BaseAdapter<String, BaseAdapter.MyViewHolder>() {
  override fun initContentView(viewType: Int): Int {
    return R.layout.item_verified_ext_basis
  }

  override fun onBaseBindViewHolder(
    position: Int,
    bean: String,
    viewHolder: BaseAdapter.MyViewHolder
  ) {

  }


}
