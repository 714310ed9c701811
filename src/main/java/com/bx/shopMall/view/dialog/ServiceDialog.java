/*
 * Shows a bottom-anchored dialog listing the service guarantees a shop offers, built from flags in
 * shopInfoData. onCreate turns each flag equal to 1 into a fixed label, in a fixed order, and
 * shows them in a RecyclerView with 12dp spacing below each row. The back icon and the OK text
 * both close the dialog.
 */
package com.bx.shopMall.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bx.shopMall.R;
import com.bx.shopMall.model.GoodsDetailModel;
import com.bx.shopMall.util.UniversalItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ServiceDialog extends Dialog{
    Context mContext;
    ImageView imgBack;
    RecyclerView rvService;
    TextView tvOk;
    ServiceAdapter serviceAdapter = null;
    /**
     * Labels for the enabled guarantees; this is the adapter's backing list.
     */
    List<String> mDatas = new ArrayList<>();
    GoodsDetailModel.ShopInfoData shopInfoData;

    public ServiceDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
    /**
     * This is the constructor that sets mContext and shopInfoData, which onCreate reads.
     */
    public ServiceDialog(Context context,GoodsDetailModel.ShopInfoData shopInfoData) {
        super(context);
        this.mContext = context;
        this.shopInfoData = shopInfoData;
    }
    protected ServiceDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_service);
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.clearColor);
        window.setWindowAnimations(R.style.ServiceDialogStyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        rvService = (RecyclerView) findViewById(R.id.rvService);
        imgBack = (ImageView)findViewById(R.id.imgBack);
        tvOk = (TextView)findViewById(R.id.tvOk);
        // Clearing first keeps one entry per enabled flag if the list was filled before.
        mDatas.clear();
        // Each flag adds its label only when it equals exactly 1; any other value leaves that
        // label out, so all flags at 0 give an empty list.
        if (shopInfoData.getShop_zhping() == 1)
        mDatas.add("正品保障");
        if (shopInfoData.getShop_qtian() == 1)
        mDatas.add("7天退换");
        if (shopInfoData.getShop_erxiaoshi() == 1)
        mDatas.add("两小时发货");
        if (shopInfoData.getShop_tuihuo() == 1)
        mDatas.add("退货承诺");
        if (shopInfoData.getShop_shiti() == 1)
        mDatas.add("实体验证");
        if (shopInfoData.getShop_xiaoxie() == 1)
        mDatas.add("消协保证");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvService.setLayoutManager(linearLayoutManager);
        serviceAdapter = new ServiceAdapter(R.layout.item_dialog_service,mDatas);
        // Gives every item a bottom offset of the dp12 dimension, converted to pixels.
        rvService.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new UniversalItemDecoration.ColorDecoration();
                decoration.bottom = ServiceDialog.this.mContext.getResources().getDimensionPixelSize(R.dimen.dp12);
                return decoration;
            }
        });
        rvService.setAdapter(serviceAdapter);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Binds each label string to the row's title text.
     */
    public class ServiceAdapter extends BaseQuickAdapter<String,BaseViewHolder>{

        public ServiceAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tvTitle,item);
        }
    }

}
