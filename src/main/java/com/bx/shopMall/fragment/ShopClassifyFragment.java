/*
 * Shows one shop's header and its category list, both read from the fragment arguments in
 * initView. The shop bean fills the banner, avatar, name, star rating and follower count. Its site
 * id goes to the adapter and to the category, search and shop-introduction screens opened from
 * here. Follow state lives in isFollow: isFollowMe seeds it from the server, while followMe and
 * cancelFollowShop only post a sticky event on success, and onEvent is what flips the flag and
 * icon. A popup from the right icon routes through onClick to messages, home, search, favourites
 * or history, and sends the user to login first when no user id is stored.
 */
package com.bx.shopMall.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bx.shopMall.R;
import com.bx.shopMall.activity.GoodsListActivity;
import com.bx.shopMall.activity.SearchActivity;
import com.bx.shopMall.activity.activity_l.BrowseLActivity;
import com.bx.shopMall.activity.activity_l.GoodsShopFavoritesActivity;
import com.bx.shopMall.adapter.ShopClassifyAdapter;
import com.bx.shopMall.base.BaseFragment;
import com.bx.shopMall.bean.ShopClassifyBean;
import com.bx.shopMall.bean.ShopInfoBean;
import com.bx.shopMall.event.MassageEvent;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.bx.shopMall.util.UniversalItemDecoration;
import com.bx.shopMall.webView.ShopMallWebviewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.jakewharton.rxbinding2.view.RxView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the click listener for the popup menu items; every other view's clicks go through
 * throttled RxView subscriptions.
 */
public class ShopClassifyFragment extends BaseFragment implements View.OnClickListener {
    ImageView shopBgIv;
    RoundedImageView imgAvatar;
    TextView shopNameTv;
    RatingBar ratingBar;
    TextView followTv;
    ImageView isFollowIv;
    ImageView backIv;
    RecyclerView recyclerView;
    private ShopClassifyAdapter shopClassifyAdapter;
    /**
     * Holds the list passed in the arguments, while shopClassMultiItemEntities is the adapter's
     * own backing list; setClassData copies one into the other, so both keep the same order.
     */
    private List<ShopClassifyBean> shopClassifyBeans;
    ShopInfoBean shopInfoBean;
    private RelativeLayout rlSearch;
    private EditText searchEt;
    private List<ShopClassifyBean> shopClassMultiItemEntities = new ArrayList<>();
    private CustomPopWindow customPopWindow;
    /**
     * Reassigned on every onClick, so it never carries extras or an action over from an earlier
     * menu tap.
     */
    private Intent intent = null;
    /**
     * Stays false until isFollowMe gets an answer, and the follow icon click reads it to choose
     * between following and unfollowing.
     */
    private boolean isFollow;
    LinearLayout layoutShopContent;
    ImageView rightIv;

    @Override
    protected int initContentView() {
        return R.layout.fragment_shop_classify;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        shopBgIv = (ImageView)view.findViewById(R.id.shopBgIv);
        imgAvatar = (RoundedImageView)view.findViewById(R.id.imgAvatar);
        shopNameTv = (TextView)view.findViewById(R.id.shopNameTv);
        ratingBar = (RatingBar)view.findViewById(R.id.ratingBar);
        followTv = (TextView)view.findViewById(R.id.followTv);
        isFollowIv = (ImageView)view.findViewById(R.id.isFollowIv);
        backIv = (ImageView)view.findViewById(R.id.backIv);
        recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
        rlSearch = (RelativeLayout) view.findViewById(R.id.rlSearch);
        searchEt = (EditText) view.findViewById(R.id.searchEt);
        layoutShopContent = view.findViewById(R.id.layout_shop_detail);
        rightIv = view.findViewById(R.id.rightIv);

        // Needs the fragment to have been created with an arguments bundle; a missing
        // "shopInfoBean" or "shopClassifyBeans" key comes back as null and is handled by the
        // checks below.
        shopInfoBean = (ShopInfoBean) getArguments().getSerializable("shopInfoBean");
        shopClassifyBeans = (List<ShopClassifyBean>) getArguments().getSerializable("shopClassifyBeans");
        if (shopClassifyBeans != null){
            // Fills the backing list before the adapter is built, so the adapter shows the
            // categories on its first layout.
            setClassData(shopClassifyBeans);
        }
        if (null != shopInfoBean){
            Glide.with(getActivity())
                    .load(shopInfoBean.getLogo())
                    .apply(new RequestOptions().centerCrop().dontAnimate().
                            placeholder(R.mipmap.icon_placeholder_shop_class)
                            .error(R.mipmap.icon_placeholder_shop_class))
                    .into(shopBgIv);
            Glide.with(getActivity()).load(shopInfoBean.getAvatar()).into(imgAvatar);
            shopNameTv.setText(shopInfoBean.getSite_name());
            ratingBar.setRating(shopInfoBean.getStar_level());
            // The follower count is turned into a string and formatted into the follow resource
            // string.
            followTv.setText(getString(R.string.goods_shop_follow, shopInfoBean.getSub_num() + ""));
            // Called only inside this null check because it reads the site id from the bean.
            isFollowMe();
        }
        shopClassifyAdapter = new ShopClassifyAdapter(R.layout.shop_classify_title_view, shopClassMultiItemEntities);
        if (null != shopInfoBean){
            shopClassifyAdapter.setSiteId(shopInfoBean.getSite_id());
        }
        recyclerView.setAdapter(shopClassifyAdapter);
        shopClassifyAdapter.notifyDataSetChanged();
        // Gives every row the same top offset of 16, whatever its position.
        recyclerView.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                decoration.top = 16;
                return decoration;
            }
        });
        // A one-column grid, so the categories stack as a vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),1);
        recyclerView.setLayoutManager(layoutManager);

        shopClassifyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the argument list rather than the adapter list; this works
                // because setClassData copied it in the same order. When the argument list is
                // null, the adapter list is empty and no item can be clicked.
                ShopClassifyBean shopClassifyBean = shopClassifyBeans.get(position);
                if (view.getId() == R.id.topRl){
                    Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                    intent.putExtra("title", shopClassifyBean.getCategory_name());
                    // The category id goes as a string extra, and site_id is added as an int extra
                    // only when the shop bean exists.
                    intent.putExtra("category_id", shopClassifyBean.getCategory_id() + "");
                    if (null != shopInfoBean) {
                        intent.putExtra("site_id", shopInfoBean.getSite_id());
                    }
                    startActivity(intent);
                }
            }
        });

        // throttleFirst lets the first click through and drops further clicks for 2 seconds. This
        // keeps a double tap from opening two screens or sending two follow requests.
        addDisposable(RxView.clicks(backIv).
                throttleFirst(2, TimeUnit.SECONDS).subscribe(o ->  getActivity().finish()));
        addDisposable(RxView.clicks(rightIv).
                throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> showPopopWindow()));
        // The search bar container and its EditText, below, both open the same search screen with
        // empty keywords, scoped to this shop's site id.
        addDisposable(RxView.clicks(rlSearch).throttleFirst(2,TimeUnit.SECONDS).subscribe(o -> {
            if (shopInfoBean == null) {
                return;
            }
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            //是否存在搜索记录
            intent.putExtra("isSearch", true);
            intent.putExtra("keywords", "");
            intent.putExtra("site_id", shopInfoBean.getSite_id());
            startActivity(intent);
        }));
        addDisposable(RxView.clicks(searchEt).throttleFirst(2,TimeUnit.SECONDS).subscribe(o -> {
            if (shopInfoBean == null) {
                return;
            }
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            //是否存在搜索记录
            intent.putExtra("isSearch", true);
            intent.putExtra("keywords", "");
            intent.putExtra("site_id", shopInfoBean.getSite_id());
            startActivity(intent);
        }));
        addDisposable(RxView.clicks(isFollowIv).throttleFirst(2,TimeUnit.SECONDS).
                subscribe(o -> {
                    if (shopInfoBean == null) {
                        return;
                    }
                    // The flag itself is not changed here; it changes only when onEvent receives
                    // the matching success event.
                    if (isFollow) {
                        cancelFollowShop();
                    } else {
                        followMe();
                    }
                }));

        addDisposable(RxView.clicks(imgAvatar).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    jumpShopDetail();
                }));

        addDisposable(RxView.clicks(layoutShopContent).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    jumpShopDetail();
                }));

    }

    /**
     * Opens the shop introduction page in the in-app web view, with the site id appended as the
     * site_id query parameter; it does nothing without a shop bean.
     */
    private void jumpShopDetail(){
        if (null == shopInfoBean){
            return;
        }
        int siteId = shopInfoBean.getSite_id();
        startActivity(new Intent(getActivity(), ShopMallWebviewActivity.class)
                .putExtra("url" ,
                    "https://shop.mall.example/h5/#/otherpages/shop/introduce/introduce?site_id=" + siteId));
    }
    /**
     * Builds a fresh popup each time and keeps it in customPopWindow, so that onClick can dismiss
     * it. All five menu items share this fragment as their listener, and the popup drops down 20
     * below rightIv.
     */
    private void showPopopWindow() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_menu, null);
        //处理popWindow 显示内容
        contentView.findViewById(R.id.menuMessage).setOnClickListener(this);
        contentView.findViewById(R.id.menuHome).setOnClickListener(this);
        contentView.findViewById(R.id.menuSearch).setOnClickListener(this);
        contentView.findViewById(R.id.menuGuanzhu).setOnClickListener(this);
        contentView.findViewById(R.id.menuZuji).setOnClickListener(this);
        //创建并显示popWindow
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(contentView)
                .create()
                .showAsDropDown(rightIv, 0, 20);
    }
    /**
     * A response with code 0 and data "1" marks the shop as followed, and any other data marks it
     * as not followed. A non-zero code or an error leaves the flag and icon as they were.
     */
    private void isFollowMe() {
        Map<String, Object> params = new HashMap<>();
        params.put("site_id", shopInfoBean.getSite_id());
        AppApiService.getInstance().isFollowShop(params, new NetObserver<BaseResponse<String>>(getActivity(), true) {
            @Override
            public void onSuccess(BaseResponse<String> o) {
                if (o != null && o.getCode() == 0) {
                    if (o.getData().equals("1")) {
                        isFollowIv.setImageResource(R.mipmap.icon_shop_followed);
                        isFollow = true;
                    } else {
                        isFollowIv.setImageResource(R.mipmap.icon_shop_attention);
                        isFollow = false;
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("", "");
            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }

    /**
     * On success it shows the server's message and posts a sticky event with msg
     * "ShopClassifyFragment" and data "followSuccess". Being sticky, EventBus keeps the event for
     * subscribers that register later as well.
     */
    private void followMe() {
        Map<String, Object> params = new HashMap<>();
        params.put("site_id", shopInfoBean.getSite_id());
        AppApiService.getInstance().businessFollow(params, new NetObserver<BaseResponse<String>>(getActivity(), true) {
            @Override
            public void onSuccess(BaseResponse<String> o) {
                if (o != null && o.getCode() == 0) {
                    String data = o.getData();
                    Toast.makeText(context, o.getMsg(), Toast.LENGTH_SHORT).show();
                    MassageEvent<String> massageEvent = new MassageEvent<>();
                    massageEvent.setMsg("ShopClassifyFragment");
                    massageEvent.setData("followSuccess");
                    EventBus.getDefault().postSticky(massageEvent);
                }
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }
    @Override
    protected void onEvent(MassageEvent<?> event) {
        super.onEvent(event);
        if (event.getMsg().equals("ShopClassifyFragment")) {
            String data = (String) event.getData();
            if ("cancelFollowSuccess".equals(data)){
                isFollowIv.setImageResource(R.mipmap.icon_shop_attention);
                isFollow = false;
            }else if ("followSuccess".equals(data)){
                isFollowIv.setImageResource(R.mipmap.icon_shop_followed);
                isFollow = true;
            }
        }
    }
    /**
     * Mirrors followMe, but calls the cancel endpoint and posts "cancelFollowSuccess", which
     * onEvent turns into the unfollowed state.
     */
    private void cancelFollowShop() {
        Map<String, Object> params = new HashMap<>();
        params.put("site_id", shopInfoBean.getSite_id());
        AppApiService.getInstance().cancelFollowShop(params, new NetObserver<BaseResponse<String>>(getActivity(), true) {
            @Override
            public void onSuccess(BaseResponse<String> o) {
                if (o != null && o.getCode() == 0) {
                    String data = o.getData();
                    Toast.makeText(context, o.getMsg(), Toast.LENGTH_SHORT).show();
                    MassageEvent<String> massageEvent = new MassageEvent<>();
                    massageEvent.setMsg("ShopClassifyFragment");
                    massageEvent.setData("cancelFollowSuccess");
                    EventBus.getDefault().postSticky(massageEvent);
                }
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        intent = new Intent();
        // The popup is dismissed before any navigation, so it does not stay over the screen on
        // return.
        if (null != customPopWindow)
            customPopWindow.dissmiss();
        int id = view.getId();
        if (id == R.id.menuMessage) {//消息
            // A user id that is missing or empty in AppConfig counts as logged out, and the
            // implicit login action is started instead.
            if (TextUtils.isEmpty(AppConfig.getAppConfig().getProperty(getContext(),"user_id"))){
                intent.setAction("com.guaniu.loginactivity");
                startActivity(intent);
            }else {
                intent.setAction("com.guaniu.newMassageActivity");
                startActivity(intent);
            }
        } else if (id == R.id.menuHome) {//首页
            // Posts a plain, non-sticky event asking the app to go to its shop home, then finishes
            // the host activity.
            EventBus.getDefault().post(new MessageEvent<String>("CouponCallback","GoShop"));
            getActivity().finish();
        } else if (id == R.id.menuSearch) {//搜索
            // Uses the base class's class-based startActivity, so this search carries no site id
            // and is not limited to this shop.
            startActivity(SearchActivity.class);
        } else if (id == R.id.menuGuanzhu) {//收藏
            if (TextUtils.isEmpty(AppConfig.getAppConfig().getProperty(getContext(),"user_id"))){
                intent.setAction("com.guaniu.loginactivity");
                startActivity(intent);
            }else {
                startActivity(GoodsShopFavoritesActivity.class);
            }
        } else if (id == R.id.menuZuji) {//浏览
            if (TextUtils.isEmpty(AppConfig.getAppConfig().getProperty(getContext(),"user_id"))){
                intent.setAction("com.guaniu.loginactivity");
                startActivity(intent);
            }else {
                startActivity(BrowseLActivity.class);
            }
        }
    }

    private void loadClassifyData(){
        Map<String,Object> params = new HashMap<>();
        params.put("site_id",shopInfoBean.getSite_id());
    }
    /**
     * Clears the list before adding, so a second call replaces the categories rather than
     * appending duplicates.
     */
    private void setClassData(List<ShopClassifyBean> shopClassifyList){
        shopClassMultiItemEntities.clear();
        shopClassMultiItemEntities.addAll(shopClassifyList);
    }
}
