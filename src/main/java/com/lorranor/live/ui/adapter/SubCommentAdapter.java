/*
 * Binds reply comments into rows of item_commentadapter. Each row gets rich text with clickable
 * @-mentions, a like counter, an avatar and a nickname. convert fills a row from a VideoComment
 * and wires its listeners. Tapping the like count calls zanComment, which picks one of two API
 * endpoints from isShopPlantGrass at tap time. It then writes the result back into both the
 * VideoComment and the TextView, so rebinding a recycled row shows the new state. Taps on the
 * whole row go to the optional OnSubChildViewClick set through setOnClildViewClick.
 */
package com.lorranor.live.ui.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.entity.response.ChangeState;
import com.lorranor.live.entity.response.VideoComment;
import com.lorranor.live.entity.response.VideoInfo;
import com.lorranor.live.ui.activity.HomePageActivity;
import com.lorranor.live.ui.adapter.base.BaseAppQuickAdapter;
import com.lorranor.live.ui.login.activity.LoginActivity;
import com.lorranor.live.utils.DimensUtil;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.view.new_view.MyToast;
import com.shuyu.textutillib.RichTextBuilder;
import com.shuyu.textutillib.RichTextView;
import com.shuyu.textutillib.listener.SpanAtUserCallBack;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.SizeUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubCommentAdapter extends BaseAppQuickAdapter<VideoComment, BaseViewHolder> {
    private int ITEM_TITLE = 1;
    private int ITEM_CONTENT = 2;
    private int totalCount = 0;
    OnSubChildViewClick onChildViewClick;
    private LinearLayoutManager layoutManager;
    /**
     * Read by zanComment on every like tap. It chooses between evaluateLive, which also sends the
     * child comment id, and zanComment.
     */
    private boolean isShopPlantGrass;//判断是否是带货草 默认false

    public SubCommentAdapter() {
        super(R.layout.item_commentadapter);
    }

    /**
     * 评论视频的总数
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoComment item) {
        ImageView avatar = (ImageView) helper.getView(R.id.iv_image);
        TextView nickname = (TextView) helper.getView(R.id.tv_nickname);
        TextView loadMore = (TextView) helper.getView(R.id.tv_loadmore);
        ImageView tag = (ImageView) helper.getView(R.id.iv_biaoqian);
        RichTextView content = (RichTextView) helper.getView(R.id.content);
        RecyclerView subRecycler = (RecyclerView) helper.getView(R.id.subrecyclerview);
        TextView tv_zan = (TextView) helper.getView(R.id.tv_zan);

        // Shared by both rich-text branches below. It clears the highlight colour so a tapped
        // mention shows no coloured selection box, then opens HomePageActivity for the mentioned
        // user id. Unlike avatar taps, it does not check whether anyone is logged in.
        SpanAtUserCallBack spanAtUserCallBack = new SpanAtUserCallBack() {

            @Override
            public void onClickCall(View widget, UserModel userModel) {
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                }
                Intent intentcomment = new Intent(mContext, HomePageActivity.class);
                intentcomment.putExtra("user_id", userModel.getUser_id());
                mContext.startActivity(intentcomment);

            }
        };
        // A null or empty friend_group leaves this list empty. That empty list is still passed to
        // the builder.
        List<UserModel> userModelList = new ArrayList<>();
        if (item.getFriend_group() != null && item.getFriend_group().size() > 0) {
            for (VideoInfo.FriendGroupBean friendGroupBean : item.getFriend_group()) {
                UserModel userModel = new UserModel(friendGroupBean.getNickname(), friendGroupBean.getUser_id());
                userModelList.add(userModel);
            }
        }
        if (item.getIs_reply() == 1) {
            // Reply text is "回复" + reply nickname + ":\t" + content + "\t\t" + time. For example,
            // nickname "Ann", content "hi" and time "1h" give "回复Ann:\thi\t\t1h". The same
            // "\t\t"+time suffix is passed to setTime, and the nickname to setRepleyUser.
            String replyContent = "回复" + item.getReply_nickname() + ":\t" + item.getContent() + "\t\t" + item.getPublish_time();
            new RichTextBuilder(mContext).setContent(replyContent).
                    setAtColor(Color.parseColor("#01D0C5"))
                    .setListUser(userModelList)
                    .setTime("\t\t" + item.getPublish_time())
                    .setRepleyUser(item.getReply_nickname())
                    .setTextView(content)
                    .setSpanAtUserCallBack(spanAtUserCallBack)
                    .setEmojiSize(SizeUtils.dp2px(18f))
                    .build();
        } else {
            // A plain comment is content + "\t\t" + time, with no reply prefix. Only the mention
            // list and the time suffix are given to the builder.
            String replyContent = item.getContent() + "\t\t" + item.getPublish_time();
            new RichTextBuilder(mContext).setContent(replyContent)
                    .setAtColor(Color.parseColor("#01D0C5"))
                    .setListUser(userModelList)
                    .setTextView(content)
                    .setTime("\t\t" + item.getPublish_time())
                    .setEmojiSize(SizeUtils.dp2px(18f))
                    .setSpanAtUserCallBack(spanAtUserCallBack)
                    .build();
        }

        // getLike_count is a String (zanComment parses it), so this sets text rather than a string
        // resource id.
        tv_zan.setText(item.getLike_count());
        // is_like 1 puts the liked icon above the count; any other value puts the unliked icon
        // there.
        if (item.getIs_like() == 1) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.zanzanzan);
            tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.zannono);
            tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
        }
        // Every bind forces the avatar to 20x20 dp, replacing whatever size the layout XML gave
        // it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DimensUtil.dp2px(mContext, 20), DimensUtil.dp2px(mContext, 20));
        avatar.setLayoutParams(layoutParams);
        GlideUtil.getInstance().loadRound(helper.itemView.getContext(), item.getAvatar(), avatar);

        // The anchor badge shows only for the string "1". getIs_anchor must be non-null here.
        if (item.getIs_anchor().equals("1")) {
            tag.setVisibility(View.VISIBLE);
        } else {
            tag.setVisibility(View.GONE);
        }

        nickname.setText(item.getNickname());
        // A new layout manager is made for the nested list on each bind. The field therefore
        // refers to the one from the last bound row.
        layoutManager = new VirtualLayoutManager(mContext);
        subRecycler.setLayoutManager(layoutManager);


        // The load-more label is always hidden in this adapter.
        loadMore.setVisibility(View.GONE);

        tv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zanComment(item, tv_zan);

            }
        });

        // With a non-empty stored user_id, the tap opens the comment author's home page. Otherwise
        // it opens LoginActivity.
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApplication.getInstance().getProperty("user_id").equals("")) {
                    Intent intentcomment = new Intent(mContext, HomePageActivity.class);
                    intentcomment.putExtra("user_id", item.getUser_id());
                    mContext.startActivity(intentcomment);
                } else {
                    Intent intentcomment = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intentcomment);
                }
            }
        });
        // Same login check and targets as the avatar tap.
        nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApplication.getInstance().getProperty("user_id").equals("")) {
                    Intent intentcomment = new Intent(mContext, HomePageActivity.class);
                    intentcomment.putExtra("user_id", item.getUser_id());
                    mContext.startActivity(intentcomment);
                } else {
                    Intent intentcomment = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intentcomment);
                }
            }
        });
        // The position is read at click time with getAdapterPosition, so it reflects later inserts
        // and removals. It can be -1 if the row is being removed.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChildViewClick != null) {
                    onChildViewClick.ClickItem(item, helper.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * 评论点赞
     */
    private void zanComment(VideoComment videoComment, TextView tv_zan) {
        // comment_id is sent on both paths.
        Map<String, Object> map = new HashMap<>();
        map.put("comment_id", videoComment.getComment_id());
        // The plant-grass path also sends the child comment id as commentmsgid. Its server reply
        // is a bare number rather than a ChangeState.
        if (isShopPlantGrass) {
            map.put("commentmsgid", videoComment.getChild_comment_id());
            AppApiService.getInstance().evaluateLive(map, new NetObserver<BaseResponse>(mContext, false) {
                @Override
                public void disposable(Disposable d) {
                    // The request is registered with the base adapter's addCompositeDisposable.
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse response) {
                    try {
                        // data is parsed through Double because a numeric value can print as
                        // "1.0", which Integer.parseInt would reject. "1.0" becomes status 1.
                        int status = (int) Double.parseDouble(response.getData().toString());
                        // The new count is computed locally. Status 1 adds one; anything else
                        // subtracts one and clamps at 0, so "0" with status 0 stays 0.
                        int like_count = Integer.parseInt(videoComment.getLike_count());
                        if (status == 1) {
                            like_count = like_count + 1;
                            Drawable drawable = mContext.getResources().getDrawable(R.drawable.zanzanzan);
                            tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
                        } else {
                            like_count = like_count - 1;
                            if (like_count < 0) {
                                like_count = 0;
                            }
                            Drawable drawable = mContext.getResources().getDrawable(R.drawable.zannono);
                            tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
                        }
                        // Writing back into the model keeps the new state after the row is
                        // recycled and rebound.
                        videoComment.setIs_like(status);
                        videoComment.setLike_count(like_count + "");
                        tv_zan.setText(like_count + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int code, String error) {
                    MyToast.INSTANCE.show(context, error);
                }
            });
        } else {
            AppApiService.getInstance().zanComment(map, new NetObserver<BaseResponse<ChangeState>>(mContext, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<ChangeState> response) {
                    // On this path the server returns both status and total. The count comes from
                    // the server, not from local arithmetic.
                    if (response.getData().getStatus() == 1) {
                        Drawable drawable = mContext.getResources().getDrawable(R.drawable.zanzanzan);
                        tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
                    } else {
                        Drawable drawable = mContext.getResources().getDrawable(R.drawable.zannono);
                        tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
                    }
                    videoComment.setIs_like(response.getData().getStatus());
                    videoComment.setLike_count(response.getData().getTotal());
                    tv_zan.setText(response.getData().getTotal() + "");
                }

                // Failures are ignored on this path, so the icon and count keep their old values.
                @Override
                public void onError(int code, String error) {
                }
            });
        }
    }

    /**
     * Receives the tapped comment and its adapter position at click time.
     */
    public interface OnSubChildViewClick {
        void ClickItem(VideoComment videoComment, int pos);
    }

    public void setOnClildViewClick(OnSubChildViewClick childViewClick) {
        this.onChildViewClick = childViewClick;
    }

    /**
     * 判断是否是带货草
     */
    public void setShopPlantGrass(boolean shopPlantGrass) {
        isShopPlantGrass = shopPlantGrass;
    }

    /**
     * Every row reports view type 0, so all rows share one holder type whatever ITEM_TITLE and
     * ITEM_CONTENT hold.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
