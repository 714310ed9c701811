/*
 * Shows category navigation entries, each with an icon and a title, and acts on a tap according to
 * the entry's url_type. setNewData copies the caller's list into the adapter's own list.
 * onCreateViewHolder inflates classify_item_view, and onBindViewHolder loads the icon with Glide,
 * sets the title and attaches a click handler. A tap either does nothing, hands app_url to
 * ShopJumpToActivityUtil, opens ShopMallWebviewActivity with wap_url, or launches a WeChat mini
 * program.
 */
package com.bx.shopMall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bx.shopMall.R;
import com.bx.shopMall.bean.HomeClassifyNavBean;
import com.bx.shopMall.util.ShopJumpToActivityUtil;
import com.bx.shopMall.webView.ShopMallWebviewActivity;
import com.star.baselibrary.util.ThirdPartySetUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class MainMenuAdapter extends RecyclerView.Adapter<MainMenuAdapter.RecyclerHolder> {
    /**
     * The adapter owns this list, and setNewData replaces its contents rather than the reference,
     * so later changes to the caller's list don't reach the adapter.
     */
    private List<HomeClassifyNavBean.ListBean> classifyItemBeans= new ArrayList<>();
    private ShopJumpToActivityUtil shopJumpToActivityUtil= new ShopJumpToActivityUtil();
    private Context mContext;

    public MainMenuAdapter(Context context) {
        mContext = context;

    }
    /**
     * A null list is ignored and the current items stay on screen, while an empty list clears
     * them. notifyDataSetChanged redraws every row because no finer change is tracked.
     */
    public void setNewData(List<HomeClassifyNavBean.ListBean> listBeans){
        if (listBeans != null){
            classifyItemBeans.clear();
            classifyItemBeans.addAll(listBeans);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(mContext).inflate(R.layout.classify_item_view, parent, false);
        return new RecyclerHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerHolder holder, int position) {
        HomeClassifyNavBean.ListBean classifyItemBean= classifyItemBeans.get(position);
        if (classifyItemBean != null){
            // The same placeholder is used while loading and on failure, so a missing or broken
            // icon URL still shows an image.
            Glide.with(mContext).load(classifyItemBean.getNav_icon()).apply(new RequestOptions().centerCrop().dontAnimate()
                    .placeholder(R.mipmap.icon_placeholder_shop_class)
                    .error(R.mipmap.icon_placeholder_shop_class)).into(holder.classifyIconIv);
            holder.classifyNameTv.setText(classifyItemBean.getNav_title());
            // The listener is replaced on every bind, so a recycled holder always acts on the
            // entry now at its position. url_type values other than 0 to 3 match no case and do
            // nothing.
            holder.contentCl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (classifyItemBean.getUrl_type()){
                        case 0://不跳转
                            break;
                        case 1://内部跳转
                            shopJumpToActivityUtil.getJumpUrl(mContext, classifyItemBean.getApp_url(), classifyItemBean.getNav_title());
                            break;
                        case 2://跳转h5
                            Intent intent = new Intent();
                            intent.setClass(mContext, ShopMallWebviewActivity.class);
                            intent.putExtra("url", classifyItemBean.getWap_url());
                            intent.putExtra("webType", "help");
                            mContext.startActivity(intent);
                            break;
                        case 3://小程序
                            String weChatProgramPath= classifyItemBean.getWeapp_url();

                            // A new IWXAPI is built on each tap from the app key. The mini program
                            // itself is chosen by WxSmallAppId, and weapp_url only supplies the
                            // path inside it.
                            final String AppId= ThirdPartySetUtil.WxAppKey;
                            IWXAPI api = WXAPIFactory.createWXAPI(mContext, AppId);
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = ThirdPartySetUtil.WxSmallAppId; // 填小程序原始id
                            req.path = weChatProgramPath;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                            req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                            api.sendReq(req);
                            break;
                    }
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return classifyItemBeans == null ? 0 : classifyItemBeans.size();
    }

    class RecyclerHolder extends RecyclerView.ViewHolder{
        TextView classifyNameTv;
        ImageView classifyIconIv;
        ConstraintLayout contentCl;

        /**
         * Looks up the three views once per holder, so binding only has to set data.
         */
        private RecyclerHolder(@NonNull View itemView) {
            super(itemView);
            classifyNameTv= itemView.findViewById(R.id.classifyNameTv);
            classifyIconIv= itemView.findViewById(R.id.classifyIconIv);
            contentCl= itemView.findViewById(R.id.contentCl);
        }
    }
}
