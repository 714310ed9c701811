/*
 * Immutable Serializable user summary whose fields all reject null.
 */
package com.lorranor.live.ui.dynamic.entity

import java.io.Serializable

data class PrivateMsg (val avatar:String,val gender:String,val nickname:String,val user_id:Int) : Serializable
