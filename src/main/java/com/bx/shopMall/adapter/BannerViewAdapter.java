/*
 * Supplies banner pages that mix images and videos. Items of type 0 become center-cropped
 * ImageViews loaded by Glide. Any other type inflates a video page with a GSY player, a custom
 * play/pause icon and an elapsed-time label. One shared state, currentSatate (0 idle, 1 playing, 2
 * paused), together with the ivPlayVideo and gsyVideoPlayer fields, tracks the video page
 * instantiated most recently. The host can reset these through setPauseData and setPlayerInitData,
 * and read them through getCurrentSatate. Taps on an image, or on a video page's viewLook area,
 * report the item's position through BannerViewAdapterListener.
 */
package com.bx.shopMall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bx.shopMall.R;
import com.bx.shopMall.model.BannerModel;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.util.List;

public class BannerViewAdapter extends PagerAdapter {
    private Context mContext;
    private List<BannerModel> listBean;
    /**
     * While null, banner taps are ignored.
     */
    BannerViewAdapterListener bannerViewAdapterListener =null;
    /**
     * Reassigned by each video page built, so it refers to the most recent one.
     */
    private ImageView ivPlayVideo;
    int currentSatate= 0;//0:未播放，1:正在播放，2:暂停
    private SampleCoverVideo gsyVideoPlayer;//视频播放器

    /**
     * Turns true once any video page has been instantiated, and nothing shown here resets it.
     */
    private boolean haveVideoUrl=false;
    public boolean isHaveVideoUrl(){
        return haveVideoUrl;
    }
    /**
     * 暂停
     */
    public void setPauseData(){
        // Only acts while playing or paused; an idle banner stays at 0 and keeps its icon.
        if (currentSatate!=0){
            currentSatate=2;
            if (ivPlayVideo!=null){
                ivPlayVideo.setBackgroundResource(R.mipmap.icon_play_video);
            }
            if (gsyVideoPlayer!=null){
                //暂停状态
                gsyVideoPlayer.setCurrentState(5);
            }



        }
    }

    /**
     * 重新加载
     */
    public void setPlayerInitData(){

        // Resets only the state and icon; the player itself is not touched.
        currentSatate= 0;
        if (ivPlayVideo!=null){
            ivPlayVideo.setBackgroundResource(R.mipmap.icon_play_video);
        }


    }

    public int getCurrentSatate(){
        return currentSatate;
    }

    public BannerViewAdapter(Context context, List<BannerModel> list) {
        this.mContext = context;
        this.listBean = list;
    }

    /**
     * 点击事假回调
     * @param bannerViewAdapterListener
     */
    public void   setBannerViewAdapterListener(BannerViewAdapterListener bannerViewAdapterListener){
        this.bannerViewAdapterListener=bannerViewAdapterListener;
    }

    public interface BannerViewAdapterListener{
        void onClick(int index);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Type 0 means image; every other type value takes the video branch.
        if (listBean.get(position).getType() == 0) {
            ImageView imageView = new ImageView(mContext);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String url = listBean.get(position).getUrl();
            // A relative URL gets the shop host prepended; absolute http or https URLs are loaded
            // as they are.
            Glide.with(mContext)
                    .load(!url.startsWith("http://") && !url.startsWith("https://") ? "https://shop.example/" + url : url)
                    .into(imageView);


            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bannerViewAdapterListener!=null){
                        bannerViewAdapterListener.onClick(position);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        } else {
            //这边插入网络视频
            haveVideoUrl=true;
            View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_goods_detail_video_banner, null);
            ivPlayVideo=itemView.findViewById(R.id.ivPlayVideo);
            TextView tvPlayTime=itemView.findViewById(R.id.tvPlayTime);//正在播放的时间
            tvPlayTime.setText(CommonUtil.stringForTime(0));
            String url = listBean.get(position).getUrl();


            gsyVideoPlayer = (SampleCoverVideo) itemView.findViewById(R.id.player);

            // The player is released before it is configured, so the page starts from a clean
            // player.
            gsyVideoPlayer.release();
            gsyVideoPlayer.setLooping(false);
            gsyVideoPlayer.setSpeed(1);
            gsyVideoPlayer.setNeedShowWifiTip(true);
            gsyVideoPlayer.setNeedLockFull(true);
            gsyVideoPlayer.setIsTouchWigetFull(false);

            //增加封面
            gsyVideoPlayer.loadCoverImage(url, R.mipmap.default_livr_mine);
            gsyVideoPlayer.setUp(url, true, null, null, "");

            gsyVideoPlayer.setGSYVideoProgressListener(
                    new GSYVideoProgressListener() {
                        @Override
                        public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                           String playTime= CommonUtil.stringForTime(currentPosition);
                            tvPlayTime.setText(playTime);
                            // A progress of 99 counts as the end: the page returns to idle with a
                            // play icon and 0:00, so the next tap restarts through startPlayLogic.
                            if (progress==99){
                                currentSatate= 0;
                                ivPlayVideo.setBackgroundResource(R.mipmap.icon_play_video);
                                tvPlayTime.setText(CommonUtil.stringForTime(0));
                                gsyVideoPlayer.setCurrentState(0);

                            }
                        }
                    }
            );


            gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
            final GSYVideoViewBridge manager =gsyVideoPlayer.getGSYVideoManager();
            // Final copies capture this page's own player and icon, so the tap handler keeps
            // driving this page after the fields move on to a later video page.
            final SampleCoverVideo pagePlayer = gsyVideoPlayer;
            final ImageView pagePlayIcon = ivPlayVideo;
            // Each new video page starts out idle, which overwrites any state left by an earlier
            // page.
            currentSatate= 0;
            gsyVideoPlayer.getBackButton().setVisibility(View.GONE);


            ivPlayVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tap cycle: 0 to 1 starts playback from the start, 1 to 2 pauses through the
                    // manager, and 2 to 1 resumes with manager.start.
                    if (currentSatate== 0){
                        currentSatate= 1;
                        pagePlayer.startPlayLogic();
                        pagePlayIcon.setBackgroundResource(R.mipmap.icon_stop_video);


                    }  else  if (currentSatate== 1){
                        currentSatate= 2;
                        manager.pause();
                        //暂停状态
                        pagePlayer.setCurrentState(5);
                        pagePlayIcon.setBackgroundResource(R.mipmap.icon_play_video);


                    }else  if (currentSatate== 2){
                        currentSatate= 1;
                        //播放状态
                        pagePlayer.setCurrentState(2);
                        pagePlayIcon.setBackgroundResource(R.mipmap.icon_stop_video);
                       manager.start();


                    }


                }
            });
            // The video starts when its page is instantiated as the current item. The ViewPager
            // also instantiates neighbouring pages that are off screen; those stay idle.
            if (container instanceof ViewPager && ((ViewPager) container).getCurrentItem() == position) {
                currentSatate= 1;
                gsyVideoPlayer.startPlayLogic();
                ivPlayVideo.setBackgroundResource(R.mipmap.icon_stop_video);
            }

            container.addView(itemView);
            // A tap on the viewLook area reports the position, just as tapping an image banner
            // does.
            itemView.findViewById(R.id.viewLook).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerViewAdapterListener!=null){
                        bannerViewAdapterListener.onClick(position);
                    }

                }
            });
            return itemView;

        }
    }


    @Override
    public int getCount() {
        // The list must not be null; unlike an image list, it is not guarded.
        return listBean.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page view is its own key, matching what instantiateItem returns.
        return view == (View) o;
    }
}
