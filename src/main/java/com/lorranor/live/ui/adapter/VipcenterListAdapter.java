/*
 * Binds VIP center menu entries: the name is broken onto a new line after every fourth character,
 * the icon is loaded without a placeholder, and a tap hands the entry's url to JsToJumpUtil.
 */
package com.lorranor.live.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.entity.response.VipCenterResponse;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.StringUtils;

public class VipcenterListAdapter extends BaseQuickAdapter<VipCenterResponse.MenusBean, BaseViewHolder> {
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }
    public VipcenterListAdapter(Context context) {
        super(R.layout.vipcenter_item);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VipCenterResponse.MenusBean item) {
        ImageView imageView = helper.getView(R.id.vip_iv);
        TextView textView = helper.getView(R.id.vip_tv);
        // A null or empty name sets empty text, clearing any text left on a recycled view.
        if (!StringUtils.getInsatance().isEmpty(item.getName())) {
            StringBuilder builder = new StringBuilder();
            // Example: "ABCDEFGHI" becomes "ABCD\nEFGH\nI", and an 8-character name ends with a
            // trailing newline. Counting is by Java char, so a surrogate pair counts as two.
            for (int i = 0; i < item.getName().length(); i++) {
                if ((i + 1) % 4 == 0) {
                    builder.append(item.getName().charAt(i));
                    builder.append("\n");
                } else {
                    builder.append(item.getName().charAt(i));
                }
            }
            textView.setText(builder);
        } else {
            textView.setText("");
        }

        // Loads with the item view's own context rather than the adapter field.
        GlideUtil.getInstance().loadUrlNoDefaultImg(helper.itemView.getContext(), item.getIcon(), imageView);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsToJumpUtil.getInstance().JsTo(item.getUrl(),helper.itemView.getContext(),"",false);
            }
        });
    }

    /**
     * item点击接口
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String id, String name);
    }
}
