/*
 * Carries one comment with its text, images, voice, author details, counts and replies, filled
 * from JSON by Gson.
 */
package com.lorranor.live.ui.dynamic.entity

import com.google.gson.annotations.SerializedName
import com.lorranor.live.thr.expand.GrassExpandBean

/**
 * Only evaluate is renamed, from the key Evaluate; the var fields can be updated in place after
 * parsing.
 */
data class CommentData(
    @SerializedName("Evaluate") val evaluate: List<Evaluate>?,
    val content: String?,
    val create_time: String?,
    val evaluate_count: Int,
    val fcmid: Int,
    val id: Int,
    val imgs: String?,
    val privateid: String?,
    var like_count: Int?,
    val status: Int,
    val uid: Int?,
    val userdetail: Userdetail?,
    var userlivecheck: Int,
    var total: Int,
    val privatemsg: List<PrivateMsg>?,
    val voice: String,
    var commentItem: MutableList<GrassExpandBean<Evaluate>>?
)
