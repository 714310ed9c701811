/*
 * Shows one order-status tab as a paged list and routes each row's buttons to order actions. The
 * status string comes from the fragment arguments and is sent as order_status with every page
 * request. Pages are fetched by loadData into OrderItemLAdapter, which onResume, pull-to-refresh
 * and load-more all trigger. Row buttons are told apart by view id and then by an Integer action
 * code in the view's tag, leading to payment details, evaluation, a refund-reason dialog, confirm
 * receipt, delete, or a logistics web page. The page counter, the refund reason list and
 * refundType are fields shared between these click handlers and the network callbacks.
 */
package com.bx.shopMall.fragment.fragment_l;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bx.shopMall.R;
import com.bx.shopMall.activity.activity_l.EvaluationGoodsLActivity;
import com.bx.shopMall.activity.activity_l.OrderPaymentInformationLActivity;
import com.bx.shopMall.adapter.adapter_l.OrderItemLAdapter;
import com.bx.shopMall.base.BaseFragment;
import com.bx.shopMall.base.BaseNewDialog;
import com.bx.shopMall.bean.OrderCloseBean;
import com.bx.shopMall.dialog.dialog_l.OrderCloseLDialog;
import com.bx.shopMall.entity.OrderTypeItemLBean;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.bx.shopMall.webView.ShopMallWebviewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IEventBus so order-cancel events posted elsewhere can remove a row from this list on
 * the main thread.
 */
public class OrderFragment extends BaseFragment implements IEventBus {

    TextView tvDataType;
    ImageView imgNodata;
    LinearLayout llNodata;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    OrderItemLAdapter orderItemLAdapter;
    /**
     * Status filter read from the "type" argument in onCreate and sent unchanged as order_status.
     */
    String orderType;
    /**
     * One-based number of the next page to request. It is reset to 1 for a full reload and
     * increased only after a successful load, so a failed load retries the same page.
     */
    int page = 1;
    /**
     * Rows per request; load-more asks for the next block of five.
     */
    int page_size = 5;
    OrderCloseLDialog orderCloseLDialog;
    /**
     * Refund reasons fetched once in initData. This list is what the refund dialog receives when
     * it is shown.
     */
    List<OrderCloseBean> orderRefundBeans = new ArrayList<>();
    /**
     * Refund kind chosen by the button that opens the refund dialog and read later by setRefund.
     * TYPE_TUI_KUAN sets it to 1 and TYPE_RETURN_REFUND sets it to 2. It stays 0 until one of
     * those buttons is tapped.
     */
    int refundType = 0;

    /**
     * Keeps the status in the argument Bundle rather than a field, so the platform restores it
     * when it recreates the fragment.
     */
    public static Fragment newInstance(String type) {
        OrderFragment fragment = new OrderFragment();
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only when the fragment was built through newInstance.
        orderType = getArguments().getString("type");
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_order;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        refreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView);
        llNodata = (LinearLayout) mView.findViewById(R.id.ll_nodata);
        imgNodata = (ImageView) mView.findViewById(R.id.img_nodata);
        tvDataType = (TextView) mView.findViewById(R.id.tv_data_type);
        // One adapter instance lives for the fragment's life; loadData replaces or appends its
        // rows.
        orderItemLAdapter = new OrderItemLAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(orderItemLAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        orderItemLAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the row body always opens the payment/detail screen. It passes the
                // adapter position as orderPos along with the order id.
                OrderTypeItemLBean.ListBean listBean = orderItemLAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), OrderPaymentInformationLActivity.class);
                intent.putExtra("orderId", listBean.getOrder_id());
                intent.putExtra("orderPos", position);
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at the first page, so loadData replaces the rows
                // instead of appending.
                page = 1;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the current page value, which the last successful load has
                // already advanced to the next page.
                loadData();
            }
        });

        orderItemLAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // findViewById on a view returns the view itself when its id matches. In each
                // branch below, the lookup that matches the branch's id is the clicked view, and
                // only that one is read.
                TextView tvConfirmReceipt = view.findViewById(R.id.tv_confirm_receipt);
                TextView tvEvaluation = view.findViewById(R.id.tv_evaluation);
                OrderTypeItemLBean.ListBean listBean = orderItemLAdapter.getItem(position);

                // resource ids are not compile-time constants, so no switch on them
                int id = view.getId();
                if (id == R.id.img_del) {
                    showCancleOrderDialog(listBean.getOrder_id(), position);
                } else if (id == R.id.tv_evaluation) {
                    // The adapter must have set the tag to an Integer action code; the cast
                    // unboxes it. Codes not listed here fall through with no action.
                    switch ((int) tvEvaluation.getTag()) {
                        case OrderItemLAdapter.TYPE_MODIFY_ADDRESS: {
                            Intent intent = new Intent(getActivity(), OrderPaymentInformationLActivity.class);
                            intent.putExtra("orderId", listBean.getOrder_id());
                            startActivity(intent);
                            break;
                        }
                        case OrderItemLAdapter.TYPE_RETURN_REFUND:
                            refundType = 2;
                            // The refund dialog takes one order_goods_id, so it is used only for
                            // single-item orders, with get(0). Orders with several items open the
                            // detail screen instead. This branch assumes order_goods is non-null
                            // and not empty.
                            if (listBean.getOrder_goods().size() > 1) {
                                Intent intent = new Intent(getActivity(), OrderPaymentInformationLActivity.class);
                                intent.putExtra("orderId", listBean.getOrder_id());
                                startActivity(intent);
                            } else {
                                showOrderCloseDialog(listBean.getOrder_id(), listBean.getOrder_goods().get(0).getOrder_goods_id());
                            }
                            break;
                        // An in-progress refund has no action from this button.
                        case OrderItemLAdapter.TYPE_REFUND_IN_PROGRESS:
                            break;
                        case OrderItemLAdapter.TYPE_EVALUATE:
                            Intent intent = new Intent(getActivity(), EvaluationGoodsLActivity.class);
                            // "goodsDetail" is always present. It starts as an empty string and is
                            // replaced by the first goods item when the order has any.
                            intent.putExtra("goodsDetail", "");
                            if (listBean.getOrder_goods() != null && listBean.getOrder_goods().size() > 0) {
                                intent.putExtra("goodsDetail", listBean.getOrder_goods().get(0));
                            }
                            startActivity(intent);
                            break;

                    }
                } else if (id == R.id.tv_confirm_receipt) {
                    switch ((int) tvConfirmReceipt.getTag()) {
                        case OrderItemLAdapter.TYPE_REFUND_IN_PROGRESS:
                            break;
                        case OrderItemLAdapter.TYPE_EVALUATE:
                            Intent intent = new Intent(getActivity(), EvaluationGoodsLActivity.class);
                            intent.putExtra("goodsDetail", "");
                            if (listBean.getOrder_goods() != null && listBean.getOrder_goods().size() > 0) {
                                intent.putExtra("goodsDetail", listBean.getOrder_goods().get(0));
                            }
                            startActivity(intent);
                            break;
                        case OrderItemLAdapter.TYPE_GO_PAY: {
                            Intent intent1 = new Intent(getActivity(), OrderPaymentInformationLActivity.class);
                            intent1.putExtra("orderId", listBean.getOrder_id());
                            startActivity(intent1);
                            break;
                        }
                        case OrderItemLAdapter.TYPE_TUI_KUAN:
                            // Same split as the return-refund branch, but refundType is set to 1
                            // before the dialog is shown.
                            refundType = 1;
                            if (listBean.getOrder_goods().size() > 1) {
                                Intent intent1 = new Intent(getActivity(), OrderPaymentInformationLActivity.class);
                                intent1.putExtra("orderId", listBean.getOrder_id());
                                startActivity(intent1);
                            } else {
                                showOrderCloseDialog(listBean.getOrder_id(), listBean.getOrder_goods().get(0).getOrder_goods_id());
                            }

                            break;
                        case OrderItemLAdapter.TYPE_CONFIRM_MONEY:
                            // Receipt is confirmed only after the user agrees in a dialog. The
                            // click position is kept so the row can be removed on success.
                            showConfirmReceiptDialog(listBean.getOrder_id(), position);
                            break;
                        case OrderItemLAdapter.TYPE_ZHUI_PIN:
                            Intent intent2 = new Intent(getActivity(), EvaluationGoodsLActivity.class);
                            intent2.putExtra("goodsDetail", "");
                            if (listBean.getOrder_goods() != null && listBean.getOrder_goods().size() > 0) {
                                intent2.putExtra("goodsDetail", listBean.getOrder_goods().get(0));
                                // isReview is set only when there is a goods item; it is true when
                                // evaluate_status equals 1.
                                intent2.putExtra("isReview", listBean.getEvaluate_status() == 1 ? true : false);
                            }
                            startActivity(intent2);
                            break;
                        default:
                            // Any action code not handled on this button shows an unknown-order
                            // toast.
                            ToastUtils.showLong(R.string.goods_order_unknown);
                            break;

                    }
                } else if (id == R.id.tv_view_logistics) {

                    // The logistics page is a fixed H5 route. The order is identified to it only
                    // through the orderId extra, with "from" set to user_info.
                    Intent intent = new Intent(getActivity(), ShopMallWebviewActivity.class);
                    intent.putExtra("url", "https://shop.mall.example/h5/#/goodspages/order/logistics/logistics");
                    intent.putExtra("from", "user_info");
                    intent.putExtra("orderId", listBean.getOrder_id());
                    startActivity(intent);
                }
            }


        });

    }

    /**
     * Builds a confirm dialog from dialog_confirm_order with delete wording. Delete is requested
     * only when the user taps the sure button.
     */
    private void showCancleOrderDialog(int order_id, int position) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_confirm_order, null);
        TextView tv_close = view.findViewById(R.id.tv_close);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_title.setText(R.string.dialog_del_order);
        tv_content.setText(R.string.dialog_if_del_order);
        BaseNewDialog.Companion.getInstance()
                .isCancelable(true)
                .setWindow(0.9, 0.4)//添加宽度比列
                .setLayoutView(view)
                .setOnSureClickListener(tv_sure, new BaseNewDialog.OnSureClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        // The dialog closes right away; the row is removed later, in
                        // setOrderDelete's callback, if the server accepts the delete.
                        setOrderDelete(order_id, position);
                        dialog.dismiss();

                    }
                })
                .setOnCancelClickListener(tv_close)
                .showCenter();

    }

    /**
     * Reuses the same confirm layout but hides the title, leaving only the confirm-receipt
     * question.
     */
    private void showConfirmReceiptDialog(int order_id, int position) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_confirm_order, null);
        TextView tv_close = view.findViewById(R.id.tv_close);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_title.setVisibility(View.GONE);
        tv_content.setText(R.string.dialog_if_confirm_order);
        BaseNewDialog.Companion.getInstance()
                .isCancelable(true)
                .setWindow(0.9, 0.0)//添加宽度比列
                .setLayoutView(view)
                .setOnSureClickListener(tv_sure, new BaseNewDialog.OnSureClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        ConfirmReceipt(order_id, position);
                        dialog.dismiss();
                    }
                })
                .setOnCancelClickListener(tv_close)
                .showCenter();
    }

    /**
     * Opens the refund-reason dialog for one order item. A single OrderCloseLDialog instance is
     * created lazily and reused on later calls.
     */
    private void showOrderCloseDialog(int orderId, int orderGoodsId) {
        if (orderCloseLDialog == null) {
            orderCloseLDialog = new OrderCloseLDialog();
        }
        // Calling this while the dialog is attached closes it instead of showing it again, so the
        // call works as a toggle.
        if (orderCloseLDialog.isAdded()) {
            orderCloseLDialog.dismiss();
        } else {
            Bundle mBundle = new Bundle();
            // Passes the current refund reasons list. If the reasons request has not finished yet,
            // the list is empty at this point.
            mBundle.putSerializable("datas", (Serializable) orderRefundBeans);
            mBundle.putInt("orderId", orderId);
            // The dialog type is 2 for both refund buttons; the refund kind travels separately in
            // refundType.
            mBundle.putInt("type", 2);
            orderCloseLDialog.setArguments(mBundle);
            orderCloseLDialog.show(getChildFragmentManager(), "OrderCloseLDialog", true);
        }
        // The listener is set again on every call, so it captures the orderGoodsId of the row that
        // was tapped most recently.
        if (orderCloseLDialog != null) {
            orderCloseLDialog.setOrderCloseListener(new OrderCloseLDialog.onOrderCloseListener() {
                @Override
                public void onOrderCloseListener(OrderCloseBean bean, String remark) {
                    setRefund(bean.getName(), remark, orderGoodsId);
                }
            });
        }
    }

    @Override
    protected void initData() {
        super.initData();
        getOrderrefundReasonList();
    }

    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        loadData();
    }

    /**
     * Requests page `page` of size page_size for this status. The reply drives the adapter rows,
     * the empty-state view, the page counter and the refresh header/footer.
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("order_status", orderType);
        map.put("page", page);
        map.put("page_size", page_size);
        AppApiService.getInstance().getOrderList(map, new NetObserver<BaseResponse<OrderTypeItemLBean>>(getActivity(), false) {
            @Override
            public void onSuccess(BaseResponse<OrderTypeItemLBean> response) {
                Log.e("OrderFragment", "onSuccess" + response);
                // The page is appended first. On page 1, setNewData then replaces all rows with
                // the same list, so a first-page load leaves only the fresh rows.
                orderItemLAdapter.addData(response.getData().getList());
                if (page == 1) {
                    orderItemLAdapter.setNewData(response.getData().getList());
                    // The empty-state view is updated only on page 1; a later empty page leaves
                    // the current rows and view as they are.
                    if (response.getData().getList().size() == 0) {
                        llNodata.setVisibility(View.VISIBLE);
                    } else {
                        llNodata.setVisibility(View.GONE);
                    }
                }
                // For example, onResume loads page 1 and sets page to 2. The next load-more
                // requests page 2 and leaves it at 3.
                page++;
                refreshLayout.closeHeaderOrFooter();
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("OrderFragment", "onError" + msg);
                llNodata.setVisibility(View.VISIBLE);
                refreshLayout.closeHeaderOrFooter();
            }

            @Override
            public void disposable(Disposable d) {
            }
        });
    }

    /**
     * Sends a take-delivery request for the order. On success it removes the row at the position
     * captured when the button was tapped.
     */
    private void ConfirmReceipt(int order_id, final int pos) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", order_id);
        AppApiService.getInstance().getTakeDelivery(map, new NetObserver<BaseResponse<String>>(getContext(), false) {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                ToastUtils.showLong("收货成功");
                // The removal uses the click-time position. Any earlier insert or remove in the
                // adapter would shift which row this hits.
                orderItemLAdapter.remove(pos);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showLong("收货失败" + msg);
            }

            @Override
            public void disposable(Disposable d) {
            }
        });
    }


    /**
     * Asks the server to delete the order and removes its row only on success.
     */
    private void setOrderDelete(int order_id, final int pos) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", order_id);
        AppApiService.getInstance().getOrderDelete(map, new NetObserver<BaseResponse<String>>(getContext(), false) {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                // A successful transport with a non-zero code keeps the row and shows nothing.
                if (response.getCode() == 0) {
                    orderItemLAdapter.remove(pos);
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showLong(msg);
            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }

    /**
     * Loads the refund reasons with an empty parameter map.
     */
    private void getOrderrefundReasonList() {

        HashMap<String, Object> map = new HashMap<>();
        AppApiService.getInstance().getOrderrefundReasonList(map, new NetObserver<BaseResponse<List<OrderCloseBean>>>(getContext(), false) {
            @Override
            public void onSuccess(BaseResponse<List<OrderCloseBean>> response) {
                // The list object is cleared and refilled rather than replaced. Any dialog
                // argument that refers to this same list sees the new contents.
                orderRefundBeans.clear();
                orderRefundBeans.addAll(response.getData());
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showLong(msg);
            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }

    /**
     * Files a refund for one order item, using refundType as set by the button that opened the
     * dialog. The reason sent is the name of the OrderCloseBean picked in the dialog.
     */
    private void setRefund(String refund_reason, String refund_remark, int orderGoodsId) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_goods_id", orderGoodsId);
        map.put("refund_type", refundType);
        map.put("refund_reason", refund_reason);
        map.put("refund_remark", refund_remark);
        AppApiService.getInstance().createRefundOrder(map, new NetObserver<BaseResponse>(getContext(), false) {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtils.showLong("申请提交成功");
                // After a refund is filed, the list reloads from page 1 so the row shows its new
                // state.
                page = 1;
                loadData();

            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showLong(msg);
            }

            @Override
            public void disposable(Disposable d) {
            }
        });


    }

    @Override
    protected boolean isAllowImmersive() {
        return false;
    }


    /**
     * On the "orderCancelCallback" flag, the event data is converted with Integer.valueOf and used
     * as the adapter position of the row to remove.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.flag.equals("orderCancelCallback")) {
            orderItemLAdapter.remove(Integer.valueOf(event.data));
        }
    }
}
