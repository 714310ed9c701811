package com.lorranor.live.ui.dynamic.util

/**
 * 集合展示图片枚举
 * */
enum class ImageEnum {
    //单个动态时
    DYNAMIC
    ,
    //绿色韭菜框
    GRASS
}
