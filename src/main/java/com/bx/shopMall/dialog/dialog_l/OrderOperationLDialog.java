/*
 * Runs one bottom sheet in one of three modes chosen by the "type" argument: show delivery
 * methods, pick a shop coupon, or pick a platform coupon. onCreateDialog sets up the window and
 * calls initView, which reads the arguments, builds all three adapters, and attaches only the one
 * that matches the mode. The coupon modes add synthetic rows to the argument's lists: id -1 for
 * not using a coupon and, for shop coupons, id -2 for a display-only full-reduction entry. Row
 * clicks keep one coupon marked, and the confirm button reports the marked coupon through
 * onOrderOperationListener before dismissing.
 */
package com.bx.shopMall.dialog.dialog_l;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bx.shopMall.R;
import com.bx.shopMall.adapter.adapter_l.DeliveryMethodDialogLAdapter;
import com.bx.shopMall.adapter.adapter_l.PlatformCouponListLAdapter;
import com.bx.shopMall.adapter.adapter_l.ShopCouponDialogLAdapter;
import com.bx.shopMall.base.BaseDialogFragment;
import com.bx.shopMall.entity.ConfirmOrderInformationBean;
import com.bx.shopMall.entity.CouponListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderOperationLDialog extends BaseDialogFragment {
    private ImageView imgClose;
    private RecyclerView rvItem;
    private TextView tvClose;
    private TextView tvSure;
    private TextView tvTitle;
    private TextView tvOk;
    /**
     * Taken from the "siteId" argument and stamped on the synthetic shop-coupon rows so the
     * callback can report which shop they belong to.
     */
    private int siteId = -1;

    private OrderOperationLDialog.onOrderOperationListener orderOperationListener;
    private View view;
    private DeliveryMethodDialogLAdapter deliveryMethodDialogLAdapter;
    private ShopCouponDialogLAdapter shopCouponDialogLAdapter;
    private PlatformCouponListLAdapter platformCouponListLAdapter;
    private CouponListBean datas;
    private int type;//1:配送方式 2:店铺优惠券 3:平台优惠券
    /**
     * These flags are per instance and stop the placeholder rows from being appended again if the
     * dialog is rebuilt over the same lists.
     */
    private boolean isAddShopCoupon = true;
    private boolean isAddPlatformCoupon = true;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_order_operation, null);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();

        //添加动画
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height wraps the list content instead of being fixed.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp); // 设置生效
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {

        tvTitle = view.findViewById(R.id.tv_title);
        imgClose = view.findViewById(R.id.img_close);
        rvItem = view.findViewById(R.id.rv_item);
        tvClose = view.findViewById(R.id.tv_close);
        tvSure = view.findViewById(R.id.tv_sure);
        tvOk = view.findViewById(R.id.tv_ok);
        type = getArguments().getInt("type");
        siteId = getArguments().getInt("siteId");
        // A missing "datas" argument is replaced by an empty CouponListBean so the getter calls
        // below have an object to call.
        datas = (CouponListBean) getArguments().getSerializable("datas");
        if (datas == null) {
            datas = new CouponListBean();
        }
        deliveryMethodDialogLAdapter = new DeliveryMethodDialogLAdapter();
        platformCouponListLAdapter = new PlatformCouponListLAdapter();
        // The shop coupon adapter receives the full-reduction rules at construction, whatever the
        // mode.
        shopCouponDialogLAdapter = new ShopCouponDialogLAdapter(getActivity(), datas.getManjianRuleListBean());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        //设置布局管理器
        rvItem.setLayoutManager(manager);
        // Only the case that matches the mode attaches an adapter. Any other type leaves the list
        // without one and shows only the default title and buttons.
        switch (type) {
            case 1:
                tvTitle.setText(R.string.goods_order_peisong_type);
                // In delivery mode only the OK button remains, and it only closes the sheet.
                tvSure.setVisibility(View.GONE);
                tvClose.setVisibility(View.GONE);
                tvOk.setVisibility(View.VISIBLE);
                initDeliveryMethodDialog();
                break;
            case 2:
                tvTitle.setText(R.string.goods_order_youhui);
                tvSure.setText(R.string.confirm);
                tvOk.setVisibility(View.GONE);
                tvClose.setVisibility(View.GONE);
                // In coupon modes the close icon and cancel text are hidden, so the sheet closes
                // through the confirm button or a touch outside, which still cancels it.
                imgClose.setVisibility(View.GONE);
                initShopCouponDialog();
                break;
            case 3:
                tvTitle.setText(R.string.goods_order_pingtai_youhui);
                tvSure.setText(R.string.confirm);
                tvOk.setVisibility(View.GONE);
                tvClose.setVisibility(View.GONE);
                imgClose.setVisibility(View.GONE);
                initShowplatformCoupon();
                break;
            default:
                break;
        }
        initDialogListen();
    }

    //设置监听
    private void initDialogListen() {
        // Both item listeners are registered in every mode, but only the adapter attached to the
        // list ever receives clicks.
        shopCouponDialogLAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Id -2 marks the full-reduction row added in initShopCouponDialog, which is shown
                // but can never be marked.
                if (shopCouponDialogLAdapter.getItem(position).getCoupon_id() == -2) {//当前满减专属不可选
                    return;
                }
                // Re-tapping a marked row keeps it marked, so once any row is chosen one row
                // always stays chosen.
                if (shopCouponDialogLAdapter.getItem(position).isClick()) {//当前已被选中不可多选
                    shopCouponDialogLAdapter.getItem(position).setClick(true);
                } else {
                    shopCouponDialogLAdapter.getItem(position).setClick(true);
                    for (ConfirmOrderInformationBean.ShopGoodsListAppBean.CouponListBeanX shopCouponBean : shopCouponDialogLAdapter.getData()) {
                        // Others are cleared by coupon id. For example, with ids 11, 12, -2 and
                        // -1, tapping -1 marks it and clears 11, 12 and -2.
                        if (shopCouponBean.getCoupon_id() != shopCouponDialogLAdapter.getItem(position).getCoupon_id()) {
                            shopCouponBean.setClick(false);
                        }
                    }
                }
                shopCouponDialogLAdapter.notifyDataSetChanged();
            }
        });
        platformCouponListLAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Platform coupons follow the same single-choice rule, matched by platform coupon
                // id, and their "no coupon" row has id -1.
                if (platformCouponListLAdapter.getItem(position).isClick()) {//当前已被选中不可多选
                    platformCouponListLAdapter.getItem(position).setClick(true);
                } else {
                    platformCouponListLAdapter.getItem(position).setClick(true);
                    for (ConfirmOrderInformationBean.PlatformCouponListBean pingtaiYouhuiBean : platformCouponListLAdapter.getData()) {
                        if (pingtaiYouhuiBean.getPlatformcoupon_id() != platformCouponListLAdapter.getItem(position).getPlatformcoupon_id()) {
                            pingtaiYouhuiBean.setClick(false);
                        }
                    }
                }
                platformCouponListLAdapter.notifyDataSetChanged();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports every marked row with its coupon id, money text and site id. Choosing
                // the "no coupon" row sends -1, an empty money string and siteId. If nothing is
                // marked, the sheet closes without a callback.
                if (type == 2) {
                    for (ConfirmOrderInformationBean.ShopGoodsListAppBean.CouponListBeanX couponlistX : shopCouponDialogLAdapter.getData()) {
                        if (couponlistX.isClick()) {
                            if (orderOperationListener != null) {
                                orderOperationListener.onShopCouponDialogListener(couponlistX.getCoupon_id(), couponlistX.getMoney(), couponlistX.getSite_id());
                            }
                        }
                    }
                    OrderOperationLDialog.this.dismiss();
                }
                // Only the platform coupon id is reported, with -1 meaning no platform coupon. The
                // sheet closes even when nothing is marked.
                if (type == 3) {
                    for (ConfirmOrderInformationBean.PlatformCouponListBean pingtaiYouhuiBeanX : platformCouponListLAdapter.getData()) {
                        if (pingtaiYouhuiBeanX.isClick()) {
                            if (orderOperationListener != null) {
                                orderOperationListener.onPlatformCouponListener(pingtaiYouhuiBeanX.getPlatformcoupon_id());
                            }
                        }
                    }
                    OrderOperationLDialog.this.dismiss();
                }
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderOperationLDialog.this.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK is only visible in delivery mode, and it reports nothing.
                OrderOperationLDialog.this.dismiss();
            }
        });

    }

    // 配送方式
    private void initDeliveryMethodDialog() {
        // The delivery methods are shown as supplied, and this class registers no click handling
        // for them.
        List<ConfirmOrderInformationBean.ShopGoodsListAppBean.ExpressTypeBeanX> expressTypeListBeanList = datas.getExpressTypeBean();
        deliveryMethodDialogLAdapter.setNewData(expressTypeListBeanList);
        rvItem.setAdapter(deliveryMethodDialogLAdapter);
        deliveryMethodDialogLAdapter.notifyDataSetChanged();
    }

    // 店铺优惠券
    private void initShopCouponDialog() {
        // Only the first full-reduction rule is used: its discount amount goes into the money text
        // through a string resource, and its name becomes the row title.
        ConfirmOrderInformationBean.ShopGoodsListAppBean.CouponListBeanX manjianCouponBean = null;
        if(datas.getManjianRuleListBean().size() > 0){
            manjianCouponBean = new ConfirmOrderInformationBean.ShopGoodsListAppBean.CouponListBeanX();
            ConfirmOrderInformationBean.ShopGoodsListAppBean.ManjianRuleListBeanX manjianRuleListBeanX = datas.getManjianRuleListBean().get(0);
            manjianCouponBean.setCoupon_id(-2);//满减专属项，不可选
            manjianCouponBean.setMoney(getString(R.string.goods_coupon_dikou_money,""+manjianRuleListBeanX.getManjian_info().getDiscount_array().getDiscount_money()));
            manjianCouponBean.setCoupon_name(manjianRuleListBeanX.getManjian_info().getManjian_name());
            manjianCouponBean.setSite_id(siteId);
        }
        ConfirmOrderInformationBean.ShopGoodsListAppBean.CouponListBeanX noCoupon = new ConfirmOrderInformationBean.ShopGoodsListAppBean.CouponListBeanX();
        noCoupon.setCoupon_id(-1);//店铺优惠券 None
        noCoupon.setMoney("");
        noCoupon.setCoupon_name(getString(R.string.goods_coupon_no_use));
        noCoupon.setSite_id(siteId);

        List<ConfirmOrderInformationBean.ShopGoodsListAppBean.CouponListBeanX> shopCouponBeanList = datas.getCouponListBean();
        // The rows are appended to the list held by datas, so this flag limits that to the first
        // call on this instance.
        if(isAddShopCoupon){
            isAddShopCoupon = false;
            if (shopCouponBeanList != null) {
                // A non-empty list gets the full-reduction row, if there is one, and then the "no
                // coupon" row, so the order is real coupons, then -2, then -1. An empty list gets
                // nothing.
                if (shopCouponBeanList.size() > 0) {
                    if (manjianCouponBean != null) {
                        shopCouponBeanList.add(manjianCouponBean);
                    }
                    shopCouponBeanList.add(noCoupon);
                }
            }else {
                // With no coupon list, a new list is filled only when a full-reduction rule
                // exists. For example, one rule and no coupons gives [-2, -1], where only -1 can
                // be picked. With no rule the list stays empty.
                shopCouponBeanList = new ArrayList<>();
                if (manjianCouponBean != null) {
                    shopCouponBeanList.add(manjianCouponBean);
                    shopCouponBeanList.add(noCoupon);
                }
            }
        }
        shopCouponDialogLAdapter.setNewData(shopCouponBeanList);
        rvItem.setAdapter(shopCouponDialogLAdapter);
        shopCouponDialogLAdapter.notifyDataSetChanged();
    }

    // 平台优惠券
    private void initShowplatformCoupon() {
        ConfirmOrderInformationBean.PlatformCouponListBean noCoupon = new ConfirmOrderInformationBean.PlatformCouponListBean();
        noCoupon.setPlatformcoupon_id(-1);
        noCoupon.setPlatformcoupon_name(getString(R.string.goods_coupon_no_use));
        noCoupon.setMoney("");
        List<ConfirmOrderInformationBean.PlatformCouponListBean> pingtaiYouhuiBeanList = datas.getPlatformCouponListBean();
        // The "no coupon" row is appended only when at least one platform coupon exists and only
        // on the first call.
        if (pingtaiYouhuiBeanList != null && pingtaiYouhuiBeanList.size() > 0 && isAddPlatformCoupon) {// add none select
            pingtaiYouhuiBeanList.add(noCoupon);
            isAddPlatformCoupon = false;
        }
        platformCouponListLAdapter.setNewData(pingtaiYouhuiBeanList);
        rvItem.setAdapter(platformCouponListLAdapter);
        platformCouponListLAdapter.notifyDataSetChanged();
    }

    public void setOrderOperationListener(OrderOperationLDialog.onOrderOperationListener orderOperationListener) {
        this.orderOperationListener = orderOperationListener;
    }

    public interface onOrderOperationListener {
        /**
         * couponId is -1 when the user chose not to use a shop coupon. money is then empty, and
         * siteId comes from the arguments.
         */
        void onShopCouponDialogListener(int couponId, String money, int siteId);
        void onPlatformCouponListener(int platformCouponId);
    }
}
