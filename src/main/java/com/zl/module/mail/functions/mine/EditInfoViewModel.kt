/*
 * Backs a profile-editing screen: it loads the current user's info into LiveData, keeps editable
 * copies of account, name, avatar and phone, and posts those copies back to save them. Changing
 * the avatar is a chain of steps: chooseOneImage opens a single-image picker, and dealResult
 * starts a square crop from the pick. dealResult then takes the crop result, compresses it on a
 * coroutine and hands it to the bound upload service. The upload callback writes the returned URL
 * through setAvatar, so a later updateInfo sends it. bindService must run first, since upload does
 * nothing while uploadService is null.
 */
package com.zl.module.mail.functions.mine

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Handler
import android.os.IBinder
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.rxjava.rxlife.lifeOnMain
import com.yalantis.ucrop.UCrop
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.network.ResponseParser
import com.zl.module.common.service.upload.UploadBackgroundService
import com.zl.module.common.service.upload.bean.AliCloudUploadResult
import com.zl.module.common.service.upload.bean.UploadTaskBean
import com.zl.module.common.service.upload.callback.UploadCallback
import com.zl.module.common.service.upload.callback.UploadState
import com.zl.module.common.utils.AccountUtils
import com.zl.module.common.utils.SPUtils
import com.zl.module.common.utils.Util
import com.zl.module.mail.model.MailUserBean

import id.zelory.compressor.Compressor

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

import java.io.File

import kotlinx.coroutines.launch

import me.jessyan.autosize.utils.ScreenUtils

import rxhttp.RxHttp
import rxhttp.wrapper.entity.Progress

class EditInfoViewModel : BaseViewModel() {

    private val TAG = "EditInfoViewModel"
    /**
     * Set by conn when the service binds, and cleared on disconnect or in onCleared.
     */
    private var uploadService : UploadBackgroundService ?  = null
    private var isBind = false

    /**
     * Starts false; updateInfo sets it false on success and true on failure, so the screen stays
     * editable after an error.
     */
    @Suppress("PrivatePropertyName")
    private val _isInEdit = MutableLiveData(false)
    val isInEdit : LiveData<Boolean>
        get() = _isInEdit

    /**
     * The same data is exposed read-only through mMailUserBean and info.
     */
    @Suppress("PrivatePropertyName")
    internal val _mMailUserBean = MutableLiveData<MailUserBean>()
    private val mMailUserBean : LiveData<MailUserBean>
        get() = _mMailUserBean

    val info : LiveData<MailUserBean>
        get() = mMailUserBean

    /**
     * Working copies filled by getUserInfo and the setters; updateInfo sends these fields, and
     * phone is only ever set by setPhone.
     */
    internal var avatar = ""
    internal var account = ""
    internal var realName = ""
    private var phone  = ""

    fun setInEdit(isEdit: Boolean) {
        _isInEdit.value = isEdit
    }

    /**
     * Handler() uses the calling thread's looper, so the request starts 1000 ms later on that
     * thread. lifeOnMain ties the subscription to owner's lifecycle and delivers results on the
     * main thread.
     */
    fun getUserInfo(owner: LifecycleOwner) {
        isLoading().value = true
        Handler().postDelayed({
            RxHttp.get("/blade-user/info")
                .asParser(object : ResponseParser<MailUserBean>(){})
                .lifeOnMain(owner)
                .subscribe ({
                     // On success the bean is published and avatar, account and name are copied
                     // into the editable fields.
                     this._mMailUserBean.value = it
                     this.isLoading().value = false
                    avatar = it.avatar
                    account = it.account
                    realName = it.name
                },{
                    _snackbar_text.value = "用户信息获取失败"
                    this.isLoading().value = false
                })
        },1000)
    }

    /**
     * account is checked before realName, and the first empty one stops the call with a snackbar
     * and no request. On success the saved values are mirrored into SPUtils under the keys
     * realname, avatar and account.
     */
    fun updateInfo(owner: LifecycleOwner) {
        if(TextUtils.isEmpty(account))
        {
            showSnackbar("账号不能为空")
            return
        }
        if(TextUtils.isEmpty(realName))
        {
            showSnackbar("姓名不能为空")
            return
        }
        RxHttp.postJson("/blade-user/update-info")
            .add("id",AccountUtils.getUserId())
            .add("account",account)
            .add("avatar",avatar)
            .add("realName", realName)
            .add("phone",phone)
            .asParser(object : ResponseParser<String>(){})
            .lifeOnMain(owner)
            .subscribe ({
                showSnackbar("修改成功")
                _isInEdit.value = false
                SPUtils.get().setString("realname", realName)
                SPUtils.get().setString("avatar",avatar)
                SPUtils.get().setString("account", account)
            },{
                showSnackbar(it.message ?: "修改失败")
                _isInEdit.value = true
            })
    }

    /**
     * Only images, minus GIF, may be picked, and at most one. Each grid cell is a quarter of the
     * screen width, for example 270 px on a 1080 px wide screen. The result arrives in the
     * activity with requestCode, which must equal getRequestCode() for dealResult to handle it.
     */
    fun chooseOneImage(context: Activity, requestCode: Int) {
        val item = MimeType.ofImage()
        item.remove(MimeType.GIF)
        Matisse.from(context)
            .choose(item)
            .countable(true)
            .maxSelectable(1)
            .gridExpectedSize((ScreenUtils.getScreenSize(context)[0] / 4f).toInt())
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .thumbnailScale(0.85f)
            .imageEngine(GlideEngine())
            .showPreview(false)
            .forResult(requestCode)
    }

    /**
     * Forces a 1:1 crop no larger than 1080x1080; the result returns with UCrop.REQUEST_CROP.
     */
    fun startCrop(context: Activity,source: Uri,destination : Uri) {
        UCrop.of(source, destination)
            .withAspectRatio(1f,1f)
            .withMaxResultSize(1080,1080)
            .start(context)
    }

    fun getRequestCode() = 1

     /**
      * Three cases are checked in order: a picker result starts the crop, and a crop result is
      * compressed and uploaded. A UCrop.RESULT_ERROR only prints the error; any other combination,
      * such as a cancel, is ignored.
      */
     fun dealResult(context : Activity,requestCode: Int,resultCode: Int,data: Intent?) {
        if (requestCode == getRequestCode() && resultCode == Activity.RESULT_OK) {
            Log.d(TAG, "Uris: ${Matisse.obtainResult(data)}")
            Log.d(TAG, "Paths: ${Matisse.obtainPathResult(data)}")
            Log.e(TAG, "Use the selected photos with original: ${Matisse.obtainOriginalState(data)}")
            // Only the first Uri is used, since maxSelectable(1) allows one pick.
            val sourceUri = Matisse.obtainResult(data)[0]
            // The file name is keyed on the user id inside the cache dir, so each new crop
            // overwrites that user's previous one.
            val destFile = File(context.cacheDir.path + File.separator + "avatar-${AccountUtils.getUserId()}.png")
            val destinationUri = Uri.fromFile(destFile)
            startCrop(context, sourceUri, destinationUri)
        } else if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            if (data == null) return
            val outputUri = UCrop.getOutput(data)?.path
            // A missing or empty output path yields no file, which leads to the "no image"
            // snackbar.
            val file = if (TextUtils.isEmpty(outputUri)) null else File(outputUri ?: "")
            if (file != null) {
                // Compressor.compress suspends, so it runs in viewModelScope and is cancelled when
                // the ViewModel is cleared. If compression throws, the uncompressed cropped file
                // is uploaded instead.
                viewModelScope.launch {
                    //文件压缩
                     try {
                         val compressedImageFile = Compressor.compress(Util.getApp(), file)
                         upload(compressedImageFile)
                         Log.d("CompressInfo",file.absolutePath + " : file length is " + file.length().toString() + " \n " + compressedImageFile.absolutePath + " compressed file length is " + compressedImageFile.length())
                     }catch (e : Exception){
                         e.printStackTrace()
                         upload(file)
                     }
                }
                // Shown at once, before the coroutine has compressed or uploaded anything.
                showSnackbar("图片后台上传中...")
            } else {
                showSnackbar("未获取到图片")
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            if (data == null) return
            val error = UCrop.getError(data)
            error?.printStackTrace()
        }
    }

    private fun upload(file: File) {
        // The task id is the current time in milliseconds.
        val ut =  UploadTaskBean(System.currentTimeMillis(),file,file.absolutePath,object : UploadCallback{
            override fun onSuccess(bean: UploadTaskBean, resp: AliCloudUploadResult) {
                kotlin.run {
                  // fromAction emits no item, so only the completion lambda runs.
                  // subscribeOn(mainThread) runs it on the main thread, where setAvatar can set
                  // LiveData values.
                  Observable
                      .fromAction<Any> {  }
                      .subscribeOn(AndroidSchedulers.mainThread())
                      .subscribe({

                      },{

                      },{
                          // A null url becomes "", which setAvatar ignores.
                          val url = resp.url ?: ""
                          //上传完了
                          this@EditInfoViewModel.setAvatar(url)
                      })
                }
            }
            override fun onFailed(bean: UploadTaskBean, e: Throwable?) {
                showSnackbar("头像上传失败")
                e?.printStackTrace()
            }

            override fun onProgress(bean: UploadTaskBean, p: Progress) {

            }

            override fun onError(bean: UploadTaskBean, uErrorType: UploadState) {
                showSnackbar("头像上传失败")
            }
        })
        // The task is added and then started by its id; both calls are skipped while the service
        // is unbound.
        uploadService?.addTask(ut)
        uploadService?.start(ut.taskId)
    }

    /**
     * The current bean is changed in place and then set again so observers are notified. If no
     * bean is loaded yet, info.value is null and the LiveData is set to null.
     */
    fun setAvatar(url: String) {
        if(url.isEmpty())
            return
        avatar = url
        info.value?.avatar = url
        _mMailUserBean.value = info.value
    }

    fun setName(name: String) {
        realName = name
    }

    fun setAccount(account: String) {
        this.account = account
    }

    fun setPhone(phone: String) {
        this.phone = phone
    }

    /**
     * BIND_AUTO_CREATE creates the service if needed, and conn receives the binder; pair this with
     * unbindService on the same context.
     */
    fun bindService(context: Context) {
        context.bindService(Intent(context, UploadBackgroundService::class.java),conn,Context.BIND_AUTO_CREATE)
    }

    fun unbindService(context: Context) {
        context.unbindService(conn)
    }

    var conn = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            this@EditInfoViewModel.isBind = true
            // The binder is cast to UploadBackgroundService.MyBinder, and any other binder type
            // would throw ClassCastException.
            this@EditInfoViewModel.uploadService = (service as UploadBackgroundService.MyBinder).getService()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            this@EditInfoViewModel.isBind = false
            this@EditInfoViewModel.uploadService = null
        }
    }

    /**
     * Only drops the reference and does not unbind, so the owner must still call unbindService.
     */
    override fun onCleared() {
        super.onCleared()
        uploadService = null
    }
}
