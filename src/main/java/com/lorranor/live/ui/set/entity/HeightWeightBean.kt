/*
 * Wraps a mutable text value as an IWheel item whose shown text is that value.
 */
package com.lorranor.live.ui.set.entity

import jsc.kit.wheel.base.IWheel

data class HeightWeightBean(
    var text: String
) : IWheel {

    override fun getShowText(): String {
        return text
    }
}
