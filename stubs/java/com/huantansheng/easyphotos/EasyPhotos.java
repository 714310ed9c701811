// A small stand-in for EasyPhotos (com.huantansheng.easyphotos), written for this app:
// createAlbum(...).start(callback) opens the system image picker (several images when setCount > 1),
// copies each picked image into the app's cache so it has a file path, and hands the photos to the
// callback (onCancel when nothing was picked). Album menu settings are kept but have no screen here.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks images through a headless fragment and the system chooser, while createAlbum ignores the
 * camera flag, width flag and image engine that the library uses for its own album screen.
 */
public class EasyPhotos {
    private static final int REQUEST_PICK = 0x3A51;
    private static final String TAG = "easyphotos.pick";

    public static AlbumBuilder createAlbum(FragmentActivity activity, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        return new AlbumBuilder(activity);
    }

    public static AlbumBuilder createAlbum(Fragment fragment, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        return new AlbumBuilder(fragment.requireActivity());
    }

    public static class AlbumBuilder {
        private final FragmentActivity activity;
        private int count = 1;

        AlbumBuilder(FragmentActivity activity) {
            this.activity = activity;
        }

        /**
         * The authority is ignored here, while the library uses it for camera shots.
         */
        public AlbumBuilder setFileProviderAuthority(String authority) {
            return this;
        }

        /**
         * These menu setters store nothing here, while the library shows or hides its original,
         * puzzle and clean menus by them.
         */
        public AlbumBuilder setOriginalMenu(boolean isChecked, boolean usable, String unusableHint) {
            return this;
        }

        public AlbumBuilder setPuzzleMenu(boolean shouldShow) {
            return this;
        }

        public AlbumBuilder setCleanMenu(boolean shouldShow) {
            return this;
        }

        /** Most photos that can be picked. */
        public AlbumBuilder setCount(int selectorMaxCount) {
            count = Math.max(1, selectorMaxCount);
            return this;
        }

        public void start(SelectCallback callback) {
            PickFragment fragment = new PickFragment();
            fragment.callback = callback;
            fragment.count = count;
            FragmentManager manager = activity.getSupportFragmentManager();
            manager.beginTransaction().add(fragment, TAG).commitNow();
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            if (count > 1) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            fragment.startActivityForResult(Intent.createChooser(intent, null), REQUEST_PICK);
        }
    }

    /** Receives the picker's result for one start() call, then removes itself. */
    public static class PickFragment extends Fragment {
        SelectCallback callback;
        int count;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) getParentFragmentManager().beginTransaction().remove(this).commit();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_PICK) return;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            ArrayList<Photo> photos = resultCode == Activity.RESULT_OK ? copy(requireContext(), uris(data)) : new ArrayList<>();
            if (callback == null) return;
            // isOriginal is always false here, while the library passes the state of its original
            // menu.
            if (photos.isEmpty()) callback.onCancel();
            else callback.onResult(photos, false);
        }

        private List<Uri> uris(Intent data) {
            List<Uri> uris = new ArrayList<>();
            if (data == null) return uris;
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && uris.size() < count; i++) uris.add(clip.getItemAt(i).getUri());
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            return uris;
        }

        private static ArrayList<Photo> copy(Context context, List<Uri> uris) {
            ArrayList<Photo> photos = new ArrayList<>();
            File dir = new File(context.getCacheDir(), "easyphotos");
            dir.mkdirs();
            for (Uri uri : uris) {
                if ("file".equals(uri.getScheme())) {
                    photos.add(new Photo(uri.getLastPathSegment(), uri, uri.getPath()));
                    continue;
                }
                File file = new File(dir, System.currentTimeMillis() + "_" + photos.size() + ".jpg");
                try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                    if (in == null) continue;
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                    photos.add(new Photo(file.getName(), uri, file.getAbsolutePath()));
                } catch (IOException e) {
                    file.delete();
                }
            }
            return photos;
        }
    }
}
