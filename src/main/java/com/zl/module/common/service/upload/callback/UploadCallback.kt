package com.zl.module.common.service.upload.callback

import com.zl.module.common.service.upload.bean.AliCloudUploadResult
import com.zl.module.common.service.upload.bean.UploadTaskBean
import rxhttp.wrapper.entity.Progress

/**
 * Runner calls every method here on the main thread only for progress; success and failure run on
 * whatever thread the subscription delivers on, and onError is used for missing files while
 * onFailed covers signature and network failures.
 */
interface UploadCallback {


    /**
     * 上传进度
     * @param taskBean FileBaen [UploadTaskBean]
     * @param progress Progress [Progress]
     */
    fun onProgress(taskBean: UploadTaskBean, progress: Progress)

    /**
     * 上传成功
     * @param taskBean FileBaen  [UploadTaskBean]
     * @param resp AliCloudUploadResult  [AliCloudUploadResult]
     */
    fun onSuccess(taskBean: UploadTaskBean, resp: AliCloudUploadResult)

    /**
     * 上传失败
     * @param taskBean FileBaen  [UploadTaskBean]
     * @param throwable Throwable? 异常信息 部分情况可能为null
     */
    fun onFailed(taskBean: UploadTaskBean, throwable: Throwable? = null)

    /**
     * 上传错误
     * @param taskBean FileBaen  [UploadTaskBean]
     * @param uploadState UploadState  [UploadState]
     */
    fun onError(taskBean: UploadTaskBean, uploadState: UploadState)

}
