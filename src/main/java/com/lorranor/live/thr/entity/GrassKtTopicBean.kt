/*
 * Holds one topic record as read-only fields, except myfollowed, which can be reassigned after
 * construction.
 */
package com.lorranor.live.thr.entity

data class GrassKtTopicBean(
    val ctime: Long,
    val dynamic: String,
    val hot: Int,
    val img: String,//图片
    val is_hot: Int,
    val is_recom: Int,
    var myfollowed: Int,
    val sort: Int,
    val status: Int,
    val tag_id: Int,
    val topic_dis: String,//描述
    val topic_id: Int,
    val topic_name: String,
    val uid: Int
)
