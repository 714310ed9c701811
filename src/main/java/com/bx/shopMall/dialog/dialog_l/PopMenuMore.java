/*
 * Shows a drop-down popup with a five-column grid of category items and reports which item the
 * user taps. The constructor builds everything up front: the content view, list and adapter come
 * from overridable factory methods, and the adapter shares mItemList, so addItem and addItems only
 * change that list and refresh. A tap on an item, on the background view, or the menu key closes
 * the popup. Every dismissal calls the dismiss listener. showAsDropDown anchors the popup below a
 * given view.
 */
package com.bx.shopMall.dialog.dialog_l;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bx.shopMall.R;
import com.bx.shopMall.adapter.CategoryBeanPopupWindowAdapter;
import com.bx.shopMall.bean.HomeCategoryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class PopMenuMore {
    private PopupWindow mPopupWindow;
    private Context mContext;
    private OnItemSelectedListener mListener;
    private OnDismissSelectedListener dismissSelectedListener;




    /**
     * The adapter is built over this same list object, so its contents must be changed in place
     * and followed by a notify call.
     */
    private List<HomeCategoryBean> mItemList;
    private CategoryBeanPopupWindowAdapter mAdapter;

    private RecyclerView recyclerView;
    private View bgView;


    public void setDismissSelectedListener(OnDismissSelectedListener dismissSelectedListener) {
        this.dismissSelectedListener = dismissSelectedListener;
    }

    public PopMenuMore(Context context) {
        this.mContext = context;
        mItemList = new ArrayList<>();
        View contentView = onCreateView(mContext);
        mAdapter = onCreateAdapter(mItemList);
        // Categories are laid out five per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 5);
        recyclerView = findListView(contentView);
        bgView = contentView.findViewById(R.id.bgView);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeCategoryBean item = mAdapter.getItem(position);
                if (mListener != null) {
                    mListener.selected(view, item, position);
                }
                // The selection listener is optional, but the popup is dismissed after every item
                // tap.
                mPopupWindow.dismiss();
            }
        });
        // The popup is created full width, with its height wrapping the content and not focusable.
        // It is made focusable just below.
        mPopupWindow = new PopupWindow(contentView, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT, false);
        // The popup background is black with alpha 0x99 (153 of 255), a partly transparent dimming
        // layer.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x99000000));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        // The list itself gets a white rounded background, separate from the dimmed popup
        // background.
        setBackgroundColor(Color.parseColor("#ffffff"));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // This listener runs on every dismissal without a null check, so
                // setDismissSelectedListener must be called before the popup can be closed.
                dismissSelectedListener.dismissListener();

            }
        });
        //让本身的popupwidow监听到按键事件
        contentView.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The menu key closes the popup only while it is showing. Any other key is not
                // consumed.
                if (keyCode == KeyEvent.KEYCODE_MENU && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        // Tapping the area behind the grid closes the popup without reporting a selection.
        bgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }


    public interface OnDismissSelectedListener {
        void dismissListener();
    }

    /**
     * 设置popupWindow背景
     *
     * @param color
     */
    public void setBackgroundColor(@ColorInt int color) {
        GradientDrawable mColorDrawable = new GradientDrawable();
        mColorDrawable.setColor(color);
        // The corner radius is 5 pixels, not dp.
        mColorDrawable.setCornerRadius(5);
        recyclerView.setBackground(mColorDrawable);
    }

    /**
     * These factory methods are called from the constructor, so an override runs before any
     * subclass field initializers.
     */
    protected View onCreateView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.popupwindow_view, null);
    }

    protected RecyclerView findListView(View contentView) {
        return (RecyclerView) contentView
                .findViewById(R.id.recyclerView);
    }

    protected CategoryBeanPopupWindowAdapter onCreateAdapter(List<HomeCategoryBean> itemList) {
        return new CategoryBeanPopupWindowAdapter(R.layout.classify_item_view, itemList);
    }


    /**
     * Appends to the current items, so calling it twice with the same list shows those items
     * twice.
     */
    public void addItem(List<HomeCategoryBean> addItem) {
        mItemList.addAll(addItem);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Replaces all items with the given ones. A null list keeps the current items but still
     * triggers a refresh.
     */
    public void addItems(List<HomeCategoryBean> items) {
        if (items != null) {
            mItemList.clear();
            for (HomeCategoryBean item : items) {
                mItemList.add(item);
            }
        }
        mAdapter.notifyDataSetChanged();
    }


    /**
     * 将PopupWindow展开在指定View下端
     *
     * @param parent
     */
    public void showAsDropDown(View parent) {
        mPopupWindow.showAsDropDown(parent);

    }
    public void dismiss() {
        mPopupWindow.dismiss();
    }
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public interface OnItemSelectedListener {
        void selected(View view, HomeCategoryBean item, int position);
    }
    public boolean isShowing() {
        // Makes the popup focusable again before reporting whether it is showing. mPopupWindow is
        // assigned in the constructor, so it is non-null here.
        if (mPopupWindow != null) {
            mPopupWindow.setFocusable(true);
        }
        return mPopupWindow.isShowing();
    }
}
