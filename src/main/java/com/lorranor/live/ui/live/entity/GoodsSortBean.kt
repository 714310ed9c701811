/*
 * Plain holder of a mutable Int icon and String name; compares by identity.
 */
package com.lorranor.live.ui.live.entity

class GoodsSortBean(var icon:Int,var name:String){

}
