/*
 * Holds the mail folder menu and a screen title as LiveData, builds the fixed folder list, keeps a
 * single entry selected, and fills per-folder counts from the server. initMenuList must run first,
 * because change, queryMailCount and clearCount all read menuList.value and skip their work while
 * it is null. Count updates change MenuBean objects in place and then reassign the same list to
 * _menuList so that observers are notified. A successful count query also posts a sticky bus
 * event. requestPermissions prompts for storage permission and reports the result through the base
 * class's snackbar text.
 */
package com.zl.module.mail.main

import android.Manifest
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.permissionx.guolindev.PermissionX
import com.rxjava.rxlife.lifeOnMain
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.dialog.SimpleDialog
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.network.ResponseParser
import com.zl.module.common.utils.AccountUtils
import com.zl.module.mail.model.MailCountStatistics
import com.zl.module.mail.model.MenuBean
import org.greenrobot.eventbus.EventBus
import rxhttp.RxHttp

class MainViewModel : BaseViewModel() {
    /**
     * The private mutable holder is written only inside this class, and observers get it through
     * the read-only menuList.
     */
    private var _menuList = MutableLiveData<List<MenuBean>>()
    val menuList: LiveData<List<MenuBean>> = _menuList

    private var _title = MutableLiveData<String>()
    val title: LiveData<String> = _title

    fun setTitle(title: String = "") {
        _title.value = title
    }

    /**
     * 初始化菜单列表
     * 类型：1收件箱 2待处理邮件 3未读邮件 5草稿箱 6发件箱 7已删除 8垃圾邮件 9归档文件夹
     */
    fun initMenuList() {
        // The order of this list sets the positions that change(index) uses. For example, index 2
        // is the inbox (type 1), which is the only entry that starts selected.
        val list = mutableListOf<MenuBean>()
        list.add(MenuBean(3, 0, 0, "未读邮件", 0, false))      //未读邮件
        list.add(MenuBean(2, 0, 0, "待处理邮件", 0, false))    //待处理邮件
        list.add(MenuBean(1, 0, 0, "收件箱", 0, true))         //收件箱
        list.add(MenuBean(5, 0, 0, "草稿箱", 0, false))        //草稿箱
        list.add(MenuBean(6, 0, 0, "发件箱", 0, false))        //发件箱
        list.add(MenuBean(7, 0, 0, "已删除", 0, false))        //已删除
        list.add(MenuBean(8, 0, 0, "垃圾邮件", 0, false))      //垃圾邮件
        list.add(MenuBean(9, 0, 0, "归档文件夹", 0, false))    //归档文件夹
        _menuList.value = list
        // This runs after the assignment, because setValue stores the list at once and
        // checkMenuSelectedList reads it back through menuList.
        checkMenuSelectedList()
    }

    /**
     * 只保留第一个选中项，其它都取消选中
     */
    private fun checkMenuSelectedList() {
        var hasSelected = false
        menuList.value?.forEach {
            // The first selected item sets the flag, and return@forEach moves on without clearing
            // it. Every later item falls through to be cleared. For example, flags [false, true,
            // true] become [false, true, false].
            if (!hasSelected && it.isSelected) {
                hasSelected = true
                return@forEach
            }
            it.isSelected = false
        }
    }

    private var lastClickMenuPos = 0

    /**
     * The index is a list position, not a folder type, and it must be in range because get throws
     * otherwise. Flags are changed in place and _menuList is not reassigned, so observers get no
     * notification from this call.
     */
    fun change(index: Int) {
        lastClickMenuPos = index
        menuList.value?.forEach {
            it.isSelected = false
        }
        menuList.value?.get(index)?.isSelected = true
    }

    fun requestPermissions(context: FragmentActivity) {
        // Only the read permission is checked. If it is already granted, no dialog appears.
        if (!PermissionX.isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            SimpleDialog(context)
                .setTitle("提醒")
                .setMessage("检测到您还没有授予存储权限，这会导致您无法下载及上传邮件附件哦")
                .setLeftButton("取消", null)
                .setRightButton("去授权") {
                    // The right button asks for both read and write storage. allGranted is false
                    // if either one is denied.
                    PermissionX.init(context)
                        .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request { allGranted, _, _ ->
                            if (allGranted) {
                                _snackbar_text.value = "权限授予成功"//同意授权
                            } else {
                                _snackbar_text.value = "部分权限被禁止,您可在【设置】-【应用管理】中进行手动设置"
                            }
                        }
                    viewModelScope
                }
                .showPopupWindow()
        }
    }

    /**
     * When the user is not logged in, counts are zeroed and no request is made. The address is put
     * into the path and is also sent as a parameter. lifeOnMain delivers the result on the main
     * thread, tied to the owner's lifecycle.
     */
    fun queryMailCount(email: String, owner: LifecycleOwner) {
        if (!AccountUtils.isLogin()) {
            clearCount()
            return
        }
        RxHttp
            .get("/blade-app-email/emailInfo/{emailAddress}/emailNumber".replace("{emailAddress}", email))
            .add("emailAddress", email)
            .asParser(object : ResponseParser<MailCountStatistics>() {})
            .lifeOnMain(owner)
            .subscribe({
                // The event is sticky, so subscribers that register later still get the latest
                // counts.
                EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_MAIL_COUNT_UPDATE, it))
                // Counts map onto folder types; types 7, 8 and 9 are left unchanged. For example,
                // if unReadNumber is 4 and allNumber is 30, the inbox shows 4 new and 30 total,
                // and the unread folder shows 4 total.
                menuList.value?.forEach { menu ->
                    when (menu.type) {
                        1 -> {   //收件箱
                            menu.newMailCount = it?.unReadNumber!!
                            menu.totalMailCount = it.allNumber!!
                        }
                        2 -> {   //待处理邮件
                            menu.newMailCount = it?.waitNumber!!
                        }
                        3 -> {   //未读邮件
                            menu.totalMailCount = it?.unReadNumber!!
                        }
                        5 -> {   //草稿箱
                            menu.totalMailCount = it?.draftNumber!!
                        }
                        6 -> {   //发件箱
                            menu.totalMailCount = it?.sendNumber!!
                        }
                    }
                }
                // The same list instance is reassigned so that observers see the in-place changes.
                _menuList.value = menuList.value   //更新数据
            }, {
                // On failure the error is only printed, and the menu keeps its earlier counts.
                it.printStackTrace()
            })
    }

    /**
     * This posts a JSON push request with fixed values. The outcome is shown as a snackbar, and a
     * failure uses the exception message when there is one.
     */
    fun testPush(owner: LifecycleOwner) {
        val map = mapOf("email" to "push.tester@mail.example", "contentId" to "140427")
        RxHttp
            .postJson("/blade-email/push")
            .add("audienceType", 1)
            .add("audienceValue", "1123598821738675201")
            .add("content", "android推送测试")
            .add("extras", map)
            .add("notificationType", 0)
            .add("platformType", 0)
            .add("timeToLive", null)
            .add("title", "Android推送测试")
            .asParser(object : ResponseParser<String>() {})
            .lifeOnMain(owner)
            .subscribe({
                showSnackbar("推送测试成功")
            }, {
                it.printStackTrace()
                showSnackbar(it.message ?: "推送测试失败")
            })
    }

    /**
     * This zeroes exactly the fields that queryMailCount sets, so logged-out and logged-in states
     * cover the same folders.
     */
    fun clearCount() {
        menuList.value?.forEach { menu ->
            when (menu.type) {
                1 -> {   //收件箱
                    menu.newMailCount = 0
                    menu.totalMailCount = 0
                }
                2 -> {   //待处理邮件
                    menu.newMailCount = 0
                }
                3 -> {   //未读邮件
                    menu.totalMailCount = 0
                }
                5 -> {   //草稿箱
                    menu.totalMailCount = 0
                }
                6 -> {   //发件箱
                    menu.totalMailCount = 0
                }
            }
        }
        // Observers are notified the same way as after a successful count query.
        _menuList.value = menuList.value   //更新数据
    }
}
