/*
 * Shows the user's shopping cart as a two-column list: one row per shop with its goods, a row for
 * goods that are no longer valid, a separator row, then recommended goods that load page by page.
 * Opening the screen, pulling to refresh, deleting goods or returning after goods were added calls
 * clearCashData and then requestData, which fires the cart, recommendation and cart-count requests
 * in parallel. Replies can arrive in any order, so the initDataSize and pos counters decide when
 * setAllDetail rebuilds shoppingCarEntityList. Selection, quantity edits and coupon requests
 * arrive as EventBus messages from the rows; checkingAll then recalculates the selected cart ids
 * and asks the server for the price.
 */
package com.bx.shopMall.activity.activity_l;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bx.shopMall.R;
import com.bx.shopMall.adapter.adapter_l.ShopCarLAdapter;
import com.bx.shopMall.base.BaseActivity;
import com.bx.shopMall.base.TitleBar;
import com.bx.shopMall.bean.FullReductionBean;
import com.bx.shopMall.bean.HomeRecommendBean;
import com.bx.shopMall.bean.ShopCarTypeBean;
import com.bx.shopMall.bean.ShopPriceEvenBean;
import com.bx.shopMall.bean.ShoppCarBean;
import com.bx.shopMall.bean.ShoppingCarEntity;
import com.bx.shopMall.dialog.dialog_l.ShopSweetAlertDialog;
import com.bx.shopMall.entity.ConfirmOrderInformationTwoBean;
import com.bx.shopMall.event.MassageEvent;
import com.bx.shopMall.model.GoodsManjianModel;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.bx.shopMall.util.SoftKeyboardStateHelper;
import com.bx.shopMall.util.UniversalItemDecoration;
import com.bx.shopMall.view.dialog.CouponDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers for EventBus through IEventBus; onMessageEvent takes the row callbacks on the main
 * thread.
 */
public class ShoppingCarActivity extends BaseActivity implements IEventBus {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerViewShop;
    private ShopCarLAdapter shopCarLAdapter;
    private LinearLayout llNodata;
    private ImageView imgNodata;
    private TextView tvDataType;
    private ConstraintLayout clBar;
    private ImageButton imgBtnBack;
    private TitleBar tbBar;
    private TextView tvAllSelect;
    private TextView tvRight;
    private TextView tvCancel;
    private TextView tvTotalNum;
    private TextView tvDiscountNum;
    /**
     * Latest reply from the cart list request; updateGoodsInfo reads quantities from it after an
     * edit.
     */
    List<ShoppCarBean> shoppCarBeanList;
    /**
     * Single loading dialog shown before edit, delete and coupon requests; whichever reply
     * finishes that work dismisses it.
     */
    ShopSweetAlertDialog sweetAlertDialog;
    private ConstraintLayout clCancel;
    private ConstraintLayout clPriceInfo;
    private ConstraintLayout clAll;
    /**
     * Goods whose goods_state is 0; setAllDetail shows them together in one failed-goods group.
     */
    private List<ShoppCarBean> shopFailBeans=new ArrayList<>();
    /**
     * One group per site id, in the order the site ids first appear in the cart reply;
     * setAllDetail also appends the failed-goods group to this list with site id -1.
     */
    private List<ShopCarTypeBean> shopCarTypeBeans=new ArrayList<>();
    /**
     * Its size is the number of full-reduction requests sent, so pos is compared against it.
     */
    private List<Integer> slieId=new ArrayList<>();//用来保存店铺id
    /**
     * First page of recommended goods. It is replaced, not appended, by getRecommendGoods.
     */
    private List<HomeRecommendBean.ListBean> recommend=new ArrayList<>();
    /**
     * Backs the adapter. The span lookup and the item decoration index into it by adapter
     * position, so it must be changed only together with a notify call.
     */
    private List<ShoppingCarEntity> shoppingCarEntityList=new ArrayList<>();
    /**
     * Counts the full-reduction replies, successful or failed. When it equals slieId.size(), every
     * shop has replied and the list is assembled. Reset in setDetail before any request goes out.
     */
    private int pos=0;
    /**
     * Comma-separated cart ids of the selected goods, or "" when nothing is selected. Checkout,
     * delete and pricing all send this string.
     */
    private String selectCratIds="";
    /**
     * Number of selected goods counted by checkingAll; it is compared with shopCarCount to decide
     * whether everything is selected.
     */
    private int selectSize=0;
    /**
     * 1 while the select-all toggle is on and 0 while it is off; selectAll flips it and
     * checkingAll recomputes it.
     */
    private int selectAll=0;
    /**
     * Set by checkingAll when selectSize equals shopCarCount.
     */
    private boolean isAll=true;
    /**
     * Cart item count from the server; it changes only when a getShopCount reply arrives.
     */
    private int shopCarCount=0;
    /**
     * "ok" means checkout mode and "cancel" means delete mode; it is switched by tvRight and
     * passed to the adapter.
     */
    private String btnType="ok";
    /**
     * Next recommendation page. Example: clearCashData sets it to 1, and the first recommendation
     * reply raises it to 2, so the first load-more asks for page 2 with page_size 10.
     */
    private int page=1;
    private int page_size=10;
    /**
     * Cart id of a quantity edit waiting to be sent; 0 means no edit is pending.
     */
    private int CartId=0;
    /**
     * New quantity for CartId, sent by editGoodsNum.
     */
    private int num=0;
    /**
     * When true, the next non-empty cart reply only copies quantities into the existing rows
     * instead of regrouping the cart.
     */
    boolean isUpdateNum=false;
    /**
     * Counts the finished halves of a load that does not wait for full-reduction replies: the
     * recommendation reply (success or error), plus either an empty cart reply or a cart with only
     * failed goods. Reaching 2 triggers setAllDetail.
     */
    private int initDataSize=0;
    private SoftKeyboardStateHelper softKeyboardStateHelper;
    /**
     * Set by add-to-cart events so that onRestart reloads the cart once when the user comes back.
     */
    private boolean addGoodsFlag=false;

    /**
     * A new intent always reloads, so the pending flag is cleared to avoid a second reload in
     * onRestart.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        addGoodsFlag=false;
        clearCashData();
        requestData();
    }

    /**
     * Reloads only if an add-to-cart event arrived while the screen was away, then clears the flag
     * so later restarts do not reload again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if(addGoodsFlag){
            addGoodsFlag=false;
            clearCashData();
            requestData();
        }
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_shopping_car;
    }

    /**
     * Binds the views and sets up the list, then starts the first load. clearCashData writes to
     * tvTotalNum, so it must run after the views are found.
     */
    @Override
    protected void initView() {
        super.initView();
        refreshLayout = (SmartRefreshLayout) this.findViewById(R.id.refreshLayout);
        recyclerViewShop=this.findViewById(R.id.recycler_view_shop);
        llNodata=this.findViewById(R.id.ll_nodata);
        imgNodata=this.findViewById(R.id.img_nodata);
        tvDataType=this.findViewById(R.id.tv_data_type);
        clBar=this.findViewById(R.id.cl_bar);
        imgBtnBack=this.findViewById(R.id.imgBtnBack);
        tvRight=this.findViewById(R.id.tvRight);
        clCancel=this.findViewById(R.id.cl_cancel);
        tvCancel=this.findViewById(R.id.tv_cancel);
        tvAllSelect=this.findViewById(R.id.tv_all_select);
        clPriceInfo=this.findViewById(R.id.cl_price_info);
        clAll=this.findViewById(R.id.cl_all);
        tvTotalNum=this.findViewById(R.id.tv_total_num);
        tvDiscountNum=this.findViewById(R.id.tv_discount_num);
        // Makes the status bar white with dark icons and offsets clBar below it.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .titleBarMarginTop(clBar)
                .navigationBarDarkIcon(true)
                .init();
        sweetAlertDialog =new ShopSweetAlertDialog(this);
        shopCarLAdapter=new ShopCarLAdapter(shoppingCarEntityList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ShoppingCarActivity.this, 2);
        // Shop, separator and failed-goods rows span both columns, and recommended goods take one
        // column each.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Item types not listed below get a span size of 0.
                int result = 0;
                switch (shoppingCarEntityList.get(position).getItemType()){
                    case 10001:
                    case 10002:
                    case 10004: {
                        result = 2;
                        break;
                    }
                    case 10003: {
                        result = 1;
                        break;
                    }
                }
                return result;
            }
        });
        recyclerViewShop.setAdapter(shopCarLAdapter);
        // Adds bottom space only under the separator row (dp10) and each recommended item (dp8).
        recyclerViewShop.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                switch (shoppingCarEntityList.get(position).getItemType()) {
                    case 10002: {
                        decoration.bottom = getResources().getDimensionPixelSize(R.dimen.dp10);
                    }
                    break;
                    case 10003: {
                        decoration.bottom = getResources().getDimensionPixelSize(R.dimen.dp8);
                    }
                    break;
                }
                return decoration;
            }
        });
        recyclerViewShop.setLayoutManager(gridLayoutManager);

        //初始化键盘监听
        softKeyboardStateHelper = new SoftKeyboardStateHelper(findViewById(R.id.cl_all));
        clearCashData();
        requestData();
    }


    /**
     * 清除数据及状态
     */
    private void clearCashData(){
        // Resets paging, counters, selection, totals and the grouped data before a reload. The
        // adapter list is left as it is until setAllDetail clears it, and pos is reset in
        // setDetail.
        page=1;
        initDataSize=0;
        selectCratIds="";
        selectSize=0;
        tvTotalNum.setText("￥0");
        tvDiscountNum.setText("￥0");
        shopCarTypeBeans.clear();
        slieId.clear();
        recommend.clear();
        shopFailBeans.clear();
    }

    /**
     * 请求数据
     */
    private void requestData(){
        // Sends three independent requests. The order of their replies is not fixed, so assembly
        // is driven by the counters rather than by call order.
        getRecommendGoods();
        getShoppingCarDetail();
        getShopCarCount();
    }

    /**
     * 数据拼装
     */
    private void setAllDetail(){
        // Rebuilds the adapter list in a fixed order: shop rows or a single empty-cart row, then
        // the failed-goods row, then the separator, then the recommendations.
        shoppingCarEntityList.clear();
        // Each shop group becomes one row of type 10001 holding the whole group.
        if(shopCarTypeBeans.size()>0){
            for (ShopCarTypeBean shopCarTypeBean : shopCarTypeBeans) {
                ShoppingCarEntity shoppingCarEntity=new ShoppingCarEntity();
                shoppingCarEntity.setShopCarTypeBeans(shopCarTypeBean);
                shoppingCarEntity.setType(10001);
                shoppingCarEntityList.add(shoppingCarEntity);
            }
        }else{
            // With no shops and no failed goods, one empty-cart placeholder row is shown and the
            // select-all button returns to its unselected icon. If only failed goods exist, no
            // placeholder is added.
            if(shopFailBeans.size()==0){
                ShoppingCarEntity shoppingCarEntity=new ShoppingCarEntity();
                shoppingCarEntity.setType(10001);
                shoppingCarEntity.setNull(true);
                shoppingCarEntityList.add(shoppingCarEntity);
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_cart_shop_select);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                tvAllSelect.setText(R.string.goods_all_selected);
                tvAllSelect.setCompoundDrawables(drawable,null,null,null);
            }
        }

        // The failed-goods group gets site id -1. Because it is added to shopCarTypeBeans,
        // selectAll and checkingAll also walk over it.
        ShopCarTypeBean shopCarTypeBean1=new ShopCarTypeBean();
        shopCarTypeBean1.setSite_id(-1);
        shopCarTypeBean1.setSite_name(getString(R.string.goods_failed));
        shopCarTypeBean1.setShoppCarBeans(shopFailBeans);
        shopCarTypeBeans.add(shopCarTypeBean1);
        ShoppingCarEntity shoppingCarEntity1=new ShoppingCarEntity();
        shoppingCarEntity1.setShopCarTypeBeans(shopCarTypeBean1);
        shoppingCarEntity1.setType(10004);
        // A size of 1 means the failed group is the only group. For example, an empty cart gives
        // no shops and no failed goods, so this row is also marked empty.
        if(shopFailBeans.size()==0&&shopCarTypeBeans.size()==1){
            shoppingCarEntity1.setNull(true);
        }
        shoppingCarEntityList.add(shoppingCarEntity1);
        // The separator row comes before the recommendations and takes the full width.
        ShoppingCarEntity shoppingCarEntity1_1=new ShoppingCarEntity();
        shoppingCarEntity1_1.setType(10002);
        shoppingCarEntityList.add(shoppingCarEntity1_1);
        addRecommendRows(recommend);
    }

    /** Appends a row for each recommended goods after the cart and shows them. */
    private void addRecommendRows(List<HomeRecommendBean.ListBean> list) {
        // Each recommended item becomes a one-column row of type 10003. getRecommendGoods,
        // loadRecommendGoods and setAllDetail all use this method to append items.
        for (HomeRecommendBean.ListBean listBean : list) {
            ShoppingCarEntity shoppingCarEntity2=new ShoppingCarEntity();
            shoppingCarEntity2.setRecommends(listBean);
            shoppingCarEntity2.setType(10003);
            shoppingCarEntityList.add(shoppingCarEntity2);
        }
        shopCarLAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // With nothing selected it only shows a toast. In "ok" mode it opens order confirmation
        // with the selected ids; in "cancel" mode it deletes them behind the loading dialog.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(selectCratIds.equals("")){
                    ToastUtils.showLong(R.string.toast_shop_selected_goods);
                }else{
                    if(btnType.equals("ok")){
                        Intent intent=new Intent(ShoppingCarActivity.this,ConfirmOrderInformationLActivity.class);
                        // The order confirmation screen reads the comma-separated cart ids under
                        // this key.
                        intent.putExtra("10X101",selectCratIds);
                        startActivity(intent);
                    }else{
                        sweetAlertDialog.setTitleText(getString(R.string.dialog_loading));
                        sweetAlertDialog.setCancelable(false);
                        sweetAlertDialog.show();
                        deleteShopCarGoods();
                    }
                }
            }
        });
        tvAllSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectAll();
            }
        });
        // Switches between checkout and edit mode based on whether the price panel is visible.
        // Edit mode hides the price and turns the bottom button into delete.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clPriceInfo.getVisibility()==View.VISIBLE){
                    btnType="cancel";
                    clPriceInfo.setVisibility(View.GONE);
                    tvRight.setText(R.string.goods_finish_control);
                    tvCancel.setText(R.string.goods_del_infor);
                    tvCancel.setTextColor(getResources().getColor(R.color.black28));
                    tvCancel.setBackgroundResource(R.drawable.background_8c8c8c_r20_frame);
                }else{
                    btnType="ok";
                    clPriceInfo.setVisibility(View.VISIBLE);
                    tvRight.setText(R.string.goods_edit_infor);
                    tvCancel.setText(R.string.goods_jisuan);
                    tvCancel.setTextColor(getResources().getColor(R.color.whiteF8));
                    tvCancel.setBackgroundResource(R.drawable.background_ff2d52_r22);
                }
                // The adapter receives the mode so that its rows can show the matching state.
                shopCarLAdapter.setBtnType(btnType);
            }
        });
        imgBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Load-more only appends recommendation pages, while pull-to-refresh reloads the whole
        // cart.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadRecommendGoods();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                clearCashData();
                requestData();
            }
        });
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                Log.e("软键盘","--------->"+keyboardHeightInPx);
            }

            @Override
            public void onSoftKeyboardClosed() {
                // A non-zero CartId means a row reported a changed quantity through
                // ChangedNumCallback. Closing the keyboard sends that quantity, and isUpdateNum
                // makes the following cart reply update quantities in place.
                if(CartId!=0){
                    isUpdateNum=true;
                    sweetAlertDialog.setTitleText(getString(R.string.dialog_loading));
                    sweetAlertDialog.setCancelable(false);
                    sweetAlertDialog.show();
                    editGoodsNum();
                    // editGoodsNum has already read CartId into its request map, so it can be
                    // cleared here to stop the same edit being sent again.
                    CartId=0;
                }else{
                    // With no pending edit, the rows are only redrawn.
                    shopCarLAdapter.notifyDataSetChanged();
                }
                Log.e("软键盘","--------->收起"+CartId+"//"+num);
            }
        });
    }
    private CouponDialog couponDialog;
    private GoodsManjianModel goodsManjianModel;
    private int siteId;
    /**
     * Stores the shop's site id for showCouponDialog.
     */
    private void getCouponDetail(int siteId){
        this.siteId=siteId;
        showCouponDialog();
    }

    private void showCouponDialog(){
        // The caller showed the loading dialog before this call, so it is closed before the coupon
        // dialog opens.
        if(sweetAlertDialog.isShowing()){
            sweetAlertDialog.dismiss();
        }
        couponDialog=new CouponDialog(this,goodsManjianModel);
        // The site id is passed both as an int and as its decimal string.
        couponDialog.setId(siteId,siteId+"");
        couponDialog.show();
    }

    /**
     * 选择或取消全部
     */
    private void selectAll(){
        // Turning select-all on marks every group and every goods item, including the failed
        // group, then checkingAll gathers the ids and fetches the price.
        if(selectAll==0){
            selectAll=1;
            List<ShoppingCarEntity> list=shopCarLAdapter.getData();
            for (ShoppingCarEntity shoppingCarEntity : list) {
                if(shoppingCarEntity.getShopCarTypeBeans()!=null){
                    // Only entries that hold a group have goods to mark; separator and
                    // recommendation rows are skipped.
                    shoppingCarEntity.getShopCarTypeBeans().setSelect(true);
                    if(shoppingCarEntity.getShopCarTypeBeans().getShoppCarBeans().size()>0){
                        for (ShoppCarBean shoppCarBean : shoppingCarEntity.getShopCarTypeBeans().getShoppCarBeans()) {
                            shoppCarBean.setSelect(true);
                        }
                    }
                }
            }
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_cart_shop_not);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            tvAllSelect.setText(R.string.goods_all_selected);
            tvAllSelect.setCompoundDrawables(drawable,null,null,null);
            checkingAll();
        }else{
            // Turning select-all off clears the flags and ids locally and zeroes the totals,
            // without any pricing request.
            selectAll=0;
            selectCratIds="";
            List<ShoppingCarEntity> list=shopCarLAdapter.getData();
            for (ShoppingCarEntity shoppingCarEntity : list) {
                if(shoppingCarEntity.getShopCarTypeBeans()!=null){
                    shoppingCarEntity.getShopCarTypeBeans().setSelect(false);
                    if(shoppingCarEntity.getShopCarTypeBeans().getShoppCarBeans().size()>0){
                        for (ShoppCarBean shoppCarBean : shoppingCarEntity.getShopCarTypeBeans().getShoppCarBeans()) {
                            shoppCarBean.setSelect(false);
                        }
                    }
                }
            }
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_cart_shop_select);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            tvAllSelect.setText(R.string.goods_all_selected);
            tvAllSelect.setCompoundDrawables(drawable,null,null,null);
            tvTotalNum.setText("￥0");
            tvDiscountNum.setText("￥0");
        }
        shopCarLAdapter.notifyDataSetChanged();
    }

    /**
     * 检查数据选择问题
     */
    private void checkingAll(){
        // Recomputes selectCratIds and selectSize from the flags on the adapter rows, then sets
        // the select-all state. The count request started here replies later, so the comparison
        // below uses the count from an earlier reply.
        getShopCarCount();
        selectCratIds="";
        selectSize=0;
        List<ShoppingCarEntity> list=shopCarLAdapter.getData();
        for (ShoppingCarEntity shoppingCarEntity : list) {
            if(shoppingCarEntity.getShopCarTypeBeans()!=null){
                // Walks every group in the adapter data, including the failed-goods group, and
                // collects each selected item.
                if(shoppingCarEntity.getShopCarTypeBeans().getShoppCarBeans().size()>0){
                    for (ShoppCarBean shoppCarBean : shoppingCarEntity.getShopCarTypeBeans().getShoppCarBeans()) {
                        if(shoppCarBean.isSelect()){
                            selectSize++;
                            selectCratIds+=(shoppCarBean.getCart_id()+",");
                        }
                    }
                }
            }
        }
        isAll=false;
        if(selectCratIds.equals("")){
            tvTotalNum.setText("￥0");
            tvDiscountNum.setText("￥0");
        }else{
            // Drops the trailing comma. For example, selected carts 12 and 15 build "12,15," which
            // becomes "12,15", with selectSize 2.
            selectCratIds=selectCratIds.substring(0,selectCratIds.length() - 1);
            // Select-all turns on only when the number selected equals the server's cart count. If
            // the user then deselects one item, the counts differ and select-all turns off.
            if(selectSize==shopCarCount){
                isAll=true;
            }
            getGoodsPrice(selectCratIds);
        }
        // The select-all icon and selectAll are updated together so that the next tap on the
        // button toggles the right way.
        if(isAll){
            selectAll=1;
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_cart_shop_not);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            tvAllSelect.setText(R.string.goods_all_selected);
            tvAllSelect.setCompoundDrawables(drawable,null,null,null);
        }else{
            selectAll=0;
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_cart_shop_select);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            tvAllSelect.setText(R.string.goods_all_selected);
            tvAllSelect.setCompoundDrawables(drawable,null,null,null);
        }
        shopCarLAdapter.notifyDataSetChanged();
    }

    /**
     * 获取购物车列表
     */
    private void getShoppingCarDetail(){
        // Loads the full cart. A non-empty reply is either merged into the current rows after an
        // edit or grouped by shop for a fresh load.
        HashMap<String,Object> values=new HashMap<>();
        AppApiService.getInstance().getShoppingCartList(values, new NetObserver<BaseResponse<List<ShoppCarBean>>>(this,false) {
            @Override
            public void onSuccess(BaseResponse<List<ShoppCarBean>> response) {
                shoppCarBeanList=response.getData();
                if(shoppCarBeanList.size()>0){
                    // After a quantity edit only quantities are copied in, so the selection flags
                    // on the existing rows stay as they are.
                    if(isUpdateNum){
                        updateGoodsInfo();
                        isUpdateNum=false;
                    }else{
                        setDetail(response.getData());
                    }
                }else{
                    // An empty cart sends no full-reduction requests, so this reply counts as the
                    // cart half of initDataSize.
                    initDataSize++;
                    if(initDataSize==2){
                        setAllDetail();
                    }
                    if(sweetAlertDialog.isShowing()){
                        sweetAlertDialog.dismiss();
                    }
                    finishRefresh();
                }
            }

            @Override
            public void disposable(Disposable disposable) {

            }

            @Override
            public void onError(int code, String message) {
                // On error, no rows are built; only the dialog and the refresh indicator are
                // closed.
                if(sweetAlertDialog.isShowing()){
                    sweetAlertDialog.dismiss();
                }
                finishRefresh();
            }
        });
    }

    /**
     * 获取该店铺满减信息
     */
    private void getManJianDetail(int id){
        // Starts one thread per shop to send its full-reduction request. id is captured so that
        // each reply is attached to its own shop.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String,Object> values=new HashMap<>();
                values.put("site_id",id);
                AppApiService.getInstance().fullReduction(values, new NetObserver<BaseResponse<FullReductionBean>>(ShoppingCarActivity.this,false) {
                    @Override
                    public void onSuccess(BaseResponse<FullReductionBean> response) {
                        // pos counts this reply whether it succeeds or fails, so assembly still
                        // happens when some shops fail.
                        pos++;
                        // Attaches the reduction data to every group with the same site id.
                        for (ShopCarTypeBean shopCarTypeBean : shopCarTypeBeans) {
                            if(shopCarTypeBean.getSite_id()==id){
                                shopCarTypeBean.setFullReductionBean(response.getData());
                            }
                        }
                        // Replies can arrive in any order. Assembly waits for the last one, e.g.
                        // three shops give three requests, and the third success triggers
                        // setAllDetail. Error replies advance pos as well.
                        if(pos==slieId.size()){
                            setAllDetail();
                            if(sweetAlertDialog.isShowing()){
                                sweetAlertDialog.dismiss();
                            }
                            finishRefresh();
                        }
                    }

                    @Override
                    public void disposable(Disposable disposable) {

                    }

                    @Override
                    public void onError(int code, String message) {
                        // A failed reply leaves that shop without reduction data but still counts
                        // toward pos.
                        Log.e("fullReduction","---------->"+message);
                        pos++;
                        if(pos==slieId.size()){
                            setAllDetail();
                            if(sweetAlertDialog.isShowing()){
                                sweetAlertDialog.dismiss();
                            }
                            finishRefresh();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 获取推荐商品
     */
    private void getRecommendGoods(){
        // First recommendation page, requested without page parameters.
        HashMap<String,Object> values=new HashMap<>();
        AppApiService.getInstance().cartRecommendGoods(values, new NetObserver<BaseResponse<HomeRecommendBean>>(this,false) {
            @Override
            public void onSuccess(BaseResponse<HomeRecommendBean> response) {
                HomeRecommendBean bean=response.getData();
                // This replaces any earlier list; load-more pages are added to the adapter but not
                // to this field.
                recommend=bean.getList();
                page++;
                initDataSize++;
                // The counter reaches 2 when the cart side has already finished without full
                // reductions. Otherwise, if every full-reduction reply is already in, setAllDetail
                // has run without recommendations, so the rows are appended now. In any other
                // case, setAllDetail will include them when the last reduction reply arrives.
                if(initDataSize==2){
                    setAllDetail();
                }else if(slieId.size()>0&&pos==slieId.size()){
                    addRecommendRows(recommend);
                }
                if(sweetAlertDialog.isShowing()){
                    sweetAlertDialog.dismiss();
                }
            }

            @Override
            public void disposable(Disposable disposable) {

            }

            @Override
            public void onError(int code, String message) {
                // A failed recommendation request still counts, so an empty or failed-only cart is
                // still shown.
                initDataSize++;
                if(initDataSize==2){
                    setAllDetail();
                }
                if(sweetAlertDialog.isShowing()){
                    sweetAlertDialog.dismiss();
                }
            }
        });
    }
    /**
     * 加载更多推荐商品
     */
    private void loadRecommendGoods() {
        // Requests the next recommendation page using page and page_size.
        Map<String,Object> values=new HashMap<>();
        values.put("page",page);
        values.put("page_size",page_size);
        AppApiService.getInstance().cartRecommendGoods(values, new NetObserver<BaseResponse<HomeRecommendBean>>(this,false) {
            @Override
            public void onSuccess(BaseResponse<HomeRecommendBean> response) {
                if (response.getData() != null) {
                    // page advances only when a page actually brings items, so an empty page is
                    // requested again on the next load-more.
                    if(response.getData().getList().size()>0){
                        page++;
                        addRecommendRows(response.getData().getList());
                    }
                }

                // Ends the load-more indicator for both empty and non-empty replies.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void disposable(Disposable disposable) {

            }

            @Override
            public void onError(int code, String message) {
                Log.e("cartRecommendGoods","---------->"+message);
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * 删除选中的购物车商品
     */
    private void deleteShopCarGoods(){
        // Deletes every cart id in selectCratIds. Both the delete button and the failed-goods
        // event fill that field first.
        Map<String,Object> values=new HashMap<>();
        values.put("cart_id",selectCratIds);
        AppApiService.getInstance().deleteCartGoods(values, new NetObserver<BaseResponse<String>>(this,false) {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                ToastUtils.showLong("删除商品成功！");
                selectCratIds="";
                // After a successful delete the screen reloads fully, and the reload paths close
                // the loading dialog.
                clearCashData();
                requestData();
            }

            @Override
            public void disposable(Disposable disposable) {

            }

            @Override
            public void onError(int code, String message) {
                // On error, the selection and rows are left unchanged.
                if(sweetAlertDialog.isShowing()){
                    sweetAlertDialog.dismiss();
                }
            }
        });
    }

    /**
     * 获取购物车数量
     */
    private void getShopCarCount(){
        // Fetches the total number of cart items, which checkingAll uses to detect "all selected".
        HashMap<String,Object> values=new HashMap<>();
        AppApiService.getInstance().getShopCount(values, new NetObserver<BaseResponse<String>>(this,false) {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                // The count arrives as a string and is parsed to an int.
                shopCarCount=Integer.parseInt(response.getData());
            }

            @Override
            public void disposable(Disposable disposable) {

            }

            @Override
            public void onError(int code, String message) {
                Log.e("getShopCount","-------->"+message);
            }
        });
    }

    /**
     * 用最新的购物车数据更新商品数量
     */
    void updateGoodsInfo(){
        // Copies the server quantity onto each row item with a matching cart id, so grouping and
        // selection flags stay unchanged. This is a nested scan over both lists.
        List<ShoppingCarEntity> list=shopCarLAdapter.getData();
        for (ShoppingCarEntity shoppingCarEntity : list) {
            if(shoppingCarEntity.getShopCarTypeBeans()!=null){
                if(shoppingCarEntity.getShopCarTypeBeans().getShoppCarBeans().size()>0){
                    for (ShoppCarBean shoppCarBean : shoppingCarEntity.getShopCarTypeBeans().getShoppCarBeans()) {
                        for (ShoppCarBean shoppCarBean1 : shoppCarBeanList) {
                            if(shoppCarBean.getCart_id()==shoppCarBean1.getCart_id()){
                                shoppCarBean.setNum(shoppCarBean1.getNum());
                            }
                        }
                    }
                }
            }
        }
        // If goods are selected, the price is fetched again because the quantity changed, and that
        // reply closes the dialog. Otherwise the dialog is closed here.
        if(!selectCratIds.equals("")){
            getGoodsPrice(selectCratIds);
        }else{
            if(sweetAlertDialog.isShowing()){
                sweetAlertDialog.dismiss();
            }
        }
    }

    /**
     * 获取选中商品的结算金额
     */
    private void getGoodsPrice(String ids){
        // Asks the server to price the given comma-separated cart ids and shows the amount to pay
        // and the discount.
        Map<String,Object> values=new HashMap<>();
        values.put("cart_ids",ids);
        AppApiService.getInstance().calOrderData(values, new NetObserver<BaseResponse<ConfirmOrderInformationTwoBean>>(this,false) {
            @Override
            public void onSuccess(BaseResponse<ConfirmOrderInformationTwoBean> response) {
                // Redraws the rows as well as the totals once the price arrives.
                tvTotalNum.setText("￥"+response.getData().getPay_money());
                tvDiscountNum.setText("￥"+response.getData().getPromotion_money());
                shopCarLAdapter.notifyDataSetChanged();
                if(sweetAlertDialog.isShowing()){
                    sweetAlertDialog.dismiss();
                }
            }

            @Override
            public void disposable(Disposable disposable) {

            }

            @Override
            public void onError(int code, String message) {
                // On error, both totals are shown as zero and the server message is shown as a
                // toast.
                tvTotalNum.setText("￥"+0);
                tvDiscountNum.setText("￥"+0);
                ToastUtils.showLong(message);
                if(sweetAlertDialog.isShowing()){
                    sweetAlertDialog.dismiss();
                }
            }
        });
    }

    /**
     * 领取优惠券
     */
    private void receiveCoupoon(int couponId){
        // Claims a coupon by its coupon type id and shows a toast with the result.
        Map<String,Object> values=new HashMap<>();
        values.put("coupon_type_id",couponId);
        AppApiService.getInstance().receiveCoupon(values, new NetObserver<BaseResponse<String>>(this,true) {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                ToastUtils.showLong("领取成功");
            }

            @Override
            public void disposable(Disposable disposable) {

            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showLong("领取失败"+message);
            }
        });
    }

    /**
     * 修改商品数量并获取对应的购物车信息
     */
    private void editGoodsNum(){
        // Sends the pending quantity for one cart item. On success it reloads the cart, which
        // updates the rows in place because isUpdateNum is already set.
        Map<String,Object> values=new HashMap<>();
        values.put("cart_id",CartId);
        values.put("num",num);
        AppApiService.getInstance().editCartInfo(values, new NetObserver<BaseResponse<String>>(this,false) {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                getShoppingCarDetail();
            }

            @Override
            public void disposable(Disposable disposable) {

            }

            @Override
            public void onError(int code, String message) {
                if(sweetAlertDialog.isShowing()){
                    sweetAlertDialog.dismiss();
                }
                ToastUtils.showLong(message);
            }
        });
    }

    /***
     * 根据店铺id来整理数据
     */
    void setDetail(List<ShoppCarBean> dataBeans) {
        // Groups the cart reply by site id and resets pos before any full-reduction request goes
        // out. Each site id seen for the first time adds a group, records the id and sends one
        // full-reduction request.
        pos=0;
        boolean flag1=false;
        boolean flag2=false;
        for (int i = 0; i < dataBeans.size(); i++) {
            // Goods with goods_state 0 go to the failed list and do not create a shop group.
            if(dataBeans.get(i).getGoods_state()==0){
                shopFailBeans.add(dataBeans.get(i));
                flag1=true;
            }else{
                // A site already in slieId gets the item added to its existing group; a new site
                // gets a new group.
                if(shopCarTypeBeans.size()>0){
                    if(slieId.contains(dataBeans.get(i).getSite_id())){
                        for (int j = 0; j < shopCarTypeBeans.size(); j++) {
                            if (dataBeans.get(i).getSite_id() == shopCarTypeBeans.get(j).getSite_id()) {
                                shopCarTypeBeans.get(j).getShoppCarBeans().add(dataBeans.get(i));
                            }
                        }
                    }else{
                        //如果条目没有这个条目就要添加进去一条
                        final ShopCarTypeBean bean = new ShopCarTypeBean();
                        List<ShoppCarBean> strings = new ArrayList<>();
                        strings.add(dataBeans.get(i));
                        bean.setSite_id(dataBeans.get(i).getSite_id());
                        bean.setSite_name(dataBeans.get(i).getSite_name());
                        bean.setShoppCarBeans(strings);
                        shopCarTypeBeans.add(bean);
                        slieId.add(dataBeans.get(i).getSite_id());
                        getManJianDetail(dataBeans.get(i).getSite_id());
                    }
                }else{
                    // The first valid item creates the first group; this does the same work as the
                    // new-site branch above.
                    final ShopCarTypeBean bean = new ShopCarTypeBean();
                    List<ShoppCarBean> strings = new ArrayList<>();
                    strings.add(dataBeans.get(i));
                    bean.setSite_id(dataBeans.get(i).getSite_id());
                    bean.setSite_name(dataBeans.get(i).getSite_name());
                    bean.setShoppCarBeans(strings);
                    shopCarTypeBeans.add(bean);
                    slieId.add(dataBeans.get(i).getSite_id());
                    getManJianDetail(dataBeans.get(i).getSite_id());
                }
                flag2=true;
            }
        }
        // If there are only failed goods, no full-reduction request was sent, so pos would never
        // trigger assembly; the cart half is counted here instead. Valid goods leave assembly to
        // the last full-reduction reply.
        if(flag1&&!flag2){
            initDataSize++;
            if(initDataSize==2){
                setAllDetail();
            }
            if(sweetAlertDialog.isShowing()){
                sweetAlertDialog.dismiss();
            }
            finishRefresh();
        }
    }

    /**
     * 消息总线接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)    // ThreadMode: 在哪个线程执行onMessageEvent()
    public void onMessageEvent(MessageEvent messageEvent) {
        // Selection changes in a row lead to a recalculation of ids, select-all state and price.
        if(messageEvent.flag.equals("ShopCarCallback")&&messageEvent.data.equals("True")){
            checkingAll();
        }
        if(messageEvent.flag.equals("ShopPriceCallback")&&messageEvent.data.equals("ShopPrice")){
            checkingAll();
        }
        //显示优惠券
        if(messageEvent.flag.equals("ShowCouponDialogCallback")){
            // The event data is the shop's site id as a decimal string; the loading dialog is
            // closed again in showCouponDialog.
            sweetAlertDialog.setTitleText(getString(R.string.dialog_loading));
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.show();
            getCouponDetail(Integer.valueOf(messageEvent.data));
        }
        if(messageEvent.flag.equals("ChangedNumCallback")){
            // Only stores the new quantity; it is sent when the keyboard closes.
            ShopPriceEvenBean shopPriceEvenBean= (ShopPriceEvenBean) messageEvent.object;
            if(shopPriceEvenBean.getType().equals("ChangedNum")){
                CartId=shopPriceEvenBean.getCart_id();
                num=shopPriceEvenBean.getNum();
            }
        }
        // The event data replaces the current selection with the failed goods' cart ids, which are
        // then deleted and the cart reloaded.
        if(messageEvent.flag.equals("FailCartIdCallback")){
            //删除失效商品
            selectCratIds=messageEvent.data;
            sweetAlertDialog.setTitleText(getString(R.string.dialog_loading));
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.show();
            deleteShopCarGoods();
        }
        // Both add-to-cart events only set the flag; the reload happens in onRestart.
        if(messageEvent.flag.equals("AddGoodsToCar")){
            //需要刷新
            addGoodsFlag=true;
        }
        if (messageEvent.flag.equals(MassageEvent.UPDATED_SHOP_CAR)) {
            //需要刷新
            addGoodsFlag = true;
        }
    }

    /**
     * Ends both the refresh and the load-more indicators, whichever one is running; it does
     * nothing if the layout is not bound.
     */
    void finishRefresh(){
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }
}
