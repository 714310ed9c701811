// Plain stand-in for the Tencent UGC demo kit (com.tencent.liteav.demo.videorecord): base of the picker pages. The
// "isNeedFolderList" argument asks for the media folders, which are then kept in mFolderHelper.
package com.tencent.liteav.demo.videorecord;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.vincent.filepicker.filter.entity.Directory;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseVideoFragment extends Fragment {
    protected boolean isNeedFolderList;
    protected FolderListHelper mFolderHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isNeedFolderList = getArguments() != null && getArguments().getBoolean("isNeedFolderList", false);
        if (isNeedFolderList) mFolderHelper = new FolderListHelper();
    }

    /** The media folders found. */
    protected static class FolderListHelper {
        final List<Directory> folders = new ArrayList<>();

        public void fillData(List<Directory> list) {
            folders.clear();
            folders.addAll(list);
        }
    }
}
