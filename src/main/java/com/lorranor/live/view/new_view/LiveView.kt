/*
 * Hosts a VideoPlayerFragment inside the fl_layout container of view_live and lets callers start
 * or pause its playback. Set b before calling init, because init builds the fragment from it. play
 * and stop do nothing until init has run.
 */
package com.lorranor.live.view.new_view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.lorranor.live.R
import com.lorranor.live.ui.activity.VideoPlayerFragment

class LiveView : BaseLinearLayout {
    private var videoFragment: VideoPlayerFragment? = null
    private var fragmentManager: FragmentManager? = null
    private var fragmentTransaction: FragmentTransaction? = null

    /**
     * Arguments passed to VideoPlayerFragment.getInstance when init runs.
     */
    var b: Bundle? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun setContentView(): Int {
        return R.layout.view_live
    }

    override fun initView() {

    }

    /**
     * Each call creates a new fragment and replaces whatever fl_layout holds. If no fragment
     * manager is found from the context, no transaction is made and the fragment is never added.
     */
    fun init() {
        videoFragment = VideoPlayerFragment.getInstance(b)
        if (context is FragmentActivity) {
            fragmentManager = (context as FragmentActivity).supportFragmentManager
        }
        if (context is Fragment) {
            fragmentManager = (context as Fragment).childFragmentManager
        }

        fragmentTransaction = fragmentManager?.beginTransaction()
        fragmentTransaction?.apply {
            replace(R.id.fl_layout, videoFragment!!)
            commit()
        }
    }

    fun play() {
        videoFragment?.setPlaying(true)
    }

    fun stop() {
        videoFragment?.setPlaying(false)
    }
}
