/*
 * Holds one user's profile as an immutable value; as a data class it derives equality, hashing,
 * toString and copy from every constructor field.
 */
package com.lorranor.live.ui.dynamic.entity

import java.io.Serializable

/**
 * Implementing java.io.Serializable lets instances go through Java serialization. nickname is the
 * only nullable field, so reads of it need a null check. Several counts also come paired with a
 * separate string field, such as fans_num with fans_num_str.
 */
data class Usermsg(
    val age: Int,
    val avatar: String,
    val birthday: String,
    val city_id: Int,
    val city_name: String,
    val credit_score: Int,
    val exp: Int,
    val fans_num: Int,
    val fans_num_str: String,
    val film_num: Int,
    val film_num_str: String,
    val gender: String,
    val invite_code: String,
    val is_black: String,
    val is_creation: String,
    val is_follow: Int,
    val is_official: String,
    val level: Int,
    val like_num: Int,
    val like_num_str: String,
    val millet: String,
    val nickname: String?,
    val phone: String,
    val points: Int,
    val rank_stealth: String,
    val sign: String,
    val user_id: String,
    val guaniu_id: String,
    val verified: String,
    val vip_expire: Int,
    val vip_expire_str: String,
    val vip_status: String
) : Serializable
