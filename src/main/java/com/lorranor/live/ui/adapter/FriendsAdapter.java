/*
 * Shows a friend list in which section titles and friend rows share one mixed list: each String
 * entry becomes a title row and each FriendBean becomes a friend row. getItemViewType picks the
 * view type from the class of the entry. onCreateDefViewHolder inflates the matching layout and
 * wraps it in a marker holder class, and convert uses that holder class to decide how to bind.
 * setSelection flips a friend's selected flag, which convert shows through the arrow icon.
 */
package com.lorranor.live.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.bean.FriendBean;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.LiveUtils;

import java.util.List;

public class FriendsAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    /**
     * View type codes returned by getItemViewType and matched in onCreateDefViewHolder; the two
     * methods must agree on them.
     */
    private int ITEM_TITLE = 1;
    private int ITEM_CONTENT = 2;

    /**
     * The same list handed to the base adapter. It is read by position here, so an entry matches
     * one of the two row types only if it is a String or a FriendBean.
     */
    private List<Object> data;

    /**
     * Toggles selection on a friend row and redraws only that row, then returns the new state. A
     * title position returns false and changes nothing. Example: a selected friend at position 3
     * becomes unselected and the call returns false.
     */
    public boolean setSelection(int position) {
        Object fo = data.get(position);
        if (fo instanceof FriendBean) {
            FriendBean bean = (FriendBean) fo;
            bean.setSelected(!bean.isSelected());
            notifyItemChanged(position);
            return bean.isSelected();
        }
        return false;
    }

    public FriendsAdapter(List<Object> data) {
        super(data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object object) {
        // Branches on the holder class rather than the item class; this works because each holder
        // class is only created for its own item type.
        if (holder instanceof ViewHolderTitle) {
            holder.setText(R.id.text_friendTitle, (String) object);
        } else if (holder instanceof ViewHolderContent) {
            FriendBean bean = (FriendBean) object;
            GlideUtil.getInstance().loadRound(holder.itemView.getContext(), bean.getAvatar(),
                    (ImageView) holder.getView(R.id.image_friendHeader));
            holder.setText(R.id.username, bean.getNickname())
                    .setText(R.id.gn_id, "呱牛号:" + bean.getGuaniu_id())
                    .setImageResource(2131363837, LiveUtils.getSexRes(bean.getGender()))
                    .setImageResource(2131363733, LiveUtils.getLevelRes((bean.getLevel() + "")))
                    .setGone(R.id.vip_iv, !TextUtils.equals("0", bean.getVip_status()) &&
                            !TextUtils.equals("2", bean.getVip_status()))
                    .setGone(R.id.verify_iv, !TextUtils.equals("0", bean.getVerified()))
                    .setGone(R.id.creation_iv, !TextUtils.equals("0", bean.getIs_creation()));
            holder.setVisible(R.id.iv_arrow, bean.isSelected());
        }
    }


    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // Any view type other than the two codes leaves holder null.
        if (viewType == ITEM_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_friend_title, parent, false);
            holder = new ViewHolderTitle(view);
        } else if (viewType == ITEM_CONTENT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_friend_content, parent, false);
            holder = new ViewHolderContent(view);
        }
        return holder;
    }

    class ViewHolderTitle extends BaseViewHolder {
        public ViewHolderTitle(View view) {
            super(view);
        }
    }

    class ViewHolderContent extends BaseViewHolder {

        public ViewHolderContent(View view) {
            super(view);
        }
    }


    @Override
    public int getItemViewType(int position) {
        if (data.get(position) instanceof String) {
            return ITEM_TITLE;
        } else if (data.get(position) instanceof FriendBean) {
            return ITEM_CONTENT;
        }
        // Entries of any other class fall back to the base adapter's type.
        return super.getItemViewType(position);
    }
}
