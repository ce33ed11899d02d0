/*
 * Uploads one task's file as a form post whose fields come from a signature fetched from the
 * server. start picks the source path or file, and upload(File) checks that it exists and is not a
 * directory. It then launches a coroutine that fetches the signature on an IO thread and builds
 * the upload parameters from it; the private upload posts the form, reporting progress on the main
 * thread. Every outcome goes to all registered callbacks and is recorded in state. cancel stops
 * both the coroutine job and the RxJava subscription, and destory drops the callbacks.
 */
package com.zl.module.common.service.upload.impl

import android.text.TextUtils
import com.rxlife.coroutine.RxLifeScope
import com.zl.module.common.service.upload.bean.AliCloudSignature
import com.zl.module.common.service.upload.bean.AliCloudUploadParam
import com.zl.module.common.service.upload.bean.AliCloudUploadResult
import com.zl.module.common.service.upload.bean.UploadTaskBean
import com.zl.module.common.service.upload.callback.UploadCallback
import com.zl.module.common.service.upload.callback.UploadState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import rxhttp.RxHttp
import rxhttp.wrapper.entity.Progress

/**
 * 上传任务执行器
 * @property task UploadTaskBean  上传任务bean
 * @property callbacks MutableList<UploadCallback>  回调列表
 * @property state UploadState 当前文件上传状态
 * @property job Job? 协程job
 * @property disposable Disposable? rxjava 的 disposable
 * @property uploadState UploadState 文件上传状态
 */
class UploadTaskRunner(
    val task: UploadTaskBean
) {

    // Walked over a copy: the service's own callback removes the finished task, which clears this list mid-walk.
    private val callbacks: MutableList<UploadCallback> = CopyOnWriteArrayList()
    /**
     * Stays UPLOAD_PREPARE until the first progress event or an outcome;
     * FileUploadServiceImpl.startAll reads it to choose which runners to start.
     */
    var state: UploadState = UploadState.UPLOAD_PREPARE
    var job: Job? = null
    /**
     * Set only once the signature step has succeeded, so a cancel before that point has only the
     * job to stop.
     */
    private var disposable: Disposable? = null

    val uploadState: UploadState
        get() = state

    /**
     * The bean's own callback, if present, is always first in the list, ahead of any added later.
     */
    init {
        if (task.callback != null) {
            callbacks.add(task.callback!!)
        }
    }

    /**
     * 添加回调
     * @param callback UploadCallback 上传进度回调
     */
    fun addUploadCallback(callback: UploadCallback) {
        callbacks.add(callback)
    }

    /**
     * 移除回调
     * @param callback UploadCallback 上传进度回调
     */
    fun removeCallback(callback: UploadCallback) {
        callbacks.remove(callback)
    }

    /**
     * 移除所有回调
     */
    fun removeAllCallbacks() {
        callbacks.clear()
    }

    /**
     * 获取签名
     * @return AliCloudSignature?
     */
    private suspend fun getSignature(): AliCloudSignature? {
        // Waits on an IO thread until the signature request finishes; an error from the request is
        // thrown rather than returned as null.
        return withContext(Dispatchers.IO) {
            RxHttp.get("/blade-file/getSignature").asClass(AliCloudSignature::class.java).blockingSingle()
        }
    }

    /**
     * 为文件上传做准备
     * @param filepath String
     */
    fun upload(filepath: String) {
        // A null or empty path is reported as UPLOAD_FILE_NOT_EXISTS through onError without
        // touching the file system.
        if (TextUtils.isEmpty(filepath)) {
            state = UploadState.UPLOAD_FILE_NOT_EXISTS
            for (call in callbacks) {
                call.onError(task, state)
            }
            return
        }
        // getFile returns null for a path that does not exist, which the File overload turns into
        // the same not-exists error.
        upload(getFile(filepath))
    }

    /**
     * 实际上传的核心点
     * @param file File?
     */
    fun upload(file: File?) {
        if (file == null || !file.exists() || file.isDirectory) {
            state = UploadState.UPLOAD_FILE_NOT_EXISTS
            for (call in callbacks) {
                call.onError(task, state)
            }
        } else {
            // launch returns at once; the signature fetch and the form post run inside the
            // coroutine, whose Job is kept so cancel() can stop it.
            job = RxLifeScope().launch {
                val signature = try {
                    getSignature()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    // Callbacks run before state is set to UPLOAD_FAIL, so a callback reading
                    // state still sees the earlier value.
                    for (call in callbacks) {
                        call.onFailed(task, e)
                    }
                    state = UploadState.UPLOAD_FAIL
                    return@launch
                }
                if (signature != null) {
                    val aliCloudUploadParam = signature.create(file = file)
                    // A null signature and a null result from create both end in onFailed with no
                    // exception passed.
                    if (aliCloudUploadParam != null) {
                        upload(signature.host, aliCloudUploadParam)
                    } else {
                        for (call in callbacks) {
                            call.onFailed(task)
                        }
                        state = UploadState.UPLOAD_FAIL
                    }
                } else {
                    for (call in callbacks) {
                        call.onFailed(task)
                    }
                    state = UploadState.UPLOAD_FAIL
                }
            }
        }
    }

    /**
     * 上传的核心点
     * @param uploadUrl String 上传地址
     * @param params AliCloudUploadParam 上传参数集合
     */
    private fun upload(uploadUrl: String, params: AliCloudUploadParam) {
        disposable = RxHttp.postForm(uploadUrl)
            .add("name", params.name)
            .add("key", params.key)
            .add("policy", params.policy)
            .add("OSSAccessKeyId", params.OSSAccessKeyId)
            .add("success_action_status", params.success_action_status)
            .add("callback", params.callback)
            .add("signature", params.signature)
            .addFile("file", params.file)
            .upload(AndroidSchedulers.mainThread()) { progress: Progress? ->
                for (call in callbacks) {
                    // Each progress event reaches every callback first and only then sets
                    // UPLOAD_ING, so the first callback still sees UPLOAD_PREPARE.
                    call.onProgress(task, progress!!)
                }
                state = UploadState.UPLOAD_ING
            }
            .asClass(AliCloudUploadResult::class.java)
            .subscribe(
                { resp: AliCloudUploadResult? ->
                    for (call in callbacks) {
                        call.onSuccess(task, resp!!)
                    }
                    state = UploadState.UPLOAD_SUCCESS
                    // Only cancels the coroutine if it is still active; state has already been set
                    // to the outcome.
                    clearJob()
                }
            ) { throwable: Throwable? ->
                for (call in callbacks) {
                    call.onFailed(task, throwable)
                }
                state = UploadState.UPLOAD_FAIL
                clearJob()
            }
    }

    /**
     * 取消任务
     */
    fun cancel() {
        // The job is cancelled first, so a coroutine still fetching the signature stops rather
        // than going on to the form post.
        clearJob()
        // UPLOAD_CANCEL is set only when a live subscription was disposed; a cancel during the
        // signature step or after completion leaves state unchanged.
        if (disposable?.isDisposed == false) {
            disposable?.dispose()
            state = UploadState.UPLOAD_CANCEL
            disposable = null
        }
    }

    fun clearJob() {
        if (job != null) {
            // Cancels a job that is still running, e.g. one still fetching the signature.
            if (job!!.isActive) {
                job?.cancel()
            }
        }
    }

    /**
     * 销毁任务 移除所有的回调Callback
     */
    fun destory() {
        // Only the callback list is cleared, while the job and subscription are left as they are,
        // which is why removeTask calls cancel() first.
        removeAllCallbacks()
    }

    /**
     * 通过路径判断文件是否存在
     * @param filepath String
     * @return File?
     */
    private fun getFile(filepath: String): File? {
        val file = File(filepath)
        return if (file.exists()) {
            file
        } else null
    }

    fun start() {
        // A non-empty sourceFilePath is used in preference to sourceFile; sourceFile is consulted
        // only when the path is null or empty.
        if (!TextUtils.isEmpty(task.sourceFilePath)) {
            upload(task.sourceFilePath!!)
        } else {
            if (task.sourceFile == null || !task.sourceFile!!.exists() || task.sourceFile!!.isDirectory) {
                state = UploadState.UPLOAD_FILE_NOT_EXISTS
                for (call in callbacks) {
                    call.onError(task, state)
                }
            } else {
                upload(task.sourceFile!!)
            }
        }
    }

}
