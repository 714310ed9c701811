/*
 * Shows Requirement rows in a RecyclerView, using two row layouts chosen by each item's type
 * string. addList swaps in the data, getItemViewType maps the type to a view type,
 * onCreateViewHolder inflates the matching AuthenticateHolder or ConditionHolder, and
 * onBindViewHolder fills it from the same mList entry. Any direct change to mList therefore needs
 * a notify call before the next layout pass.
 */
package com.lorranor.live.ui.live.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorranor.live.R
import com.lorranor.live.ui.live.entity.Requirement
import com.lorranor.live.utils.GlideUtil

import java.util.LinkedList

class VerifiedBasisAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  val mList: MutableList<Requirement> by lazy { return@lazy LinkedList<Requirement>() }
  private var AUTHENTICATE = 0
  private val LIVE_ANCHOR = 1
  /**
   * Replaces rather than appends; an empty list leaves zero rows, and every visible row is
   * rebound.
   */
  fun addList(list: List<Requirement>) {
    mList.clear()
    mList.addAll(list)
    notifyDataSetChanged()
  }

  /**
   * "verify" gives 0 and "live" gives 1, both drawn with the same layout; any other value gives 2
   * and the threshold layout.
   */
  override fun getItemViewType(position: Int): Int {
    return when (mList[position].type) {
      "verify" -> AUTHENTICATE
      "live" -> LIVE_ANCHOR
      else -> 2
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      AUTHENTICATE, LIVE_ANCHOR -> {
        // 认证 / 开通直播资格
        val item = LayoutInflater.from(parent.context).inflate(
            R.layout.item_verified_basis, null, false
        )
        // Inflating with a null parent drops the root's layout_* attributes, so full width and
        // wrap height are set here.
        item.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        AuthenticateHolder(item)
      }
      else -> {
        // 阈值
        val item = LayoutInflater.from(parent.context).inflate(
            R.layout.item_verified_ext_basis, null, false
        )
        item.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        ConditionHolder(item)
      }
    }
  }

  override fun getItemCount(): Int {
    return mList.size
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val info = mList[position]
    if (holder is AuthenticateHolder) {
      with(holder.itemView) {
        // The lambda captures the position bound now and passes the button id as well; nothing
        // fires while onItemClickListener is null.
        findViewById<TextView>(R.id.tv_verified_bottom).setOnClickListener {
          onItemClickListener?.click(position, R.id.tv_verified_bottom)
        }
        GlideUtil.getInstance()
            .loadUrlNoDefaultImg(context, info.icon, findViewById(R.id.img_icon), R.mipmap.icon_normal_smrz)
        findViewById<TextView>(R.id.tv_content).text = info.title
            .isNullOrEmpty().run { if (this) "" else info.title }
        // isFinish 0 or 3 shows the button and hides the status text, and any other value does the
        // reverse, so exactly one of the two is visible.
        findViewById<TextView>(R.id.tv_verified_bottom).visibility =
          if (info.isFinish == 0 || info.isFinish == 3) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_verified_stats).visibility =
          if (info.isFinish == 0 || info.isFinish == 3) View.GONE else View.VISIBLE
        // Example: isFinish 3 reads "失败" for any type; isFinish 0 with "live" reads "申请", and with
        // any other type "认证".
        findViewById<TextView>(R.id.tv_verified_bottom).text = if (info.isFinish == 3) {
          "失败"
        } else {
          when (info.type) {
            "live" -> "申请"
            else -> "认证"
          }
        }
        // Only 1 and 2 produce text, e.g. isFinish 1 with "live" gives "已申请"; other values give an
        // empty string on a view that is hidden anyway.
        findViewById<TextView>(R.id.tv_verified_stats).text = when (info.isFinish) {
          1 -> when (info.type) {
            "live" -> "已申请"
            else -> "已认证"
          }
          2 -> when (info.type) {
            "live" -> "审核中"
            else -> "审核中"
          }
          else -> ""
        }
      }
    }
    if (holder is ConditionHolder) {
      with(holder.itemView) {
        // Only isFinish 0 counts as not reached, in gray; every other value shows "已达成" in green.
        findViewById<TextView>(R.id.tv_fans_stats).text = if (info.isFinish == 0) "未达成" else "已达成"
        findViewById<TextView>(R.id.tv_fans_stats).setTextColor(resources.getColor(if (info.isFinish == 0) R.color.gray_8C8C8C else R.color.green_02C96C))
        findViewById<TextView>(R.id.tv_fans_label).text = info.title
            .isNullOrEmpty().run { if (this) "" else info.title }
        // A condition of "50" shows as "≥50"; null or empty shows nothing.
        findViewById<TextView>(R.id.tv_fans_number).text = info.condition
            .isNullOrEmpty().run { if (this) "" else "≥" + info.condition }
        // isCertification hides the background and shows the status; false does the opposite.
        findViewById<View>(R.id.view_fans_bg).visibility =
          if (info.isCertification) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tv_fans_number).visibility =
          if ("extra_condition" == info.type) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tv_fans_stats).visibility =
          if (info.isCertification) View.VISIBLE else View.GONE
        GlideUtil.getInstance()
            .loadUrlNoDefaultImg(context, info.icon, findViewById(R.id.img_fans_label), R.mipmap.icon_normal_smrz)
      }
    }
  }

  class AuthenticateHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
  class ConditionHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

  var onItemClickListener: OnVerifiedClick? = null
}
