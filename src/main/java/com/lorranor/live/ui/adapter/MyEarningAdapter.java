/*
 * Lists earnings categories, each row showing a value, a name and an icon loaded with Glide.
 * Tapping a row opens MyEarningsDetailActivity with the row's source, its colour type and the
 * index this adapter was built with.
 */
package com.lorranor.live.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bx.shopMall.util.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.EarningEntity;
import com.lorranor.live.ui.activity.MyEarningsDetailActivity;

import java.util.List;

public class MyEarningAdapter extends BaseQuickAdapter<EarningEntity.DayBean, BaseViewHolder> {


  /**
   * Fixed at construction and sent unchanged with every row's detail intent.
   */
  private int index;


  public MyEarningAdapter(List<EarningEntity.DayBean> data, int index) {
    super(R.layout.item_earnings, data);
    this.index = index;
  }

  @Override
  protected void convert(BaseViewHolder helper, EarningEntity.DayBean item) {
    helper.setText(R.id.tvValue, item.getNum());
    helper.setText(R.id.tvName, item.getName());
    GlideUtils.loadImage(mContext, item.getIcon(), (ImageView) helper.getView(R.id.ivIcon));

    // The listener is replaced on each bind, so it always captures the item now shown in the row.
    helper.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(mContext, MyEarningsDetailActivity.class);
        intent.putExtra("from", item.getFrom());
        intent.putExtra("colorType", item.getColor_type());
        intent.putExtra("index", index);
        mContext.startActivity(intent);
      }
    });
  }
}
