/*
 * Keeps upload task runners keyed by task id and drives them as a queue. addTask wraps each task
 * bean in an UploadTaskRunner and registers an internal callback that removes the task once it
 * succeeds, fails or errors. It then stores the runner in an insertion-ordered map. start, cancel
 * and their bulk forms look runners up in that map, and removeTask cancels a runner, drops its
 * callbacks and forgets it. One shared instance is reached through get().
 */
package com.zl.module.common.service.upload.impl

import com.zl.module.common.service.upload.bean.AliCloudUploadResult
import com.zl.module.common.service.upload.bean.UploadTaskBean
import com.zl.module.common.service.upload.callback.UploadCallback
import com.zl.module.common.service.upload.callback.UploadState
import rxhttp.wrapper.entity.Progress

class FileUploadServiceImpl : UploadController {

    /**
     * LinkedHashMap keeps insertion order, so startAll and cancelAll visit tasks in the order they
     * were added. Adding a task whose taskId is already present replaces the stored runner without
     * cancelling it.
     */
    var uploadQueueMap: MutableMap<Long, UploadTaskRunner> = LinkedHashMap()

    override fun addTask(taskBean: UploadTaskBean): FileUploadServiceImpl {
        val runner = UploadTaskRunner(taskBean)
        // The runner's init has already added the bean's own callback, so the caller hears
        // onSuccess, onFailed or onError before this callback removes the task and clears the
        // list.
        runner.addUploadCallback(object : UploadCallback {
            override fun onProgress(taskBean: UploadTaskBean, progress: Progress) {

            }


            override fun onSuccess(taskBean: UploadTaskBean, resp: AliCloudUploadResult) {
                //上传成功 就把队列移除
                removeTask(taskId = taskBean.taskId)
            }

            override fun onFailed(taskBean: UploadTaskBean, throwable: Throwable?) {
                removeTask(taskId = taskBean.taskId)

            }

            override fun onError(taskBean: UploadTaskBean, uploadState: UploadState) {
                removeTask(taskId = taskBean.taskId)
            }
        })

        uploadQueueMap[taskBean.taskId] = runner

        return this
    }

    override fun getTask(taskId: Long): UploadTaskRunner? {
        return uploadQueueMap[taskId]
    }


    override fun start(taskId: Long) {
        uploadQueueMap[taskId]?.start()
    }

    override fun startAll() {

        for ((_, value) in uploadQueueMap) {
            // Only runners still in UPLOAD_PREPARE are started; once a runner has reported
            // progress, been cancelled or finished, its state has moved on and it is skipped here.
            if (value.state == UploadState.UPLOAD_PREPARE) {
                value.start()
            }

        }
    }

    override fun cancel(taskId: Long) {
        uploadQueueMap[taskId]?.cancel()
    }

    override fun cancelAll() {
        for ((_, value) in uploadQueueMap) {
            value.cancel()
        }
    }

    override fun removeTask(taskId: Long) {
        // For an id that is not in the map every step below does nothing; otherwise the upload is
        // stopped before destory empties the runner's callbacks.
        val task = uploadQueueMap[taskId]
        task?.cancel()
        task?.destory()
        uploadQueueMap.remove(taskId)
    }

    companion object {
        private var uploadService: FileUploadServiceImpl? = null

        /**
         * Creates the instance on the first call and hands back that same instance on every later
         * call.
         */
        fun get(): FileUploadServiceImpl {
            if (uploadService == null)
                uploadService = FileUploadServiceImpl()
            return uploadService!!
        }
    }
}
