/*
 * Shows the device's images in a three-column grid for picking up to a maximum number, keeps the
 * picks in a horizontal strip, and returns them to the caller as ImageFile objects.
 * FileFilter.getImages hands back image folders; loadData stores them in mAll and, if enabled,
 * fills the folder list. refreshDataI then turns each ImageFile into a GraphicFile in glist, marks
 * the ones already in mSelectedList, and refreshes the grid. Selection changes update
 * mSelectedList and mCurrentNumber and post code 1001 through ObserverManager. This activity
 * registers itself for that code in onCreate, so it redraws its own strip.
 */
package com.lorranor.live.thr.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.live.R;
import com.lorranor.live.base.ImageBaseActivity;
import com.lorranor.live.thr.adapter.Image2PickAdapter;
import com.lorranor.live.thr.adapter.ImageListPickAdapter;
import com.lorranor.live.thr.entity.GraphicFile;
import com.lorranor.live.thr.utils.NewItemTouchHelper;
import com.lorranor.live.ui.set.util.SystemStatusBarUtil;
import com.lorranor.live.utils.BarHeightUtil;
import com.star.baselibrary.util.intface.ObserverListener;
import com.star.baselibrary.util.intface.ObserverManager;
import com.vincent.filepicker.DividerGridItemDecoration;
import com.vincent.filepicker.adapter.FolderListAdapter;
import com.vincent.filepicker.adapter.OnSelectStateListener;
import com.vincent.filepicker.filter.FileFilter;
import com.vincent.filepicker.filter.entity.Directory;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.vincent.filepicker.filter.entity.VideoFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Acts as its own ObserverListener; observerUpData handles code 1001 to redraw the selection strip
 * and code 1027 to close the screen.
 */
public class Folder2Activity extends ImageBaseActivity implements ObserverListener {

    /**
     * Used as the span count of the GridLayoutManager on the main grid.
     */
    public static final int COLUMN_NUMBER = 3;
    /**
     * Used when the launching intent carries no "MaxNumber" extra.
     */
    public static final int DEFAULT_MAX_NUMBER = 9;
    public static final String IS_NEED_CAMERA = "IsNeedCamera";
    public static final String IS_NEED_IMAGE_PAGER = "IsNeedImagePager";
    public static final String IS_TAKEN_AUTO_SELECTED = "IsTakenAutoSelected";
    private boolean isNeedCamera;
    private boolean isNeedImagePager;
    private boolean isTakenAutoSelected;
    private LinearLayout ll_folder;
    private RecyclerView mRecyclerView;
    private RecyclerView selectAllPhoto;
    private Image2PickAdapter mAdapter;
    private ImageListPickAdapter nAdapter;
    /**
     * Kept equal to the size of mSelectedList: the select listener changes it by one,
     * findAndAddTakenImage adds one, and a browser result resets it to the returned count.
     */
    private int mCurrentNumber = 0;
    private int mMaxNumber;
    private TextView tv_count;
    private TextView selectNum;
    private TextView next_do;
    /**
     * Replaced by each load's callback list so a folder click searches the latest folders by path.
     */
    private List<Directory<ImageFile>> mAll = new ArrayList<>();
    private List<Directory<VideoFile>> nAll = new ArrayList<>();
    /**
     * glist is what the grid shows right now; ylist collects every unfiltered entry so the "all"
     * folder can be restored without reloading.
     */
    public List<GraphicFile> glist = new ArrayList<>();
    public List<GraphicFile> ylist = new ArrayList<>();
    /**
     * The same instance is passed to nAdapter and NewItemTouchHelper, so it is changed in place
     * (add, remove, clear plus addAll) rather than reassigned, which keeps the strip in step.
     */
    public ArrayList<GraphicFile> mSelectedList = new ArrayList<>();
    private Directory directory = new Directory();
    private View viewIndex;
    private TextView tv_folder;
    private RelativeLayout tb_pick;
    private RelativeLayout rl_done;

    @Override
    protected void permissionGranted() {
        // Empties the grid list before a fresh gallery load once the base class reports that
        // permission is granted.
        glist.clear();
        loadData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SystemStatusBarUtil.INSTANCE.systemUpdateBarColor(this, R.color.vw_BgToolBar,false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thr_activity_folder);
        ObserverManager.getInstance().add(this);
        // initData must run first because initView builds the adapters from mMaxNumber and the
        // camera and pager flags. initClick needs mAdapter, and initViewData needs the text
        // views.
        initData();
        initView();
        initClick();
        initViewData();
    }

    private void initViewData() {
        // With default extras and nothing picked, both labels read "0/9".
        tv_count.setText(mCurrentNumber + "/" + mMaxNumber);
        selectNum.setText(mCurrentNumber + "/" + mMaxNumber);
    }

    private void initData() {
        // An intent with no extras gives a maximum of 9, no camera cell, the image pager on and
        // auto-selection of a captured photo on.
        mMaxNumber = getIntent().getIntExtra("MaxNumber", DEFAULT_MAX_NUMBER);
        isNeedCamera = getIntent().getBooleanExtra(IS_NEED_CAMERA, false);
        isNeedImagePager = getIntent().getBooleanExtra(IS_NEED_IMAGE_PAGER, true);
        isTakenAutoSelected = getIntent().getBooleanExtra(IS_TAKEN_AUTO_SELECTED, true);
    }

    private void initClick() {
        mAdapter.setOnSelectStateListener(new OnSelectStateListener<GraphicFile>() {
            @Override
            public void OnSelectStateChanged(boolean state, GraphicFile file) {
                // A second select event for a file already in the list returns before the counter
                // moves, so the file is counted once.
                if (state) {
                    if (mSelectedList.contains(file))
                        return;
                    mSelectedList.add(file);
                    mCurrentNumber++;
                } else {
                    mSelectedList.remove(file);
                    mCurrentNumber--;
                }
                // Selecting a third file with a maximum of 9 sets both labels to "3/9"; the 1001
                // notice then makes observerUpData show or hide the strip.
                tv_count.setText(mCurrentNumber + "/" + mMaxNumber);
                selectNum.setText(mCurrentNumber + "/" + mMaxNumber);
                ObserverManager.getInstance().notifyObserver(1001, "update", null);
            }
        });
        next_do.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpImageShow();
            }
        });
        // isNeedFolderList and mFolderHelper come from the base activity; the folder row is shown
        // and wired only when the list is enabled.
        if (isNeedFolderList) {
            ll_folder.setVisibility(View.VISIBLE);
            ll_folder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The folder list opens or closes anchored to the toolbar layout tb_pick.
                    mFolderHelper.toggle(tb_pick);
                }
            });
            tv_folder = findViewById(R.id.tv_folder);
            tv_folder.setText(getResources().getString(R.string.vw_all));
            mFolderHelper.setFolderListListener(new FolderListAdapter.FolderListListener() {
                @Override
                public void onFolderListClick(Directory directory) {
                    mFolderHelper.toggle(tb_pick);
                    tv_folder.setText(directory.getName());
                    // A real folder has a path. The "all" entry built in loadData gets only a
                    // name, and TextUtils.isEmpty treats both null and "" as empty, so choosing it
                    // takes the else branch.
                    if (!TextUtils.isEmpty(directory.getPath())) {
                        for (Directory<ImageFile> imageSubFile : mAll) {
                            if (imageSubFile.getPath().equals(directory.getPath())) {
                                List<Directory<ImageFile>> imageList = new ArrayList<>();
                                imageList.add(imageSubFile);
                                imageList = removeDuplicateWithOrder(imageList);
                                // Passing true makes refreshDataI clear glist first and leave
                                // ylist untouched, so the grid shows only this folder.
                                refreshDataI(imageList, true);
                                break;
                            }
                        }
                    } else {
                        // Restores the full list from ylist with duplicates removed. Each entry's
                        // selected flag is then set again from mSelectedList, which depends on
                        // GraphicFile equality.
                        glist.clear();
                        ylist = removeDuplicateWithOrder(ylist);
                        glist.addAll(ylist);
                        for (GraphicFile entity : glist) {
                            entity.setSelected(mSelectedList.contains(entity));
                        }
                        mAdapter.refresh(glist);
                    }
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from ObserverManager so its list no longer holds this activity after
        // destruction.
        ObserverManager.getInstance().remove(this);
    }

    private void initView() {
        tv_count = ((TextView) findViewById(R.id.tv_count));
        selectNum = findViewById(R.id.select_num);
        viewIndex = findViewById(R.id.view_index);
        next_do = (TextView) findViewById(R.id.next_do);
        ll_folder = (LinearLayout) findViewById(R.id.ll_folder);
        rl_done = (RelativeLayout) findViewById(R.id.rl_done);
        tb_pick = (RelativeLayout) findViewById(R.id.tb_pick);
        BarHeightUtil.INSTANCE.getSet().invoke(viewIndex);
        mRecyclerView = ((RecyclerView) findViewById(R.id.rv_image_pick));
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, COLUMN_NUMBER));
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(this));
        // Built here from mMaxNumber and the camera and pager flags, which is why initData has to
        // run before initView.
        mAdapter = new Image2PickAdapter(this, isNeedCamera, isNeedImagePager, mMaxNumber);
        mRecyclerView.setAdapter(mAdapter);
        //已选照片
        selectAllPhoto = (RecyclerView) findViewById(R.id.select_all_photo);
        selectAllPhoto.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        selectAllPhoto.addItemDecoration(new DividerGridItemDecoration(this));
        // The strip adapter gets mSelectedList itself, so notifyDataSetChanged in observerUpData
        // is enough to show new picks.
        nAdapter = new ImageListPickAdapter(this, mSelectedList, false, isNeedImagePager, mMaxNumber);
        selectAllPhoto.setAdapter(nAdapter);
        // Attaches the touch helper to the strip with the same selection list and strip adapter.
        NewItemTouchHelper itemTouchHelper = new NewItemTouchHelper(this, nAdapter, mSelectedList);
        ItemTouchHelper item = new ItemTouchHelper(itemTouchHelper);
        item.attachToRecyclerView(selectAllPhoto);
        tv_count.setVisibility(View.GONE);
        rl_done.setVisibility(View.GONE);
    }

    private void jumpImageShow() {
        // Copies each picked GraphicFile into a new ImageFile, keeping the order of mSelectedList;
        // an empty selection still returns RESULT_OK with an empty list.
        ArrayList<ImageFile> imageList = new ArrayList<>();
        for (int i = 0; i < mSelectedList.size(); i++) {
            ImageFile childFile = new ImageFile();
            childFile.setId(mSelectedList.get(i).getId());
            childFile.setName(mSelectedList.get(i).getName());
            childFile.setBucketId(mSelectedList.get(i).getBucketId());
            childFile.setBucketName(mSelectedList.get(i).getBucketName());
            childFile.setDate(mSelectedList.get(i).getDate());
            childFile.setPath(mSelectedList.get(i).getPath());
            childFile.setSelected(mSelectedList.get(i).isSelected());
            childFile.setSize(mSelectedList.get(i).getSize());
            childFile.setOrientation(mSelectedList.get(i).getOrientation());
            imageList.add(childFile);
        }
        Intent intent = new Intent();
        // The caller reads the picks under "ResultPickImage".
        intent.putParcelableArrayListExtra("ResultPickImage", imageList);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // camera capture
            case 257:
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    // On success the captured file at mAdapter.mPath is sent to the media scanner
                    // so it gets indexed.
                    intent.setData(Uri.fromFile(new File(mAdapter.mPath)));
                    sendBroadcast(intent);
                } else {
                    // On cancel or failure the entry at mAdapter.mUri is deleted.
                    getApplicationContext().getContentResolver().delete(mAdapter.mUri, null, null);
                }
                break;
            // image browser
            case 258:
                if (resultCode == RESULT_OK) {
                    // 刷新选中状态
                    removeDuplicateWithOrder(glist);
                    mAdapter.refresh(glist);
                    mAdapter.notifyDataSetChanged();
                    // The browser returns its final selection under "ResultBrowserImage". Each
                    // entry is rebuilt as a GraphicFile with zero duration and no thumbnail.
                    ArrayList<ImageFile> selected = data.getParcelableArrayListExtra("ResultBrowserImage");
                    List<GraphicFile> slist = new ArrayList<>();
                    for (int i = 0; i < selected.size(); i++) {
                        GraphicFile entity = new GraphicFile();
                        entity.setId(selected.get(i).getId());
                        entity.setName(selected.get(i).getName());
                        entity.setPath(selected.get(i).getPath());
                        entity.setSize(selected.get(i).getSize());
                        entity.setBucketId(selected.get(i).getBucketId());
                        entity.setBucketName(selected.get(i).getBucketName());
                        entity.setDate(selected.get(i).getDate());
                        entity.setSelected(selected.get(i).isSelected());
                        entity.setDuration(0L);
                        entity.setThumbnail(null);
                        entity.setOrientation(selected.get(i).getOrientation());
                        slist.add(entity);
                    }
                    // If the browser returns 2 images with a maximum of 9, the counter, the
                    // adapter's count and both labels become 2 and "2/9".
                    mCurrentNumber = selected.size();
                    mAdapter.setCurrentNumber(mCurrentNumber);
                    tv_count.setText(mCurrentNumber + "/" + mMaxNumber);
                    selectNum.setText(mCurrentNumber + "/" + mMaxNumber);
                    // Cleared and refilled in place so the strip adapter and touch helper still
                    // share the list.
                    mSelectedList.clear();
                    mSelectedList.addAll(slist);
                    // Sets every grid entry's selected flag by whether it is in the new selection,
                    // using GraphicFile equality.
                    for (GraphicFile entity : mAdapter.getDataSet()) {
                        if (mSelectedList.contains(entity)) {
                            entity.setSelected(true);
                        } else {
                            entity.setSelected(false);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    ObserverManager.getInstance().notifyObserver(1001, "update", null);
                }
                break;
        }

    }

    /**
     * Keeps the first occurrence of each element by equals and hashCode and keeps the order,
     * returning a new list; the input is not changed. For example [a, b, a, c] gives [a, b, c],
     * and an empty list gives an empty list.
     */
    public static List removeDuplicateWithOrder(List list) {
        Set set = new HashSet();
        List newList = new ArrayList();
        for (Iterator iter = list.iterator(); iter.hasNext(); ) {
            Object element = iter.next();
            if (set.add(element))
                newList.add(element);
        }
        return newList;
    }

    private void loadData() {
        glist.clear();
        ylist.clear();
        // The callback receives the image folders. With the folder list on, an unnamed-path "all"
        // entry is placed first, followed by each folder.
        FileFilter.getImages(this, files -> {

            if (isNeedFolderList) {
                List<Directory> imageFolders = new ArrayList<>();
                final Directory<ImageFile> all = new Directory<>();
                all.setName(getResources().getString(R.string.vw_all));
                if (!imageFolders.contains(all)) {
                    imageFolders.add(all);
                }
                imageFolders.addAll(files);
                mFolderHelper.fillData(imageFolders);
            }
            mAll.clear();
            mAll = files;
            // Passing false appends to glist and copies the result into ylist, building the full
            // list used by the "all" folder.
            refreshDataI(files, false);
        });
    }

    /**
     * Turns each video in each folder into a GraphicFile with orientation 0, appends them to glist
     * and ylist, then refreshes the grid.
     */
    private void refreshDataV(List<Directory<VideoFile>> videos) {
        boolean hasTakenImage = false;
        // 拍照后刷新
        if (isTakenAutoSelected) {
            if (!TextUtils.isEmpty(mAdapter.mPath)) {
                File imageFile = new File(mAdapter.mPath);
                if (!mAdapter.isUpToMax() && imageFile.exists()) {
                    hasTakenImage = true;
                }
            }
        }
        boolean flag = true;
        // 判断默认视频是否为第一张
        if (glist.size() == 0) {
            if (!glist.contains(".mp4")) {
                flag = false;
            }
        }
        for (int i = 0; i < videos.size(); i++) {
            for (int j = 0; j < videos.get(i).getFiles().size(); j++) {
                GraphicFile entity = new GraphicFile();
                entity.setId(videos.get(i).getFiles().get(j).getId());
                entity.setName(videos.get(i).getFiles().get(j).getName());
                entity.setPath(videos.get(i).getFiles().get(j).getPath());
                entity.setSize(videos.get(i).getFiles().get(j).getSize());
                entity.setBucketId(videos.get(i).getFiles().get(j).getBucketId());
                entity.setBucketName(videos.get(i).getFiles().get(j).getBucketName());
                entity.setDate(videos.get(i).getFiles().get(j).getDate());
                entity.setSelected(videos.get(i).getFiles().get(j).isSelected());
                entity.setDuration(videos.get(i).getFiles().get(j).getDuration());
                entity.setThumbnail(videos.get(i).getFiles().get(j).getThumbnail());
                entity.setOrientation(0);
                glist.add(entity);
            }
        }
        ylist.addAll(glist);
        if (flag) {
            // With entries already present, the list is reversed only when the first entry's path
            // does not contain ".mp4".
            if (!glist.get(0).getPath().contains(".mp4")) {
                Collections.reverse(glist);
            }
        }
        mAdapter.refresh(glist);
    }

    private void refreshDataI(List<Directory<ImageFile>> images, boolean isFilter) {
        // Starts from the auto-select flag. When there is a capture path, it stays true only if
        // the adapter is below its maximum and the file exists; with the flag off it is always
        // false.
        boolean hasTakenImage = isTakenAutoSelected;
        // 拍照后刷新
        if (isTakenAutoSelected) {
            if (!TextUtils.isEmpty(mAdapter.mPath)) {
                File imageFile = new File(mAdapter.mPath);
                if (!mAdapter.isUpToMax() && imageFile.exists()) {
                    hasTakenImage = true;
                } else {
                    hasTakenImage = false;
                }
            }
        }
        List<ImageFile> previewTempList = new ArrayList<>();
        for (Directory<ImageFile> directory : images) {
            // Every folder's files are gathered. When a captured photo is expected, each folder is
            // also searched for it, which may add it to glist and the selection.
            previewTempList.addAll(directory.getFiles());
            if (hasTakenImage) {
                findAndAddTakenImage(directory.getFiles());
            }
        }
        // All flags are cleared and then set again by indexOf. ArrayList.indexOf calls the
        // GraphicFile's equals against each ImageFile, so that comparison decides which entries
        // show as picked.
        for (ImageFile file : previewTempList) {
            file.setSelected(false);
        }
        for (GraphicFile image : mSelectedList) {
            int checkedImageIndex = previewTempList.indexOf(image);
            if (checkedImageIndex != -1) {
                previewTempList.get(checkedImageIndex).setSelected(true);
            }
        }
        // 过滤其他文件夹
        if (isFilter) glist.clear();
        for (int i = 0; i < previewTempList.size(); i++) {
            GraphicFile entity = new GraphicFile();
            entity.setId(previewTempList.get(i).getId());
            entity.setName(previewTempList.get(i).getName());
            entity.setPath(previewTempList.get(i).getPath());
            entity.setSize(previewTempList.get(i).getSize());
            entity.setBucketId(previewTempList.get(i).getBucketId());
            entity.setBucketName(previewTempList.get(i).getBucketName());
            entity.setDate(previewTempList.get(i).getDate());
            entity.setSelected(previewTempList.get(i).isSelected());
            entity.setDuration(0L);
            entity.setThumbnail(null);
            entity.setOrientation(previewTempList.get(i).getOrientation());
            glist.add(entity);
        }
        // glist is reassigned to a new deduplicated list. A captured photo added by
        // findAndAddTakenImage and again from its folder therefore appears once.
        glist = removeDuplicateWithOrder(glist);
        // Only an unfiltered load extends ylist; a single-folder view must not add its entries to
        // the "all" list again.
        if (!isFilter) ylist.addAll(glist);
        mAdapter.refresh(glist);
    }

    /**
     * Stops at the first file whose path equals the capture path. It adds that file to the grid
     * and, if not already selected, to the selection, raising the counter by one.
     */
    private boolean findAndAddTakenImage(List<ImageFile> temp) {
        for (ImageFile imageFile : temp) {
            if (imageFile.getPath().equals(mAdapter.mPath)) {
                GraphicFile entity = new GraphicFile();
                entity.setId(imageFile.getId());
                entity.setName(imageFile.getName());
                entity.setPath(imageFile.getPath());
                entity.setSize(imageFile.getSize());
                entity.setBucketId(imageFile.getBucketId());
                entity.setBucketName(imageFile.getBucketName());
                entity.setDate(imageFile.getDate());
                entity.setSelected(imageFile.isSelected());
                entity.setDuration(0L);
                entity.setThumbnail(null);
                entity.setOrientation(imageFile.getOrientation());
                glist.add(entity);
                // If the capture is already picked, it is still added to the grid list, but the
                // selection and counter are left as they are.
                if (!mSelectedList.contains(entity)) {
                    mSelectedList.add(entity);
                    mCurrentNumber = mCurrentNumber + 1;
                    mAdapter.setCurrentNumber(mCurrentNumber);
                    tv_count.setText(mCurrentNumber + "/" + mMaxNumber);
                    selectNum.setText(mCurrentNumber + "/" + mMaxNumber);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void observerUpData(int what, String objs, Object msg) {
        if (what == 1001) {
            // The strip is shown only while at least one file is picked and is hidden again when
            // the last one is removed.
            if (mSelectedList.size() > 0) {
                selectAllPhoto.setVisibility(View.VISIBLE);
            } else {
                selectAllPhoto.setVisibility(View.GONE);
            }
            nAdapter.notifyDataSetChanged();
        } else if (what == 1027) {
            // Any sender of code 1027 through ObserverManager closes this screen without setting a
            // result.
            finish();
        }
    }
}
