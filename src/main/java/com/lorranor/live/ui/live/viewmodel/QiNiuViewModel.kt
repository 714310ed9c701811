/*
 * Uploads local image, video and voice files to Qiniu cloud storage and reports the resulting
 * URLs. For each file, the app API's getQiniuToken call first returns a token, key and final URL.
 * upLoadServer then puts the file through the shared Qiniu upload manager and branches on
 * uploadType when the put completes. Images go one at a time: each success bumps uploadPosition
 * and re-enters upload until the list is done, and then imagePathLiveData gets the URLs.
 * uploadType, uploadLabel and uploadPosition are shared by every path and read again in the
 * completion handler, so a new upload must not start while one is still running.
 */
package com.lorranor.live.ui.live.viewmodel

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.lorranor.live.api.AppApiService
import com.lorranor.live.api.NetObserver
import com.lorranor.live.entity.response.QiniuTokenInfo
import com.lorranor.live.ui.live.base.BaseViewModel
import com.lorranor.live.utils.SelectImageManager
import com.lorranor.live.view.new_view.MyToast
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UploadOptions
import com.star.baselibrary.entity.BaseResponse
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.LinkedList

/**
 * 七牛云图片、视频或者语音上传
 */
class QiNiuViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Receives imageNewsData itself, not a copy, so the next uploadImage call's clear() also
     * empties the list that observers were given.
     */
    val imagePathLiveData: MutableLiveData<List<String>> by lazy { MutableLiveData<List<String>>() }
    // 上传类型：1 图片，2 视频，3 语音，4 单张图片
    var uploadType: String = "1"
    // 上传图片集合
    private val imageMetadata: MutableList<String> by lazy { LinkedList<String>() }
    // 上传成功图片新的网络路径集合
    private val imageNewsData: MutableList<String> by lazy { LinkedList<String>() }
    // 当前上传图片的位置
    private var uploadPosition: Int = 0
    // 图片上传标签
    private var uploadLabel: String = ""


    val videoPathLiveData: MutableLiveData<List<String>> by lazy { MutableLiveData<List<String>>() }
    // 上传视频集合
    private val videoMetadata: MutableList<String> by lazy { LinkedList<String>() }
    // 上传成功视频新的网络路径集合
    private val videoNewsData: MutableList<String> by lazy { LinkedList<String>() }

    val voicePathLiveData: MutableLiveData<List<String>> by lazy { MutableLiveData<List<String>>() }
    // 上传语音集合
    private val voiceMetadata: MutableList<String> by lazy { LinkedList<String>() }
    // 上传成功语音新的网络路径集合
    private val voiceNewsData: MutableList<String> by lazy { LinkedList<String>() }

    /**
     * Callback from the latest uploadOneImage call; it gets the URL on success or "" on failure.
     */
    private var uploadResult: ((String) -> Unit)? = null

    /**
     * Entry point for several images: it resets both lists and the position before upload walks
     * the paths in order. An empty oldPaths posts an empty list at once.
     */
    val uploadImage = { oldPaths: List<String>, uploadLabel: String, context: Context ->
        imageMetadata.clear()
        imageNewsData.clear()
        imageMetadata.addAll(oldPaths)
        this.uploadLabel = uploadLabel
        uploadPosition = 0
        this.uploadType = "1"
        upload(context)
    }

    /**
     * Only the file at uploadPosition, which is reset to 0, is sent, so just the first path is
     * uploaded. oldPaths must hold at least one entry, or the index read in uploadVideos throws.
     */
    val uploadvideo = { oldPaths: List<String>, uploadLabel: String, context: Context ->
        videoMetadata.clear()
        videoNewsData.clear()
        videoMetadata.addAll(oldPaths)
        this.uploadLabel = uploadLabel
        uploadPosition = 0
        this.uploadType = "2"
        uploadVideos(context)
    }

    /**
     * Same flow as uploadvideo, but with type "3", so the result goes to voicePathLiveData.
     */
    val uploadvoice = { oldPaths: List<String>, uploadLabel: String, context: Context ->
        voiceMetadata.clear()
        voiceNewsData.clear()
        voiceMetadata.addAll(oldPaths)
        this.uploadLabel = uploadLabel
        uploadPosition = 0
        this.uploadType = "3"
        uploadVideos(context)
    }

    /**
     * Uploads one file without showing a dialog and reports through result rather than LiveData;
     * uploadType "4" routes the completion handler to uploadResult.
     */
    fun uploadOneImage(image: String, label: String, c: Context, result: (String) -> Unit) {
        uploadResult = result
        uploadType = "4"
        this.uploadLabel = label
        val file = File(image)
        // The token is requested per file, using the upload label and the file's bare name; for
        // example, "/sdcard/a/b.jpg" sends filename "b.jpg".
        val params = mapOf(
            Pair("type", this.uploadLabel),
            Pair("filename", file.name)
        )
        AppApiService.getInstance()
            .getQiniuToken(params, object :
                NetObserver<BaseResponse<QiniuTokenInfo>> (getApplication(), false) {
                override fun onSuccess(entity: BaseResponse<QiniuTokenInfo>?) {
                    val qiniuTokenInfo = entity?.data
                    val token = qiniuTokenInfo?.token
                    // 使用请求自身的 context 继续上传
                    upLoadServer(file, qiniuTokenInfo?.key, token, qiniuTokenInfo?.url, context)
                }

                // A failed token request ends here with "", and no upload is attempted.
                override fun onError(code: Int, msg: String) {
                    result.invoke("")
                }

                override fun disposable(disposable: Disposable) {

                }
        })
    }

    private fun uploadVideos(c: Context) {
        // The dialog stays up until the progress handler sees percent 1.0 or a failure calls
        // reportFailure.
        showDialog("正在上传...", c)
        var filePath = ""
        // uploadType picks the list; any other type leaves filePath empty.
        if (uploadType == "2") filePath = videoMetadata[uploadPosition]
        if (uploadType == "3") filePath = voiceMetadata[uploadPosition]
        val file = File(filePath)

        // 获取七牛云上传token
        val params = mapOf(
            Pair("type", uploadLabel),
            Pair("filename", file.name)
        )
        AppApiService.getInstance()
            .getQiniuToken(params, object :
                NetObserver<BaseResponse<QiniuTokenInfo>> (getApplication(), false) {
                override fun onSuccess(entity: BaseResponse<QiniuTokenInfo>?) {
                    val qiniuTokenInfo = entity?.data
                    val token = qiniuTokenInfo?.token
                    upLoadServer(file, qiniuTokenInfo?.key, token, qiniuTokenInfo?.url, c)
                }

                override fun disposable(disposable: Disposable) {

                }

                // For video or voice, a token failure only closes the dialog, and no LiveData is
                // posted.
                override fun onError(code: Int, msg: String) {
                    reportFailure()
                }
            })
    }

    private fun upload(c: Context) {
        // End of the loop: once every path has been tried, the dialog closes and the collected
        // URLs are posted. For example, three paths reach here with uploadPosition 3.
        if (uploadPosition == imageMetadata.size) {
            dismiss()
            imagePathLiveData.value = imageNewsData
            return
        } else {
            // The counter shown is 1-based, so uploadPosition 0 of three images shows image 1.
            showDialog(if (imageMetadata.size > 1) "正在上传第${uploadPosition + 1}张图片" else "正在上传...", c)
        }

        val filePath = imageMetadata[uploadPosition]
        // 如果为空路径，跳过当前，上传下一个
        if (filePath.isEmpty()) {
            // Empty paths add no URL, so ["a", "", "b"] yields two URLs and the output can be
            // shorter than the input.
            ++uploadPosition
            upload(c)
            return
        }
        val file = File(filePath)

        // 获取七牛云图片token
        val params = mapOf(
            Pair("type", uploadLabel),
            Pair("filename", file.name)
        )
        AppApiService.getInstance()
            .getQiniuToken(params, object :
                NetObserver<BaseResponse<QiniuTokenInfo>> (getApplication(), false) {
                override fun onSuccess(entity: BaseResponse<QiniuTokenInfo>?) {
                    val qiniuTokenInfo = entity?.data
                    val token = qiniuTokenInfo?.token
                    // Success re-enters upload through the "1" branch of upLoadServer. Failure
                    // stops the loop, leaving later files unsent and imagePathLiveData unchanged.
                    upLoadServer(file, qiniuTokenInfo?.key, token, qiniuTokenInfo?.url, c)
                }

                override fun disposable(disposable: Disposable) {

                }

                override fun onError(code: Int, msg: String) {
                    reportFailure()
                }
            })
    }

    /**
     * Shared failure exit: it closes the dialog and, only for a single-image upload, reports "".
     */
    private fun reportFailure() {
        dismiss()
        if (uploadType == "4") uploadResult?.invoke("")
    }

    /**
     * Runs the Qiniu put with the token's key. The URL saved on success comes from the token
     * response, not from the put's response, and a null URL is saved as "".
     */
    private fun upLoadServer(file: File, key: String?, token: String?, url: String?, c: Context) {
        SelectImageManager.INSTANCE.loadManager
            .put(file, key, token, UpCompletionHandler { uploadKey, info, response ->
                if (info.statusCode == 200) {
                    // uploadType is read when the put finishes, not when it started.
                    when (uploadType) {
                        "1" -> {
                            imageNewsData.add(url?:"")
                            ++uploadPosition
                            upload(c)
                        }
                        "2" -> {
                            videoNewsData.add(url?:"")
                            // Video posts after each success, but only one file is sent per call.
                            videoPathLiveData.value = videoNewsData
                        }
                        "3" -> {
                            voiceNewsData.add(url?:"")
                            voicePathLiveData.value = voiceNewsData
                        }
                        "4" -> {
                            // A single-image success does not call dismiss.
                            uploadResult?.invoke(url?:"")
                        }
                    }
                } else {
                    // On any non-200 status the dialog closes; only a single-image upload gets "".
                    MyToast.show(getApplication(), info.error)
                    Log.e("getUrls", "..." + info.error)
                    reportFailure()
                }
            }, UploadOptions(null, null, false, { progressKey, percent ->
                if (uploadType == "2" || uploadType == "3") {
                    // Only video and voice close the dialog on progress; images close it when
                    // upload reaches the end of the list.
                    if (percent == 1.0) {
                        dismiss()
                    }
                }

            }, null))
    }

}
