/*
 * Binds each top-level comment to a card with the author's avatar, name, time, text, like state,
 * an image grid and a nested list of replies. The image grid and the reply list get a fresh child
 * adapter on every bind: CommentGoodsImageAdapter for pictures and CommentGoodsDetailImageAdapter
 * for replies. Taps and long presses are not acted on here; they either open
 * CommentItemDetailActivity or post numbered events through the shared ObserverManager, whose
 * observers respond. Each listener captures the position from bind time and reads mList at tap
 * time.
 */
package com.lorranor.live.thr.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.live.R;
import com.lorranor.live.thr.entity.GrassComment;
import com.lorranor.live.thr.view.WirthRecyclerView;
import com.lorranor.live.ui.dynamic.activity.CommentItemDetailActivity;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.TextSpannableUtil;
import com.star.baselibrary.util.intface.ObserverManager;
import com.vincent.filepicker.adapter.BaseAdapter;

import java.util.ArrayList;

public class CommentGoodsDetailAdapter extends BaseAdapter<GrassComment.ListBean, CommentGoodsDetailAdapter.PickViewHolder> {
    private String TAG = "CommentGoodsDetailAdapter";
    /**
     * Number of columns in each comment's image grid.
     */
    public static final int COLUMN_NUMBER = 3;

    public String mImagePath;
    public Uri mImageUri;
    /**
     * Each of these holds only the child adapter made by the latest bind; every bind replaces it,
     * so it never refers to a particular row.
     */
    private CommentGoodsImageAdapter adapterImage;
    private CommentGoodsDetailImageAdapter adapterPL;

    public CommentGoodsDetailAdapter(Context context, ArrayList<GrassComment.ListBean> list) {
        super(context, list);
    }

    public CommentGoodsDetailAdapter(Context context) {
        this(context, new ArrayList<GrassComment.ListBean>());
    }

    @NonNull
    @Override
    public PickViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_image_pick_2, parent, false);
        return new PickViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PickViewHolder holder, final int position) {
        System.out.println("  mList: " + mList);
        if (mList == null) {
            Log.d(TAG, "mList id null!");
            return;
        }
        if (holder == null) {
            Log.d(TAG, "holder id null!");
            return;
        }
        //加载圆角头像图片
        GlideUtil.getInstance().loadRoundUrlNoDefaultImg(mContext, mList.get(position).getUserdetail().getAvatar(), holder.fir_image_head, R.mipmap.pexels_photo_yhtx);
        holder.fir_publish_account.setText(mList.get(position).getUserdetail().getNickname());
        holder.fir_publish_time.setText(mList.get(position).getCreate_time() + "");
        holder.fir_publish_info.setText(mList.get(position).getContent() + "");
        // Passes the content view, the author's nickname and the black28 color to
        // TextSpannableUtil.addTextClick; the callback given returns null and takes no action.
        TextSpannableUtil.INSTANCE.addTextClick(holder.fir_publish_info, mList.get(position).getUserdetail().getNickname(), R.color.black28, s -> null);
        //来显示是否关注此条动态
        if (mList.get(position).getUserlivecheck() == 1) {
            holder.fir_publish_focus.setImageResource(R.mipmap.icon_dynamic_like);
        } else {
            holder.fir_publish_focus.setImageResource(R.mipmap.icon_dynamic_like_default);
        }
        holder.fir_publish_focus_num.setText(mList.get(position).getLike_count() + "");

        // This text is provisional: the count branch below and the total line near the end both
        // overwrite it when replies exist.
        holder.fir_publish_li_ada_total.setText(mList.get(position).getContent() + "");
        //评论总数
        int getevaluate_count = mList.get(position).getEvaluate_count();
        // Visibility set here does not last: the reply-list check below runs later and sets both
        // views again from the evaluate list, so the final state follows that list rather than
        // this count.
        if (getevaluate_count == 0) {
            holder.fir_publish_li_ada_total.setVisibility(View.GONE);
            holder.scond_publish_recyclerView.setVisibility(View.GONE);
        } else {
            holder.fir_publish_li_ada_total.setVisibility(View.VISIBLE);
            holder.scond_publish_recyclerView.setVisibility(View.VISIBLE);
            holder.fir_publish_li_ada_total.setText(getevaluate_count + "");
        }

        if (mList.get(position).getImgs().isEmpty()) {
            holder.fir_publish_recyclerView.setVisibility(View.GONE);
        } else {
            holder.fir_publish_recyclerView.setVisibility(View.VISIBLE);
            //判断传递多图返回几个图
            String a[] = mList.get(position).getImgs().split(",");
            ArrayList images = new ArrayList();
            for (String b : a) {
                System.out.println(b);
                String c = b.replaceAll("\r|\n", "");
                images.add(c);
            }
            GridLayoutManager imageManager = new GridLayoutManager(mContext, COLUMN_NUMBER);

            holder.fir_publish_recyclerView.setLayoutManager(imageManager);

            //返回多图评论
            adapterImage = new CommentGoodsImageAdapter(mContext, images);
            holder.fir_publish_recyclerView.setAdapter(adapterImage);
        }
        //底部评论多字字符
        if (mList.get(position).getEvaluate().size() == 0 || mList.size() == 0) {
            holder.scond_publish_recyclerView.setVisibility(View.GONE);
            holder.fir_publish_li_ada_total.setVisibility(View.GONE);
        } else {
            holder.scond_publish_recyclerView.setVisibility(View.VISIBLE);
            holder.fir_publish_li_ada_total.setVisibility(View.VISIBLE);
            ArrayList<String> results5 = new ArrayList<String>();
            ArrayList<GrassComment.ListBean.EvaluateBean> evaluateBeans = mList.get(position).getEvaluate();
            LinearLayoutManager commentManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            holder.scond_publish_recyclerView.setLayoutManager(commentManager);
            adapterPL = new CommentGoodsDetailImageAdapter(mContext, evaluateBeans);
            holder.scond_publish_recyclerView.setAdapter(adapterPL);
        }
        // Tapping the reply list opens CommentItemDetailActivity with the id and position as
        // String extras, unlike the total link below, which sends them as ints.
        holder.scond_publish_recyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //单个动态详情
                Intent intent = new Intent(mContext, CommentItemDetailActivity.class);
                intent.putExtra("id", mList.get(position).getId() + "");
                intent.putExtra("adapterPosition", position + "");
                mContext.startActivities(new Intent[]{intent});
            }
        });

        // The like icon and the like count both post event 1013 with the comment id as text and no
        // payload, so both trigger the same observer handling.
        holder.fir_publish_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObserverManager.getInstance().notifyObserver(1013, mList.get(position).getId() + "", null);
            }
        });
        holder.fir_publish_focus_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObserverManager.getInstance().notifyObserver(1013, mList.get(position).getId() + "", null);
            }
        });


        //获取评论个数
        if (mList.get(position).getEvaluate().size() == 0) {
            holder.fir_publish_li_ada_total.setVisibility(View.GONE);
        } else {
            holder.fir_publish_li_ada_total.setVisibility(View.VISIBLE);
            holder.fir_publish_li_ada_total.setText(mContext.getResources().getString(R.string.total_of_comments_1) + mList.get(position).getTotal() + mContext.getResources().getString(R.string.total_of_comments_2));
        }

        // This path sends id and adapterPosition as ints plus fromType 1 in a Bundle, so the
        // receiving activity sees different extra types depending on which view was tapped.
        holder.fir_publish_li_ada_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CommentItemDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("id", mList.get(position).getId());
                bundle.putInt("adapterPosition", position);
                bundle.putInt("fromType", 1);
                intent.putExtras(bundle);
                mContext.startActivities(new Intent[]{intent});
            }
        });

        // Tapping the author's name posts event 1017 with "1" and the whole comment; the reply
        // adapter uses "2" for a reply's author and "3" for its addressee, so observers tell the
        // source apart by this string.
        holder.fir_publish_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObserverManager.getInstance().notifyObserver(1017, "1", mList.get(position));
            }
        });



        //长按事件
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                  ObserverManager.getInstance().notifyObserver(1018, "", mList.get(position));

                return true;
            }
        }) ;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the card's views once per inflated layout so binds avoid repeated findViewById
     * lookups.
     */
    class PickViewHolder extends RecyclerView.ViewHolder {
        private ImageView fir_image_head, fir_publish_focus;
        private TextView fir_publish_account, fir_publish_time, fir_publish_focus_num, fir_publish_info, fir_publish_li_ada_total;
        private RecyclerView fir_publish_recyclerView;
        private WirthRecyclerView scond_publish_recyclerView;

        public PickViewHolder(View itemView) {
            super(itemView);
            fir_image_head = (ImageView) itemView.findViewById(R.id.fir_image_head);
            fir_publish_focus = (ImageView) itemView.findViewById(R.id.fir_publish_focus);
            fir_publish_account = (TextView) itemView.findViewById(R.id.fir_publish_account);
            fir_publish_time = (TextView) itemView.findViewById(R.id.fir_publish_time);
            fir_publish_focus_num = (TextView) itemView.findViewById(R.id.fir_publish_focus_num);
            fir_publish_info = (TextView) itemView.findViewById(R.id.fir_publish_info);
            fir_publish_li_ada_total = (TextView) itemView.findViewById(R.id.fir_publish_li_ada_total);
            fir_publish_recyclerView = (RecyclerView) itemView.findViewById(R.id.fir_publish_recyclerView);
            scond_publish_recyclerView = (WirthRecyclerView) itemView.findViewById(R.id.scond_publish_recyclerView);
        }
    }




}
