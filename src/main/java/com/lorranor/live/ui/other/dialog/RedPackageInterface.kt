/*
 * Listener invoked by the red envelope dialog's see-others button.
 */
package com.lorranor.live.ui.other.dialog

interface RedPackageInterface {

    fun onClickLookPang()

}
