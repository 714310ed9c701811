/*
 * Base holder for the app's recycler adapters; it counts instances and stores an optional item
 * click listener. The two static counters are shared by all holders and are only ever incremented
 * in the shown code.
 */
package com.lorranor.live.ui.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.live.base.RecyclerBaseAdapter;

public  class MainViewHolder extends RecyclerView.ViewHolder {
   protected RecyclerBaseAdapter.OnItemClickListener onItemClickListener;
   protected static int createdTimes = 0;
   protected static volatile int existing = 0;
   public MainViewHolder(View itemView) {

      super(itemView);
      ++ MainViewHolder.createdTimes;
      ++ MainViewHolder.existing;
   }

   public void setOnItemClickListener(RecyclerBaseAdapter.OnItemClickListener l) {

      // The stored listener's type comes from RecyclerBaseAdapter, not from the nested
      // OnItemClickListener declared below.
      onItemClickListener = l;
   }

   public interface OnItemClickListener {
      public void onItemClickListener(View v, int position);
   }
}
