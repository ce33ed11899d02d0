/*
 * Backs a mail settings screen by exposing login state, total cache size and snackbar messages as
 * LiveData for the screen to observe. init reads the login flag and starts an asynchronous
 * cache-size scan of the internal and external cache directories. clearCache deletes those
 * directories on the IO dispatcher, reports the result and rescans. logout calls the server and
 * then always runs onLogout, which clears the local account and broadcasts a logout event.
 */
package com.zl.module.mail.functions.settings

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.permissionx.guolindev.PermissionX
import com.rxjava.rxlife.RxLife
import com.tencent.smtt.sdk.QbSdk
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.dialog.SimpleDialog
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.CountryBean
import com.zl.module.common.network.ResponseParser
import com.zl.module.common.utils.AccountUtils
import com.zl.module.common.utils.Util
import io.reactivex.rxjava3.functions.Consumer
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.litepal.LitePal
import rxhttp.RxHttp

class MailSettingsViewModel : BaseViewModel() {

    private val _isLogin = MutableLiveData<Boolean>()
    val isLogin: LiveData<Boolean> = _isLogin

    /**
     * Starts at 0, so observers see 0 bytes until the first scan posts its result.
     */
    private val _cacheSize = MutableLiveData(0L)
    val cacheSize: LiveData<Long> = _cacheSize


    /**
     * Until this runs, _isLogin holds null, and logout's early return only triggers on false.
     */
    fun init() {
        _isLogin.value = AccountUtils.isLogin()
        calcCacheSize()
    }

    fun requestPermissions(context: FragmentActivity){
        // Only the read permission is checked; the dialog appears only when it is missing, and the
        // request then asks for read and write together.
        if (!PermissionX.isGranted(context, READ_EXTERNAL_STORAGE)) {
            SimpleDialog(context)
                .setTitle("提醒")
                .setMessage("检测到您还没有授予存储权限，这会导致您无法下载及上传邮件附件哦")
                .setLeftButton("取消", null)
                .setRightButton("去授权") {
                    PermissionX.init(context)
                        .permissions(READ_EXTERNAL_STORAGE,WRITE_EXTERNAL_STORAGE)
                        .request { allGranted, _, _ ->
                            if (allGranted) {
                                _snackbar_text.value = "权限授予成功"
                            } else {
                                _snackbar_text.value = "部分权限被禁止,您可在【设置】-【应用管理】中进行手动设置"
                            }
                        }
                    viewModelScope
                }.showPopupWindow()
        }else{
            _snackbar_text.value = "APP运行关键权限都已授予"
        }
    }
    // 格式化大小
    fun formatSize(size: Long): String {
        // The thresholds are strict: 1024 gives "1024.00 B", 2048 gives "2.00 KB" and 1572864
        // gives "1.50 MB". String.format uses the default locale, so the decimal separator can
        // vary.
        return when {
            size > 1024 * 1024 -> "${String.format("%.2f", size * 1.0f / (1024 * 1024))} MB"
            size > 1024 -> "${String.format("%.2f", size * 1.0f / 1024)} KB"
            else -> "${String.format("%.2f", size * 1.0f)} B"
        }
    }

    // 计算缓存
    fun calcCacheSize() {
        viewModelScope.launch {
            // The directory walk runs off the main thread, and the result is set on Main because
            // LiveData.value must be assigned there.
            withContext(Dispatchers.IO) {

                var cacheSize: Long = 0
                cacheSize += getFileSize(Util.getApp().cacheDir)
                cacheSize += getFileSize(Util.getApp().externalCacheDir)
                withContext(Dispatchers.Main) {
                    _cacheSize.value = cacheSize
                }
            }
        }
    }

    // 获取文件大小
    fun getFileSize(file: File?): Long {
        // A null or missing file counts as 0. A directory is the recursive sum of its children's
        // lengths.
        var size: Long = 0
        if (file != null && file.exists()) {
            if (file.isDirectory) {
                // listFiles() can return null for an unreadable directory, which counts as empty.
                for (childFile in file.listFiles().orEmpty()) {
                    size += getFileSize(childFile)
                }
            } else {
                size = file.length()
            }
        }
        return size
    }

    // 清除缓存
    fun clearCache(context: Context) {
        // The webview cache and the stored country list are cleared right away on the caller's
        // thread, without waiting for the file deletion started here.
        val cacheDir = Util.getApp().cacheDir
        val externalCacheDir = Util.getApp().externalCacheDir
        //清除App缓存
        viewModelScope.launch(Dispatchers.IO){
            // deleteDir also deletes each cache directory itself, not only its contents.
            val success1 = deleteDir(cacheDir);
            // A missing external cache directory counts as success.
            val success2 = if (externalCacheDir != null) deleteDir(externalCacheDir) else true;
            withContext(Dispatchers.Main){
                if(success1 && success2){
                    showSnackbar("清除成功")
                }else{
                    showSnackbar("清除失败")
                }
            }
            // This starts a fresh scan only after both deletions have finished, so the shown size
            // reflects what remains.
            calcCacheSize()
        }
        //清除webview缓存
        QbSdk.clearAllWebViewCache(context.applicationContext,true)
        //清除缓存国家列表
        LitePal.deleteAll(CountryBean::class.java)
    }

    /**
     * Deletes depth-first so each directory is empty before its own delete; stops at the first
     * child that fails, leaving the rest in place. A directory that can't be listed fails at its
     * own delete.
     */
    fun deleteDir(file: File): Boolean {
        if (file.isDirectory) {
            for (child in file.listFiles().orEmpty()) {
                val success = deleteDir(child)
                if (!success) {
                    return false
                }
            }
        }
        return file.delete()
    }

    fun logout(owner: LifecycleOwner){
        if(_isLogin.value == false) return
        // Both the success and the error handler call onLogout, so the local logout happens even
        // if the server call fails. RxLife ties delivery to the owner's lifecycle on the main
        // thread.
        RxHttp.postJson("/blade-user/app/logout")
            .asParser(object : ResponseParser<String>() {})
            .to(RxLife.toMain(owner))
            .subscribe(Consumer{
                onLogout()
            }, Consumer{
                onLogout()
            })
    }

    /**
     * This clears the flag and account first, so receivers of the bus event see the user as
     * already logged out.
     */
    fun onLogout(){
        _isLogin.value = false
        AccountUtils.logout()
        _snackbar_text.value = "退出登录成功"
        EventBus.getDefault().post(BusEvent(EventCode.CODE_LOGOUT))
    }

}
