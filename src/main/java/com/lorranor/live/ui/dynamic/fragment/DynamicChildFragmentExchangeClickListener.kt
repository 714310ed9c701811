/*
 * Handles the exchange tap on the follow header. It spins the tapped image at a constant rate,
 * then asks the fragment's view model for the next batch of recommendations.
 */
package com.lorranor.live.ui.dynamic.fragment

import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import com.lorranor.live.R
import com.lorranor.live.widget.MainFollowHeaderView

internal class DynamicChildFragmentExchangeClickListener(
    private val applyView: View,
    private val fragment: DynamicChildFragment,
) : MainFollowHeaderView.ExchangeClickListener {
    override fun onExchangeClickListener(view: ImageView, isShow: Int) {
        val ro = AnimationUtils.loadAnimation(applyView.context, R.anim.load_animation)
        val lin = LinearInterpolator()
        ro.interpolator = lin
        view.startAnimation(ro)
        // The offset is raised before the request, so a first tap from 0 requests offset 3.
        fragment.offset += 3
        fragment.viewModel.getFollowRecommendData(fragment.offset, view)
    }
}
