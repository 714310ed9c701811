/*
 * A success/failure callback pair, each carrying an untyped request code and result.
 */
package com.lorranor.live.callback

interface OnAppResultBack {
    fun success(requestCode : Any?, result : Any?)
    fun failure(requestCode : Any?, result : Any?)
}
