// A small stand-in for EasyPhotos (com.huantansheng.easyphotos), written for this app:
// the image loader the app hands to createAlbum. The stand-in picks through the system picker,
// which shows its own thumbnails, so nothing is asked of it.
package com.huantansheng.easyphotos.engine;

public interface ImageEngine {
}
