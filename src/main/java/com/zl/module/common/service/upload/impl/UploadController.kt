package com.zl.module.common.service.upload.impl

import com.zl.module.common.service.upload.bean.UploadTaskBean

/**
 * Every task is looked up by taskId; methods given an unknown taskId do nothing or return null.
 */
interface UploadController {
    /**
     * 添加上传任务
     * @param taskBean FileBaen [UploadTaskBean]
     * @return 上传服务 [FileUploadServiceImpl]
     */
    fun addTask(taskBean: UploadTaskBean): FileUploadServiceImpl

    /**
     * 根据taskId 拿到上传任务 [UploadTaskRunner]
     * @return 上传任务 [UploadTaskRunner]
     */
    fun getTask(taskId: Long): UploadTaskRunner?

    /**
     * 根据taskId 开启上传任务 [UploadTaskRunner]
     * @param taskId taskid
     */
    fun start(taskId: Long)

    /**
     * 开启所有上传任务 [UploadTaskRunner]
     */
    fun startAll()

    /**
     * 根据taskId 取消当前taskId 所绑定的任务
     * @param taskId taskid
     */
    fun cancel(taskId: Long)

    /**
     * 取消所有上传任务
     */
    fun cancelAll()


    /**
     * 根据taskId 删除 当前taskId 所绑定的任务
     * @param taskId taskid
     */
    fun removeTask(taskId: Long)


}
