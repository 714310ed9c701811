/*
 * Mutable name with a select flag; both can change after construction.
 */
package com.lorranor.live.entity

class VideoFilterBean
constructor(var select:Boolean, var name:String)
