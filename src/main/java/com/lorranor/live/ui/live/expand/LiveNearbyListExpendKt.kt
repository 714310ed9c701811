/*
 * Shortens a nullable string to its first three characters; null or empty gives "".
 */
@file:JvmName("LiveNearbyListExpendKt")

package com.lorranor.live.ui.live.expand

fun String?.setNameLength() : String{
    if(this == null || this.isEmpty()){
        return ""
    }
    return if(this.length <= 3){
        this
    }else{
        this.substring(0,3)
    }
}
