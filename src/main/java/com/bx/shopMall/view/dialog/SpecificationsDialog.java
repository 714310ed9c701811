/*
 * Shows a bottom sheet where the user picks a product specification and a quantity, then sends the
 * chosen SKU id and count to a listener. The caller passes the goods detail to the constructor,
 * may call setGoodsStatus before show, and sets the listener. onCreate parses the spec JSON into
 * adapter rows, attaches a quantity footer and fills the labels through iniSkuView. When a spec
 * value is picked, getSkuGoodsDetail fetches that SKU, writes its fields into the shared
 * goodsDetailData, then updateOkState and iniSkuView redraw the sheet. The confirm button checks
 * stock, shelf state and selection before calling the listener and dismissing.
 */
package com.bx.shopMall.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bx.shopMall.R;
import com.bx.shopMall.adapter.SpecificationsAdapter;
import com.bx.shopMall.entity.NewSkuGoodsDetailBean;
import com.bx.shopMall.model.GoodsDetailModel;
import com.bx.shopMall.model.GoodsSkuModel;
import com.bx.shopMall.model.SkuInfoModel;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.lorranor.live.utils.GlideUtil;
import com.bx.shopMall.view.CountSelectView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 规格选择弹窗
 */
public class SpecificationsDialog extends Dialog {
    TextView tvSKU,tvPrice,tvInventory;
    ImageView imgGoods,imgBack;
    Context mContext;
    TextView tvOk;
    RecyclerView rvSKU;
    public SpecificationsAdapter specificationsAdapter=null;
    List<GoodsSkuModel> skuModels=new ArrayList<>();
    SkuInfoModel skuInfoModel;
    /**
     * Read once in onCreate and getFooterView, then replaced by the stock of each SKU loaded
     * through getSkuGoodsDetail.
     */
    int stockNum=-1;  //-1未设置 0库存不足 >0满足购买的库存
    /**
     * Once this is 0, confirm stays blocked for the dialog's whole life, and updateOkState never
     * restyles the button.
     */
    int goodsState=-1; //0 未上架 1上架
    private SpecificationsDialogListener specificationsDialogListener=null;
    private Gson gson=new Gson();
    /**
     * Holds the caller's object when one is passed, so the setters in getSkuGoodsDetail change the
     * caller's instance in place; the other constructors keep this empty instance.
     */
    private GoodsDetailModel.GoodsDetailData goodsDetailData =new GoodsDetailModel.GoodsDetailData();   //商品详情
    /**
     * Rebuilt from sku_spec_format on every iniSkuView call and used only to build the "selected"
     * summary text.
     */
    private  List< GoodsSkuModel.GoodsSkuValueModel> newGoodsSkuModels=new ArrayList<>(); //选中的规格
    /**
     * Set from goodsDetailData.getSku_id() in iniSkuView; confirm refuses to proceed while it is
     * -1.
     */
    private int selectSku=-1;   //选中的sku
    /**
     * Created in getFooterView, so it is null until onCreate has run.
     */
    CountSelectView countView;
    int skuid;
    /**
     * These three hold tvOk's look from the layout, taken before any greying, so updateOkState can
     * restore it when a later SKU is back in stock.
     */
    private CharSequence okText;
    private Drawable okBackground;
    private ColorStateList okTextColors;

    public SpecificationsDialog(@NonNull Context context) {
        super(context);
        this.mContext=context;
    }

    /**
     * Only this constructor supplies real goods data, which onCreate needs to parse the spec
     * formats.
     */
    public SpecificationsDialog(@NonNull Context context, GoodsDetailModel.GoodsDetailData goodsDetailData) {
        super(context);
        this.mContext=context;
        this.goodsDetailData = goodsDetailData;
    }

    public SpecificationsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext=context;
    }

    protected SpecificationsDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext=context;
    }

    public void setSpecificationsDialogListener(SpecificationsDialogListener specificationsDialogListener){
        this.specificationsDialogListener=specificationsDialogListener;
    }

    public void setData(SkuInfoModel skuInfoModel){
        this.skuInfoModel=skuInfoModel;
    }

    /**
     * Call this before the dialog is first shown, because onCreate styles the button and the
     * footer takes its stock from these values at that point.
     */
    public void setGoodsStatus(int stockNum,int goodsState){
        this.stockNum=stockNum;
        this.goodsState=goodsState;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_specifications);

        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.clearColor);
        window.setWindowAnimations(R.style.ServiceDialogStyle);
        // Only the width and height of this fresh params object are used; the window gets full
        // width, content height and bottom gravity.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setLayout(params.width, params.height);
        window.setGravity(Gravity.BOTTOM);

        // Gson returns null for a null spec string, and the null branch below then hides the
        // summary line.
        skuModels = gson.fromJson(goodsDetailData.getGoods_spec_format(), new TypeToken<List<GoodsSkuModel>>(){}.getType());

        tvOk=findViewById(R.id.tvOk);
        rvSKU=findViewById(R.id.rvSKU);
        tvSKU =findViewById(R.id.tvSKU);
        tvPrice=findViewById(R.id.tvPrice);
        tvInventory=findViewById(R.id.tvInventory);
        imgGoods=findViewById(R.id.imgGoods);
        imgBack=findViewById(R.id.imgBack);
        // The snapshot must come before the greying below; otherwise a restore would bring back
        // the greyed style.
        okText=tvOk.getText();
        okBackground=tvOk.getBackground();
        okTextColors=tvOk.getTextColors();

        if(stockNum==0){
            tvOk.setText(R.string.goods_product_sell_finish_1);
            tvOk.setBackgroundResource(R.drawable.background_f5f9fc_r22);
            tvOk.setTextColor(getContext().getResources().getColor(R.color.color_8C8C8C));
        }

        // This check runs after the stock check, so when both apply the off-shelf text is the one
        // shown.
        if(goodsState==0){//未上架
            tvOk.setText(R.string.goods_product_off_shelf);
            tvOk.setBackgroundResource(R.drawable.background_f5f9fc_r22);
            tvOk.setTextColor(getContext().getResources().getColor(R.color.color_8C8C8C));
        }

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SpecificationsDialog.this.dismiss();
            }
        });
        // Resetting every group to -1 starts with no value highlighted; iniSkuView later parses
        // the list again and replaces it.
        if(skuModels!=null){
            if (skuModels.size()>0){
                for (GoodsSkuModel item:skuModels){
                    item.setSelectIndex(-1);
                }
            }
        }else {
            tvSKU.setVisibility(View.GONE);
        }


        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
        rvSKU.setLayoutManager(linearLayoutManager);

        specificationsAdapter=new SpecificationsAdapter();
        // The footer is inflated here, and getFooterView reads the stock and buy limits current at
        // this moment.
        specificationsAdapter.addFooterView(getFooterView());
        rvSKU.setAdapter(specificationsAdapter);
        iniSkuView();

        specificationsAdapter.setSpecificationsListener(new SpecificationsAdapter.SpecificationsListener() {
            @Override
            public void onClicked(int position) {

            }

            @Override
            public void onSelected(int pos, int subPos) {
                // A negative subPos sends no request. For example, pos 1 and subPos 2 take the
                // sku_id of the third value in the second spec group.
                if (subPos>-1){
                    int SKUId= skuModels.get(pos).getValue().get(subPos).getSku_id();
                    getSkuGoodsDetail(SKUId);
                }
            }
        });


        specificationsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both flags are current values: stockNum may have changed after a SKU lookup, but
                // goodsState only changes through setGoodsStatus.
                if(stockNum==0||goodsState==0){
                    return;
                }
                if(selectSku==-1){
                    ToastUtils.showLong(R.string.goods_selected_product_specifications1);
                    return;
                }

                // With no listener set, the tap does nothing and the dialog stays open.
                if(specificationsDialogListener!=null){
                    specificationsDialogListener.onSelect(selectSku,countView.getCount());
                    SpecificationsDialog.this.dismiss();
                }
            }
        });
    }


    private void iniSkuView(){

        selectSku= goodsDetailData.getSku_id();

        // The list is rebuilt from the latest spec format, so the adapter receives fresh rows with
        // every selectIndex reset to -1.
        skuModels = gson.fromJson(goodsDetailData.getGoods_spec_format(), new TypeToken<List<GoodsSkuModel>>(){}.getType());
        if(skuModels!=null){
            if (skuModels.size()>0){
                for (GoodsSkuModel item: skuModels){
                    item.setSelectIndex(-1);
                }
            }
        }else {
            tvSKU.setVisibility(View.GONE);
        }

        if(newGoodsSkuModels!=null){
            newGoodsSkuModels.clear();
        }
        newGoodsSkuModels=gson.fromJson(goodsDetailData.getSku_spec_format(), new TypeToken<List<GoodsSkuModel.GoodsSkuValueModel>>(){}.getType());

        // Each selected value name follows the prefix with two spaces after it; values "Red" and
        // "XL" give the prefix, then "  Red  XL  ".
        String selected=mContext.getString(R.string.goods_yijing_selected)+"  ";
        if(newGoodsSkuModels!=null){
            for (GoodsSkuModel.GoodsSkuValueModel item:newGoodsSkuModels){
                selected=selected+item.getSpec_value_name()+"  ";
            }
        }
        tvSKU.setText(selected);

        // The discount price is shown when it is present; otherwise the flash-sale price is shown.
        if(goodsDetailData.getDiscount_price()==null){
            tvPrice.setText(mContext.getString(R.string.goods_product_money,goodsDetailData.getSeckill_price()+""));
        }else {
            tvPrice.setText(mContext.getString(R.string.goods_product_money,goodsDetailData.getDiscount_price()+""));
        }
        tvInventory.setText(mContext.getString(R.string.goods_stock_num,(goodsDetailData.getStock()+goodsDetailData.getUnit())));

        GlideUtil.getInstance().loadWebpCustomCorner(mContext, goodsDetailData.getSku_image(),imgGoods,5);

        // The new rows are handed over last, after the labels and image reflect the same
        // goodsDetailData.
        specificationsAdapter.setNewData(skuModels);
    }



    /**
     * Only runs after a SKU lookup: it greys the button when the stock is 0 and otherwise restores
     * the style saved in onCreate.
     */
    private void updateOkState(){
        if(goodsState==0){
            return;
        }
        if(stockNum==0){
            tvOk.setText(R.string.goods_product_sell_finish_1);
            tvOk.setBackgroundResource(R.drawable.background_f5f9fc_r22);
            tvOk.setTextColor(getContext().getResources().getColor(R.color.color_8C8C8C));
        }else {
            tvOk.setText(okText);
            tvOk.setBackground(okBackground);
            tvOk.setTextColor(okTextColors);
        }
    }

    /**
     * 数量选择底部视图
     *
     * @return
     */
    private View getFooterView() {
        // Inflated with no parent, because the adapter attaches it as its footer.
        View view = LayoutInflater.from(mContext).inflate(R.layout.footer_goods_specifications, null, false);

        countView=view.findViewById(R.id.countView);

        // The buy limits come from the goods detail known when the footer is built, and are not
        // refreshed by later SKU lookups.
        countView.setMinMaxNum(goodsDetailData.getMin_buy(), goodsDetailData.getMax_buy());
        countView.setStockNum(stockNum);
        // Count changes go straight to the listener; the count itself is read again from countView
        // when confirm is tapped.
        countView.setListener(new CountSelectView.CountSelectViewListener() {
            @Override
            public void countChange(int num) {
                if(specificationsDialogListener!=null){
                    specificationsDialogListener.countChange(num);
                }
            }
        });

        return view;
    }

    /**
     * 查询商品，SKU，商品详情
     */
    private void getSkuGoodsDetail(int skuid) {
        Map<String, Object> req = new HashMap<>();
        // The request carries only the chosen SKU id under the key "sku_id".
        req.put("sku_id", skuid);
        AppApiService.getInstance().getGoodSkuBasicInfoNew(req, new NetObserver<BaseResponse<NewSkuGoodsDetailBean>>(mContext, false) {
            @Override
            public void onSuccess(BaseResponse<NewSkuGoodsDetailBean> result) {
                // The data is applied only when the code is 0 and data is present; other responses
                // leave the current display unchanged.
                if (result.getCode() == 0 && result.getData() != null) {
                    goodsDetailData.setGoods_spec_format(result.getData().getGoods_spec_format());
                    goodsDetailData.setSku_spec_format(result.getData().getSku_spec_format());
                    goodsDetailData.setDiscount_price(result.getData().getDiscount_price());
                    goodsDetailData.setStock(result.getData().getStock());
                    goodsDetailData.setSku_image(result.getData().getSku_image());
                    goodsDetailData.setSku_id(result.getData().getSku_id());
                    // The order matters here: the stock is stored first, then pushed to the count
                    // view and the button, before iniSkuView redraws from the updated detail.
                    stockNum=goodsDetailData.getStock();
                    countView.setStockNum(stockNum);
                    updateOkState();

                    iniSkuView();
                }
            }



            @Override
            public void onError(int code, String msg) {
                // A failed lookup is only logged, so the sheet keeps showing the previous SKU's
                // price, stock and selection.
                Log.e("getGoodSkuBasicInfo","---------->"+msg);
            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }


    /**
     * 规格选择回调接口
     */
    public interface SpecificationsDialogListener {

        /**
         * 已选择
         */
        void ok(int selected, String selectedStr);
        /**
         * Receives the selected SKU id and the footer's count when confirm succeeds.
         */
        void onSelect(int skuId,int count);

        /**
         * Forwarded on every change in the quantity footer.
         */
        void countChange(int count);
        void onClicked(int position);
    }
}
