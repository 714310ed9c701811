/*
 * Holds one immutable record of a user's profile, counters, rank and VIP details, with no
 * behaviour of its own beyond what a data class generates.
 */
package com.lorranor.live.ui.set.entity

/**
 * Every one of the 40 properties is a non-null val with no default, so a caller must pass all of
 * them. The generated equals, hashCode, toString and copy cover every field. Flags such as
 * is_black are Strings, not Booleans.
 */
data class WeekResult(
    val age: Int,
    val avatar: String,
    val birthday: String,
    val cash: String,
    val city_id: Int,
    val city_name: String,
    val credit_score: Int,
    val exp: Int,
    val fans_num: Int,
    val fans_num_str: String,
    val film_num: Int,
    val film_num_str: String,
    val gender: String,
    val height: Int,
    val invite_code: String,
    val is_black: String,
    val is_creation: String,
    val is_follow: String,
    val is_official: String,
    val is_show: String,
    val level: Int,
    val like_num: Int,
    val like_num_str: String,
    val millet: Int,
    val nickname: String,
    val num: Int,
    val phone: String,
    val points: Int,
    val rank: Int,
    val rank_stealth: String,
    val sign: String,
    val user_id: String,
    val user_millet: String,
    val user_user_id: String,
    val verified: String,
    val vip_expire: Int,
    val vip_expire_str: String,
    val vip_status: String,
    val voice_sign: String,
    val weight: Int
)
