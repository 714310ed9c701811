/*
 * Turns a feed page's items into the player's video list and opens the scrolling video player on
 * the tapped item. dataFormation keeps only items whose render_type is 7 and maps each to a
 * VideoInfo with fixed player defaults. It collects them in one shared list, which is cleared on
 * every call and sent whole in the launch Intent. The caller's position indexes the unfiltered
 * list, so the method also works out where that item sits in the filtered list.
 */
package com.lorranor.live.thr.utils

import android.content.Context
import android.content.Intent

import com.lorranor.live.entity.response.VideoInfo
import com.lorranor.live.event.VideoActivity
import com.lorranor.live.ui.activity.VideoListScrollActivity
import com.lorranor.live.utils.GsonUtils
import com.star.baselibrary.entity.GetMsg

import java.util.LinkedList

object GrassVideoDataFormation {
    /**
     * A single list reused across calls; it is cleared before each rebuild, so entries from an
     * earlier launch are not carried into the next.
     */
    private val videoList: ArrayList<VideoInfo> by lazy {
        ArrayList()
    }

    fun dataFormation(c: Context, list: MutableList<GetMsg.ListBean>?, position: Int) {
        videoList.clear()
        // Index of the tapped item inside the filtered list; it stays 0 when the list is null or
        // the item at position is not a video.
        var positions = 0
        if (list != null) {
            for ((indexs, it) in list.withIndex()) {
                // only video items (render_type 7) are passed on to the player
                if (it.render_type == 7) {
                    val info = VideoInfo()
                    // videoList.size before the add is the new item's filtered index. For example,
                    // with render types [1, 7, 3, 7] and position 3, one video is already stored
                    // when index 3 is reached, so positions becomes 1.
                    if (indexs == position) {
                        positions = videoList.size
                    }
                    info.video_id = "" + it.id
                    info.id = "" + it.id
                    info.video_url = it.video
                    info.cover_url = it.cover_url
                    if (it.user != null) {
                        info.avatar = it.user.avatar
                        info.nickname = it.user.nickname
                        info.user_id = it.user.user_id
                    }
                    info.currentPlaying = true
                    info.describe = it.content
                    if (it.privatemsg != null) {
                        // privatemsg is turned into JSON and parsed back as FriendGroupBean
                        // entries, so fields carry over by matching JSON names.
                        val json = GsonUtils.getInsatance().beanToJson(it.privatemsg)
                        info.friend_group = GsonUtils.getInsatance().jsonToList(
                            json,
                            VideoInfo.FriendGroupBean::class.java
                        )
                    }
                    // Goods data comes only from the first entry of the first systemplus group;
                    // each level is checked, so a null or empty group leaves goods_id and
                    // short_title unset.
                    if (it.systemplus != null && it.systemplus.size > 0 &&
                        it.systemplus[0] != null && it.systemplus[0].size > 0 &&
                        it.systemplus[0][0].goodsmsg != null
                    ) {
                        info.goods_id = "" + it.systemplus[0][0].goodsmsg.sku_id
                        info.short_title = it.systemplus[0][0].goodsmsg.goods_name
                    }
                    // The fixed 1280x720 size and the flags that follow are player defaults, not
                    // values read from the feed item.
                    info.height = 1280
                    info.width = 720
                    info.is_collect = 0
                    info.is_live = 0
                    info.is_follow = it.is_follow
                    info.comment_sum = "" + it.comment_num
                    info.is_zan = it.mylive
                    info.is_self = 0
                    if (it.user != null) {
                        info.jump =
                            "bx://router.bxtv.com/personal?user_id=" + it.user.user_id + "&position=" + position
                    }
                    info.playing = true
                    info.progress = 0
                    info.reward_rank = LinkedList()
                    info.share_sum = "0"
                    info.startProgressBar = 0
                    info.status = "2"
                    if (it.title != null) {
                        val list = LinkedList<VideoInfo.TopicGroupBean>()
                        for (index in it.title.indices) {
                            val bean = VideoInfo.TopicGroupBean()
                            bean.title = it.title[index].topic_name
                            bean.topic_id = it.title[index].topic_id
                            list.add(bean)
                        }
                        info.topic_group = list
                    }
                    info.video_act = VideoActivity("", "")
                    info.zan_sum = "" + it.like_num
                    info.location = VideoInfo.LocationBean(it.address)
                    info.comment_list = LinkedList()
                    // This is the index in the unfiltered feed list, not in videoList.
                    info.position = indexs
                    videoList.add(info)
                }
            }
        }
        // pos is the filtered index and adapterPosition the caller's original index; the list goes
        // in as a Parcelable ArrayList extra, so VideoInfo has to be Parcelable.
        val intent = Intent(c, VideoListScrollActivity::class.java)
        intent.putParcelableArrayListExtra("videoinfolist", videoList)
        intent.putExtra("pos", positions)
        intent.putExtra("adapterPosition", position)
        intent.putExtra("from", 66)
        c.startActivity(intent)
    }
}
