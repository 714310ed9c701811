package com.lorranor.live.ui.hichat

/**
 * description : 聚聊更多模块
 */
data class HiChatMoreBean(var icon:Int,var name:String) {
}
