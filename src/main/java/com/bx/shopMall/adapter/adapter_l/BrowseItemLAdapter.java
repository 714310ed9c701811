/*
 * Shows browse-history groups as rows. Each row has a header for today (type 1), yesterday (type
 * 2) or any other type, and lists the group's goods in a nested vertical list run by
 * BrowseItemItemLAdapter. What a tap on a goods entry does depends on the hosting
 * BrowseLActivity's tab type. In tab type 2 it toggles that entry's selection and reports through
 * onAllSelectListener whether the whole group is now selected. In any other tab it opens goods
 * detail with an intent action carrying the sku_id. The header image is registered as a
 * child-click view, so the outer adapter's own listener receives taps on it.
 */
package com.bx.shopMall.adapter.adapter_l;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bx.shopMall.R;
import com.bx.shopMall.activity.activity_l.BrowseLActivity;
import com.bx.shopMall.bean.BrowseFormationBean;
import com.bx.shopMall.bean.BrowseListLBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BrowseItemLAdapter extends BaseQuickAdapter<BrowseFormationBean, BaseViewHolder> {
    /**
     * Taken from the constructor argument; its tab type decides whether a nested row tap selects
     * or navigates.
     */
    private BrowseLActivity browseLActivity;
    public BrowseItemLAdapter(Activity activity) {
        super(R.layout.item_browse_list_l);
        // The activity passed in must be a BrowseLActivity, or this cast throws
        // ClassCastException.
        browseLActivity = (BrowseLActivity) activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, BrowseFormationBean item) {
        Context context = helper.itemView.getContext();
        RecyclerView recyclerView = helper.itemView.findViewById(R.id.recyclerView);
        TextView tvTypeName = helper.itemView.findViewById(R.id.tv_type_name);
        ImageView imgTypeSelect = helper.itemView.findViewById(R.id.img_type_select);

        // The item's flag sets the header image's visibility first. In every type branch below, a
        // null list then forces both image and name GONE, so an empty group shows no header.
        if(item.isVisibility())
        {
            imgTypeSelect.setVisibility(View.VISIBLE);
        }else
        {
            imgTypeSelect.setVisibility(View.GONE);
        }
        // Any type other than 1 or 2, including 0, gets the "more" label.
        if(item.getType()==1)
        {
            tvTypeName.setText(R.string.goods_footprint_today);
            if(item.getList()==null)
            {
                imgTypeSelect.setVisibility(View.GONE);
                tvTypeName.setVisibility(View.GONE);
            }else
            {
                tvTypeName.setVisibility(View.VISIBLE);
            }

        }else if(item.getType()==2)
        {
            tvTypeName.setText(R.string.goods_footprint_yestorday);
            if(item.getList()==null)
            {
                imgTypeSelect.setVisibility(View.GONE);
                tvTypeName.setVisibility(View.GONE);
            }else
            {
                tvTypeName.setVisibility(View.VISIBLE);
            }
        }else
        {
            tvTypeName.setText(R.string.goods_footprint_more);
            if(item.getList()==null)
            {
                imgTypeSelect.setVisibility(View.GONE);
                tvTypeName.setVisibility(View.GONE);
            }else
            {
                tvTypeName.setVisibility(View.VISIBLE);
            }
        }
        // isSelect picks the header icon: the shop variant for a selected group, the plain one for
        // an unselected group.
        if(item.isSelect())
        {
            imgTypeSelect.setImageResource(R.mipmap.icon_footprint_shop_big);
        }else
        {
            imgTypeSelect.setImageResource(R.mipmap.icon_footprint_big);
        }

        // A new nested adapter is built on every bind, and both listeners below capture this
        // instance, so a tap always acts on the list currently bound to this row.
        BrowseItemItemLAdapter browseItemItemLAdapter = new BrowseItemItemLAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager((context)));
        recyclerView.setAdapter(browseItemItemLAdapter);
        browseItemItemLAdapter.setNewData(item.getList());

        //监听点击事件
        browseItemItemLAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BrowseListLBean.ListBean listBean =  browseItemItemLAdapter.getItem(position);
                if(browseLActivity.getTabType()==2)
                {
                    //商品编辑
                    if(listBean.isSelect())
                    {
                        listBean.setSelect(false);
                    }else
                    {
                        listBean.setSelect(true);
                    }
                    // Counts the selected entries after the toggle. For example, in a group of 3
                    // with 2 already selected, tapping the last one gives 3 of 3, so onAllSelect
                    // gets true with that entry's type.
                    int count = 0;
                    for (BrowseListLBean.ListBean bean:browseItemItemLAdapter.getData()) {
                        if(bean.isSelect())
                        {
                            count = count + 1;
                        }
                    }

                    // allSelectListener is called without a null check, so it must be set before
                    // any tap in tab type 2.
                    if(count==browseItemItemLAdapter.getData().size())
                    {
                        allSelectListener.onAllSelect(listBean.getType(),true);
                    }else
                    {
                        allSelectListener.onAllSelect(listBean.getType(),false);
                    }

                    // Redraws the nested list so the toggled check state shows.
                    browseItemItemLAdapter.notifyDataSetChanged();

                }else
                {
                    // If no activity matches this action, startActivity throws
                    // ActivityNotFoundException.
                    Intent intent = new Intent("com.guaniu.live.ui.activity.MainGoodsDetailActivity");
                    intent.putExtra("sku_id",listBean.getSku_id());
                    context.startActivity(intent);
                }
            }
        });

        browseItemItemLAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BrowseListLBean.ListBean listBean =  browseItemItemLAdapter.getItem(position);
                switch (view.getId())
                {
                    // Repeats the row-tap toggle and count, but this path does not check the tab
                    // type, so the select icon toggles in any tab.
                    case R.id.img_select:
                        if(listBean.isSelect())
                        {
                            listBean.setSelect(false);
                        }else
                        {
                            listBean.setSelect(true);
                        }
                        int count = 0;
                        for (BrowseListLBean.ListBean bean:browseItemItemLAdapter.getData()) {
                            if(bean.isSelect())
                            {
                                count = count + 1;
                            }
                        }

                        if(count==browseItemItemLAdapter.getData().size())
                        {
                            allSelectListener.onAllSelect(listBean.getType(),true);
                        }else
                        {
                            allSelectListener.onAllSelect(listBean.getType(),false);
                        }
                        browseItemItemLAdapter.notifyDataSetChanged();
                }
            }
        });

        // Lets the outer adapter's OnItemChildClickListener receive taps on the header image.
        helper.addOnClickListener(R.id.img_type_select);

    }

    /**
     * Receives the group's type and whether every entry in that group is selected after each
     * toggle.
     */
    public onAllSelectListener allSelectListener;
    public void setAllSelectListener(onAllSelectListener allSelectListener)
    {
        this.allSelectListener = allSelectListener;
    }
    public interface onAllSelectListener
    {
        public void onAllSelect(int type,boolean isAllSelect);
    }
}
