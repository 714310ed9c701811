/*
 * Shows a bottom dialog that lists video filters from VideoFliterUtils and reports the tapped
 * index through a listener. One shared instance holds the context, the callback and a lazily built
 * adapter. setContext and setListener must come before show(), which inflates view_filter, hands
 * it to BaseDialog's shared instance and attaches the adapter to rc_list. Tapping an item or
 * calling updateListSelect marks exactly that index selected and clears all the others.
 */
package com.lorranor.live.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.lorranor.live.R
import com.lorranor.live.ui.adapter.VideoFilterAdapter
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.utils.VideoFliterUtils
import com.garderio.baseandroid.base.BaseAdapter
import com.garderio.baseandroid.view.dialog.BaseDialog

import kotlin.LazyThreadSafetyMode

class VideoFilterDialog private constructor() {

    private var context: Context? = null
    /**
     * Built on first use and kept, so the filter list is added once and selection survives between
     * shows.
     */
    private val mAdaper: VideoFilterAdapter by lazy {
        VideoFilterAdapter().also {
            it.addList(VideoFliterUtils.getInstant.videoFilterList)
            it.setOnItemClickListener(object : BaseAdapter.OnClickListener() {
                override fun onClick(position: Int) {
                    it.list.forEachIndexed { index, obj ->
                        obj.select = index == position
                    }
                    it.notifyDataSetChanged()
                    // The callback is read at tap time, so the latest setListener applies; if it
                    // is null, a tap only updates the selection.
                    callBack?.invoke(position)
                }
            })
        }
    }

    fun setContext(c: Context?): VideoFilterDialog {
        context = c
        return this
    }

    companion object {
        /**
         * A single instance is created on first access under a lock.
         */
        val getInstant: VideoFilterDialog by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            VideoFilterDialog()
        }
    }

    fun setListener(c: (Int) -> Unit): VideoFilterDialog {
        callBack = c
        return this
    }

    private var callBack: ((Int) -> Unit)? = null
    fun show() {
        val view: View? = LayoutInflater.from(context).inflate(R.layout.view_filter, null)
        // Any earlier dialog is dismissed before the new layout is set, and a null at any step
        // ends the chain.
        BaseDialog.getInstance()
                ?.dismiss()
                ?.setLayoutView(view)
                ?.isCancelable(true)
                ?.showBottom()
        view?.let {
            RecycleViewManager.recycleLevelLayout(view.findViewById<RecyclerView>(R.id.rc_list), mAdaper)
        }
    }

    /**
     * An index outside the list leaves every item unselected.
     */
    fun updateListSelect(mCurrentIndex: Int) {
        mAdaper.list.forEachIndexed { index, obj ->
            obj.select = index == mCurrentIndex
        }
        mAdaper.notifyDataSetChanged()
    }

}
