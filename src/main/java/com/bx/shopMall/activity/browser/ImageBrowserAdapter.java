/*
 * Builds one ViewPager page per URL. URLs that RegexUtils.checkVideUrl accepts get a
 * SampleCoverVideo player with a cover image. Any other URL gets a zoomable PhotoView that Glide
 * fills with a bitmap. setPrimaryItem runs as the visible page changes; it pauses the shared
 * GSYVideoManager once any video has started, and it starts the player again when the new primary
 * page is a video. Tapping an image closes the host, so the Context passed in must be an Activity.
 */
package com.bx.shopMall.activity.browser;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bx.shopMall.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.SampleCoverVideo;
import com.star.baselibrary.util.RegexUtils;

import java.util.List;

public class ImageBrowserAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> mList;
    private int oldposition = -1;//上一次的position
    private View currentView;
    private String videoUrl;
    private boolean isVideoPauseFlag=false;
   /**
    * Set the first time a video page becomes primary; from then on every page change pauses
    * GSYVideoManager.
    */
   private SampleCoverVideo lastVideoView ;

    private int currentIndex;



    /**
     * The raw List is kept as given, and each element is read back as a String.
     */
    public ImageBrowserAdapter(Context context, List list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setCurrentIndex(int currentIndex){
        this.currentIndex=currentIndex;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of throwing.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent; it is attached by container.addView at the end of this method,
        // and destroyItem removes it again.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_img_browser, null);
        PhotoView photoView = view.findViewById(R.id.imageView);
        SampleCoverVideo videoPlayer = (SampleCoverVideo) view.findViewById(R.id.player);

        String url   = mList.get(position);
        if (RegexUtils.checkVideUrl(url)){
            videoPlayer.setVisibility(View.VISIBLE);
            photoView.setVisibility(View.GONE);

            videoUrl=url;

            //增加封面
            videoPlayer.loadCoverImage(url, R.mipmap.default_livr_mine);
            videoPlayer.setUp(url, true, null, null, "");

            videoPlayer.getTitleTextView().setVisibility(View.GONE);


        }else {

            videoPlayer.setVisibility(View.GONE);
            photoView.setVisibility(View.VISIBLE);
            // A null URL leaves the PhotoView blank, but the tap and long-press listeners are
            // still attached.
            if (url != null) {
                Glide.with(mContext)
                        .asBitmap()
                        .load(!url.startsWith("http://") && !url.startsWith("https://") ? "https://shop.example/" + url : url)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                photoView.setImageBitmap(resource);
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {

                            }
                        });
            }
            // Any tap on an image closes the browser by finishing the Activity cast from mContext.
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) mContext).finish();
                }
            });

            // Returning true consumes the long press, so no click, and so no finish, follows it.
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    return true;
                }
            });


        }
        container.addView(view);

        return view;
    }


    /**
     * instantiateItem中position会变，所以只能在setPrimaryItem中判断是不是主View
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // ViewPager calls this on many layout passes for the same page, so the position check
        // limits the work to once per page change.
        if (oldposition != position) {
            oldposition = position;
            String currentViewName = object.getClass().getSimpleName();
            currentView = (View) object;
            // This pauses through the shared manager whenever a video has played before, even if
            // the page being left is an image.
            if (lastVideoView!=null){
                GSYVideoManager.onPause();

            }


            String url   = mList.get(position);
            if (RegexUtils.checkVideUrl(url)){


                SampleCoverVideo gsyVideoPlayer= (SampleCoverVideo) currentView.findViewById(R.id.player);
                    // The player is released and configured again before startPlayLogic, so coming
                    // back to a video page starts it afresh.
                    gsyVideoPlayer.release();
                    gsyVideoPlayer.setLooping(false);
                    gsyVideoPlayer.setSpeed(1);
                    gsyVideoPlayer.setNeedShowWifiTip(true);
                    gsyVideoPlayer.setNeedLockFull(true);
                    gsyVideoPlayer.setIsTouchWigetFull(false);
                    gsyVideoPlayer.startPlayLogic();

                    lastVideoView=gsyVideoPlayer;

            }

        }
        super.setPrimaryItem(container, position, object);
    }

    public void setHaveVideUrl(boolean isVideoUrl){
        this.haveVideUrl=isVideoUrl;

    }

    private boolean haveVideUrl;

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Each page's key object is its root view, as returned by instantiateItem.
        return view == o;
    }


}
