/*
 * Shows a bottom popup with share buttons and actions on one video or one author: like, collect,
 * follow, download, report, delete, blacklist and listing changes. A constructor stores its inputs
 * and calls setView. setView inflates the layout, binds each button to onClick, picks visibility
 * by from_way and starts setShare, an asynchronous request whose result fills the share fields
 * that onClick reads later. onClick builds the share link, runs the tapped action and then
 * dismisses. Several actions change the VideoInfo or AuthorInfo in place before their request ends
 * and post EventBus events so other screens refresh; some error handlers undo that change.
 */
package com.lorranor.live.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.entity.response.AuthorInfo;
import com.lorranor.live.entity.response.ChangeState;
import com.lorranor.live.entity.response.GoodLikeResponse;
import com.lorranor.live.entity.response.MasterClickItemResponse;
import com.lorranor.live.entity.response.ShareResponse;
import com.lorranor.live.entity.response.VideoInfo;
import com.lorranor.live.event.AuthorChangeUIEvent;
import com.lorranor.live.event.PopReportViewEvent;
import com.lorranor.live.event.RefreshVideoDetailEvent;
import com.lorranor.live.event.UpdateFollowHeaderEvent;
import com.lorranor.live.event.UploadVideoEvent;
import com.lorranor.live.event.UserAttentionAction;
import com.lorranor.live.event.VideoInfoChange;
import com.lorranor.live.thr.net.ThrApiService;
import com.lorranor.live.utils.DimensUtil;
import com.lorranor.live.utils.DownLoadVideoUtil;
import com.lorranor.live.utils.PermissionsMUtil;
import com.lorranor.live.utils.UMengUtil;
import com.lorranor.live.utils.Util;
import com.lorranor.live.view.new_view.MyToast;
import com.lorranor.videoupload.event.MyLoadUIChangedEvent;
import com.lorranor.videoupload.uploadmodule.HttpUploadManager;
import com.lorranor.videoupload.uploadmodule.VideoUpload;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Bottom-sheet popup of share and per-video or per-author actions. Each constructor sets the
 * fields that setView() reads before calling it, because setView() picks which buttons show from
 * from_way, videoInfo, videoUpload, authorInfo, isBlack and isShopPlantGrass. mContext must be an
 * Activity, since the window dimming, the storage permission request and the shares cast it to one.
 */
public class MoreViewDialog extends PopupWindow implements View.OnClickListener {
    /**
     * Root of the inflated layout. The outside-touch listener reads the top of pop_layout from it
     * to decide whether a touch fell above the sheet.
     */
    private View view;
    /**
     * Video the actions target; null when built through the author constructor. Collect, like and
     * follow flip its flags in place, and the same object is posted in VideoInfoChange events.
     */
    private VideoInfo videoInfo;
    private AuthorInfo authorInfo;
    /**
     * Blacklist state of the author. In AUTHORINFO, "0" shows the blacklist button; any other
     * non-empty value hides it; null or empty leaves the hidden state set earlier in setView.
     */
    private String isBlack;
    //我的上传视频
    public static final int MY_UPLOADVIDEO = 1;
    //视频详情
    public static final int VIDEODETAIL = 2;
    //首页列表
    public static final int HOMEPAGELIST = 3;
    //调研
    public static final int RESEARCH = 5;
    //收藏
    public static final int COLLECT = 6;
    //历史
    public static final int HISTORYLIST = 7;
    //关注
    public static final int ATTENTION = 9;
    //视频列表
    public static final int VIDEOLIST = 10;
    //我的
    public static final int MAINMINE = 11;
    //作者的信息
    public static final int AUTHORINFO = 12;
    //我的上传视频正在审核的列表
    public static final int MY_WAITING_AUDIT = 13;
    // 种草大赛
    public static final int SHOP_PLANT_GRASS = 66;
    /**
     * Local upload record. A getMState() of 4 strips the MY_UPLOADVIDEO sheet down to delete, and
     * delVideo falls back to it when videoInfo is null.
     */
    private VideoUpload videoUpload;
    /**
     * Row index in the caller's list, passed through in events so the caller can update that row;
     * stays -1 in the author constructor.
     */
    private int position = -1;
    private Context mContext;
    /**
     * Share SDK handle obtained in setView; onActivityResult forwards results to it.
     */
    private UMShareAPI umShareAPI;
    /**
     * Created lazily by addCompositeDisposable and set back to null on dismiss; it only ever holds
     * the setShare request.
     */
    private CompositeDisposable mDisposables;
    /**
     * 1.我的上传, 我的收藏, 历史记录
     * 2.首页详情的分享还有更多的
     * 3.作者信息的举报等
     */
    private int from_way;
    /**
     * thumb, title, descr and url are filled only by setShare's onSuccess and stay null until that
     * request returns; onClick builds the share link from them.
     */
    private String thumb;
    private String title;
    private String descr;
    private String url;
    // 种草大赛过来的
    private boolean isShopPlantGrass = false;
    //微信好友
    private TextView ibtn_wxfriend;
    //QQ好友
    private TextView ibtn_qq;
    //QQ空间
    private TextView ibtn_qqspace;
    //微信朋友圈
    private TextView ibtn_circle;
    //举报
    private TextView ibtn_report;
    //点赞
    private TextView ibtn_commend;
    //收藏
    private TextView ibtn_collect;
    //关注
    private TextView ibtn_keepon;
    //删除
    private TextView ibtn_delete;
    //不想看
    private TextView ibtn_dislike;
    //下载
    private TextView ibtn_download;
    /**
     * Shown only in AUTHORINFO when isBlack is "0".
     */
    private TextView ibtn_blackList;
    private HorizontalScrollView more_actions;
    //显示更多！！！
    private View rl_dialog_other_function;
    private View ll_other_function;
    private ImageView iv_close;
    private String flag;
    /**
     * Key from the share response, passed with a platform tag to UMengUtil.sharePlatform on every
     * share.
     */
    private String shareKey;
    private int width;
    private HorizontalScrollView hsv_share;
    private TextView tvShelves; // 上架
    private TextView tvSoldOut; // 下架

    //我的视频
    public MoreViewDialog(Context context, int from, VideoUpload videoUpload, VideoInfo videoInfo, int position) {
        // All fields that setView reads must be assigned before it runs, so setView comes last.
        this.mContext = context;
        this.from_way = from;
        this.videoInfo = videoInfo;
        this.videoUpload = videoUpload;
        this.position = position;
        setView();
        // With no upload record, videoInfo is dereferenced and must be non-null. The label shows
        // the count, e.g. zan_sum "12" gives "赞 12", and is_zan, is_collect and is_follow equal to
        // 1 pick the highlighted icons.
        if (videoUpload == null) {
            // 点赞
            ibtn_commend.setText("赞 " + videoInfo.getZan_sum());
            if (videoInfo.getIs_zan() == 1) {
                ibtn_commend.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.mipmap.iconcommend), null, null);
            } else {
                ibtn_commend.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.mipmap.video_pop_up_icon_zan_default), null, null);
            }
            // 收藏
            ibtn_collect.setText("收藏");
            if (videoInfo.getIs_collect() == 1) {
                ibtn_collect.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.mipmap.iconcollect), null, null);
            } else {
                ibtn_collect.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.mipmap.video_pop_up_icon_shoucang_default), null, null);
            }
            // 关注
            if (videoInfo.getIs_follow() == 1) {
                ibtn_keepon.setText("已关注");
                ibtn_keepon.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.mipmap.video_pop_up_icon_guanzhu_selected), null, null);
            } else {
                ibtn_keepon.setText("关注");
                ibtn_keepon.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.mipmap.iconkeepon), null, null);
            }
        }
    }

    public MoreViewDialog(Context context, int from, VideoUpload videoUpload, VideoInfo videoInfo, int position, boolean isShopPlantGrass) {
        this.mContext = context;
        this.from_way = from;
        this.videoInfo = videoInfo;
        this.videoUpload = videoUpload;
        this.position = position;
        // Set before setView so that the collect and dislike buttons are hidden and setShare
        // requests the "PlantingGrass" type.
        this.isShopPlantGrass = isShopPlantGrass;
        setView();
        if (videoUpload == null) {
            // 点赞
            ibtn_commend.setText("赞 " + videoInfo.getZan_sum());
            if (videoInfo.getIs_zan() == 1) {
                ibtn_commend.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.mipmap.iconcommend), null, null);
            } else {
                ibtn_commend.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.mipmap.video_pop_up_icon_zan_default), null, null);
            }
            // 收藏
            ibtn_collect.setText("收藏");
            if (videoInfo.getIs_collect() == 1) {
                ibtn_collect.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.mipmap.iconcollect), null, null);
            } else {
                ibtn_collect.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.mipmap.video_pop_up_icon_shoucang_default), null, null);
            }
            // 关注
            if (videoInfo.getIs_follow() == 1) {
                ibtn_keepon.setText("已关注");
                ibtn_keepon.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.mipmap.video_pop_up_icon_guanzhu_selected), null, null);
            } else {
                ibtn_keepon.setText("关注");
                ibtn_keepon.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.mipmap.iconkeepon), null, null);
            }
        }
    }

    //作者信息
    public MoreViewDialog(Context context, int from, AuthorInfo authorInfo, String isBlack) {
        this.mContext = context;
        this.from_way = from;
        this.authorInfo = authorInfo;
        this.isBlack = isBlack;
        // videoInfo is null here, so setView never shows delete from the ownership check. setShare
        // runs with isShopPlantGrass false, so the type sent is "personal".
        setView();
        // With a null authorInfo the follow button keeps the layout's default text and icon.
        if (authorInfo != null) {
            if (authorInfo.getIs_follow() == 1) {
                ibtn_keepon.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.mipmap.video_pop_up_icon_guanzhu_selected), null, null);
                ibtn_keepon.setText("已关注");
            } else {
                ibtn_keepon.setText("关注");
                ibtn_keepon.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.mipmap.iconkeepon), null, null);
            }
        }
        // These run after setView, so they override the download_switch rule at the end of setView
        // and the visibility the default branch gave these buttons.
        ibtn_commend.setVisibility(View.GONE);
        ibtn_collect.setVisibility(View.GONE);
        ibtn_download.setVisibility(View.GONE);
        ibtn_dislike.setVisibility(View.GONE);
    }

    /**
     * The host Activity has to forward its own onActivityResult here, or the share SDK never
     * receives the result of a platform's share screen.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        umShareAPI.onActivityResult(requestCode, resultCode, data);
    }


    private void setView() {
        // Inflated with no parent; the PopupWindow becomes its container through setContentView
        // below.
        view = LayoutInflater.from(mContext).inflate(R.layout.view_more, null);
        umShareAPI = UMShareAPI.get(mContext);

        tvShelves = view.findViewById(R.id.tvShelves);
        tvSoldOut = view.findViewById(R.id.tvSoldOut);

        ibtn_wxfriend = view.findViewById(R.id.ibtn_wxfriend);
        hsv_share = view.findViewById(R.id.hsv_share);
        ibtn_circle = view.findViewById(R.id.ibtn_circle);
        ibtn_qq = view.findViewById(R.id.ibtn_qq);
        ibtn_qqspace = view.findViewById(R.id.ibtn_qqspace);
        iv_close = view.findViewById(R.id.iv_close);

        ibtn_commend = view.findViewById(R.id.ibtn_commend);
        ibtn_collect = view.findViewById(R.id.ibtn_collect);
        ibtn_keepon = view.findViewById(R.id.ibtn_keepon);
        ibtn_download = view.findViewById(R.id.ibtn_download);
        ibtn_report = view.findViewById(R.id.ibtn_report);
        ibtn_dislike = view.findViewById(R.id.ibtn_dislike);
        ibtn_delete = view.findViewById(R.id.ibtn_delete);
        ibtn_blackList = view.findViewById(R.id.ibtn_blackList);
        more_actions = view.findViewById(R.id.more_actions);
        rl_dialog_other_function = view.findViewById(R.id.rl_dialog_other_function);
        ll_other_function = view.findViewById(R.id.ll_other_function);

        // Baseline visibility for every mode; the switch below then overrides it per from_way.
        ibtn_commend.setVisibility(View.VISIBLE);
        if (isShopPlantGrass) {
            ibtn_collect.setVisibility(View.GONE);
            ibtn_dislike.setVisibility(View.GONE);
        } else {
            ibtn_collect.setVisibility(View.VISIBLE);
            ibtn_dislike.setVisibility(View.VISIBLE);
        }
        ibtn_keepon.setVisibility(View.VISIBLE);
        ibtn_report.setVisibility(View.VISIBLE);
        ibtn_delete.setVisibility(View.GONE);
        ibtn_blackList.setVisibility(View.GONE);

        if (videoInfo != null) {
            // The owner of a video sees delete in every mode. The stored "user_id" is compared
            // with the video's user id, and equals is called on the stored value.
            if (AppConfig.getAppConfig().get(mContext, "user_id").equals(videoInfo.getUser_id())) {
                ibtn_delete.setVisibility(View.VISIBLE);
            }
        }
        ibtn_wxfriend.setOnClickListener(this);
        ibtn_circle.setOnClickListener(this);
        ibtn_qq.setOnClickListener(this);
        ibtn_qqspace.setOnClickListener(this);
        ibtn_collect.setOnClickListener(this);
        ibtn_keepon.setOnClickListener(this);
        ibtn_download.setOnClickListener(this);
        ibtn_report.setOnClickListener(this);
        ibtn_commend.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        ibtn_dislike.setOnClickListener(this);
        ibtn_delete.setOnClickListener(this);
        ibtn_blackList.setOnClickListener(this);
        tvShelves.setOnClickListener(this);
        tvSoldOut.setOnClickListener(this);

        // Each branch adjusts the baseline. setShare only runs where its source object is
        // non-null, because it dereferences videoInfo or authorInfo.
        switch (from_way) {
            case MY_UPLOADVIDEO:
                if (videoInfo != null) {
                    setShare();
                }
                ibtn_wxfriend.setVisibility(View.VISIBLE);
                ibtn_circle.setVisibility(View.VISIBLE);
                ibtn_qq.setVisibility(View.VISIBLE);
                ibtn_qqspace.setVisibility(View.VISIBLE);
                ibtn_delete.setVisibility(View.VISIBLE);
                //没有审核通过的视频
                if (videoUpload != null && videoUpload.getMState() == 4) {
                    rl_dialog_other_function.setVisibility(View.GONE);
                    ibtn_blackList.setVisibility(View.GONE);
                    ibtn_commend.setVisibility(View.GONE);
                    ibtn_collect.setVisibility(View.GONE);
                    ibtn_download.setVisibility(View.GONE);
                    ibtn_keepon.setVisibility(View.GONE);
                    ibtn_dislike.setVisibility(View.GONE);
                    ibtn_report.setVisibility(View.GONE);
                    tvSoldOut.setVisibility(View.GONE);
                    tvShelves.setVisibility(View.GONE);
                    hsv_share.setVisibility(View.GONE);
                } else {
                    tvSoldOut.setVisibility(View.VISIBLE);
                    tvShelves.setVisibility(View.VISIBLE);
                    hsv_share.setVisibility(View.VISIBLE);
                }
                break;
            case MY_WAITING_AUDIT:
                //正在审核状态
                if (videoInfo != null
                        && videoInfo.getStatus().equals("0")) { // 下架状态
                    tvShelves.setVisibility(View.VISIBLE);
                    tvSoldOut.setVisibility(View.VISIBLE);
                    hsv_share.setVisibility(View.GONE);
                    rl_dialog_other_function.setVisibility(View.GONE);
                    ibtn_commend.setVisibility(View.GONE);
                    ibtn_collect.setVisibility(View.GONE);
                    ibtn_keepon.setVisibility(View.GONE);
                    ibtn_download.setVisibility(View.GONE);
                    ibtn_report.setVisibility(View.GONE);
                    ibtn_dislike.setVisibility(View.GONE);
                    ibtn_delete.setVisibility(View.VISIBLE);
                } else {
                    tvShelves.setVisibility(View.GONE);
                    tvSoldOut.setVisibility(View.GONE);
                    hsv_share.setVisibility(View.GONE);
                    rl_dialog_other_function.setVisibility(View.GONE);
                    ibtn_commend.setVisibility(View.GONE);
                    ibtn_collect.setVisibility(View.GONE);
                    ibtn_keepon.setVisibility(View.GONE);
                    ibtn_download.setVisibility(View.GONE);
                    ibtn_report.setVisibility(View.GONE);
                    ibtn_dislike.setVisibility(View.GONE);
                    ibtn_delete.setVisibility(View.VISIBLE);
                }
                break;
            case AUTHORINFO:
                tvShelves.setVisibility(View.GONE);
                tvSoldOut.setVisibility(View.GONE);
                ibtn_keepon.setVisibility(View.VISIBLE);
                ibtn_report.setVisibility(View.VISIBLE);
                if (authorInfo != null) {
                    setShare();
                }
                // An empty isBlack skips this block, so the button keeps the GONE set before the
                // switch.
                if (!TextUtils.isEmpty(isBlack)) {
                    if (TextUtils.equals("0", isBlack)) {
                        ibtn_blackList.setVisibility(View.VISIBLE);
                        ibtn_blackList.setText("加入黑名单");
                        ibtn_blackList.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.video_popup_icon_jubao1), null, null);
                    } else {
                        ibtn_blackList.setVisibility(View.GONE);
                    }
                }
                break;
            // Setting download visible here does not hold by itself; the download_switch line
            // after the switch decides it.
            default:
                tvShelves.setVisibility(View.GONE);
                tvSoldOut.setVisibility(View.GONE);
                ibtn_commend.setVisibility(View.VISIBLE);
                if (isShopPlantGrass) {
                    // 种草大赛 关闭收藏
                    ibtn_collect.setVisibility(View.GONE);
                } else {
                    ibtn_collect.setVisibility(View.VISIBLE);
                }
                ibtn_keepon.setVisibility(View.VISIBLE);
                ibtn_download.setVisibility(View.VISIBLE);
                ibtn_report.setVisibility(View.VISIBLE);
                if (videoInfo != null) {
                    setShare();
                }
                break;
        }


        width = DimensUtil.getInsatance().getwidthPixels(mContext);
        // Dims the host window to 0.8 alpha while the popup is up; the dismiss listener sets it
        // back to 1.
        setBackgroundAlpha(0.8f);
        //设置弹出窗体外部可点击
        setOutsideTouchable(true);
        // 0xffffff has a zero alpha byte, so the background is fully transparent. Giving the
        // PopupWindow any background lets outside touches dismiss it.
        setBackgroundDrawable(new ColorDrawable(0xffffff));
        //添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        //设置弹出窗体的View
        setContentView(view);
        // Spans the full screen width, with the height set by content.
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可获取焦点
        setFocusable(true);
        setAnimationStyle(R.style.uploadvideo_anim);
        //设置弹出窗体的背景
        view.setBackground(mContext.getResources().getDrawable(R.drawable.background_white_r10_topf4f8f8));
        // Restores the full window alpha whenever the popup closes by any path, and clears flag.
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
                flag = "";
            }
        });
        // Runs after the switch, so the "download_switch" property equal to "1" alone decides
        // download visibility in every mode; only the author constructor hides it again
        // afterwards.
        ibtn_download.setVisibility(TextUtils.equals("1", MyApplication.getInstance().getProperty("download_switch")) ? View.VISIBLE : View.GONE);
    }

    public void setShare() {
        // An author share sends user_id with type "personal"; a video share sends target_id with
        // type "film". In a contest popup both send "PlantingGrass".
        Map<String, Object> map = new HashMap<>();
        if (from_way == AUTHORINFO) {
            map.put("type", !isShopPlantGrass ? "personal" : "PlantingGrass");
            map.put("user_id", authorInfo.getUser_id());
        } else {
            if (from_way != AUTHORINFO) {
                map.put("type", !isShopPlantGrass ? "film" : "PlantingGrass");
                map.put("target_id", videoInfo.getId());
            }
        }

        // The disposable is registered, so dismiss cancels the request and nothing is written into
        // the fields after close. onError is empty, so on failure the share fields stay null.
        AppApiService.getInstance().getShareParams(map, new NetObserver<BaseResponse<ShareResponse>>(mContext, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<ShareResponse> t) {
                ShareResponse data = t.getData();

                title = data.getTitle();
                descr = data.getDescr();
                thumb = data.getThumb();
                url = data.getUrl();
                shareKey = data.getShare_key();
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }


    private void setBackgroundAlpha(float f) {
        // Casts mContext, so the popup must be built with an Activity.
        WindowManager.LayoutParams layoutParams = ((Activity) mContext).getWindow().getAttributes();
        layoutParams.alpha = f;
        ((Activity) mContext).getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onClick(View v) {
        //链接
        UMWeb web = new UMWeb(url);
        // An empty thumb gives no image instead of an image from an empty address.
        web.setThumb(!TextUtils.isEmpty(thumb) ? new UMImage((mContext), thumb) : null);  //缩略图
        if (!TextUtils.isEmpty(title))
            web.setTitle(title);//标题
        if (!TextUtils.isEmpty(descr))
            web.setDescription(descr);//描述

        switch (v.getId()) {
            case R.id.ibtn_download:
                // Without both storage permissions, this only requests them with request code 1
                // and does not download; the popup still dismisses, so the user must open it and
                // tap again.
                if (PermissionsMUtil.INSTANCE.isWhetherTherePermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    DownLoadVideoUtil.getInsatance().downFilm(videoInfo, mContext, isShopPlantGrass);
                } else {
                    PermissionsMUtil.INSTANCE.applyPermission(((Activity) mContext), 1, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                break;
            case R.id.ibtn_wxfriend:
                // Only this platform checks that its app is installed before sharing; the other
                // three call sharePlatform directly.
                if (Util.isWeixinAvilible()) {
                    MyToast.INSTANCE.show(mContext, "正在打开微信请稍后");
                    // The last argument is a per-platform tag sent along with shareKey.
                    UMengUtil.sharePlatform((Activity) mContext, SHARE_MEDIA.WEIXIN, web, shareKey, "wx");
                } else {
                    MyToast.INSTANCE.show(mContext, "你没有安装微信");
                }
                break;
            case R.id.ibtn_circle:
                UMengUtil.sharePlatform((Activity) mContext, SHARE_MEDIA.WEIXIN_CIRCLE, web, shareKey, "friends");
                break;
            case R.id.ibtn_qq:
                UMengUtil.sharePlatform((Activity) mContext, SHARE_MEDIA.QQ, web, shareKey, "qq");
                break;
            case R.id.ibtn_qqspace:
                UMengUtil.sharePlatform((Activity) mContext, SHARE_MEDIA.QZONE, web, shareKey, "qzone");
                break;
            case R.id.ibtn_delete:
                // In the contest, deletion is left to whoever handles the "DELETE_GRASS_VIDEO"
                // event. Otherwise delVideo runs, which also covers a null videoInfo through the
                // upload record.
                if (isShopPlantGrass) {
                    EventBus.getDefault().post(new VideoInfoChange("DELETE_GRASS_VIDEO", videoInfo, position));
                } else {
                    delVideo(videoInfo);
                }
                break;
            case R.id.ibtn_report:
                if (from_way == AUTHORINFO) {
                    EventBus.getDefault().post(new PopReportViewEvent("user", from_way, authorInfo));
                } else {
                    EventBus.getDefault().post(new PopReportViewEvent("film", from_way, position, videoInfo));
                }
                break;
            case R.id.ibtn_keepon:
                // The author path waits for the server before changing authorInfo. The video path
                // flips the follow flag at once, except on one's own video, and submitfollow's
                // onError flips it back. For example, is_follow 0 becomes 1 immediately and
                // returns to 0 if the request fails.
                if (from_way == AUTHORINFO) {
                    submitfollow(authorInfo.getUser_id());
                } else {
                    submitfollow(videoInfo.getUser_id());
                    if (!MyApplication.getInstance().getLoginUserId().equals(videoInfo.getUser_id())) {
                        flipVideoFollow();
                    }
                }
                break;
            case R.id.ibtn_collect:
                if (videoInfo != null) {
                    // submitcollect reads is_collect before the toggle below, so the request
                    // carries the old state. For example, is_collect 1 sends status 1 and then
                    // becomes 0 locally.
                    submitcollect(videoInfo);
                    if (videoInfo.getIs_collect() == 1)
                        videoInfo.setIs_collect(0);
                    else
                        videoInfo.setIs_collect(1);
                    EventBus.getDefault().post(new VideoInfoChange("collect", videoInfo, position));
                }

                break;
            case R.id.ibtn_dislike:
                // The toast and event fire at once, whatever the request later returns.
                submitdislike(videoInfo);
                MyToast.INSTANCE.show(mContext, "操作成功，将减少此类视频推送");
                EventBus.getDefault().post(new VideoInfoChange("dislike", videoInfo, position));
                break;
            case R.id.ibtn_commend:
                if (videoInfo != null) {
                    // support reads is_zan before the flip below, so the old state is sent. The
                    // count changes only when zan_sum matches zanSum. For example, "12" becomes
                    // "13" on a like and "11" on an unlike, while "1.2k" is left unchanged.
                    support(videoInfo);
                    if (videoInfo.getIs_zan() == 1) {
                        videoInfo.setIs_zan(0);
                        if (videoInfo.getZan_sum() != null && zanSum.matcher(videoInfo.getZan_sum()).matches()) {
                            videoInfo.setZan_sum("" + (Integer.parseInt(videoInfo.getZan_sum()) - 1));
                        }
                    } else {
                        videoInfo.setIs_zan(1);
                        if (videoInfo.getZan_sum() != null && zanSum.matcher(videoInfo.getZan_sum()).matches()) {
                            videoInfo.setZan_sum("" + (Integer.parseInt(videoInfo.getZan_sum()) + 1));
                        }
                    }
                    EventBus.getDefault().post(new VideoInfoChange("commend", videoInfo, position));
                    // The event carries the follow state, which a like does not change.
                    EventBus.getDefault().post(new UpdateFollowHeaderEvent("footer", videoInfo.getUser_id(), videoInfo.getIs_follow()));
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ibtn_blackList:
                addBlacklist();
                break;
            case R.id.tvSoldOut:  // 下架
                if (videoInfo != null) {
                    // setShelves sends only the id, so both listing buttons fire the same request;
                    // this status check chooses whether to send it or show the error toast.
                    if (TextUtils.equals(videoInfo.getStatus(), "0")) {
                        com.lorranor.live.widget.toast.T.showAnimErrorToast(mContext, "已下架");
                    } else {
                        setShelves(videoInfo);
                    }
                }
                break;
            case R.id.tvShelves: // 上架
                if (videoInfo != null) {
                    if (TextUtils.equals(videoInfo.getStatus(), "0")) {
                        setShelves(videoInfo);

                    } else {
                        com.lorranor.live.widget.toast.T.showAnimErrorToast(mContext, "已上架");
                    }
                }
                break;
        }
        // Every branch, close included, ends with dismiss, which also cancels the pending share
        // request.
        dismiss();
    }

    /** Flips the video author's follow flag here and tells the screens that show it. */
    private void flipVideoFollow() {
        // For example, 1 becomes 0, and both events then carry 0.
        videoInfo.setIs_follow(videoInfo.getIs_follow() == 1 ? 0 : 1);
        EventBus.getDefault().post(new UserAttentionAction(videoInfo.getUser_id(), videoInfo.getIs_follow()));
        EventBus.getDefault().post(new UpdateFollowHeaderEvent("footer", videoInfo.getUser_id(), videoInfo.getIs_follow()));
    }

    private void submitfollow(String user_id) {
        // Only the user id is sent, so the server decides the direction; response status 1 means
        // the author is now followed.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        AppApiService.getInstance().masterFollow(params, new NetObserver<BaseResponse<MasterClickItemResponse>>(mContext, false) {
            // This request is not tracked, so it still completes and posts events after the popup
            // closes.
            @Override
            public void disposable(Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse<MasterClickItemResponse> t) {
                EventBus.getDefault().post(new RefreshVideoDetailEvent());
                if (from_way == AUTHORINFO) {
                    // Keeps the author's follow count in step with the new state, +1 on follow and
                    // -1 on unfollow.
                    if (t.getData().getStatus() == 1) {
                        authorInfo.setFollow_num(authorInfo.getFollow_num() + 1);
                        authorInfo.setIs_follow(1);
                    } else {
                        authorInfo.setIs_follow(0);
                        authorInfo.setFollow_num(authorInfo.getFollow_num() - 1);
                    }
                    EventBus.getDefault().post(new UserAttentionAction(authorInfo.getUser_id(), authorInfo.getIs_follow()));
                    EventBus.getDefault().post(new AuthorChangeUIEvent(authorInfo));
                }
                MyToast.INSTANCE.show(mContext, t.getMsg());
            }

            @Override
            public void onError(int code, String msg) {
                // Undoes the optimistic flip from onClick under the same condition that made it,
                // so the flag returns to its value before the tap.
                if (from_way != AUTHORINFO && !MyApplication.getInstance().getLoginUserId().equals(videoInfo.getUser_id())) {
                    flipVideoFollow();
                }
                MyToast.INSTANCE.show(mContext, msg);
            }
        });

    }

    private void submitcollect(VideoInfo videoInfo) {
        Map<String, Object> params = new HashMap<>();
        // status is the state before onClick's toggle, so the server receives the current
        // collection state.
        params.put("target_id", videoInfo.getId());
        params.put("type", "video");
        params.put("status", videoInfo.getIs_collect());
        AppApiService.getInstance().submitcollect(params, new NetObserver<BaseResponse<ChangeState>>(mContext, false) {
            @Override
            public void disposable(Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse<ChangeState> t) {
                // A response without data leaves the local toggle in place with no toast.
                if (t == null || t.getData() == null) {
                    return;
                }
                ChangeState data = t.getData();
                // Status 0 shows the removal toast; any other value shows the success toast.
                MyToast.INSTANCE.show(mContext, data.getStatus() == 0
                        ? "取消收藏" : "收藏成功");
            }

            @Override
            public void onError(int code, String msg) {
                // Reverts onClick's toggle and broadcasts again so listeners drop the optimistic
                // state.
                videoInfo.setIs_collect(videoInfo.getIs_collect() == 1 ? 0 : 1);
                EventBus.getDefault().post(new VideoInfoChange("collect", videoInfo, position));
                MyToast.INSTANCE.show(mContext, msg);
            }
        });
    }


    private void submitdislike(VideoInfo videoInfo) {
        Map<String, Object> params = new HashMap<>();
        // Failures are silent; onClick has already shown its success toast and posted the dislike
        // event.
        params.put("id", videoInfo.getId());
        AppApiService.getInstance().submitdislike(params, new NetObserver<BaseResponse<ChangeState>>(mContext, false) {
            @Override
            public void disposable(Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse<ChangeState> t) {
                if (t != null) {
                    MyToast.INSTANCE.show(mContext, t.getMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }


    private void support(VideoInfo videoInfo) {
        // Contest videos go to a separate service that receives only the id, with no like state;
        // other videos send the pre-flip is_zan as status.
        if (isShopPlantGrass) {
            plantGrassLikeVideo(videoInfo);
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("id", videoInfo.getId());
            params.put("status", videoInfo.getIs_zan());
            AppApiService.getInstance().support(params, new NetObserver<BaseResponse<GoodLikeResponse>>(mContext, false) {
                @Override
                public void disposable(Disposable d) {
                }

                @Override
                public void onSuccess(BaseResponse<GoodLikeResponse> t) {
                    if (t != null) {
                        MyToast.INSTANCE.show(mContext, t.getMsg());
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    MyToast.INSTANCE.show(mContext, msg);
                }
            });
        }
    }

    private void plantGrassLikeVideo(VideoInfo videoInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("fcmid", videoInfo.getId());
        ThrApiService.getInstance().onClickLike(params, (new com.lorranor.live.thr.net.NetObserver<BaseResponse>(mContext, false) {
            @Override
            public void disposable(Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse t) {
                if (t != null) {
                    MyToast.INSTANCE.show(mContext, t.getMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                MyToast.INSTANCE.show(mContext, msg);
            }
        }));
    }

    private void delVideo(VideoInfo videoInfo) {
        // A null videoInfo means a local upload; it is removed through the upload manager with no
        // network call or event.
        if (videoInfo != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("id", videoInfo.getId());
            AppApiService.getInstance().delownFile(params, new NetObserver<BaseResponse>(mContext, false) {

                @Override
                public void disposable(Disposable d) {
                }

                @Override
                public void onSuccess(BaseResponse t) {
                    MyToast.INSTANCE.show(mContext, t.getMsg());
                    // The event carries the row index so the list can drop that entry.
                    EventBus.getDefault().post(new UploadVideoEvent(position));
                }

                @Override
                public void onError(int code, String msg) {
                    MyToast.INSTANCE.show(mContext, "删除失败");
                }
            });
        } else {
            HttpUploadManager.getInstance().deleteVideo(videoUpload);
        }
    }

    // 设置上下架
    private void setShelves(VideoInfo videoInfo) {
        // Only the id is sent for both listing actions; on success the event asks upload screens
        // to reload, and failures are silent.
        Map<String, Object> params = new HashMap<>();
        params.put("id", videoInfo.getId());
        AppApiService.getInstance().filmUpdateStatus(params, new NetObserver<BaseResponse>(mContext, false) {
            @Override
            public void disposable(Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse t) {
                EventBus.getDefault().post(new MyLoadUIChangedEvent());
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    private void addBlacklist() {
        Map<String, Object> params = new HashMap<>();
        // Needs authorInfo, which exists only in the author mode, the only mode that shows this
        // button.
        params.put("user_id", authorInfo.getUser_id());
        AppApiService.getInstance().addBlacklist(params, new NetObserver<BaseResponse>(mContext, false) {
            @Override
            public void disposable(Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse t) {
                MyToast.INSTANCE.show(mContext, t.getMsg());
                // Tells listeners the user id that was just blacklisted.
                EventBus.getDefault().post(new MessageEvent("addBlackList", authorInfo.getUser_id()));
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    public void dismiss() {
        // super.dismiss triggers the dismiss listener, restoring the alpha, before pending tracked
        // requests are cancelled.
        super.dismiss();
        cancelCompositeDisposable();
    }

    /**
     * Optional sign followed by digits only. Integer.parseInt accepts a leading plus, so "+5"
     * becomes "6" on a like and "-3" becomes "-4" on an unlike.
     */
    private Pattern zanSum = Pattern.compile("^[-\\+]?[\\d]+$");

    protected void addCompositeDisposable(Disposable d) {
        // A composite is created on the first add after each dismiss.
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(d);
    }

    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            // The field is then set to null, since a disposed CompositeDisposable would dispose
            // anything added to it later; a later setShare gets a fresh one.
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }
}
