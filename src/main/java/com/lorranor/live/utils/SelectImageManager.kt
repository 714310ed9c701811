package com.lorranor.live.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import com.yalantis.ucrop.UCrop
import java.io.File

/**
 * Picking pictures: selectImage opens the picker (request code 256); the screen hands the result
 * to getCompressImage, which opens the cropper on the first picture at the given aspect ratio
 * (UCrop.REQUEST_CROP). loadManager uploads the result.
 */
class SelectImageManager private constructor() {

    /** The upload manager the image uploads go through. */
    val loadManager: UploadManager by lazy { UploadManager(Configuration.Builder().build()) }

    /** Opens the system picker for up to maxCount pictures; the answer comes with request code 256. */
    val selectImage: (Activity, Int) -> Unit = { activity, maxCount ->
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1)
        activity.startActivityForResult(intent, REQUEST_SELECT_IMAGE)
    }

    /** Crops the first picked picture at ratioX:ratioY into the cache folder. */
    val getCompressImage: (Activity, Float, Float, Intent?) -> Unit = { activity, ratioX, ratioY, data ->
        val source: Uri? = data?.data ?: data?.clipData?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.uri
        if (source != null) {
            val target = Uri.fromFile(File(activity.cacheDir, "crop_${System.currentTimeMillis()}.jpg"))
            UCrop.of(source, target)
                .withAspectRatio(ratioX, ratioY)
                .start(activity)
        }
    }

    companion object {
        const val REQUEST_SELECT_IMAGE = 256

        val INSTANCE: SelectImageManager by lazy { SelectImageManager() }
    }
}
