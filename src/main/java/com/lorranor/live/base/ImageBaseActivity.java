/*
 * Runs a storage permission gate before any image loading. onCreate reads the flag and builds the
 * folder helper only when it is true, and onPostCreate then checks the media read permission. If
 * the permission is already held, permissionGranted() runs at once; otherwise the system dialog is
 * shown and onRequestPermissionsResult either runs permissionGranted() or closes the screen.
 * FolderListHelper wraps a RecyclerView in a popup, and the subclass fills it with folders and
 * listens for picks.
 */
package com.lorranor.live.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vincent.filepicker.adapter.FolderListAdapter;
import com.vincent.filepicker.filter.entity.Directory;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the image pickers: reads the "isNeedFolderList" extra, offers the folder list popup
 * (mFolderHelper) and asks for storage access, calling permissionGranted() once it is given.
 */
public abstract class ImageBaseActivity extends AppCompatActivity {

    /**
     * Ties the permission request to its answer; results with any other request code pass through
     * untouched.
     */
    private static final int REQUEST_STORAGE = 110;

    protected boolean isNeedFolderList;
    /**
     * Stays null when the "isNeedFolderList" extra is false or absent, so subclasses must check
     * isNeedFolderList before using it.
     */
    protected FolderListHelper mFolderHelper;

    /**
     * Subclasses start loading media here; it is reached only once read access is held.
     */
    protected abstract void permissionGranted();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isNeedFolderList = getIntent().getBooleanExtra("isNeedFolderList", false);
        if (isNeedFolderList) {
            mFolderHelper = new FolderListHelper();
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // From Android 13 (API 33) image reading needs the per-media permission; older versions
        // need the general external storage read.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_IMAGES" : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            permissionGranted();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE) {
            // An empty result array, which the system gives when the request is cancelled, counts
            // as a refusal; the picker then finishes because it has nothing it can show.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionGranted();
            } else {
                finish();
            }
        }
    }

    /** The media folders in a popup under an anchor view. */
    protected class FolderListHelper {

        /**
         * Starts with an empty list, so the popup shows no rows until fillData is called.
         */
        private final FolderListAdapter adapter = new FolderListAdapter(ImageBaseActivity.this, new ArrayList<>());
        private final PopupWindow popupWindow;

        FolderListHelper() {
            RecyclerView recyclerView = new RecyclerView(ImageBaseActivity.this);
            recyclerView.setLayoutManager(new LinearLayoutManager(ImageBaseActivity.this));
            recyclerView.setAdapter(adapter);
            recyclerView.setBackgroundColor(Color.WHITE);
            // The popup is full width and as tall as its rows. The final true makes it focusable,
            // so the back key closes it, and outside touches also close it.
            popupWindow = new PopupWindow(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(true);
        }

        public void setFolderListListener(FolderListAdapter.FolderListListener listener) {
            adapter.setListener(listener);
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        public void fillData(List<Directory> list) {
            adapter.refresh(list);
        }

        /**
         * Each call flips the popup: a first call drops it down under the anchor, and the next
         * call dismisses it.
         */
        public void toggle(View anchor) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                popupWindow.showAsDropDown(anchor);
            }
        }
    }
}
