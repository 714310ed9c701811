// Plain stand-in for the Tencent UGC demo kit (com.tencent.liteav.demo.videorecord): the picks of a picker page.
package com.tencent.liteav.demo.videorecord;

import com.vincent.filepicker.filter.entity.ImageFile;
import com.vincent.filepicker.filter.entity.VideoFile;

import java.util.ArrayList;

public interface OnSelectorListener {
    void onVideoCallBack(ArrayList<VideoFile> videos, int num);

    void onPhotoCallBack(ArrayList<ImageFile> photos, int num);
}
