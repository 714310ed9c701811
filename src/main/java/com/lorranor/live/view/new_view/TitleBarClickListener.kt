/*
 * Title bar callbacks: back returns true unless overridden, and the others do nothing.
 */
package com.lorranor.live.view.new_view

import android.widget.TextView

abstract class TitleBarClickListener {
	open fun back(): Boolean {
		return true
	}

	open fun rightClick(view: TextView) {}
	open fun rightImageClick() {}
}
