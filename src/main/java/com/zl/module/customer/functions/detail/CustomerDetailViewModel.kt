/*
 * Holds the state and server calls behind a customer detail screen: the customer id and
 * subordinate flag read from the launching Intent, the follow flag, the action menu and the
 * permission keys that switch its entries on or off. dealIntent has to run first, since every
 * request sends mId and refreshMenus reads the subordinate flag it sets. refreshMenus should come
 * before queryPermissions, which writes enable flags onto whatever entries the menu holds at that
 * time. The group and tag pickers cache the fetched list, post it as a sticky EventBus event and
 * then open a selector tagged with requestFrom. Action requests go through RxHttp bound to owner
 * and report success or failure through a callback, with server error text shown as a snackbar.
 */
package com.zl.module.customer.functions.detail

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.functions.selector.SelectorGuide
import com.zl.module.common.model.CustomerDetailMenuBean
import com.zl.module.common.model.CustomerGroupBean
import com.zl.module.common.model.CustomerMarkBean
import com.zl.module.common.model.MenuPermissionBean
import com.zl.module.common.model.SelectorBean
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser

import org.greenrobot.eventbus.EventBus

import rxhttp.RxHttp

/**
 * Uses owner and showSnackbar from BaseViewModel. Only queryPermissions calls checkLifecycleOwner
 * before it subscribes; the other requests use owner directly.
 */
class CustomerDetailViewModel : BaseViewModel() {

    /**
     * 是否关注
     */
    private var isFollow: MutableLiveData<Boolean> = MutableLiveData(false)

    fun isFollow(): LiveData<Boolean> {
        return isFollow
    }

    /**
     * Changes only the local flag and sends no request; setFollow is the path that changes the
     * state on the server. As a LiveData setValue call, it must run on the main thread.
     */
    fun setFollowState(isFollow: Boolean) {
        this.isFollow.setValue(isFollow)
    }

    /**
     * 公海客户
     */
    var isSeaCustomer = false

    /**
     * 客户id
     */
    var mId: String = ""

    /**
     * 是否为下属客户
     */
    private val isSubordinateCustomer = MutableLiveData(false)

    fun observeIsSubordinateCustomer(): LiveData<Boolean> {
        return isSubordinateCustomer
    }

    /**
     * 处理传入的参数
     */
    fun dealIntent(intent: Intent, success: () -> Unit, fail: () -> Unit) {
        // A missing extra becomes an empty string, which takes the fail branch below.
        mId = intent.getStringExtra("id") ?: ""
        // The flag is false when the extra is absent. refreshMenus reads it, so this must run
        // before the menu is built.
        isSubordinateCustomer.setValue(intent.getBooleanExtra("isSubordinateCustomer", false))
        if (mId.isEmpty()) {
            showSnackbar("客户id获取失败")
            fail()
        } else {
            success()
        }
    }

    /**
     * 关注
     */
    fun setFollow(isFollow: Boolean, result: (isSuccess: Boolean, isFollow: Boolean) -> Unit) {
        // The requested state is sent as attention 1 or 0.
        RxHttp.postJson("/blade-custom/custInfo/attention")
            .add("id", mId)
            .add("attention", if (isFollow) 1 else 0)
            .asParser(object : ResponseParser<String?>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                // The callback runs before the LiveData changes, so observers of isFollow see the
                // new value only after result has returned.
                result.invoke(true, isFollow)
                this.isFollow.setValue(isFollow)
                showSnackbar(if (isFollow) "关注成功" else "取消成功")
            }, {
                // On failure the isFollow LiveData keeps its old value, and result receives the
                // state that was requested, not the current one.
                result.invoke(false, isFollow)
                // An empty error message shows no snackbar.
                ResponseExceptionProcessor.dealException(it) { s -> if (s.isNotEmpty()) showSnackbar(s) }
            })
    }

    /**
     * 菜单
     */
    val menus: MutableList<CustomerDetailMenuBean> = ArrayList()

    fun refreshMenus() {
        // The menu is rebuilt from scratch, and every entry starts enabled. Permissions must be
        // applied afterwards through queryPermissions or updateMenuPermission.
        menus.clear()
        // A sea customer gets two entries with ids 0 to 1. An own customer gets five entries with
        // ids 0 to 4. A subordinate customer gets an empty menu, and a null flag counts as not
        // subordinate.
        if (isSeaCustomer) {
            menus.add(CustomerDetailMenuBean(0, "移入私海", "customer_private_sea", true))
            menus.add(CustomerDetailMenuBean(1, "分配客户", "customer_distribution_seas_customer", true))
        } else {
            if (isSubordinateCustomer.value != true) {
                menus.add(CustomerDetailMenuBean(0, "移动客户", "customer_move", true))
                menus.add(CustomerDetailMenuBean(1, "共享客户", "customer_share", true))
                menus.add(CustomerDetailMenuBean(2, "标记客户", "customer_mark", true))
                menus.add(CustomerDetailMenuBean(3, "转移客户", "customer_transfer", true))
                menus.add(CustomerDetailMenuBean(4, "移入公海", "customer_cancel", true))
            }
        }
    }

    /**
     * 获取权限
     * @param force 强制刷新
     */
    private val permissionList: MutableList<String> = ArrayList()
    /**
     * With force false and a non-empty cache, no request is made and the flags are recomputed from
     * the cached keys.
     */
    fun queryPermissions(force: Boolean = false) {
        checkLifecycleOwner()
        if (force || permissionList.isEmpty()) {
            RxHttp.get("/blade-system/menu/leftMenu")
                .asParser(object : ResponseParser<MenuPermissionBean?>() {})
                .to(RxLife.toMain(owner))
                .subscribe({
                    permissionList.clear()
                    // The list is cleared before the null check, so an empty or missing response
                    // wipes earlier permissions. updateMenuPermission still runs, so menus that
                    // need a permission are disabled.
                    it?.buttons?.custom?.apply {
                        if (isNotEmpty()) {
                            permissionList.addAll(this)
                        }
                    }
                    updateMenuPermission()
                }, {
                    // On error, updateMenuPermission is not called, so the entries keep their
                    // current flags.
                    ResponseExceptionProcessor.dealException(it) { s -> if (s.isNotEmpty()) showSnackbar(s) }
                })
        } else {
            updateMenuPermission()
        }
    }

    /**
     * For each entry with a non-empty key, enable becomes true only if permissionList holds that
     * key. Entries with an empty key are left as they are, and a null key throws at the !! check.
     * Example: with permissionList ["customer_move"], the entry customer_move is enabled,
     * customer_share is disabled and customer_mark is enabled anyway.
     */
    fun updateMenuPermission() {
        menus.forEach {
            if (it.permissionKey!!.isNotEmpty()) {
                it.enable = false
                permissionList.forEach { per ->
                    if (per == it.permissionKey) {
                        it.enable = true
                    }
                }
                // 客户标记权限特殊处理，直接开启
                if (it.permissionKey == "customer_mark") {
                    it.enable = true
                }
            }
        }
    }

    /**
     * 分组列表
     */
    val customerGroupList: MutableList<CustomerGroupBean> = ArrayList()

    /**
     * 选择分组
     * @param title 选择的标题
     * @param result 是否成功
     */
    var requestFrom: String = ""
    /**
     * Like the other requests, this one is bound to the owner with RxLife.toMain, so its
     * callbacks run on the main thread and are tied to the owner's lifecycle.
     */
    fun startCustomerGroupChoose(title: String, result: (isSuccess: Boolean) -> Unit) {
        // Once the list is filled, later calls skip the request and reuse it.
        if (customerGroupList.isEmpty()) {
            RxHttp.postJson("/blade-custom/custType/queryCustType")
                .add("size", "20")
                .asRespList(CustomerGroupBean::class.java)
                .to(RxLife.toMain(owner))
                .subscribe({
                    // A null or empty response returns without calling result and without opening
                    // the selector.
                    if (it.isNullOrEmpty()) return@subscribe

                    // The second emptiness check stops groups from being added twice if another
                    // request filled the list while this one was in flight.
                    if (customerGroupList.isEmpty()) {
                        for (s in it) {
                            iteratorList(customerGroupList, s)
                        }
                    }
                    result.invoke(true)
                    EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_TREE_SELECTOR, customerGroupList))
                    // The selector is opened only after the sticky event is posted. A sticky post
                    // keeps the event for subscribers that register later.
                    SelectorGuide.openTreeSelector(requestFrom, title, "选择分组", 1, 0)
                }, {
                    result.invoke(false)
                    ResponseExceptionProcessor.dealException(it) { s -> if (s.isNotEmpty()) showSnackbar(s) }
                })
        } else {
            result.invoke(true)
            EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_TREE_SELECTOR, customerGroupList))
            SelectorGuide.openTreeSelector(requestFrom, title, "选择分组", 1, 0)
        }
    }

    /**
     * Flattens the group tree in pre-order, adding each parent before its children1. Example: A
     * with children B (which holds C) and D yields A, B, C, D.
     */
    private fun iteratorList(tmpList: MutableList<CustomerGroupBean>, folderBean: CustomerGroupBean) {
        tmpList.add(folderBean)
        folderBean.children1?.apply {
            for (c1 in this) {
                iteratorList(tmpList, c1)
            }
        }
    }

    /**
     * 标签处理
     */
    var marksList: MutableList<SelectorBean> = ArrayList()

    fun startMarkChoose(title: String, default: String, result: (isSuccess: Boolean) -> Unit) {
        if (marksList.isEmpty()) {
            RxHttp.postJson("/blade-custom/custMark/queryCustMark")
                .asRespList(CustomerMarkBean::class.java)
                .to(RxLife.toMain(owner))
                .subscribe({
                    // A null response leaves the list empty, but the selector still opens. Because
                    // the list stays empty, the next call fetches again.
                    marksList.clear()
                    it?.apply {
                        for (s in this) {
                            // The numeric id becomes a string, and a null markName becomes an
                            // empty name.
                            val bean = SelectorBean(s.id.toString(), s.markName ?: "", false)
                            marksList.add(bean)
                        }
                    }
                    result.invoke(true)
                    EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_NORMAL_SELECTOR, marksList))
                    SelectorGuide.openNormalSelector(requestFrom, title, "", -1, 0, default)
                }, {
                    result.invoke(false)
                    ResponseExceptionProcessor.dealException(it) { s -> if (s.isNotEmpty()) showSnackbar(s) }
                })
        } else {
            result.invoke(true)
            EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_NORMAL_SELECTOR, marksList))
            SelectorGuide.openNormalSelector(requestFrom, title, "选择标签", -1, 0, default)
        }
    }

    /**
     * 同事处理
     */
    fun startColleagueChoose(
        title: String,
        max: Int = 1,
        result: (isSuccess: Boolean) -> Unit
    ) {
        // No request is made. This only navigates to the share route with the title, the max count
        // and requestFrom.
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putInt("max", max)
        bundle.putString("from", requestFrom)
        ARouterUtils.navigation("/customer/share", bundle)
        // result is reported as true right after navigation, not after the user has picked anyone.
        result.invoke(true)
    }

    /**
     * 移入公海
     */
    fun unFollow(result: (isSuccess: Boolean) -> Unit) {
        // The customer id is placed into the path, and the body is read as a plain string without
        // ResponseParser.
        RxHttp.get("/blade-custom/custFollow/cancelFlowUp/{custIds}".replace("{custIds}", mId))
            .asString()
            .to(RxLife.toMain(owner))
            .subscribe({
                showSnackbar("移入公海成功")
                // This post is not sticky, so only subscribers registered at this moment receive
                // the customer id.
                EventBus.getDefault().post(BusEvent(EventCode.CODE_CUSTOMER_UNFOLLOW, mId))
                result.invoke(true)
            }, {
                result.invoke(false)
                ResponseExceptionProcessor.dealException(it) { s ->
                    if (s.isNotEmpty()) {
                        showSnackbar(s)
                    } else {
                        // Unlike the other requests, this one shows a fallback message when the
                        // error text is empty.
                        showSnackbar("移入公海失败")
                    }
                }
            })
    }

    /**
     * 转移客户
     */
    fun requestTransferCustomer(userId: String, result: (isSuccess: Boolean) -> Unit) {
        // An empty id shows a snackbar and returns without invoking result, so callers waiting on
        // the callback get nothing.
        if (userId.isEmpty()) {
            showSnackbar("用户id为空")
            return
        }
        RxHttp.postJson("/blade-custom/custInfo/transferCust")
            .add("custIds", mId)
            .add("transferUserIds", userId)
            .asParser(object : ResponseParser<String?>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                result.invoke(true)
            }, {
                result.invoke(false)
                ResponseExceptionProcessor.dealException(it) { s -> if (s.isNotEmpty()) showSnackbar(s) }
            })
    }

    /**
     * 分配客户
     */
    fun requestDispatchCustomer(userId: String, result: (isSuccess: Boolean) -> Unit) {
        if (userId.isEmpty()) {
            showSnackbar("用户id为空")
            return
        }
        // The customer is assigned to the given user, with the body keys custIds and userid.
        RxHttp.postJson("/blade-custom/custInfo/seaAllot")
            .add("custIds", mId)
            .add("userid", userId)
            .asParser(object : ResponseParser<String?>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                result.invoke(true)
            }, {
                result.invoke(false)
                ResponseExceptionProcessor.dealException(it) { s -> if (s.isNotEmpty()) showSnackbar(s) }
            })
    }

    /**
     * 移动客户
     */
    fun requestMoveCustomer(typeId: String, result: (isSuccess: Boolean) -> Unit) {
        // As with the other checked requests, an empty group id stops the call before any request
        // and never calls result.
        if (typeId.isEmpty()) {
            showSnackbar("客户分组id为空")
            return
        }
        RxHttp.postJson("/blade-custom/custInfo/moveGroup")
            .add("custIds", mId)
            .add("typeId", typeId)
            .asParser(object : ResponseParser<String?>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                result.invoke(true)
            }, {
                result.invoke(false)
                ResponseExceptionProcessor.dealException(it) { s -> if (s.isNotEmpty()) showSnackbar(s) }
            })
    }

    /**
     * 移入私海
     */
    fun requestMovePrivateSeaCustomer(typeId: String, result: (isSuccess: Boolean) -> Unit) {
        if (typeId.isEmpty()) {
            showSnackbar("客户分组id为空")
            return
        }
        // The body has the same shape as requestMoveCustomer (custIds and typeId) but goes to the
        // private-sea endpoint.
        RxHttp.postJson("/blade-custom/custInfo/movePrivateSea")
            .add("custIds", mId)
            .add("typeId", typeId)
            .asParser(object : ResponseParser<String?>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                result.invoke(true)
            }, {
                result.invoke(false)
                ResponseExceptionProcessor.dealException(it) { s -> if (s.isNotEmpty()) showSnackbar(s) }
            })
    }

    /**
     * 共享客户
     */
    fun requestShareCustomer(userId: String, result: (isSuccess: Boolean) -> Unit) {
        if (userId.isEmpty()) {
            showSnackbar("用户id为空")
            return
        }
        // userId is sent unchanged as userIds; the callback signals success with no other local
        // state changed.
        RxHttp.postJson("/blade-custom/custInfo/shareCust")
            .add("custIds", mId)
            .add("userIds", userId)
            .asParser(object : ResponseParser<String?>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                result.invoke(true)
            }, {
                result.invoke(false)
                ResponseExceptionProcessor.dealException(it) { s -> if (s.isNotEmpty()) showSnackbar(s) }
            })
    }

    /**
     * 客户标记
     */
    fun requestMarkCustomer(markIds: String, result: (isSuccess: Boolean) -> Unit) {
        if (markIds.isEmpty()) {
            showSnackbar("标签id为空")
            return
        }
        // markIds is sent as a single string, exactly as the caller built it.
        RxHttp.postJson("/blade-custom/appCust/markCust")
            .add("custIds", mId)
            .add("markIds", markIds)
            .asParser(object : ResponseParser<String?>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                result.invoke(true)
            }, {
                result.invoke(false)
                ResponseExceptionProcessor.dealException(it) { s -> if (s.isNotEmpty()) showSnackbar(s) }
            })
    }

}
