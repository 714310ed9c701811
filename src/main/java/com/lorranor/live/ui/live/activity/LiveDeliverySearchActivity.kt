/*
 * Shows a search screen for a shop's goods, with one list fragment in search mode inside a pager,
 * plus a search box and three sort tabs. The search box, keyboard search action and search button
 * write the keyword into the fragment's view model and force a refresh. Tab clicks restyle the
 * tabs, set the sort fields and refresh. Repeated price-tab taps alternate between ascending and
 * descending through priceLift. shopId must be final before dataFragment is first touched, because
 * the fragment copies it once.
 */
package com.lorranor.live.ui.live.activity

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import cn.tillusory.tiui.adapter.ViewPageAdapter

import com.lorranor.live.R
import com.lorranor.live.application.MyApplication
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.ui.live.fragment.LiveStoreManageFragment
import com.lorranor.live.utils.BarHeightUtil
import com.lorranor.live.view.XViewPage
import com.sobot.chat.widget.kpswitch.util.KeyboardUtil

import java.util.LinkedList

class LiveDeliverySearchActivity: BaseActivity(),View.OnClickListener {

    private lateinit var mAdapter: ViewPageAdapter

    private var shopId:Int =0

    /**
     * False means the next price-tab tap sorts "price_asc" and shows the up icon; each price tap
     * flips it, and the other tabs reset it to false.
     */
    private var priceLift:Boolean=false

    private val mFgList: MutableList<Fragment> by lazy { LinkedList() }

    /**
     * Built on first access with the shopId of that moment; later changes to shopId never reach
     * this fragment.
     */
    internal val dataFragment: LiveStoreManageFragment by lazy {
        LiveStoreManageFragment().apply {
            setSearch(true)
            setShopId(this@LiveDeliverySearchActivity.shopId)
        }
    }

    private val mTvList: MutableList<TextView> by lazy { LinkedList() }

    override fun isResetStatsBarColor(): Boolean { return true }

    override fun getInflaterLayout(): Int { return R.layout.activity_live_delivery_search}

    override fun parseInt(bundle: Bundle?){
        // A null bundle or a missing key gives 0, which initView replaces with the application's
        // shopId.
        shopId=bundle?.getInt("shopId",0)?:0
    }

    override fun initView() {
        // Runs before the add below, which is this method's first access to dataFragment, so the
        // fallback shopId is the one the fragment receives.
        if (shopId==0)shopId= MyApplication.getInstance().shopId
        BarHeightUtil.set(findViewById(R.id.view_top_bar))
        mFgList.apply {
            add(dataFragment)
        }
        mAdapter = ViewPageAdapter(supportFragmentManager, mFgList)
        findViewById<XViewPage>(R.id.vp_view).adapter = mAdapter
        findViewById<XViewPage>(R.id.vp_view).setScroll(true)
        findViewById<XViewPage>(R.id.vp_view).offscreenPageLimit = 1
        // Insertion order defines the tab positions used by tabTextStyle: 0 newest, 1 hot, 2
        // price, whose end drawable is swapped.
        mTvList.apply {
            add(findViewById(R.id.tv_search_news))
            add(findViewById(R.id.tv_search_hot))
            add(findViewById(R.id.tv_search_price))
        }
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_search_news).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_search_hot).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_search_price).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_clear).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_search).setOnClickListener(this)
        findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =Unit
            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.tv_search).setTextColor(resources.getColor(
                    if (!TextUtils.isEmpty(s)) R.color.red_F92C56 else R.color.gray_8C8C8C))
                findViewById<ImageView>(R.id.img_clear).visibility= if (!TextUtils.isEmpty(s)){
                    View.VISIBLE
                }else{
                    View.GONE
                }
                // Clearing the input resets the keyword and reloads the list
                if (TextUtils.isEmpty(s)) {
                    dataFragment.mViewModel.keyword=""
                    dataFragment.refresh(true)
                }
            }
        })
        findViewById<EditText>(R.id.et_search).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    dataFragment.mViewModel.keyword=findViewById<EditText>(R.id.et_search).text.toString()
                    dataFragment.refresh(true)
                    KeyboardUtil.hideKeyboard(findViewById(R.id.et_search))
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs. Unlike the search button, this path also searches with an empty
                // keyword.
                return false
            }
        })
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.img_back -> {
                finish()
            }
            R.id.tv_search_news -> {
                tabTextStyle(0)
            }
            R.id.tv_search_hot -> {
                tabTextStyle(1)
            }
            R.id.tv_search_price -> {
                tabTextStyle(2)
            }
            R.id.img_clear -> {
                // Emptying the text triggers afterTextChanged, which resets the keyword and
                // reloads the list, so no refresh is needed here.
                findViewById<EditText>(R.id.et_search).setText("")
            }
            R.id.tv_search -> {
                // Empty input is ignored here; clearing is handled by the text watcher instead.
                if (findViewById<EditText>(R.id.et_search).text.toString().isNotEmpty()) {
                    dataFragment.mViewModel.keyword=findViewById<EditText>(R.id.et_search).text.toString()
                    dataFragment.refresh(true)
                    KeyboardUtil.hideKeyboard(findViewById(R.id.et_search))
                }
            }
        }
    }

    /**
     * Held as a lambda property and called like a function, for example tabTextStyle(2). It
     * highlights only the tab at position, with color and bold, and then applies that tab's sort.
     */
    private val tabTextStyle: (Int) -> Unit =
        { position: Int ->
            mTvList.forEachIndexed { index, view ->
                view.setTextColor(resources.getColor(
                    if (index == position){ R.color.black28 }else{ R.color.gray_8C8C8C }))
                view.paint.typeface = if (position == index) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }
            if (position==2){
                // The icon is chosen before updateFragmentData flips priceLift, so it matches the
                // sort being applied. First tap: false gives the up icon and "price_asc", then
                // true; second tap: the down icon and "price_desc", then false.
                mTvList[2].setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                    if (!priceLift) { R.mipmap.icon_normal_up }else{ R.mipmap.icon_normal_down }, 0)
            }else{
                mTvList[2].setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                    R.mipmap.icon_normal_jggd, 0)
            }
            updateFragmentData(position)
        }

    /**
     * Each known page clears sortId and re-reads the keyword from the box, so text typed but not
     * yet submitted also filters the re-sorted list. Page 0 clears sort, and page 1 sets "hot".
     */
    private fun updateFragmentData(page:Int){
        when(page){
            0 -> {
                dataFragment.mViewModel.sort=""
                dataFragment.mViewModel.sortId=""
                dataFragment.mViewModel.keyword=findViewById<EditText>(R.id.et_search).text.toString()
                priceLift=false
            }
            1 -> {
                dataFragment.mViewModel.sort="hot"
                dataFragment.mViewModel.sortId=""
                dataFragment.mViewModel.keyword=findViewById<EditText>(R.id.et_search).text.toString()
                priceLift=false
            }
            2 -> {
                dataFragment.apply {
                    mViewModel.sort=if(!priceLift){"price_asc"}else{"price_desc"}
                    mViewModel.sortId=""
                    mViewModel.keyword=findViewById<EditText>(R.id.et_search).text.toString()
                }
                priceLift=!priceLift
            }
            else -> {
                dataFragment.mViewModel.apply {
                    sortId=""
                    sort=""
                }
                priceLift=false
            }
        }
        // One refresh after all fields are set, so the fragment reloads with the complete sort and
        // keyword state.
        dataFragment.refresh(true)
    }


}
