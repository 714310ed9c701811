/*
 * Supplies a new DynamicAdapter each time it is invoked as a function.
 */
package com.lorranor.live.ui.dynamic.fragment

import com.lorranor.live.ui.dynamic.adapter.DynamicAdapter

internal object DynamicChildFragmentAdapterFactory : () -> DynamicAdapter {
    override fun invoke() = DynamicAdapter()
}
