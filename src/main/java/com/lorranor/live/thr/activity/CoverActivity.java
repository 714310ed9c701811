/*
 * Shows images found by FileFilter in a three-column grid for picking, and reports selection
 * changes to other screens through ObserverManager. When the base activity reports permission,
 * directories are loaded, every image is copied into a GraphicFile, and the deduplicated copies go
 * into glist, which the adapter shows. A full load also fills ylist, so picking the all entry in
 * the folder list can restore the full grid later. The selection lives in mSelectedList and
 * mCurrentNumber; the adapter's select listener, a taken image and a browse result all update it,
 * and each rebuild re-marks the shown items from that list. Observer key 1034 opens
 * GrassTailoringActivity and key 1035 closes this screen.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.live.R;
import com.lorranor.live.base.ImageBaseActivity;
import com.lorranor.live.thr.adapter.CoverPickAdapter;
import com.lorranor.live.thr.entity.GraphicFile;
import com.lorranor.live.ui.set.util.SystemStatusBarUtil;
import com.lorranor.live.utils.BarHeightUtil;
import com.star.baselibrary.util.intface.ObserverListener;
import com.star.baselibrary.util.intface.ObserverManager;
import com.vincent.filepicker.DividerGridItemDecoration;
import com.vincent.filepicker.adapter.FolderListAdapter;
import com.vincent.filepicker.adapter.OnSelectStateListener;
import com.vincent.filepicker.filter.FileFilter;
import com.vincent.filepicker.filter.callback.FilterResultCallback;
import com.vincent.filepicker.filter.entity.Directory;
import com.vincent.filepicker.filter.entity.ImageFile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CoverActivity extends ImageBaseActivity implements ObserverListener {
    private CoverPickAdapter mAdapter;
    private LinearLayout ll_folder;
    private RecyclerView mRecyclerView;
    private RelativeLayout rl_done;
    private boolean setTheCover;
    private RelativeLayout tb_pick;
    private TextView tv_count;
    private TextView tv_folder;
    private View viewIndex;
    public static final String IS_NEED_CAMERA = "IsNeedCamera";
    public static final String IS_NEED_IMAGE_PAGER = "IsNeedImagePager";
    public static final int DEFAULT_MAX_NUMBER = 9;
    /**
     * Span count of the picker grid.
     */
    public static final int COLUMN_NUMBER = 3;
    public static final String IS_TAKEN_AUTO_SELECTED = "IsTakenAutoSelected";
    /**
     * mMaxNumber appears only as the denominator in the counter text and is passed to the adapter;
     * mCurrentNumber goes up or down together with changes to mSelectedList.
     */
    private int mMaxNumber;
    private int mCurrentNumber = 0;
    private boolean isNeedCamera;
    private boolean isNeedImagePager;
    private boolean isTakenAutoSelected;
    /**
     * Holds the directories from the last load, so a folder choice can look up its directory by
     * path.
     */
    private List<Directory<ImageFile>> mAll = new ArrayList();
    /**
     * glist is the list currently given to the adapter. ylist keeps the files from full loads for
     * restoring the all view. mSelectedList holds the chosen files across folder switches and is
     * checked with contains, which relies on GraphicFile.equals.
     */
    public List<GraphicFile> glist = new ArrayList();
    public List<GraphicFile> ylist = new ArrayList();
    public ArrayList<GraphicFile> mSelectedList = new ArrayList<>();

    @Override
    protected void permissionGranted() {
        this.glist.clear();
        loadData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SystemStatusBarUtil.INSTANCE.systemUpdateBarColor(this, R.color.vw_BgToolBar, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cover_add_picture);
        initView();
        // Registration here is paired with removal in onDestroy, so the manager stops calling this
        // activity once it is gone; observerUpData handles the keys this screen reacts to.
        ObserverManager.getInstance().add(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ObserverManager.getInstance().remove(this);
    }

    private void initView() {
        this.tv_count = (TextView) findViewById(R.id.tv_count);
        // The counter stays hidden, but its text is still kept current.
        this.tv_count.setVisibility(View.GONE);
        this.viewIndex = findViewById(R.id.viewIndex);
        // The counter text is built as current/max, for example 2 selected of 9 gives "2/9".
        this.tv_count.setText(this.mCurrentNumber + "/" + this.mMaxNumber);
        BarHeightUtil.INSTANCE.getSet().invoke(this.viewIndex);
        this.mRecyclerView = (RecyclerView) findViewById(R.id.rv_image_pick);
        GridLayoutManager manager = new GridLayoutManager(this, COLUMN_NUMBER);
        this.mRecyclerView.setLayoutManager(manager);
        this.mRecyclerView.addItemDecoration(new DividerGridItemDecoration(this));
        this.mAdapter = new CoverPickAdapter(this, this.isNeedCamera, this.isNeedImagePager, this.mMaxNumber);
        this.mRecyclerView.setAdapter(this.mAdapter);
        // A select of a file already in mSelectedList returns before anything changes, so neither
        // the count nor the notification fires. A deselect removes the file and lowers the count.
        // Both paths then refresh the counter and notify observers with key 1001 and "update".
        this.mAdapter.setOnSelectStateListener(new OnSelectStateListener<GraphicFile>() {
            @Override
            public void OnSelectStateChanged(boolean state, GraphicFile file) {
                if (state) {
                    if (CoverActivity.this.mSelectedList.contains(file)) {
                        return;
                    }
                    CoverActivity.this.mSelectedList.add(file);
                    CoverActivity.this.mCurrentNumber++;
                } else {
                    CoverActivity.this.mSelectedList.remove(file);
                    CoverActivity.this.mCurrentNumber--;
                }
                CoverActivity.this.tv_count.setText(CoverActivity.this.mCurrentNumber + "/" + CoverActivity.this.mMaxNumber);
                ObserverManager.getInstance().notifyObserver(1001, "update", null);
            }
        });
        this.rl_done = (RelativeLayout) findViewById(R.id.rl_done);
        this.rl_done.setVisibility(View.GONE);
        this.tb_pick = (RelativeLayout) findViewById(R.id.tb_pick);
        this.ll_folder = (LinearLayout) findViewById(R.id.ll_folder);
        // isNeedFolderList and mFolderHelper come from the base activity; without the folder list,
        // only the full load is ever shown.
        if (this.isNeedFolderList) {
            this.ll_folder.setVisibility(View.VISIBLE);
            this.ll_folder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CoverActivity.this.mFolderHelper.toggle(CoverActivity.this.tb_pick);
                }
            });
            this.tv_folder = (TextView) findViewById(R.id.tv_folder);
            this.tv_folder.setText(getResources().getString(R.string.vw_all));
            // A folder pick closes the folder panel and relabels it, then either narrows the grid
            // to one directory or restores the full list.
            this.mFolderHelper.setFolderListListener(new FolderListAdapter.FolderListListener() {
                @Override
                public void onFolderListClick(Directory directory) {
                    CoverActivity.this.mFolderHelper.toggle(CoverActivity.this.tb_pick);
                    CoverActivity.this.tv_folder.setText(directory.getName());
                    // An empty or null path takes the restore branch below; the synthetic all
                    // entry built in loadData is given only a name.
                    if (!TextUtils.isEmpty(directory.getPath())) {
                        Iterator it = CoverActivity.this.mAll.iterator();
                        while (it.hasNext()) {
                            Directory<ImageFile> directoryM = (Directory) it.next();
                            if (directoryM.getPath().equals(directory.getPath())) {
                                List<Directory<ImageFile>> directories = new ArrayList<>();
                                directories.add(directoryM);
                                // Deduplicating a one-element list changes nothing. refreshDataI
                                // with state true clears glist and refills it with this
                                // directory's images only, leaving ylist as it was. When no
                                // directory in mAll matches, only the folder label changes.
                                List list = CoverActivity.removeDuplicateWithOrder(directories);
                                CoverActivity.this.refreshDataI(list, true);
                                return;
                            }
                        }
                        return;
                    }
                    CoverActivity.this.glist.clear();
                    // ylist is deduplicated in place of its old contents before glist is rebuilt
                    // from it.
                    CoverActivity.this.ylist = CoverActivity.removeDuplicateWithOrder(CoverActivity.this.ylist);
                    CoverActivity.this.glist.addAll(CoverActivity.this.ylist);
                    for (GraphicFile graphicFile : CoverActivity.this.glist) {
                        // The selection may have changed while another folder was shown, so each
                        // flag is reset from mSelectedList before the adapter redraws.
                        graphicFile.setSelected(CoverActivity.this.mSelectedList.contains(graphicFile));
                    }
                    CoverActivity.this.mAdapter.refresh(CoverActivity.this.glist);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On success a media scan is requested so the file at mPath shows up in the media store.
        // Otherwise the entry at mUri is deleted.
        if (requestCode == 257) {
            if (resultCode == RESULT_OK) {
                Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                File file = new File(this.mAdapter.mPath);
                Uri contentUri = Uri.fromFile(file);
                mediaScanIntent.setData(contentUri);
                sendBroadcast(mediaScanIntent);
                return;
            }
            getApplicationContext().getContentResolver().delete(this.mAdapter.mUri, null, null);
            return;
        }
        // Any other request code, or a 258 result that is not RESULT_OK, leaves the screen
        // unchanged.
        if (requestCode != 258 || resultCode != RESULT_OK) {
            return;
        }
        removeDuplicateWithOrder(this.glist);
        this.mAdapter.refresh(this.glist);
        this.mAdapter.notifyDataSetChanged();
        // The ResultBrowserImage list replaces mSelectedList entirely and sets the count to its
        // size; for example, three returned images make the count 3, whatever was selected before.
        ArrayList<ImageFile> selectedImages = data.getParcelableArrayListExtra("ResultBrowserImage");
        // Each ImageFile is copied field by field into a GraphicFile, with duration 0 and no
        // thumbnail, in the same way as in refreshDataI.
        List<GraphicFile> listG = new ArrayList<>();
        for (int i = 0; i < selectedImages.size(); i++) {
            GraphicFile graphicFile = new GraphicFile();
            graphicFile.setId(selectedImages.get(i).getId());
            graphicFile.setName(selectedImages.get(i).getName());
            graphicFile.setPath(selectedImages.get(i).getPath());
            graphicFile.setSize(selectedImages.get(i).getSize());
            graphicFile.setBucketId(selectedImages.get(i).getBucketId());
            graphicFile.setBucketName(selectedImages.get(i).getBucketName());
            graphicFile.setDate(selectedImages.get(i).getDate());
            graphicFile.setSelected(selectedImages.get(i).isSelected());
            graphicFile.setDuration(0L);
            graphicFile.setThumbnail(null);
            graphicFile.setOrientation(selectedImages.get(i).getOrientation());
            listG.add(graphicFile);
        }
        this.mCurrentNumber = selectedImages.size();
        this.mAdapter.setCurrentNumber(this.mCurrentNumber);
        this.tv_count.setText(this.mCurrentNumber + "/" + this.mMaxNumber);
        this.mSelectedList.clear();
        this.mSelectedList.addAll(listG);
        // The flags in the adapter's current data are then reset against the new selection, which
        // relies on GraphicFile.equals, and the grid redraws.
        List<GraphicFile> mCurrentSet = this.mAdapter.getDataSet();
        for (GraphicFile currentImage : mCurrentSet) {
            if (this.mSelectedList.contains(currentImage)) {
                currentImage.setSelected(true);
            } else {
                currentImage.setSelected(false);
            }
        }
        this.mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns a new list that keeps the first occurrence of each element, in order; for example
     * [a, b, a, c] gives [a, b, c]. Equality comes from the elements' equals and hashCode. The
     * input list is not changed, and an empty input gives an empty list.
     */
    public static List removeDuplicateWithOrder(List list) {
        Set set = new HashSet();
        List newList = new ArrayList();
        for (Object element : list) {
            if (set.add(element)) {
                newList.add(element);
            }
        }
        return newList;
    }

    private void loadData() {
        // Both lists are emptied before the load; FileFilter then hands the directories to
        // onResult in a callback.
        this.glist.clear();
        this.ylist.clear();
        FileFilter.getImages(this, new FilterResultCallback<ImageFile>() {
            @Override
            public void onResult(List<Directory<ImageFile>> directories) {
                if (CoverActivity.this.isNeedFolderList) {
                    // With the folder list on, a synthetic entry named with vw_all, holding no
                    // files, is placed first, followed by the loaded directories.
                    List<Directory> dirs = new ArrayList<>();
                    Directory<ImageFile> all = new Directory<>();
                    all.setName(CoverActivity.this.getResources().getString(R.string.vw_all));
                    if (!dirs.contains(CoverActivity.this.getResources().getString(R.string.vw_all))) {
                        dirs.add(all);
                    }
                    dirs.addAll(directories);
                    CoverActivity.this.mFolderHelper.fillData(dirs);
                }
                CoverActivity.this.mAll.clear();
                // mAll now refers to the callback's own list, which the folder picks search later.
                CoverActivity.this.mAll = directories;
                // state false: glist was emptied in loadData, so it receives all images, and ylist
                // gets a copy of the result.
                CoverActivity.this.refreshDataI(directories, false);
            }
        });
    }

    /**
     * Rebuilds glist from the given directories. state true means a single-folder view: glist is
     * cleared first and ylist is left alone. state false means a full load, which also appends the
     * result to ylist.
     */
    private void refreshDataI(List<Directory<ImageFile>> directories, boolean state) {
        boolean finded = this.isTakenAutoSelected;
        // The taken image is looked for only when auto-select is on, mPath is non-empty, the
        // adapter is not at its maximum and the file exists; if any check fails, finded stays or
        // becomes false.
        if (finded && !TextUtils.isEmpty(this.mAdapter.mPath)) {
            File file = new File(this.mAdapter.mPath);
            finded = (this.mAdapter.isUpToMax() || !file.exists()) ? false : true;
        }
        List<ImageFile> imageFiles = new ArrayList<>();
        for (Directory<ImageFile> directory : directories) {
            imageFiles.addAll(directory.getFiles());
            if (finded) {
                findAndAddTakenImage(directory.getFiles());
            }
        }
        // Every flag is cleared first, so a file deselected earlier does not stay marked; the next
        // loop marks only the files still in mSelectedList.
        for (ImageFile imageFile : imageFiles) {
            imageFile.setSelected(false);
        }
        for (GraphicFile image : this.mSelectedList) {
            // indexOf calls GraphicFile.equals against each ImageFile, so a selected file is
            // marked only when that comparison reports a match; selected files from other
            // directories are simply not found.
            int index = imageFiles.indexOf(image);
            if (index != -1) {
                imageFiles.get(index).setSelected(true);
            }
        }
        if (state) {
            this.glist.clear();
        }
        for (int k = 0; k < imageFiles.size(); k++) {
            GraphicFile graphicFile = new GraphicFile();
            graphicFile.setId(imageFiles.get(k).getId());
            graphicFile.setName(imageFiles.get(k).getName());
            graphicFile.setPath(imageFiles.get(k).getPath());
            graphicFile.setSize(imageFiles.get(k).getSize());
            graphicFile.setBucketId(imageFiles.get(k).getBucketId());
            graphicFile.setBucketName(imageFiles.get(k).getBucketName());
            graphicFile.setDate(imageFiles.get(k).getDate());
            graphicFile.setSelected(imageFiles.get(k).isSelected());
            graphicFile.setDuration(0L);
            graphicFile.setThumbnail(null);
            graphicFile.setOrientation(imageFiles.get(k).getOrientation());
            this.glist.add(graphicFile);
        }
        // Deduplication keeps the first of any equal entries. An image added by
        // findAndAddTakenImage comes before its copy from the loop above, so if the two are equal,
        // only the earlier one stays.
        this.glist = removeDuplicateWithOrder(this.glist);
        if (!state) {
            this.ylist.addAll(this.glist);
        }
        this.mAdapter.refresh(this.glist);
    }

    /**
     * Only the first file whose path equals mPath is added to glist and, if not already selected,
     * to the selection. It returns false when nothing matches.
     */
    private boolean findAndAddTakenImage(List<ImageFile> imageFiles) {
        for (ImageFile imageFile : imageFiles) {
            if (imageFile.getPath().equals(this.mAdapter.mPath)) {
                GraphicFile graphicFile = new GraphicFile();
                graphicFile.setId(imageFile.getId());
                graphicFile.setName(imageFile.getName());
                graphicFile.setPath(imageFile.getPath());
                graphicFile.setSize(imageFile.getSize());
                graphicFile.setBucketId(imageFile.getBucketId());
                graphicFile.setBucketName(imageFile.getBucketName());
                graphicFile.setDate(imageFile.getDate());
                graphicFile.setSelected(imageFile.isSelected());
                graphicFile.setDuration(0L);
                graphicFile.setThumbnail(null);
                graphicFile.setOrientation(imageFile.getOrientation());
                this.glist.add(graphicFile);
                // The contains check stops the same taken image from being counted twice when
                // refreshDataI runs again with the same mPath.
                if (!this.mSelectedList.contains(graphicFile)) {
                    this.mSelectedList.add(graphicFile);
                    this.mCurrentNumber++;
                    this.mAdapter.setCurrentNumber(this.mCurrentNumber);
                    this.tv_count.setText(this.mCurrentNumber + "/" + this.mMaxNumber);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void observerUpData(int key, String where, Object object) {
        if (key == 1034) {
            Intent intent = new Intent(this, GrassTailoringActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("uri", where);
            bundle.putString("where", "CoverActivity");
            intent.putExtras(bundle);
            startActivity(intent);
            return;
        }
        if (key == 1035) {
            finish();
        }
    }
}
