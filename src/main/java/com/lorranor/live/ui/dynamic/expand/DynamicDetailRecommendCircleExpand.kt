/*
 * Inflates the recommended-circles layout with match-parent width and wrap-content height.
 * updatedUiData only delegates to the base class.
 */
package com.lorranor.live.ui.dynamic.expand

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorranor.live.R

/**
 * @feature: 动态详情 推荐圈子
 */
class DynamicDetailRecommendCircleExpand<T> : DynamicDetailBaseExpand<T>() {
    override fun getView(context: Context): View {
        // The view is kept in a local variable, so no later method can reach it.
        val view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_recommend_circles, null)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        super.getView(context)
        return view
    }

    override fun updatedUiData(s: T?) {
        super.updatedUiData(s)

    }

}
