/*
 * Binds each reply under a comment: the replier's avatar, name and time, the reply text, the like
 * icon and an optional addressee shown after a reply marker. Its owner, CommentGoodsDetailAdapter,
 * creates a new instance for each comment card with that comment's evaluate list. User actions are
 * only forwarded as numbered ObserverManager events carrying the reply or its id, and every
 * listener captures the bind-time position.
 */
package com.lorranor.live.thr.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.live.R;
import com.lorranor.live.thr.entity.GrassComment;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.TextSpannableUtil;
import com.star.baselibrary.util.intface.ObserverManager;
import com.vincent.filepicker.adapter.BaseAdapter;

import java.util.ArrayList;

public class CommentGoodsDetailImageAdapter extends BaseAdapter<GrassComment.ListBean.EvaluateBean, CommentGoodsDetailImageAdapter.PickViewHolder> {
    private String TAG = "CommentGoodsDetailImageAdapter";
    public static final int COLUMN_NUMBER = 3;
    public String mImagePath;
    public Uri mImageUri;
    public CommentGoodsDetailImageAdapter(Context context, ArrayList<GrassComment.ListBean.EvaluateBean> list) {
        super(context, list);
    }

    public CommentGoodsDetailImageAdapter(Context context) {
        this(context, new ArrayList<GrassComment.ListBean.EvaluateBean>());
    }

    @NonNull
    @Override
    public PickViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_image_pick_3, parent, false);
        return new PickViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PickViewHolder holder, final int position) {
        System.out.println("  mList: " + mList);
        Log.e("评论列表====3:",""+mList);
        if (mList == null) {
            Log.d(TAG, "mList id null!");
            return;
        }
        if (holder == null) {
            Log.d(TAG, "holder id null!");
            return;
        }


        //加载圆角头像图片
        GlideUtil.getInstance().loadRoundUrlNoDefaultImg(mContext, mList.get(position).getUserdetail().getAvatar(), holder.fir_image_head_3, R.mipmap.pexels_photo_yhtx);

           // A null addressee nickname hides the reply word, symbol, name and their container,
           // giving a plain reply; otherwise all four are shown. getTouid itself is dereferenced,
           // so every reply needs a non-null touid object.
           if(mList.get(position).getTouid().getNickname()==null){
               holder.reply.setVisibility(View.GONE);
               holder.reply_account_rel.setVisibility(View.GONE);
               holder.reply_account.setVisibility(View.GONE);
               holder.reply_symbol.setVisibility(View.GONE);

           }else {
               holder.reply.setVisibility(View.VISIBLE);
               holder.reply_account.setVisibility(View.VISIBLE);
               holder.reply_symbol.setVisibility(View.VISIBLE);
               holder.reply_account_rel.setVisibility(View.VISIBLE);
           }

        // Time and content are set directly, so a null value shows an empty text rather than the
        // word null.
        holder.fir_publish_account_3.setText(mList.get(position).getUserdetail().getNickname());
        holder.fir_publish_time.setText(mList.get(position).getCreate_time());
        // The addressee name is set even when hidden, so a recycled row shows nothing stale once
        // the block becomes visible again.
        holder.reply_account.setText(mList.get(position).getTouid().getNickname());
        holder.reply_test.setText(mList.get(position).getContent());

        // Both the author's name view and the reply text get the author's nickname passed to
        // addTextClick with black28; the callbacks return null and do nothing.
        TextSpannableUtil.INSTANCE.addTextClick(holder.fir_publish_account_3, mList.get(position).getUserdetail().getNickname(), R.color.black28, s -> null);
        TextSpannableUtil.INSTANCE.addTextClick(holder.reply_test, mList.get(position).getUserdetail().getNickname(), R.color.black28, s -> null);
        //来显示是否关注此条动态
            if (mList.get(position).getUserlivecheck() ==1){
                holder.fir_publish_focus.setImageResource(R.mipmap.icon_dynamic_like);
            }else {
                holder.fir_publish_focus.setImageResource(R.mipmap.icon_dynamic_like_default);
            }


        // Reply likes post event 1014 with the reply id, while top-level comment likes use 1013,
        // so observers can tell which level was liked.
        holder.fir_publish_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObserverManager.getInstance().notifyObserver(1014,mList.get(position).getId()+"",null);
            }
        });

        //长按事件
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ObserverManager.getInstance().notifyObserver(1019, "", mList.get(position));
                return false;
            }
        });

        // Tapping the author's name or the row container both post 1017 with "2" and the reply.
        holder.fir_publish_account_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObserverManager.getInstance().notifyObserver(1017, "2", mList.get(position));
            }
        });
        holder.item_item_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObserverManager.getInstance().notifyObserver(1017, "2", mList.get(position));
            }
        });
        // Tapping the addressee's name or its container both post 1017 with "3", so observers can
        // tell a tap on the addressee from one on the author.
        holder.reply_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObserverManager.getInstance().notifyObserver(1017, "3", mList.get(position));
            }
        });
        holder.reply_account_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObserverManager.getInstance().notifyObserver(1017, "3", mList.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the reply row's views; reply, reply_symbol, reply_account and reply_account_rel are
     * toggled together as the addressee block.
     */
    class PickViewHolder extends RecyclerView.ViewHolder {
        private ImageView fir_image_head_3, fir_publish_focus;
        private TextView fir_publish_account_3, fir_publish_time, reply_account, reply_test;
        private TextView reply,reply_symbol;
        private LinearLayout item_item_lin;
        private RelativeLayout reply_account_rel;
        public PickViewHolder(View itemView) {
            super(itemView);
            fir_image_head_3 = (ImageView) itemView.findViewById(R.id.fir_image_head_3);
            fir_publish_focus = (ImageView) itemView.findViewById(R.id.fir_publish_focus);
            item_item_lin = (LinearLayout) itemView.findViewById(R.id.item_item_lin);
            reply_account_rel = (RelativeLayout) itemView.findViewById(R.id.reply_account_rel);
            fir_publish_account_3 = (TextView) itemView.findViewById(R.id.fir_publish_account_3);
            fir_publish_time = (TextView) itemView.findViewById(R.id.fir_publish_time);
            reply_account = (TextView) itemView.findViewById(R.id.reply_account);
            reply_test = (TextView) itemView.findViewById(R.id.reply_test);
            reply = (TextView) itemView.findViewById(R.id.reply);
            reply_symbol = (TextView) itemView.findViewById(R.id.reply_symbol);
        }
    }
}
