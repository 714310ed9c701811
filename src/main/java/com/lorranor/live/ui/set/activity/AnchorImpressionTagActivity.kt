/*
 * Shows two tag lists: tags the system offers, and the tags the user has chosen, up to six.
 * Tapping an offered tag adds it and tapping a chosen tag removes it. Both adapter callbacks
 * change viewModel.userTagListData in place and push it into userTagLiveData. The observer in
 * getUserSetTag then redraws the chosen list, its counter and the title bar icon. Tapping the
 * title bar's right image saves the chosen tags, and closing the screen reports result code 120.
 */
package com.lorranor.live.ui.set.activity

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.ui.set.adapter.AnchorImpressionTagAdapter
import com.lorranor.live.ui.set.entity.UserTagBean
import com.lorranor.live.ui.set.viewmodel.SimilarTagViewModel
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.view.new_view.MyToast
import com.lorranor.live.view.new_view.TitleBar
import com.lorranor.live.view.new_view.TitleBarClickListener

class AnchorImpressionTagActivity : BaseActivity() {

    override fun getInflaterLayout(): Int {
        return R.layout.activity_anchor_impression_tag
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }

    /**
     * 所有标签
     */
    private val mAdapter by lazy {
        AnchorImpressionTagAdapter().apply {
            // pos indexes viewModel.systemTagListData, so this adapter's order must match that
            // list. There is no check for tags already chosen, so tapping one tag twice adds it
            // twice. With five chosen, a tap adds the sixth; with six, the next tap only shows the
            // toast.
            callback { pos: Int, _: Int ->
                if (viewModel.userTagListData.size >= 6) {
                    MyToast.show(this@AnchorImpressionTagActivity, "选取的标签已达最大数量！")
                } else {
                    viewModel.apply {
                        userTagListData.add(systemTagListData[pos])
                        // Setting value with the same list object still notifies observers, which
                        // is what refreshes the chosen list and counter.
                        userTagLiveData.value = userTagListData
                    }

                }

            }
        }
    }

    /**
     * 已选标签
     */
    private val mUserAdapter by lazy {
        AnchorImpressionTagAdapter().apply {
            callback { pos: Int, _: Int ->
                viewModel.apply {
                    // pos comes from mUserAdapter, which is fed userTagListData itself, so both
                    // share the same index order.
                    userTagListData.removeAt(pos)
                    userTagLiveData.value = userTagListData
                }
            }
        }
    }

    /**
     * lazy keeps one instance per activity object. It comes straight from the factory, not through
     * a ViewModelProvider, so it is not held in this activity's ViewModelStore.
     */
    internal val viewModel: SimilarTagViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(this.application)
            .create(SimilarTagViewModel::class.java)
    }

    override fun initView() {
        RecycleViewManager.apply {
            // getFlowLayout() returns a function, which is called with each RecyclerView and its
            // adapter.
            getFlowLayout()(findViewById<RecyclerView>(R.id.rc_unused_tag), mAdapter)
            getFlowLayout()(findViewById<RecyclerView>(R.id.rc_used_tag), mUserAdapter)
        }
        getUserSetTag()
        getSystemSetTag()
    }


    override fun initListener() {
        findViewById<TitleBar>(R.id.tb_bar).setClickListener(object : TitleBarClickListener() {
            override fun rightImageClick() {
                // listToString() turns the chosen tags into the value sent to saveUserTag, with
                // this activity passed as the context.
                viewModel.saveUserTag(viewModel.listToString(), this@AnchorImpressionTagActivity)
            }
        })
    }

    /**
     * 获取标签
     */
    private fun getSystemSetTag() {
        viewModel.getSystemTags()
        // The request is sent before the observer is added. LiveData still delivers the latest
        // value once the activity is started. A null emission is ignored.
        viewModel.systemTagLiveData.observe(this, Observer<List<UserTagBean>> {
            it?.let {
                mAdapter.addList(it)
            }
        })
    }

    /**
     * 获取已选标签
     */
    private fun getUserSetTag() {
        viewModel.getSimilarTags()
        viewModel.userTagLiveData.observe(this, Observer<List<UserTagBean>> {
            // The chosen-tag list is hidden when the emission is null or empty.
            findViewById<RecyclerView>(R.id.rc_used_tag).visibility =
                if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
            it?.let {
                mUserAdapter.addList(it)
                // The placeholder is replaced with the count. For example, three chosen tags give
                // "已选择标签（3/6）". The count is read from userTagListData, not from the emitted list.
                val text1 = "已选择标签（《》/6）".replace(
                    "《》",
                    viewModel.userTagListData.size.toString()
                )
                findViewById<TextView>(R.id.tv_used_tag).text = text1

                // The right icon changes to the other image when no tags are chosen.
                if (viewModel.userTagListData.size == 0) {
                    findViewById<TitleBar>(R.id.tb_bar).setRightImage(R.mipmap.nav_icon_fbdt_down)
                } else {
                    findViewById<TitleBar>(R.id.tb_bar).setRightImage(R.mipmap.nav_icon_fbdt)
                }
            }
        })
    }

    override fun finish() {
        // The result is set before super.finish() so that 120 reaches the caller. No Intent data
        // is attached.
        setResult(120)
        super.finish()
    }

    override fun onDestroy() {
        setResult(120)
        super.onDestroy()
    }
}
