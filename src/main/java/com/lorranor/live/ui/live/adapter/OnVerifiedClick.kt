/*
 * Callback that receives a clicked item's position and an int id.
 */
package com.lorranor.live.ui.live.adapter

interface OnVerifiedClick {
    fun click(position: Int, id: Int)
}
