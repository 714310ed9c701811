/*
 * Connects VideoDetail_DoushuActivity to its layout through ButterKnife. The constructor looks up
 * each view by id under a root view, checks its class and stores it in the activity field; unbind
 * clears every one of those fields again. The activity fields are written directly, so they must
 * be non-private and of the listed types. The one-argument constructor works only after the layout
 * is set on the window, and unbind may run only once per binding.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.lorranor.live.gsyvideoplayer.video.DetailFullScreenLayoutVideo;
import com.lorranor.live.view.LikeAnimationView;
import com.lorranor.live.widget.MySurfaceView;
import com.lorranor.live.widget.RippleSpreadView;
import com.lorranor.live.widget.music.MusicalNoteLayout;
import com.lorranor.live.widget.treasure.Love;
import com.lorranor.live.R;

/**
 * Holds the activity between binding and unbind; null afterwards marks the binding as cleared.
 */
public class VideoDetail_DoushuActivity_ViewBinding implements Unbinder {
  private VideoDetail_DoushuActivity target;

  public VideoDetail_DoushuActivity_ViewBinding(VideoDetail_DoushuActivity target) {
    // Searches from the window's decor view, so every id below must be present in the layout the
    // activity has set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException if the id is absent or the view is not of the given
   * class. So a layout change that drops or retypes one of these views makes the constructor fail
   * before any field is used. The quoted text names the field in that message.
   */
  public VideoDetail_DoushuActivity_ViewBinding(final VideoDetail_DoushuActivity target, View source) {
    this.target = target;

    target.consDefaultGift = Utils.findRequiredViewAsType(source, R.id.cons_default_gift, "field 'consDefaultGift'", ConstraintLayout.class);
    target.flDefaultGift = Utils.findRequiredViewAsType(source, R.id.fl_default_gift, "field 'flDefaultGift'", FrameLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_gift_default_face, "field 'ivIcon'", ImageView.class);
    target.llLeftsetting = Utils.findRequiredViewAsType(source, R.id.ll_leftsetting, "field 'llLeftsetting'", LinearLayout.class);
    target.llVideoMenu = Utils.findRequiredViewAsType(source, R.id.ll_video_menu, "field 'llVideoMenu'", LinearLayout.class);
    target.llShowGiftAnimator = Utils.findRequiredViewAsType(source, R.id.ll_show_gift_animator, "field 'llShowGiftAnimator'", LinearLayout.class);
    target.viewLiveContent = Utils.findRequiredViewAsType(source, R.id.viewLiveContent, "field 'viewLiveContent'", RelativeLayout.class);
    // The view at sv_main must be the app's MySurfaceView, not a plain SurfaceView, or the class
    // check fails.
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.sv_main, "field 'mSurfaceView'", MySurfaceView.class);
    target.rlTopbar = Utils.findRequiredViewAsType(source, R.id.rl_topbar, "field 'rlTopbar'", RelativeLayout.class);
    target.rlVideoControl = Utils.findRequiredViewAsType(source, R.id.rl_videoControl, "field 'rlVideoControl'", RelativeLayout.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_commentNum, "field 'tvCommentNum'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tvGoodsName'", TextView.class);
    target.ivQuit = Utils.findRequiredViewAsType(source, R.id.iv_quit, "field 'ivQuit'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_lookNum, "field 'tvLookNum'", TextView.class);
    // ivCommend is bound as a LikeAnimationView although its neighbours are plain ImageViews, so
    // the layout must declare that class for iv_commend.
    target.ivCommend = Utils.findRequiredViewAsType(source, R.id.iv_commend, "field 'ivCommend'", LikeAnimationView.class);
    target.tvCommend = Utils.findRequiredViewAsType(source, R.id.tv_commend, "field 'tvCommend'", TextView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.ivGiftSend = Utils.findRequiredViewAsType(source, R.id.iv_gift_send, "field 'ivGiftSend'", ImageView.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    target.ivAttention = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'ivAttention'", ImageView.class);
    target.iv_myattention = Utils.findRequiredViewAsType(source, R.id.iv_myattention, "field 'iv_myattention'", ImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    // detail_player must be a DetailFullScreenLayoutVideo; the field receives the player view
    // itself.
    target.gsyVideoPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'gsyVideoPlayer'", DetailFullScreenLayoutVideo.class);
    target.tvContentinfo = Utils.findRequiredViewAsType(source, R.id.tv_contentinfo, "field 'tvContentinfo'", TextView.class);
    target.music_note_layout = Utils.findRequiredViewAsType(source, R.id.music_note_layout, "field 'music_note_layout'", MusicalNoteLayout.class);
    target.iv_musiccover = Utils.findRequiredViewAsType(source, R.id.iv_musiccover, "field 'iv_musiccover'", ImageView.class);
    // Only the lookup happens here; the binding loads no page into this web view.
    target.mWevViewNiuDanji = Utils.findRequiredViewAsType(source, R.id.webview_niudanjivideo, "field 'mWevViewNiuDanji'", WebView.class);
    target.rl_music = Utils.findRequiredViewAsType(source, R.id.rl_music, "field 'rl_music'", RelativeLayout.class);
    target.tv_music = Utils.findRequiredViewAsType(source, R.id.tv_music, "field 'tv_music'", TextView.class);
    target.authorIcon = Utils.findRequiredViewAsType(source, R.id.author_icon, "field 'authorIcon'", ImageView.class);
    target.ivSun = Utils.findRequiredViewAsType(source, R.id.iv_sun, "field 'ivSun'", ImageView.class);
    // The three rank slots are bound in pairs, an image view and its RelativeLayout, for three,
    // two and one in turn.
    target.ivThreeimage = Utils.findRequiredViewAsType(source, R.id.iv_threeimage, "field 'ivThreeimage'", ImageView.class);
    target.rlThree = Utils.findRequiredViewAsType(source, R.id.rl_three, "field 'rlThree'", RelativeLayout.class);
    target.ivTwoimage = Utils.findRequiredViewAsType(source, R.id.iv_twoimage, "field 'ivTwoimage'", ImageView.class);
    target.rlTwo = Utils.findRequiredViewAsType(source, R.id.rl_two, "field 'rlTwo'", RelativeLayout.class);
    target.ivOneimage = Utils.findRequiredViewAsType(source, R.id.iv_oneimage, "field 'ivOneimage'", ImageView.class);
    target.rlOne = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'rlOne'", RelativeLayout.class);
    target.llRanklist = Utils.findRequiredViewAsType(source, R.id.ll_ranklist, "field 'llRanklist'", LinearLayout.class);
    target.rippleImageView = Utils.findRequiredViewAsType(source, R.id.rippleImageView, "field 'rippleImageView'", RippleSpreadView.class);
    target.mIvVideoLiving = Utils.findRequiredViewAsType(source, R.id.iv_video_living, "field 'mIvVideoLiving'", ImageView.class);
    target.llFixranklist = Utils.findRequiredViewAsType(source, R.id.ll_fixranklist, "field 'llFixranklist'", LinearLayout.class);
    target.treasure_love = Utils.findRequiredViewAsType(source, R.id.treasure_love, "field 'treasure_love'", Love.class);
    // Three separate LottieAnimationView fields; binding only stores them and neither loads nor
    // starts any animation.
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    target.animationTreasure = Utils.findRequiredViewAsType(source, R.id.animation_treasure, "field 'animationTreasure'", LottieAnimationView.class);
    target.animationTreasureopen = Utils.findRequiredViewAsType(source, R.id.animation_treasureopen, "field 'animationTreasureopen'", LottieAnimationView.class);
    // This is the last binding. If any lookup throws, the fields already assigned stay set on the
    // activity and no Unbinder is returned.
    target.ll_musicsrc = Utils.findRequiredViewAsType(source, R.id.ll_musicsrc, "field 'll_musicsrc'", LinearLayout.class);
  }

  /**
   * Nulls every field bound in the constructor, so the activity no longer holds the views after
   * unbind.
   */
  @Override
  public void unbind() {
    VideoDetail_DoushuActivity target = this.target;
    // A second unbind on the same binding fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding also drops its own reference to the activity.
    this.target = null;

    // Fields are cleared in the same order they were bound; a field added to the constructor needs
    // its own null line here too.
    target.consDefaultGift = null;
    target.flDefaultGift = null;
    target.ivIcon = null;
    target.llLeftsetting = null;
    target.llVideoMenu = null;
    target.llShowGiftAnimator = null;
    target.viewLiveContent = null;
    target.mSurfaceView = null;
    target.rlTopbar = null;
    target.rlVideoControl = null;
    target.tvCommentNum = null;
    target.tvGoodsName = null;
    target.ivQuit = null;
    target.tvShare = null;
    target.ivShare = null;
    target.tvLookNum = null;
    target.ivCommend = null;
    target.tvCommend = null;
    target.ivComment = null;
    target.ivGiftSend = null;
    target.tvAdress = null;
    target.ivAttention = null;
    target.iv_myattention = null;
    target.tv_nickname = null;
    target.gsyVideoPlayer = null;
    target.tvContentinfo = null;
    target.music_note_layout = null;
    target.iv_musiccover = null;
    target.mWevViewNiuDanji = null;
    target.rl_music = null;
    target.tv_music = null;
    target.authorIcon = null;
    target.ivSun = null;
    target.ivThreeimage = null;
    target.rlThree = null;
    target.ivTwoimage = null;
    target.rlTwo = null;
    target.ivOneimage = null;
    target.rlOne = null;
    target.llRanklist = null;
    target.rippleImageView = null;
    target.mIvVideoLiving = null;
    target.llFixranklist = null;
    target.treasure_love = null;
    target.animationView = null;
    target.animationTreasure = null;
    target.animationTreasureopen = null;
    target.ll_musicsrc = null;
  }
}
