/*
 * Lets an anchor browse the goods of a room, search them and put each one on sale or take it off.
 * Loading goes through the view model's start(refresh, roomId, keyWord, isNotLive); its results
 * arrive in allLiveData and are appended to the adapter. Pull-to-refresh, load-more, the
 * empty-state view and the search box all call start. A tap on a row's explain icon is either sent
 * straight to the view model or posted on EventBus, depending on isNotLive. Either way the answer
 * toggles one row through itemSelect, found by goods id in allList, and then the count badge is
 * refreshed from getAddNumber.
 */
package com.lorranor.live.ui.live.activity

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bx.shopMall.activity.activity_l.AddGoodsActivity
import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.event.MassageEvent
import com.lorranor.live.ui.live.adapter.AnchorAddGoodsAdapter
import com.lorranor.live.ui.live.entity.AnchorAddGoodsBean
import com.lorranor.live.ui.live.entity.LivingGoodsBean
import com.lorranor.live.ui.live.viewmodel.AnchorAddGoodsViewModel
import com.lorranor.live.utils.PropertyAnimationUtils
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.view.new_view.NotDataView
import com.lorranor.live.view.new_view.TitleBarClickListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.star.baselibrary.interf.IEventBus
import com.star.baselibrary.util.GsonUtils

import com.garderio.baseandroid.base.BaseAdapter

import kotlinx.android.synthetic.main.activity_anchor_add_goods.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 添加售卖商品
 */
class AnchorAddGoodsActivity : BaseActivity(), IEventBus {

    /**
     * 不是直播状态进入
     */
    private var isNotLive = false
    /**
     * Read lazily from the launching intent, and an empty string if the extra is absent; every
     * start call sends it and it is forwarded to LiveProductsGoodsListActivity.
     */
    internal val roomId by lazy {
        intent?.getStringExtra("roomId") ?: ""
    }

    /**
     * A missing bundle or key leaves isNotLive false, which selects the EventBus path for row
     * taps.
     */
    override fun parseInt(bundle: Bundle?) {
        isNotLive = bundle?.getBoolean("isNotLive", false) ?: false
    }

    /**
     * Current search text; every start call sends it, so refresh and load-more keep the same
     * filter.
     */
    private var keyWord = ""
    /**
     * Only taps on img_explain are handled; is_add equal to 1 means the row is on sale, so the tap
     * removes it, and any other value adds it.
     */
    private val mAdapter by lazy {
        AnchorAddGoodsAdapter().apply {
            setOnItemClickListener(object : BaseAdapter.OnClickListener() {
                override fun onClick(position: Int, viewId: Int) {
                    if (viewId == R.id.img_explain) {
                        // Not live: the view model makes the call and reports the goods id back
                        // through notLivingAddGoodsData. Live: an EventBus event is posted, and the
                        // result comes back as ANCHOR_ADD_GOODS_SUCCESS or
                        // ANCHOR_DELETE_GOODS_SUCCESS with the goods; the row of that id is toggled.
                        if (isNotLive) {
                            if (list[position]?.is_add == 1) {
                                // A shop_type of "Z" is passed as true, any other value as false.
                                viewModel.deleteGoods(
                                    list[position].goods_id.toString(),
                                    this@AnchorAddGoodsActivity,
                                    list[position].shop_type == "Z"
                                )
                            } else {
                                // A null site_id is sent as "0".
                                viewModel.addGoods(
                                    list[position].goods_id.toString(),
                                    this@AnchorAddGoodsActivity,
                                    list[position].shop_type == "Z",
                                    list[position].site_id ?: "0"
                                )
                            }
                            // Returning here keeps the EventBus events below from also being
                            // posted for the same tap.
                            return
                        }

                        if (list[position]?.is_add == 1) {
                            //移除售卖商品
                            EventBus.getDefault().post(MassageEvent<Any>().apply {
                                // The removal event carries the id as a String under "id", while
                                // the add event below stores it with putInt.
                                data = Bundle().apply {
                                    putString("id", list[position].goods_id.toString())
                                    // goodsType is "1" for shop_type "Z" and "0" for anything
                                    // else.
                                    putString(
                                        "goodsType",
                                        if (list[position].shop_type == "Z") "1" else "0"
                                    )
                                }
                                msg = ANCHOR_DELETE_GOODS
                            })
                        } else {
                            EventBus.getDefault().post(MassageEvent<Any>().apply {
                                data = Bundle().apply {
                                    putInt("id", list[position].goods_id)
                                    putString(
                                        "goodsType",
                                        if (list[position].shop_type == "Z") "1" else "0"
                                    )
                                    // site_id is put as it is, without the "0" fallback of the
                                    // direct path.
                                    putString("SITE_ID", list[position].site_id)
                                }
                                msg = ANCHOR_ADD_GOODS
                            })
                        }
                    }
                }
            })
        }
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_anchor_add_goods
    }

    /**
     * The factory's create is called directly rather than through a ViewModelProvider get, so the
     * instance is built here when first accessed.
     */
    internal val viewModel: AnchorAddGoodsViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(AnchorAddGoodsViewModel::class.java)
    }

    override fun initView() {
        RecycleViewManager.recycleVerticalLayout.invoke(rc_goods, mAdapter)

        // The first argument of start is false only for load-more; every other call here passes
        // true.
        sl_layout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.start.invoke(true, roomId, keyWord, isNotLive)
            }
        }).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.start.invoke(false, roomId, keyWord, isNotLive)
            }
        })

        viewModel.start.invoke(true, roomId, keyWord, isNotLive)

        // Each emission is appended with addList; a null emission still updates the empty view,
        // closes the refresh header or footer and resets the badge.
        viewModel.allLiveData.observe(this, object : Observer<List<AnchorAddGoodsBean>> {
            override fun onChanged(t: List<AnchorAddGoodsBean>?) {
                t?.let {
                    mAdapter.addList(it)
                }

                // The empty-state view decides from the adapter's whole list whether to show
                // itself or the RecyclerView.
                view_not_data.refreshLayout.invoke(
                    NotDataView.DataEnum.NOT_ADD_GOODS,
                    mAdapter.list,
                    rc_goods
                )
                sl_layout.closeHeaderOrFooter()
                // Counts above 100 show "99...", so 101 gives "99..." while exactly 100 gives
                // "100".
                tv_add_number?.text = viewModel.getAddNumber.invoke().let {
                    if (it > 100) {
                        "99..."
                    } else {
                        it.toString()
                    }
                }
            }
        })

        // The emitted value is a goods id string, compared against goods_id.toString(); if no row
        // matches, indexOfFirst gives -1 to itemSelect.
        viewModel.notLivingAddGoodsData.observe(this, object : Observer<String> {
            override fun onChanged(t: String?) {
                // A direct add or remove has finished, so the row of that goods id is toggled.
                viewModel.itemSelect.invoke(viewModel.allList.indexOfFirst { it.goods_id.toString() == t })
            }
        })

        //动画
        PropertyAnimationUtils.floatAnim(img_bubble, 100)
        // Handler() binds to the current thread's looper, so the bubble is hidden on that thread
        // 5000 ms after setup.
        Handler().postDelayed({
            img_bubble.visibility = View.GONE
        }, 5000)
    }

    override fun initListener() {
        // Tapping the empty-state view reloads from scratch with the current keyword.
        view_not_data.clickListener = object : NotDataView.OnNotDataClickListener {
            override fun click() {
                viewModel.start.invoke(true, roomId, keyWord, isNotLive)
            }
        }

        et_search.addTextChangedListener(object : TextWatcher {
            // Every text change reloads at once with the new keyword; auto load-more and the clear
            // button are enabled only while the text is non-empty.
            override fun afterTextChanged(s: Editable?) {
                keyWord = s?.toString() ?: ""
                viewModel.start.invoke(true, roomId, keyWord, isNotLive)
                img_close.visibility = if (s.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                sl_layout.setEnableAutoLoadMore(!(s.isNullOrEmpty()))
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        tb_bar.clickListener = object : TitleBarClickListener() {
            override fun rightClick(v: TextView) {
                // The title bar's right action opens AddGoodsActivity.
                startActivity(AddGoodsActivity::class.java)
            }
        }

        cl_shop_number.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The goods list screen gets the same roomId and mode; in live mode this screen
                // finishes, while in not-live mode it stays in the back stack.
                startActivity(LiveProductsGoodsListActivity::class.java, Bundle().apply {
                    putString("roomId", roomId)
                    putBoolean("isNotLive", isNotLive)
                })
                if (!isNotLive) {
                    finish()
                }
            }
        })

        img_close.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Clearing the text fires afterTextChanged, which reloads with an empty keyword
                // and hides this button.
                et_search.setText("")
            }
        })
    }

    /**
     * Runs on the main thread; event.data is turned back into JSON text with toString, and an add
     * result is read as one LivingGoodsBean while a delete result is read as a list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnchorAddGoodsSuccessEvent(event: MassageEvent<Any>) {
        if (event.msg == event.ANCHOR_ADD_GOODS_SUCCESS) {
            // If parsing fails, id is null, no row matches and itemSelect receives -1.
            val id = GsonUtils.fromJson(event.data.toString(), LivingGoodsBean::class.java)?.goods_id
            viewModel.itemSelect.invoke(viewModel.allList.indexOfFirst { it.goods_id == id })
        } else if (event.msg == event.ANCHOR_DELETE_GOODS_SUCCESS) {
            val ids = com.lorranor.live.utils.GsonUtils.getInsatance()
                .jsonToList(event.data.toString(), LivingGoodsBean::class.java)?.map { it.goods_id }
            // Only the first row whose goods_id is in the deleted list is toggled.
            viewModel.itemSelect.invoke(viewModel.allList.indexOfFirst { ids?.contains(it.goods_id) == true })
        } else if (event.msg == event.ANCHOR_ADD_GOODS) {
            // ANCHOR_ADD_GOODS triggers a full reload with the current keyword.
            viewModel.start.invoke(true, roomId, keyWord, isNotLive)
        }
        // The badge is recomputed for every MassageEvent received, including ones matched by none
        // of the branches above.
        tv_add_number?.text = viewModel.getAddNumber.invoke().let {
            if (it > 100) {
                "99..."
            } else {
                it.toString()
            }
        }
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }
}
