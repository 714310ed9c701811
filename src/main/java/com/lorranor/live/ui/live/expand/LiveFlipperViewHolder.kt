/*
 * Fieldless holder whose type lets onBindViewHolder recognise flipper cells.
 */
package com.lorranor.live.ui.live.expand

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LiveFlipperViewHolder(view: View) : RecyclerView.ViewHolder(view)
