/*
 * Holds one image's detail together with a nullable list of SystemplusBean entries; both
 * properties can be reassigned.
 */
package com.lorranor.live.thr.entity

data class GrassImageBean(
    var systemplusBean: List<MsgDetail.SystemplusBean>?,
    //图片详情
    var imgDetail: MsgDetail.ImgsDetailBean
)
