/*
 * Reacts to a room-status check made for a dynamic detail expand. Any successful reply opens
 * UmengLiveActivity for the room and ignores the response body. A failed check instead asks the
 * given expand, when one exists, to update its live state for that room.
 */
package com.lorranor.live.ui.dynamic.viewmodel

import android.content.Context
import android.content.Intent

import com.lorranor.live.api.LiveNetObserver
import com.lorranor.live.entity.response.bean.VerifyRoomBean
import com.lorranor.live.push.umeng.UmengLiveActivity
import com.lorranor.live.ui.dynamic.entity.Msgdetail
import com.lorranor.live.ui.dynamic.expand.DynamicDetailBaseExpand
import com.star.baselibrary.entity.BaseResponse

import io.reactivex.disposables.Disposable

/**
 * 检查房间状态
 */
open class DetailRoomStatsObserver(private val viewModel: DynamicViewModel,
                                        private val roomId:Int,
                                        private val expand: DynamicDetailBaseExpand<Msgdetail>?,
                                        context: Context, isShow:Boolean)
    : LiveNetObserver<BaseResponse<VerifyRoomBean>>(context,isShow){

    override fun disposable(disposable: Disposable) {}

    override fun onSuccess(o: BaseResponse<VerifyRoomBean>) {
        var intent = Intent(context, UmengLiveActivity::class.java)
        // The room id goes in as an Int extra, whereas RoomStatsObserver sends it as a String.
        intent.putExtra("room_id", roomId)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun onError(code: Int, msg: String) {
        if (expand != null) {
            expand.updateLiveStats(roomId)
        }
    }
}
