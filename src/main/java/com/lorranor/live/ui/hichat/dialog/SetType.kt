package com.lorranor.live.ui.hichat.dialog

// 嗨聊设置菜单类型
enum class SetType{
 /**
  * Each value selects a fixed menu list in HiChatSetListDialog.setTypeData.
  */
 MANAGER_SET_OTHER,  // 管理员设置其他人
 HOMEOWNER_SET_OTHER_CANCEL_MANAGER,  // 房主设置其他人 取消主持人/管理员
 HOMEOWNER_SET_OTHER, // 房主设置其他人
 HOMEOWNER_SET_NEWSPAPER_PEOPLE_GO_TO_WHEAT, // 房主设置麦位
 ORDINARY_WHEAT
}
