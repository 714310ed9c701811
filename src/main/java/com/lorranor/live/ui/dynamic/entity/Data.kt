/*
 * Holds a post's text, topic, hot value, author and follow flag.
 */
package com.lorranor.live.ui.dynamic.entity

import java.io.Serializable

/**
 * Java serialization of an instance also requires userMsg, when non-null, to be Serializable.
 */
data class Data(
    var dynamic: String?,
    val hot: Int,
    var topic_id: Int,
    var topic_name: String?,
    val userMsg: Usermsg?

    , val myfollowed: Int?
) : Serializable
