/*
 * A three-column grid image picker whose selection is tracked in mSelectedList and mCurrentNumber.
 * When its view is created, it reads a starting count from the "selectImgSize" argument, builds
 * the grid with MyImagePickAdapter, and loads images asynchronously through FileFilter.getImages.
 * Every change reports the list and the count to OnSelectorListener: a toggle, a camera return, a
 * return from the image browser, or a reset. The count includes the offset from the arguments, so
 * it can be larger than the list's size. Tapping an image opens a browser activity for result 258,
 * and a camera result 257 triggers a media scan and a reload.
 */
package com.tencent.liteav.demo.videorecord;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.liteav.demo.videorecord.adapter.MyImagePickAdapter;
import com.vincent.filepicker.DividerGridItemDecoration;
import com.vincent.filepicker.adapter.OnSelectStateListener;
import com.vincent.filepicker.filter.FileFilter;
import com.vincent.filepicker.filter.callback.FilterResultCallback;
import com.vincent.filepicker.filter.entity.Directory;
import com.vincent.filepicker.filter.entity.ImageFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoFragment extends BaseVideoFragment implements MyImagePickAdapter.ImagePickListener {
    public static final int COLUMN_NUMBER = 3;
    public static final int DEFAULT_MAX_NUMBER = 9;
    public static final String IS_NEED_CAMERA = "IsNeedCamera";
    public static final String IS_NEED_IMAGE_PAGER = "IsNeedImagePager";
    public static final String IS_TAKEN_AUTO_SELECTED = "IsTakenAutoSelected";
    private List<Directory<ImageFile>> mAll;
    private MyImagePickAdapter mAdapter;
    /**
     * The same limit is passed to the adapter and to the browser activity.
     */
    private int mMaxNumber = DEFAULT_MAX_NUMBER;
    /**
     * This counts prior selections plus current ones. For example, with selectImgSize of 2 and one
     * image ticked here, the count is 3 while mSelectedList holds 1.
     */
    private int mCurrentNumber = 0;
    private boolean isNeedCamera = false;
    private boolean isNeedImagePager = true;
    private boolean isTakenAutoSelected;
    private RecyclerView mRecyclerView;
    /**
     * This is the list sent to the browser and reported to the listener.
     */
    public ArrayList<ImageFile> mSelectedList = new ArrayList<>();
    private OnSelectorListener mSelecterListener;

    public void setSelectorListener(OnSelectorListener callback) {
        mSelecterListener = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_update, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        loadData();
    }

    private void initView(View view) {
        // getArguments() must be non-null, since the count's starting offset comes from it.
        mCurrentNumber = getArguments().getInt("selectImgSize", 0);
        mRecyclerView = view.findViewById(com.vincent.filepicker.R.id.rv_image_pick);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), COLUMN_NUMBER);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(getActivity()));
        mAdapter = new MyImagePickAdapter(getActivity(), this, isNeedCamera, isNeedImagePager, mMaxNumber);
        mAdapter.setImagePickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnSelectStateListener(new OnSelectStateListener<ImageFile>() {
            @Override
            public void OnSelectStateChanged(boolean state, ImageFile file) {
                // Each toggle changes the list and the count together, so the count's offset from
                // the arguments stays the same.
                if (state) {
                    mSelectedList.add(file);
                    mCurrentNumber++;
                } else {
                    mSelectedList.remove(file);
                    mCurrentNumber--;
                }
                if (mSelecterListener != null) {
                    mSelecterListener.onPhotoCallBack(mSelectedList, mCurrentNumber);
                }
            }
        });
    }

    /**
     * The flag on every file and the list are cleared, but mCurrentNumber is left as it was, so
     * the adapter and the listener receive the unchanged count.
     */
    public void initPhotoCheck() {
        if (mAdapter != null) {
            for (ImageFile imageFile : mAdapter.getDataSet()) {
                imageFile.setSelected(false);
            }
            mSelectedList.clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setCurrentNumber(mCurrentNumber);
            if (mSelecterListener != null) {
                mSelecterListener.onPhotoCallBack(mSelectedList, mCurrentNumber);
            }
        }
    }

    private void loadData() {
        FileFilter.getImages(getActivity(), new FilterResultCallback<ImageFile>() {
            @Override
            public void onResult(List<Directory<ImageFile>> directories) {
                // When a folder list is wanted, an extra entry named with the "all" string is put
                // in front of the real directories.
                if (isNeedFolderList) {
                    ArrayList<Directory> list = new ArrayList<>();
                    Directory<ImageFile> d = new Directory<>();
                    d.setName(getResources().getString(com.vincent.filepicker.R.string.vw_all));
                    list.add(d);
                    list.addAll(directories);
                    mFolderHelper.fillData(list);
                }
                mAll = directories;
                refreshData(directories);
            }
        });
    }

    private void refreshData(List<Directory<ImageFile>> directories) {
        // The photo just taken is selected automatically only when all of these hold: the option
        // is on, a path was recorded, the adapter is not at its maximum, and the file exists.
        boolean findTakenImage = isTakenAutoSelected;
        if (findTakenImage && !TextUtils.isEmpty(mAdapter.mImagePath)) {
            File f = new File(mAdapter.mImagePath);
            findTakenImage = !mAdapter.isUpToMax() && f.exists();
        }
        List<ImageFile> files = new ArrayList<>();
        // The directories are flattened into one list. Each directory is also searched for the
        // photo just taken, and this search continues across all directories even after a match.
        for (Directory<ImageFile> dir : directories) {
            files.addAll(dir.getFiles());
            if (findTakenImage) {
                findAndAddTakenImage(dir.getFiles());
            }
        }
        // The loaded files are fresh objects, so the earlier selection is restored by finding
        // matches through indexOf, which relies on ImageFile's equals.
        for (ImageFile file : mSelectedList) {
            int index = files.indexOf(file);
            if (index != -1) {
                ImageFile ifile = files.get(index);
                ifile.setSelected(true);
            }
        }
        mAdapter.refresh(files);
    }

    /**
     * This adds the first file whose path equals the adapter's mImagePath, updates the count and
     * notifies the listener. It returns whether a match was found.
     */
    private boolean findAndAddTakenImage(List<ImageFile> files) {
        for (ImageFile file : files) {
            if (file.getPath().equals(mAdapter.mImagePath)) {

                mSelectedList.add(file);
                mCurrentNumber++;
                mAdapter.setCurrentNumber(mCurrentNumber);
                if (mSelecterListener != null) {
                    mSelecterListener.onPhotoCallBack(mSelectedList, mCurrentNumber);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Selected files are added only when they are not already in the list, so the list gets no
     * duplicates.
     */
    private void refreshSelectedList(List<ImageFile> files) {
        for (ImageFile file : files) {
            if (file.isSelected()) {
                if (!mSelectedList.contains(file)) {
                    mSelectedList.add(file);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 257: photo taken with the camera, 258: return from the image browser
        if (requestCode == 257) {
            if (resultCode == Activity.RESULT_OK) {
                // The scan broadcast asks the media store to index the new photo, so the following
                // loadData can find it.
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                Uri uri = Uri.fromFile(new File(mAdapter.mImagePath));
                intent.setData(uri);
                getActivity().sendBroadcast(intent);
                loadData();
            } else {
                // When the capture is cancelled, the entry at mImageUri is deleted through the
                // content resolver.
                getActivity().getContentResolver().delete(mAdapter.mImageUri, null, null);
            }
            if (mSelecterListener != null) {
                mSelecterListener.onPhotoCallBack(mSelectedList, mCurrentNumber);
            }
        } else if (requestCode == 258) {
            if (resultCode == Activity.RESULT_OK) {
                // On RESULT_OK, data must carry this list. Otherwise the size call on the next
                // line throws.
                ArrayList<ImageFile> selectImageList = data.getParcelableArrayListExtra("ResultBrowserImage");
                // The browser's list replaces the selection entirely. The count becomes its size
                // plus the offset taken from "selectImgSize".
                mCurrentNumber = getArguments().getInt("selectImgSize", 0) + selectImageList.size();
                mAdapter.setCurrentNumber(mCurrentNumber);
                mSelectedList.clear();
                mSelectedList.addAll(selectImageList);
                // Each file's selected flag is reset to match the returned list, so the grid shows
                // exactly the browser's selection.
                for (ImageFile file : mAdapter.getDataSet()) {
                    if (mSelectedList.contains(file)) {
                        file.setSelected(true);
                    } else {
                        file.setSelected(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
            if (mSelecterListener != null) {
                mSelecterListener.onPhotoCallBack(mSelectedList, mCurrentNumber);
            }
        }
    }

    @Override
    public void onItemClick(int pos) {
        Intent intent = new Intent("guaniu.ui.activity.MyImageBrowserActivity");
        intent.putExtra("folderName", getString(com.vincent.filepicker.R.string.vw_all));
        intent.putExtra("MaxNumber", mMaxNumber);
        // When isNeedCamera is set, the tapped position is shifted down by one before it is sent
        // as the browser's starting index.
        intent.putExtra("ImageBrowserInitIndex", isNeedCamera ? pos - 1 : pos);
        intent.putParcelableArrayListExtra("ImageBrowserSelectedList", mSelectedList);
        // The browser receives the whole current selection, and its result comes back in the 258
        // branch of onActivityResult.
        startActivityForResult(intent, 258);
    }


}
