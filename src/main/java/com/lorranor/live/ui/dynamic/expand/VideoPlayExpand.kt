/*
 * Binds one list row's data to an embedded GSY video player. Each onBind overload does the same
 * steps: it shows a cover image in a reusable ImageView, picks a playback URL from the model, and
 * applies a shared GSYVideoOptionBuilder to the attached player. recyclerItemNormalHolder or
 * recyclerNormalHolder must run first, because they create the cover view, context and builder;
 * before that, every onBind only makes null-safe calls that do nothing. The Msgdetail and ListDTO
 * overloads build into videoPlayer, and the other four build into liveVideoPlayer. The fullscreen
 * button of either player goes through resolveFullBtn.
 */
package com.lorranor.live.ui.dynamic.expand

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bx.shopMall.bean.MyFouncs
import com.lorranor.live.R
import com.lorranor.live.entity.response.ShoppingGuideBean
import com.lorranor.live.entity.response.bean.HotLiveListBean
import com.lorranor.live.gsyvideoplayer.video.DynamicPlayVideo
import com.lorranor.live.gsyvideoplayer.video.LiveHotVideo
import com.lorranor.live.thr.entity.GrassLiveBean
import com.lorranor.live.ui.dynamic.entity.Msgdetail
import com.lorranor.live.ui.live.entity.LiveNearbyBean
import com.lorranor.live.utils.GlideUtil
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * Holds per-row player state, so one instance is meant to serve one row whose player is set
 * through one of the two holder methods.
 */
class VideoPlayExpand {

    /**
     * Target of the Msgdetail and ListDTO overloads; their fullscreen callbacks read this field
     * when they fire, not when they are bound.
     */
    internal var videoPlayer: DynamicPlayVideo? = null
    /**
     * Target of the HotLiveListBean, LiveNearbyBean, ShoppingGuideBean and GrassLiveBean
     * overloads, read the same late way by their callbacks.
     */
    internal var liveVideoPlayer: LiveHotVideo? = null

    /**
     * A single cover view per instance, reused on every bind; only a new holder call replaces it.
     */
    private var imageView: ImageView? = null
    /**
     * Passed as the play tag on every bind, together with the row position, so all rows bound by
     * this class share one tag.
     */
    val TAG = "RecyclerView2List"
    /**
     * Taken from the player's context; used for the Glide loads and for opening fullscreen in
     * resolveFullBtn.
     */
    private var context: Context? = null
    /**
     * One builder reused across binds; each onBind sets every option again before calling build,
     * so nothing from an earlier bind is meant to carry over.
     */
    private var gsyVideoOptionBuilder: GSYVideoOptionBuilder? = null

    /**
     * Sets up for a DynamicPlayVideo row and leaves liveVideoPlayer untouched, so calling both
     * holder methods on one instance keeps both players.
     */
    fun recyclerItemNormalHolder(v: DynamicPlayVideo?) {
        videoPlayer = v
        imageView = ImageView(v?.context)
        context = v?.context

        gsyVideoOptionBuilder = GSYVideoOptionBuilder()
    }

    /**
     * Same setup as recyclerItemNormalHolder but for a LiveHotVideo row; the cover view and
     * builder are replaced, so any earlier bind's thumbnail is no longer held here.
     */
    fun recyclerNormalHolder(v: LiveHotVideo?) {
        liveVideoPlayer = v
        imageView = ImageView(v?.context)
        context = v?.context

        gsyVideoOptionBuilder = GSYVideoOptionBuilder()
    }

    /**
     * Binds a Msgdetail to videoPlayer, with sound on; callBack runs when the cover is tapped.
     */
    fun onBind(position: Int, videoModel: Msgdetail?, callBack: () -> Unit) {
        // Set here but not in the live overloads, which keep whatever scale type the view already
        // has.
        imageView?.scaleType = ImageView.ScaleType.CENTER_CROP

        // A null model or null cover_url both end up as an empty string, which selects the local
        // default image instead of a network load.
        val cover_url = videoModel?.cover_url ?: ""
        if (cover_url.isEmpty()) {
            imageView?.setImageResource(R.mipmap.default_livr_mine)
        } else GlideUtil.getInstance().loadLiveUrlNoDefaultImg(
            context,
            cover_url,
            imageView,
            R.mipmap.default_livr_mine
        )
        // The listener is reattached on every bind, so the tap always invokes the latest callBack.
        imageView?.setOnClickListener {
            callBack()
        }

        //生成Cover
        if (imageView?.parent != null) (imageView?.parent as ViewGroup).removeView(imageView)

        // The cover was detached just above because the player inserts the thumbnail into its own
        // layout, and Android throws when a View that already has a parent is added again. For the
        // URL, render_type 12 plays content; any other type plays video. For example, render_type
        // 12 with content "a" and video "b" gives "a", and render_type 3 gives "b". A null model
        // gives an empty URL.
        val url = if (videoModel != null && videoModel.render_type == 12) {
            videoModel.content ?: ""
        } else if (videoModel != null) {
            videoModel.video ?: ""
        } else ""

        // The library's touch gestures are turned off, playback is not cached, and the position
        // and TAG mark which row the player belongs to; build then writes all of this into
        // videoPlayer.
        gsyVideoOptionBuilder?.let {
            it.setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(url)
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setHideKey(true)
                .setShowFullAnimation(true)
                .setNeedLockFull(false)
                .setAutoFullWithSize(true)
                .setPlayPosition(position)
                .setVideoAllCallBack(object : GSYSampleCallBack(), VideoAllCallBack {
                    // isNeedMute is a flag on the global GSYVideoManager, so clearing it here also
                    // changes the state that later plays in other rows start from.
                    override fun onPrepared(url: String, vararg objects: Any) {
                        super.onPrepared(url, *objects)

                        val gsyVideoManager = GSYVideoManager.instance()
                        gsyVideoManager.isNeedMute = false
                    }

                    // The back button is only shown in fullscreen; the mute flag is cleared again
                    // in case a live row set it in between.
                    override fun onEnterFullscreen(url: String, vararg objects: Any) {
                        super.onEnterFullscreen(url, *objects)
                        videoPlayer?.backButton?.visibility = View.VISIBLE

                        val gsyVideoManager = GSYVideoManager.instance()
                        gsyVideoManager.isNeedMute = false
                    }

                    // Hides the back button again when the row returns to inline size, and keeps
                    // sound on.
                    override fun onQuitFullscreen(url: String, vararg objects: Any) {
                        super.onQuitFullscreen(url, *objects)
                        videoPlayer?.backButton?.visibility = View.GONE

                        val gsyVideoManager = GSYVideoManager.instance()
                        gsyVideoManager.isNeedMute = false
                    }
                })
                .build(videoPlayer)
        }

        // Replaces the player's own fullscreen handling with resolveFullBtn.
        videoPlayer?.fullscreenButton?.setOnClickListener {
            resolveFullBtn(videoPlayer)
        }

    }


    /**
     * The same steps as the Msgdetail overload, for a MyFouncs.ListDTO, including the render_type
     * 12 rule and sound on.
     */
    fun onBind(position: Int, videoModel: MyFouncs.ListDTO?, callBack: () -> Unit) {
        imageView?.scaleType = ImageView.ScaleType.CENTER_CROP

        val cover_url = videoModel?.cover_url ?: ""
        if (cover_url.isEmpty()) {
            imageView?.setImageResource(R.mipmap.default_livr_mine)
        } else GlideUtil.getInstance().loadLiveUrlNoDefaultImg(
            context,
            cover_url,
            imageView,
            R.mipmap.default_livr_mine
        )
        imageView?.setOnClickListener {
            callBack()
        }

        //生成Cover
        if (imageView?.parent != null) (imageView?.parent as ViewGroup).removeView(imageView)

        // Same selection: render_type 12 takes content, any other type takes video, and a null
        // model gives an empty string.
        val url = if (videoModel != null && videoModel.render_type == 12) {
            videoModel.content ?: ""
        } else if (videoModel != null) {
            videoModel.video ?: ""
        } else ""

        gsyVideoOptionBuilder?.let {
            it.setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(url)
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setHideKey(true)
                .setShowFullAnimation(true)
                .setNeedLockFull(false)
                .setAutoFullWithSize(true)
                .setPlayPosition(position)
                .setVideoAllCallBack(object : GSYSampleCallBack(), VideoAllCallBack {
                    override fun onPrepared(url: String, vararg objects: Any) {
                        super.onPrepared(url, *objects)

                        val gsyVideoManager = GSYVideoManager.instance()
                        gsyVideoManager.isNeedMute = false
                    }

                    // These callbacks also change videoPlayer, not liveVideoPlayer, matching the
                    // player this overload builds into.
                    override fun onEnterFullscreen(url: String, vararg objects: Any) {
                        super.onEnterFullscreen(url, *objects)
                        videoPlayer?.backButton?.visibility = View.VISIBLE

                        val gsyVideoManager = GSYVideoManager.instance()
                        gsyVideoManager.isNeedMute = false
                    }

                    override fun onQuitFullscreen(url: String, vararg objects: Any) {
                        super.onQuitFullscreen(url, *objects)
                        videoPlayer?.backButton?.visibility = View.GONE

                        val gsyVideoManager = GSYVideoManager.instance()
                        gsyVideoManager.isNeedMute = false
                    }
                })
                .build(videoPlayer)
        }

        // Only videoPlayer's button is rewired, so a liveVideoPlayer on the same instance keeps
        // whatever listener it had.
        videoPlayer?.fullscreenButton?.setOnClickListener {
            resolveFullBtn(videoPlayer)
        }

    }


    /**
     * Binds a HotLiveListBean to liveVideoPlayer with its pull URL, muted, and shows the cover
     * with 12f rounded corners and a long placeholder.
     */
    fun onBind(position: Int, videoModel: HotLiveListBean?, callBack: () -> Unit) {
        val cover_url = videoModel?.cover_url ?: ""
        if (cover_url.isEmpty()) {
            // Unlike the Msgdetail overloads, both the empty case and the Glide placeholder use
            // image_placeholder_long_2 here.
            imageView?.setImageResource(R.mipmap.image_placeholder_long_2)
        } else GlideUtil.getInstance().loadLiveRectangleHWCustomCorner(
            context, cover_url,
            imageView, 12f, R.mipmap.image_placeholder_long_2
        )

        //生成Cover
        if (imageView?.parent != null) (imageView?.parent as ViewGroup).removeView(imageView)
        // Setting the listener after detaching has the same effect as before it, because a
        // listener stays on the view whether or not it has a parent.
        imageView?.setOnClickListener {
            callBack()
        }

        // A null model or missing pull gives an empty URL, which is still passed to the builder.
        val url = videoModel?.pull ?: ""

        gsyVideoOptionBuilder?.let {
            it.setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(url)
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setHideKey(true)
                .setShowFullAnimation(true)
                .setNeedLockFull(false)
                .setAutoFullWithSize(true)
                .setPlayPosition(position)
                .setVideoAllCallBack(object : GSYSampleCallBack(), VideoAllCallBack {
                    // This overload sets the global mute flag on prepare and on both fullscreen
                    // changes, so the live preview stays silent even in fullscreen.
                    override fun onPrepared(url: String, vararg objects: Any) {
                        super.onPrepared(url, *objects)
                        val gsyVideoManager = GSYVideoManager.instance()
                        gsyVideoManager.isNeedMute = true
                    }

                    override fun onEnterFullscreen(url: String, vararg objects: Any) {
                        super.onEnterFullscreen(url, *objects)
                        liveVideoPlayer?.backButton?.visibility = View.VISIBLE

                        val gsyVideoManager = GSYVideoManager.instance()
                        gsyVideoManager.isNeedMute = true
                    }

                    override fun onQuitFullscreen(url: String, vararg objects: Any) {
                        super.onQuitFullscreen(url, *objects)
                        liveVideoPlayer?.backButton?.visibility = View.GONE
                        val gsyVideoManager = GSYVideoManager.instance()
                        gsyVideoManager.isNeedMute = true
                    }
                })
                .build(liveVideoPlayer)
        }

        // Fullscreen for this row goes through resolveFullBtn on liveVideoPlayer.
        liveVideoPlayer?.fullscreenButton?.setOnClickListener {
            resolveFullBtn(liveVideoPlayer)
        }
    }

    /**
     * Binds a LiveNearbyBean to liveVideoPlayer with its pull URL and a rounded cover; it never
     * touches the mute flag.
     */
    fun onBind(position: Int, videoModel: LiveNearbyBean?, callBack: () -> Unit) {
        val cover_url = videoModel?.cover_url ?: ""
        if (cover_url.isEmpty()) {
            // An empty cover shows default_livr_mine, while the Glide fallback is
            // image_placeholder_long_2, so the two no-image cases can look different.
            imageView?.setImageResource(R.mipmap.default_livr_mine)
        } else GlideUtil.getInstance().loadLiveRectangleHWCustomCorner(
            context, cover_url,
            imageView, 12f, R.mipmap.image_placeholder_long_2
        )

        //生成Cover
        if (imageView?.parent != null) (imageView?.parent as ViewGroup).removeView(imageView)
        imageView?.setOnClickListener {
            callBack()
        }

        val url = videoModel?.pull ?: ""

        gsyVideoOptionBuilder?.let {
            it.setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(url)
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setHideKey(true)
                .setShowFullAnimation(true)
                .setNeedLockFull(false)
                .setAutoFullWithSize(true)
                .setPlayPosition(position)
                .setVideoAllCallBack(object : GSYSampleCallBack(), VideoAllCallBack {
                    // No mute change here, so whether sound plays depends on the last value
                    // another overload left on GSYVideoManager.
                    override fun onPrepared(url: String, vararg objects: Any) {
                        super.onPrepared(url, *objects)
                    }

                    // Only the back button visibility is handled on fullscreen changes.
                    override fun onEnterFullscreen(url: String, vararg objects: Any) {
                        super.onEnterFullscreen(url, *objects)
                        liveVideoPlayer?.backButton?.visibility = View.VISIBLE
                    }

                    override fun onQuitFullscreen(url: String, vararg objects: Any) {
                        super.onQuitFullscreen(url, *objects)
                        liveVideoPlayer?.backButton?.visibility = View.GONE
                    }
                })
                .build(liveVideoPlayer)
        }

        liveVideoPlayer?.fullscreenButton?.setOnClickListener {
            resolveFullBtn(liveVideoPlayer)
        }
    }

    /**
     * Binds a ShoppingGuideBean exactly like the LiveNearbyBean overload: pull URL, rounded cover,
     * and the mute flag left untouched.
     */
    fun onBind(position: Int, videoModel: ShoppingGuideBean?, callBack: () -> Unit) {
        val cover_url = videoModel?.cover_url ?: ""
        if (cover_url.isEmpty()) {
            imageView?.setImageResource(R.mipmap.default_livr_mine)
        } else GlideUtil.getInstance().loadLiveRectangleHWCustomCorner(
            context, cover_url,
            imageView, 12f, R.mipmap.image_placeholder_long_2
        )

        //生成Cover
        if (imageView?.parent != null) (imageView?.parent as ViewGroup).removeView(imageView)
        imageView?.setOnClickListener {
            callBack()
        }

        val url = videoModel?.pull ?: ""

        gsyVideoOptionBuilder?.let {
            it.setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(url)
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setHideKey(true)
                .setShowFullAnimation(true)
                .setNeedLockFull(false)
                .setAutoFullWithSize(true)
                .setPlayPosition(position)
                .setVideoAllCallBack(object : GSYSampleCallBack(), VideoAllCallBack {
                    // As in the LiveNearbyBean overload, sound follows whatever mute state the
                    // global manager already holds.
                    override fun onPrepared(url: String, vararg objects: Any) {
                        super.onPrepared(url, *objects)
                    }

                    override fun onEnterFullscreen(url: String, vararg objects: Any) {
                        super.onEnterFullscreen(url, *objects)
                        liveVideoPlayer?.backButton?.visibility = View.VISIBLE
                    }

                    override fun onQuitFullscreen(url: String, vararg objects: Any) {
                        super.onQuitFullscreen(url, *objects)
                        liveVideoPlayer?.backButton?.visibility = View.GONE
                    }
                })
                .build(liveVideoPlayer)
        }

        liveVideoPlayer?.fullscreenButton?.setOnClickListener {
            resolveFullBtn(liveVideoPlayer)
        }
    }

    /**
     * Binds a GrassLiveBean like the LiveNearbyBean overload, but loads the cover through
     * loadUrlDefaultImg, which takes no corner radius.
     */
    fun onBind(position: Int, videoModel: GrassLiveBean?, callBack: () -> Unit) {
        val cover_url = videoModel?.cover_url ?: ""
        if (cover_url.isEmpty()) {
            imageView?.setImageResource(R.mipmap.default_livr_mine)
        } else GlideUtil.getInstance().loadUrlDefaultImg(
            context, cover_url,
            imageView, R.mipmap.image_placeholder_long_2
        )

        //生成Cover
        if (imageView?.parent != null) (imageView?.parent as ViewGroup).removeView(imageView)
        imageView?.setOnClickListener {
            callBack()
        }

        val url = videoModel?.pull ?: ""

        gsyVideoOptionBuilder?.let {
            it.setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(url)
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setHideKey(true)
                .setShowFullAnimation(true)
                .setNeedLockFull(false)
                .setAutoFullWithSize(true)
                .setPlayPosition(position)
                .setVideoAllCallBack(object : GSYSampleCallBack(), VideoAllCallBack {
                    // The mute flag is left as found, as in the other two pull-URL overloads
                    // without a mute setting.
                    override fun onPrepared(url: String, vararg objects: Any) {
                        super.onPrepared(url, *objects)
                    }

                    override fun onEnterFullscreen(url: String, vararg objects: Any) {
                        super.onEnterFullscreen(url, *objects)
                        liveVideoPlayer?.backButton?.visibility = View.VISIBLE
                    }

                    override fun onQuitFullscreen(url: String, vararg objects: Any) {
                        super.onQuitFullscreen(url, *objects)
                        liveVideoPlayer?.backButton?.visibility = View.GONE
                    }
                })
                .build(liveVideoPlayer)
        }

        liveVideoPlayer?.fullscreenButton?.setOnClickListener {
            resolveFullBtn(liveVideoPlayer)
        }
    }

    /**
     * Opens the given player in window fullscreen using the stored context; the two true arguments
     * go to the library's action-bar and status-bar parameters. A null player makes this a no-op.
     */
    fun resolveFullBtn(standardGSYVideoPlayer: StandardGSYVideoPlayer?) {
        standardGSYVideoPlayer?.startWindowFullscreen(context, true, true)
    }

}
