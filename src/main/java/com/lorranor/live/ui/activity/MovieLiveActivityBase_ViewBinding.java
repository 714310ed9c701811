package com.lorranor.live.ui.activity;

import android.view.View;

/**
 * Binds a film room's base views: those of the audience room it extends.
 */
public class MovieLiveActivityBase_ViewBinding extends VideoPlayerActivity_ViewBinding {

  public MovieLiveActivityBase_ViewBinding(MovieLiveActivityBase target, View source) {
    super(target, source);
  }
}
