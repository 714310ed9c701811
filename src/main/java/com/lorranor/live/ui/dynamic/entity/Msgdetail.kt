/*
 * Holds one record of the dynamic feed as a value object. Nullable fields may be absent, and the
 * var fields such as comment_num, like_num, seek, playVoice and isOpen can be updated in place
 * after construction. Serializable allows instances to go through Java serialization.
 */
package com.lorranor.live.ui.dynamic.entity

import com.lorranor.live.entity.response.VideoInfo

import java.io.Serializable

/**
 * equals, hashCode and copy cover every constructor property, vars included, so changing like_num
 * or playVoice changes the hash and breaks lookups in hash-based collections holding the object.
 * Serializing also needs each non-null nested value, such as VideoInfo, Usermsg and the list
 * elements, to be Serializable, or NotSerializableException is thrown.
 */
data class Msgdetail(
    val address: String?,
    var comment_num: Int?,
    val comment_status: Int,
    val content: String?,
    val cover_url: String,
    val create_time: String?,
    val dynamic_title: String?,
    val extend_circle: String,
    val extend_circledetail: List<ExtendCircledetail>?,
    var circle_recomed: List<CircleRecomed>?,
    var extend_circlfollowed: Int,
    var extend_followed: Int,
    var extend_already_live: Int,
    val extend_talk: String,
    val extend_type: String,
    val id: Int,
    var seek: Long,
    val is_recommend: Int,
    val lat: String,
    var like_num: Int,
    val lng: String,
    val difftime: String?,
    val location: String,
    val msg_type: Int,
    val picture: List<String>?,
    val smallpicture: List<String>?,
    val privateid: String,
    val privatemsg: List<PrivateMsg>?,
    val imgs_detail: List<ImgsDetail>?,
    val render_type: Int,
    val status: Int,
    val systemplus: Systemplus?,
    val small_video: VideoInfo?,
    val systemtype: Int,
    val title: List<Title>?,
    val type: Int,
    val uid: Int,
    var position: Int,
    var voice_time: Int,
    val usermsg: Usermsg,
    val video: String,
    val voice: String,
    val icon: String,
    var playVoice:Boolean,
    var isOpen:Boolean,
    var index_n:Int
):Serializable
