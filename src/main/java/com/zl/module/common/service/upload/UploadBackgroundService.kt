/*
 * Android service that implements UploadController by forwarding every task operation (add, get,
 * start, cancel, remove) to the object taken once from FileUploadServiceImpl.get(). Bound clients
 * receive MyBinder, whose getService() hands back this instance so they can call the controller
 * methods directly. onStartCommand ignores the intent but returns START_REDELIVER_INTENT, so the
 * system restarts a killed service and redelivers its last intent.
 */
package com.zl.module.common.service.upload

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

import com.zl.module.common.service.upload.bean.UploadTaskBean
import com.zl.module.common.service.upload.impl.FileUploadServiceImpl
import com.zl.module.common.service.upload.impl.UploadController
import com.zl.module.common.service.upload.impl.UploadTaskRunner

class UploadBackgroundService : Service(),
    UploadController {

    private var myBinder: MyBinder? = null
    private val impl = FileUploadServiceImpl.get()
    override fun onBind(intent: Intent?): IBinder? {
        // The binder is created on the first bind and reused; onUnbind clears it, so a later bind
        // gets a fresh one.
        if (myBinder == null) {
            myBinder = MyBinder()
        }
        return myBinder
    }

    override fun onUnbind(intent: Intent?): Boolean {
        myBinder = null
        return super.onUnbind(intent)
    }


    /**
     * The impl's return value is passed back, so callers can chain further calls on it.
     */
    override fun addTask(taskBean: UploadTaskBean): FileUploadServiceImpl {
        return impl.addTask(taskBean)
    }

    override fun getTask(taskId: Long): UploadTaskRunner? {
        return impl.getTask(taskId)
    }

    override fun start(taskId: Long) {
        impl.start(taskId)
    }

    override fun startAll() {
        impl.startAll()
    }

    override fun cancel(taskId: Long) {
        impl.cancel(taskId)
    }

    override fun cancelAll() {
        impl.cancelAll()
    }

    override fun removeTask(taskId: Long) {
        impl.removeTask(taskId)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return START_REDELIVER_INTENT
    }


    inner class MyBinder : Binder() {
        fun getService(): UploadBackgroundService = this@UploadBackgroundService

    }
}
