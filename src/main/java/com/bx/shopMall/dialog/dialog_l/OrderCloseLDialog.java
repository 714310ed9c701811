/*
 * Shows a bottom sheet where the user picks one reason to cancel or refund an order and may type
 * extra text. onCreateDialog inflates the layout, sizes and anchors the window, then hands off to
 * initView. initView reads the reason list and mode from the fragment arguments, fills the list
 * and wires the click handlers. A row click keeps exactly one reason selected and shows the text
 * box only for the reason named "其他". Confirm passes the selected reason and the typed text to the
 * registered listener, or shows a toast when nothing is selected.
 */
package com.bx.shopMall.dialog.dialog_l;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bx.shopMall.R;
import com.bx.shopMall.adapter.adapter_l.OrderCloseDialogLAdapter;
import com.bx.shopMall.base.BaseDialogFragment;
import com.bx.shopMall.bean.OrderCloseBean;
import com.lorranor.live.utils.DimensUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.star.baselibrary.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @ Description: 订单取消
 */
public class OrderCloseLDialog extends BaseDialogFragment {
    private ImageView imgClose;
    private RecyclerView rvItem;
    private TextView tvClose;
    private TextView tvSure;
    private TextView tvTitle;
    /**
     * Replaced in initView by the list stored under "datas" in the arguments, so the empty list
     * here is never shown.
     */
    private List<OrderCloseBean> datas = new ArrayList<>();
    private OrderCloseDialogLAdapter orderCloseDialogLAdapter;
    private EditText etInputMess;
    private onOrderCloseListener orderCloseListener;
    private View view;
    /**
     * Read from the "type" argument: 1 titles the sheet as a cancellation reason, any other value
     * as a refund reason.
     */
    private int type = 0;
    /**
     * Name of the most recently selected reason. It starts empty, so the text box begins hidden
     * until "其他" is tapped.
     */
    private String sName = "";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Kept in a field so that initView can look up the child views after the dialog is built.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_order_close, null);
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
        DimensUtil.getInsatance();
        // The window is pinned to the bottom at full width with a fixed height of 400dp converted
        // to pixels.
        lp.height = DimensUtil.dp2px(getActivity(),400.0F);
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
        etInputMess = view.findViewById(R.id.et_input_mess);
        // The arguments bundle must hold a serializable list of OrderCloseBean under "datas" and
        // an int under "type". A missing "type" reads as 0, which selects the refund title.
        datas = (List<OrderCloseBean>) getArguments().getSerializable("datas");
        type = getArguments().getInt("type");
        if (type == 1) {

            tvTitle.setText("取消原因");
        } else {
            tvTitle.setText("退款原因");
        }
        orderCloseDialogLAdapter = new OrderCloseDialogLAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        //设置布局管理器
        rvItem.setLayoutManager(manager);
        orderCloseDialogLAdapter.setNewData(datas);
        rvItem.setAdapter(orderCloseDialogLAdapter);
        iniListener();
        if (sName.equals("其他")) {
            etInputMess.setVisibility(View.VISIBLE);
        } else {
            etInputMess.setVisibility(View.GONE);
        }
        orderCloseDialogLAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderCloseBean orderCloseBean = orderCloseDialogLAdapter.getItem(position);
                // Tapping a row that is already selected changes nothing but the refresh below, so
                // a selected reason cannot be toggled off.
                if (!orderCloseBean.isSelect()) {
                    sName = orderCloseBean.getName();
                    //如果当前的item不是选中的状态，则执行，是的话就不用执行了
                    orderCloseBean.setSelect(true);
                    //遍历调整，将上一个选中的变成false
                    for (OrderCloseBean orderCloseBean2 : orderCloseDialogLAdapter.getData()) {
                        // Rows are matched by id, so another row with the same id as the tapped
                        // one keeps its current flag.
                        if (orderCloseBean.getId() != orderCloseBean2.getId()) {
                            orderCloseBean2.setSelect(false);
                        }
                    }
                    // Hiding the box does not clear it, so text typed while "其他" was selected is
                    // still sent on confirm.
                    if (orderCloseBean.getName().equals("其他")) {
                        etInputMess.setVisibility(View.VISIBLE);
                    } else {
                        etInputMess.setVisibility(View.GONE);
                    }
                }
                // A full refresh is needed because both the newly selected row and the rows that
                // were just cleared must be redrawn.
                orderCloseDialogLAdapter.notifyDataSetChanged();
            }
        });
    }

    private void iniListener() {
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderCloseLDialog.this.dismiss();
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderCloseLDialog.this.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //将选中的原因回调出去，未选择时提示
                boolean hasSelected = false;
                // The click handler leaves at most one row selected, so normally the listener
                // fires once. The loop still runs after dismiss and would report any further
                // selected row.
                for (OrderCloseBean orderCloseBean : orderCloseDialogLAdapter.getData()) {
                    if (orderCloseBean.isSelect()) {
                        hasSelected = true;
                        if (orderCloseListener != null) {
                            // The second argument is the raw text of the input box, which may be
                            // empty or typed while the box was hidden.
                            orderCloseListener.onOrderCloseListener(orderCloseBean, etInputMess.getText().toString());
                        }
                        OrderCloseLDialog.this.dismiss();
                    }
                }
                if (!hasSelected) {
                    // Reuses the current title, so the prompt names the cancellation or refund
                    // reason to match the mode.
                    ToastUtils.showLong("请选择" + tvTitle.getText().toString());
                }
            }
        });
    }

    public void setOrderCloseListener(onOrderCloseListener orderCloseListener) {
        this.orderCloseListener = orderCloseListener;
    }

    public interface onOrderCloseListener {

        /**
         * The second parameter receives the typed text from the input box, not the name of the
         * reason.
         */
        void onOrderCloseListener(OrderCloseBean orderCloseBean, String sName);
    }
}
