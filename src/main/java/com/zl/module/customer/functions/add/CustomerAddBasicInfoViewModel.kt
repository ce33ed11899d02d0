/*
 * Backs a customer-creation screen: it picks an avatar, crops it, compresses it, uploads it in the
 * background and previews customer attachments. Activity results flow into dealResult: a gallery
 * pick (reqCode) starts a square crop, and the crop result is compressed on a coroutine and handed
 * to upload. Uploads go through a bound UploadBackgroundService, so bindService must be called and
 * the connection established before upload or the task is dropped. The uploaded avatar URL and the
 * customer detail reach the screen through LiveData, while preview routes a file either to an
 * image viewer or to a generic file page.
 */
package com.zl.module.customer.functions.add

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.erp.imageviewer.model.ImageInfo
import com.erp.imageviewer.start.ImageViewer
import com.erp.imageviewer.start.ViewConfig
import com.yalantis.ucrop.UCrop
import com.zhihu.matisse.Matisse
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.CustomerAttachmentBean
import com.zl.module.common.model.CustomerDetailBean1
import com.zl.module.common.model.MailParamsCreator
import com.zl.module.common.service.upload.UploadBackgroundService
import com.zl.module.common.service.upload.bean.AliCloudUploadResult
import com.zl.module.common.service.upload.bean.UploadTaskBean
import com.zl.module.common.service.upload.callback.UploadCallback
import com.zl.module.common.service.upload.callback.UploadState
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.AccountUtils
import com.zl.module.common.utils.MyFileUtils
import com.zl.module.common.utils.Util
import id.zelory.compressor.Compressor
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.io.File
import java.io.Serializable
import kotlinx.coroutines.launch
import rxhttp.wrapper.entity.Progress

class CustomerAddBasicInfoViewModel : BaseViewModel() {
    val TAG = "CustomerAddBasicInfo"
    /**
     * Holds the URL of the most recently uploaded avatar, set only from the private upload's
     * success path.
     */
    var mImageUrlData = MutableLiveData("")
    var mDetail = MutableLiveData<CustomerDetailBean1>()
    var submitMap = hashMapOf<String, Any>()
    fun observeImageUrlChange(): LiveData<String> {
        return mImageUrlData
    }

    fun observeDetail(): LiveData<CustomerDetailBean1> {
        return mDetail
    }

    fun setDetail(detail: CustomerDetailBean1) {
        mDetail.value = detail
    }

    /**
     * Locks the crop to a 1:1 ratio and caps the output at 1080×1080. Because it starts from the
     * activity, the result comes back to that activity's onActivityResult with UCrop.REQUEST_CROP,
     * which is then passed to dealResult.
     */
    fun startCrop(context: Activity, sourceUri: Uri, destinationUri: Uri) {
        val uCrop = UCrop.of(sourceUri, destinationUri).withAspectRatio(1.0f, 1.0f)
        uCrop.withMaxResultSize(1080, 1080)
        uCrop.start(context)
    }

    fun getBasicInfoForm() {
    }


    /**
     * Stores the service reference on connect and clears it on disconnect. The upload methods read
     * that reference, so they do nothing until this callback has run.
     */
    var conn: ServiceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
            isBind = false
            uploadService = null
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            isBind = true
            // The cast only succeeds because UploadBackgroundService returns its own MyBinder from
            // binding.
            val myBinder = service as UploadBackgroundService.MyBinder//获取代理对象
            uploadService = myBinder.getService()
        }
    }
    private var uploadService: UploadBackgroundService? = null
    //是否绑定
    private var isBind = false

    fun bindService(context: Context) {
        val intent = Intent(context, UploadBackgroundService::class.java)
        context.bindService(intent, conn, Context.BIND_AUTO_CREATE)
    }

    fun unbindService(context: Context) {
        context.unbindService(conn)
    }

    /**
     * Avatar-specific upload: a success publishes the resulting URL to mImageUrlData, and a
     * failure only shows a snackbar.
     */
    private fun upload(file: File) {
        val uploadTaskBean = UploadTaskBean(System.currentTimeMillis(), file, file.absolutePath, object : UploadCallback {
            override fun onProgress(taskBean: UploadTaskBean, progress: Progress) {
            }

            override fun onSuccess(taskBean: UploadTaskBean, resp: AliCloudUploadResult) {
                // The empty action completes at once on the main thread, so the completion
                // callback can set LiveData.value, which must be done on the main thread, whatever
                // thread the upload callback arrives on.
                Observable.fromAction<String> {

                }
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { }, //数据回调
                                { }, //出错回调
                                { //完成回调
                                    mImageUrlData.value = resp.url
                                }
                        )
            }

            override fun onFailed(taskBean: UploadTaskBean, throwable: Throwable?) {
                showSnackbar("头像上传失败")
                throwable?.printStackTrace()
            }

            override fun onError(taskBean: UploadTaskBean, uploadState: UploadState) {
                showSnackbar("头像上传失败")
            }

        })
        // Safe calls mean that while the service is unbound the task is neither queued nor
        // started, and no callback ever fires.
        uploadService?.addTask(uploadTaskBean)
        uploadService?.start(uploadTaskBean.taskId)
    }
    /**
     * General-purpose upload that hands the raw upload result to the caller's success lambda on
     * the main thread, using the same empty-Observable hop as the avatar upload.
     */
    fun upload(file: File, success:(AliCloudUploadResult)->Unit) {
        val uploadTaskBean = UploadTaskBean(System.currentTimeMillis(), file, file.absolutePath, object : UploadCallback {
            override fun onProgress(taskBean: UploadTaskBean, progress: Progress) {
            }

            override fun onSuccess(taskBean: UploadTaskBean, resp: AliCloudUploadResult) {
                Observable.fromAction<String> {

                }
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { }, //数据回调
                                { }, //出错回调
                                { //完成回调
                                    success(resp)
                                }
                        )
            }

            override fun onFailed(taskBean: UploadTaskBean, throwable: Throwable?) {
                showSnackbar("文件上传失败")
                throwable?.printStackTrace()
            }

            override fun onError(taskBean: UploadTaskBean, uploadState: UploadState) {
                showSnackbar("文件上传失败")
            }

        })
        uploadService?.addTask(uploadTaskBean)
        uploadService?.start(uploadTaskBean.taskId)
    }

    /**
     * Branches are checked in order. A gallery pick starts cropping, a crop result starts
     * compression and upload, and a crop error is only logged. Request codes 1 and 4 only show a
     * snackbar. Any other combination is ignored.
     */
    fun dealResult(context: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == reqCode && resultCode == Activity.RESULT_OK) {
            Log.d(TAG, "Uris: " + Matisse.obtainResult(data));
            Log.d(TAG, "Paths: " + Matisse.obtainPathResult(data));
            Log.e(TAG, "Use the selected photos with original: " + Matisse.obtainOriginalState(data));
            // Only the first selected item is used; with two images picked, the second is ignored.
            val uri = Matisse.obtainResult(data)[0] as Uri
            // The crop target is a per-user file in the cache directory, so each new avatar crop
            // for the same user overwrites the previous one.
            val pngName = "avatar-${AccountUtils.getUserId()}.png"
            val pngFile = File(context.cacheDir.path + File.separator + pngName)
            val destinationUri = Uri.fromFile(pngFile)
            startCrop(context, uri, destinationUri)
        } else if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            if (data == null) {
                return
            }
            val resultUri = UCrop.getOutput(data)
            // A file is built only when the crop output URI has a non-empty path; otherwise the
            // "no image" snackbar below is shown.
            val file = if (!resultUri?.path.isNullOrEmpty()) File(resultUri?.path!!) else null
            if (file != null) {
                // Compressor.compress is a suspend function, so it runs inside viewModelScope and
                // is cancelled if the ViewModel is cleared before it finishes.
                viewModelScope.launch {
                    try {
                        // Default compression
                        val compressedFile = Compressor.compress(Util.getApp(), file)
                        upload(compressedFile)
                        Log.d("CompressInfo", "${file.absolutePath} : file length is ${file.length()} \n ${compressedFile.absolutePath} compressed file length is ${compressedFile.length()}")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // If compression throws, the uncompressed crop output is uploaded instead,
                        // so a compression failure alone does not block the avatar.
                        upload(file)
                    }
                }
                // Shown as soon as the coroutine is launched, before compression or upload has
                // finished.
                showSnackbar("图片后台上传中...")
            } else {
                showSnackbar("未获取到图片")
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            if (data == null) {
                return
            }
            val cropError = UCrop.getError(data)
            cropError?.printStackTrace()
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            showSnackbar("图片上传结果返回")
        } else if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            showSnackbar("拍照结果返回")
        }

    }

    /**
     * Request code the screen must use when launching the gallery picker so that dealResult
     * recognises its result.
     */
    var reqCode: Int = 101
    /**
     * Needs a fileGuid, which serves as the file URL; without one only a failure snackbar is
     * shown.
     */
    fun preview(attachmentBean: CustomerAttachmentBean) {
        val fileName = attachmentBean.picName
        if (!TextUtils.isEmpty(attachmentBean.fileGuid)) {
            // A purely numeric size string such as "2048" is formatted through
            // MyFileUtils.formatSize, any other text is shown as-is, and a null size becomes an
            // empty string.
            var fileSize = attachmentBean.fileSize?.let {
                if (Regex("\\d+").matches(it)) {
                    val size: Long = it.toLong()
                    MyFileUtils.formatSize(size)
                } else {
                    it
                }
            } ?: ""
            val bundle = Bundle()
            bundle.putString("fileName", fileName)
            bundle.putString("fileSize", fileSize)
            bundle.putString("fileUrl", attachmentBean.fileGuid)
            val index = fileName?.lastIndexOf(".")
            // A name without a dot has no suffix
            val suffix = if (fileName != null && index != null && index >= 0) fileName.substring(index, fileName.length) else null
            if (suffix?.lowercase() == ".jpg"
                    || suffix == ".jpeg"
                    || suffix == ".png"
                    || suffix == ".gif"
                    || suffix == ".webp"
                    || suffix == ".bmp"
            ) {
                // The viewer is given a one-image list, and its current item is set to the same
                // fileGuid so it opens on that image.
                val groups: ArrayList<ImageInfo> = arrayListOf()
                groups.add(
                        ImageInfo(
                                name = attachmentBean.fileName ?: "",
                                url = attachmentBean.fileGuid ?: ""
                        )
                )
                ImageViewer
                        .get()
                        .setConfig(ViewConfig(true, true).apply {
                            images = groups
                        })
                        .setCurrent(attachmentBean.fileGuid ?: "")
                // The bundle built above is not passed on this route; the viewer reads its state
                // from the ImageViewer configuration instead.
                ARouterUtils.navigation("/mail/image_viewer")
            } else {
                // Non-image files open the unsupported-file page, which gets the name, size and
                // URL together with the download info built from the attachment.
                val info = MailParamsCreator.get().createDownloadInfo(attachmentBean)
                bundle.putSerializable("info", info as Serializable)
                ARouterUtils.navigation("/mail/unsupported_file_preview", bundle)
            }

        } else {
            showSnackbar("附件预览失败")
        }
    }
}
