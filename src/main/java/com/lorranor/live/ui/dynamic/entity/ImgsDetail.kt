/*
 * Immutable, Serializable image metadata record; every String field accepts null, numeric fields
 * cannot.
 */
package com.lorranor.live.ui.dynamic.entity

import java.io.Serializable

data class ImgsDetail (val size:Int,val `format`:String?,val width:Int,val height:Int,val colorModel:String?,val orientation:String?,val badge:String?,val smallpicture:String?) : Serializable
