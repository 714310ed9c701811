/*
 * Mutable Bundle plus isPlay flag; a plain class, so equals compares references.
 */
package com.lorranor.live.entity

import android.os.Bundle

class LiveBean
constructor(var b:Bundle, var isPlay:Boolean)
