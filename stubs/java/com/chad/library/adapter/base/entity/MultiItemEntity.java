// A small stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), written for this app:
// an item that tells a multi-type adapter which layout it takes.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
