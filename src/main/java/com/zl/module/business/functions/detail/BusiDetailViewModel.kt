/*
 * Holds the state and server calls behind a detail screen for one business record whose id comes
 * from the launching Intent. dealIntent stores that id in mId, and every later request and event
 * reuses it, so it must run first. queryDetail fills the observed detail LiveData, and setFollow
 * keeps the follow flag and the detail's attention field in step. The menu list is rebuilt by
 * refreshMenus, then its enable flags are set from a cached permission list. Group and mark lists
 * are cached, posted as sticky EventBus events, and then the matching selector screen is opened.
 * Most request methods report success or failure through a Boolean callback.
 */
package com.zl.module.business.functions.detail

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.functions.selector.SelectorGuide
import com.zl.module.common.model.BusiDetailBean
import com.zl.module.common.model.CustomerDetailMenuBean
import com.zl.module.common.model.CustomerGroupBean
import com.zl.module.common.model.CustomerMarkBean
import com.zl.module.common.model.MenuPermissionBean
import com.zl.module.common.model.SelectorBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import com.zl.module.common.utils.ARouterUtils
import org.greenrobot.eventbus.EventBus
import rxhttp.RxHttp

class BusiDetailViewModel : BaseViewModel() {

    /**
     * Passed unchanged as the first argument to SelectorGuide and as the "from" extra in
     * startColleagueChoose; nothing else here reads it.
     */
    var requestFrom: String = ""

    /**
     * Sent as the userId query parameter by queryDetail; it stays empty unless a caller assigns it
     * before querying.
     */
    var userId = ""

    //详情
    private var mDetail = MutableLiveData<BusiDetailBean>()

    //是否关注
    private var isFollow = MutableLiveData<Boolean>(false)
    /**
     * Read-only view of the follow flag, which starts false until setFollowState or a successful
     * setFollow changes it.
     */
    fun isFollow(): LiveData<Boolean> = isFollow
    /**
     * Uses LiveData.value, which must be set on the main thread.
     */
    fun setFollowState(isFollow: Boolean) {
        this.isFollow.value = isFollow
    }

    fun observeDetail(): LiveData<BusiDetailBean> {
        return mDetail
    }


    /**
     * Id of the current record, substituted into URLs and bodies and carried in posted events;
     * empty until dealIntent runs.
     */
    var mId = ""
    /**
     * A missing "id" extra becomes an empty string, and mId is assigned even then; exactly one of
     * success or fail is called, with a snackbar shown before fail.
     */
    fun dealIntent(intent: Intent, success: () -> Unit, fail: () -> Unit) {
        val id = intent.getStringExtra("id") ?: ""
        mId = id
        if (id.isEmpty()) {
            showSnackbar("商机id获取失败")
            fail()
            return
        }
        success()
    }


    /**
     * checkLifecycleOwner runs before owner is used by RxLife.toMain, so the callbacks arrive on
     * the main thread. With mId "42" the path becomes "/blade-opportunity/opportunity/detail/42".
     * finish runs on both success and failure, so a caller's completion step always happens.
     */
    fun queryDetail(finish: () -> Unit) {
        checkLifecycleOwner()
        RxHttp.get("/blade-opportunity/opportunity/detail/{id}".replace("{id}", mId))
            .add("userId", userId)
            .asParser(object : ResponseParser<BusiDetailBean>() {})
            .to(RxLife.toMain(owner))
            .subscribe(
                {
                    mDetail.value = it
                    finish()
                },
                {
                    // The processor hands back a message, and an empty message shows no snackbar,
                    // so the failure is silent.
                    ResponseExceptionProcessor.dealException(it) {
                        if (it.isNotEmpty()) {
                            showSnackbar(it)
                        }
                    }
                    finish()
                }
            )
    }

    // 关注
    fun setFollow(isFollow: Boolean) {
        // The same endpoint is called whether following or unfollowing; the isFollow argument only
        // chooses the local state and the message shown.
        RxHttp.postJson("/blade-opportunity/opportunity/attention/{id}".replace("{id}", mId))
            .asParser(object : ResponseParser<String>() {})
            .to(RxLife.toMain(owner))
            .subscribe(
                {
                    // The qualified this is needed because the parameter isFollow shadows the
                    // property. On the next line, attention is written into the current detail
                    // object in place without re-posting mDetail, so observers are not notified.
                    // mDetail must already hold a value, or the !! throws.
                    this@BusiDetailViewModel.isFollow.value = isFollow
                    // 本地也保存一份关注状态
                    mDetail.value!!.attention = if (isFollow) 1 else 0
                    showSnackbar(if (isFollow) "关注成功" else "取消成功")
                },
                {
                    ResponseExceptionProcessor.dealException(it) {
                        if (it.isNotEmpty())
                            showSnackbar(it)
                    }
                }
            )
    }


    //详情菜单
    val menus: MutableList<CustomerDetailMenuBean> = mutableListOf()

    /**
     * Clearing first keeps repeated calls from duplicating entries. All three entries come back
     * enabled, so any permission filtering must be applied again afterwards through
     * queryPermissions or updateMenuPermission.
     */
    fun refreshMenus() {
        //基本信息菜单
        menus.clear()
        menus.add(CustomerDetailMenuBean(0, "变更商机状态", "opportunity_change", true))
        menus.add(CustomerDetailMenuBean(1, "转移商机", "opportunity_move",true))
        menus.add(CustomerDetailMenuBean(2, "删除商机", "opportunity_delete",true))
    }


    /**
     * Cache of permission keys from the menu endpoint, matched against each menu's permissionKey.
     */
    private val permissionList: MutableList<String> = mutableListOf()
    /**
     * A request is made only when force is true or the cache is empty; otherwise the cached keys
     * are applied to the menus at once.
     */
    fun queryPermissions(force: Boolean = false) {
        checkLifecycleOwner()
        //强制刷新或尚无权限数据时拉取
        if (force || permissionList.isEmpty()) {
            RxHttp.get("/blade-system/menu/leftMenu")
                .asParser(object : ResponseParser<MenuPermissionBean>() {})
                .to(RxLife.toMain(owner))
                .subscribe(
                    {
                        // The cache is cleared before the emptiness check. A null or empty
                        // response therefore leaves it empty, skips updateMenuPermission, leaves
                        // the menus with their current flags, and makes the next non-forced call
                        // fetch again.
                        permissionList.clear()
                        if (it?.buttons?.custom.isNullOrEmpty())
                            return@subscribe
                        // The !! holds because the null-or-empty check above has already returned
                        // for those cases.
                        permissionList.addAll(it?.buttons?.custom!!)
                        updateMenuPermission()
                    },
                    {
                        ResponseExceptionProcessor.dealException(it) {
                            if (it.isNotEmpty()) {
                                showSnackbar(it)
                            }
                        }
                    }
                )
        } else {
            updateMenuPermission()
        }
    }

    /**
     * Only menus with a non-empty permissionKey are touched; a null key throws at the !!. For
     * example, if permissionList is ["opportunity_delete"], menu 2 stays enabled and menus 0 and 1
     * become disabled. A key of "customer_mark" is always enabled whatever the list holds.
     */
    fun updateMenuPermission() {
        menus.forEach { menu ->
            if (menu.permissionKey!!.isNotEmpty()) {//控制权限的按钮
                menu.enable = false
                // A linear scan over the list gives the same result as a contains check; duplicate
                // keys just set enable to true again.
                permissionList.forEach { permission ->
                    if (permission == menu.permissionKey) {
                        menu.enable = true
                    }
                }
                //标签编辑是公共权利
                if (menu.permissionKey == "customer_mark") {
                    menu.enable = true
                }
            }
        }
    }

    //------------------------------------客户分组操作------------------------------------------
    //客户分组列表
    val customerGroupList: MutableList<CustomerGroupBean> = mutableListOf()

    //客户移动到指定分组
    fun startCustomerGroupChoose(title: String, result: (Boolean) -> Unit) {
        // Groups are fetched only while the cache is empty; after that the cached flat list is
        // reused with no request.
        if (customerGroupList.isEmpty()) {
            RxHttp.postJson("/blade-custom/custType/queryCustType")
                .add("size", "20")
                .asRespList(CustomerGroupBean::class.java)
                .subscribe({
                    // For a null or empty response the method returns without calling result or
                    // opening the selector.
                    if (it.isNullOrEmpty()) {
                        return@subscribe
                    }
                    // Checked again because the cache may have been filled while this request was
                    // in flight, and filling it twice would duplicate every group.
                    if (customerGroupList.isEmpty()) {//分组没有数据的时候进行数据赋值
                        it.forEach { group ->
                            iteratorList(customerGroupList, group)
                        }
                    }
                    // The callback runs first, then the sticky post, then the selector opens. A
                    // sticky event is delivered to a subscriber that registers later, so the newly
                    // opened selector still receives the list.
                    result.invoke(true)
                    //数据交给tree选择器显示
                    EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_TREE_SELECTOR, customerGroupList))
                    SelectorGuide.openTreeSelector(requestFrom, title, "选择分组", 1, 0)
                }, {
                    result.invoke(false)
                    ResponseExceptionProcessor.dealException(it) {
                        if (it.isNotEmpty()) {
                            showSnackbar(it)
                        }
                    }
                })
        } else {
            result.invoke(true)
            //数据交给tree选择器显示
            EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_TREE_SELECTOR, customerGroupList))
            SelectorGuide.openTreeSelector(requestFrom, title, "选择分组", 1, 0)
        }
    }

    //嵌套查询遍历
    private fun iteratorList(tmpList: MutableList<CustomerGroupBean>, group: CustomerGroupBean) {
        tmpList.add(group)
        //看看是否有孩子
        if (!group.children1.isNullOrEmpty()) {
            group.children1!!.forEach {
                iteratorList(tmpList, it)
            }
        }
    }
    //------------------------------------客户分组操作------------------------------------------

    //-------------------------------------客户标签操作-----------------------------------------
    //客户标签列表
    var marksList: MutableList<SelectorBean> = mutableListOf()

    /**
     * Marks are fetched once and cached as SelectorBean(id as string, name or "", false). For
     * example, a mark with id 7 and a null name becomes ("7", "", false). default is forwarded to
     * the selector.
     */
    fun startMarkChoose(title: String, default: String, result: (Boolean) -> Unit) {
        if (marksList.isEmpty()) {
            RxHttp.postJson("/blade-custom/custMark/queryCustMark")
                .asRespList(CustomerMarkBean::class.java)
                .to(RxLife.toMain(owner))
                .subscribe(
                    {
                        marksList.clear()
                        // A null list leaves marksList empty, but the selector still opens with no
                        // items; the next call fetches again because the cache is still empty.
                        it?.forEach { mark ->
                            marksList.add(SelectorBean(mark.id.toString(), mark.markName ?: "", false))
                        }
                        result.invoke(true)
                        //数据交给选择器显示
                        EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_NORMAL_SELECTOR, marksList))
                        SelectorGuide.openNormalSelector(requestFrom, title, "", -1, 0, default)
                    },
                    {
                        result.invoke(false)
                        ResponseExceptionProcessor.dealException(it) {
                            if (it.isNotEmpty()) {
                                showSnackbar(it)
                            }
                        }
                    }
                )
        } else {
            result.invoke(true)
            //数据交给选择器显示
            EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_NORMAL_SELECTOR, marksList))
            SelectorGuide.openNormalSelector(requestFrom, title, "选择标签", -1, 0, default)
        }
    }
    //-------------------------------------客户标签操作-----------------------------------------


    //-------------------------------------打开通讯录-----------------------------------------
    fun startColleagueChoose(title: String, max: Int = 1, result: (Boolean) -> Unit) {
        // Opens the "/customer/share" route with title, max and from in a Bundle. result(true) is
        // reported right after navigating and does not wait for any choice.
        ARouterUtils.navigation(
            "/customer/share",
            Bundle().apply {
                putString("title", title)
                putInt("max", max)
                putString("from", requestFrom)
            }
        )
        result.invoke(true)
    }
    //-------------------------------------打开通讯录-----------------------------------------


    //移除入公海
    fun unFollow(result: (Boolean) -> Unit) {
        // mId fills the custIds path segment, and the body is read as a raw string. On success a
        // non-sticky event carrying mId is posted after the snackbar. On failure a fixed message
        // replaces an empty one.
        RxHttp.get("/blade-custom/custFollow/cancelFlowUp/{custIds}".replace("{custIds}", mId))
            .asString()
            .to(RxLife.toMain(owner))
            .subscribe(
                {
                    showSnackbar("移入公海成功")
                    EventBus.getDefault().post(BusEvent(EventCode.CODE_CUSTOMER_UNFOLLOW, mId))
                    result.invoke(true)
                },
                {
                    result.invoke(false)
                    ResponseExceptionProcessor.dealException(it) {
                        if (it.isNotEmpty()) {
                            showSnackbar(it)
                        } else {
                            showSnackbar("移入公海失败")
                        }
                    }
                }
            )
    }

    /**
     * 转移客户
     */
    fun requestTransferCustomer(userId: String, result: (Boolean) -> Unit) {
        // An empty userId shows a snackbar and returns without calling result. The request methods
        // below follow the same pattern.
        if (userId.isEmpty()) {
            showSnackbar("用户id为空")
            return
        }
        // custIds carries only the single current id, mId.
        RxHttp.postJson("/blade-custom/custInfo/transferCust")
            .add("custIds", mId)
            .add("transferUserIds", userId)
            .asParser(object : ResponseParser<String>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                result.invoke(true)
            }, {
                result.invoke(false)
                ResponseExceptionProcessor.dealException(it) {
                    if (it.isNotEmpty()) {
                        showSnackbar(it)
                    }
                }
            })
    }

    /**
     * 分配公海
     */
    fun requestDispatchCustomer(userId: String, result: (Boolean) -> Unit) {
        // Unlike the transfer call, this body uses the lowercase key "userid" for the target user.
        if (userId.isEmpty()) {
            showSnackbar("用户id为空")
            return
        }
        RxHttp.postJson("/blade-custom/custInfo/seaAllot")
            .add("custIds", mId)
            .add("userid", userId)
            .asParser(object : ResponseParser<String>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                result.invoke(true)
            }, {
                result.invoke(false)
                ResponseExceptionProcessor.dealException(it) {
                    if (it.isNotEmpty()) {
                        showSnackbar(it)
                    }
                }
            })
    }

    /**
     * 转移到其他分组
     */
    fun requestMoveCustomer(typeId: String, result: (Boolean) -> Unit) {
        // This method and requestMovePrivateSeaCustomer share the same guard and body and differ
        // only in the endpoint path.
        if (typeId.isEmpty()) {
            showSnackbar("客户分组id为空")
            return
        }
        RxHttp.postJson("/blade-custom/custInfo/moveGroup")
            .add("custIds", mId)
            .add("typeId", typeId)
            .asParser(object : ResponseParser<String>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                result.invoke(true)
            }, {
                result.invoke(false)
                ResponseExceptionProcessor.dealException(it) {
                    if (it.isNotEmpty()) {
                        showSnackbar(it)
                    }
                }
            })
    }

    /**
     * 转移到其他私海
     */
    fun requestMovePrivateSeaCustomer(typeId: String, result: (Boolean) -> Unit) {

        if (typeId.isEmpty()) {
            showSnackbar("客户分组id为空")
            return
        }

        RxHttp.postJson("/blade-custom/custInfo/movePrivateSea")
            .add("custIds", mId)
            .add("typeId", typeId)
            .asParser(object : ResponseParser<String>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                result.invoke(true)
            }, {
                result.invoke(false)
                ResponseExceptionProcessor.dealException(it) {
                    if (it.isNotEmpty()) {
                        showSnackbar(it)
                    }
                }
            })
    }

    /**
     * 共享给他人
     */
    fun requestShareCustomer(userId: String, result: (Boolean) -> Unit) {

        // userIds is sent exactly as the caller passes it, so several ids must already be joined
        // into one string.
        if (userId.isEmpty()) {
            showSnackbar("用户id为空")
            return
        }

        RxHttp.postJson("/blade-custom/custInfo/shareCust")
            .add("custIds", mId)
            .add("userIds", userId)
            .asParser(object : ResponseParser<String>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                result.invoke(true)
            }, {
                result.invoke(false)
                ResponseExceptionProcessor.dealException(it) {
                    if (it.isNotEmpty()) {
                        showSnackbar(it)
                    }
                }
            })
    }

    /**
     * 标签编辑
     */
    fun requestMarkCustomer(markIds: String, result: (Boolean) -> Unit) {

        // markIds is sent exactly as the caller passes it; an empty value returns before any
        // request is made.
        if (markIds.isEmpty()) {
            showSnackbar("标签id为空")
            return
        }

        RxHttp.postJson("/blade-custom/appCust/markCust")
            .add("custIds", mId)
            .add("markIds", markIds)
            .asParser(object : ResponseParser<String>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                result.invoke(true)
            }, {
                result.invoke(false)
                ResponseExceptionProcessor.dealException(it) {
                    if (it.isNotEmpty()) {
                        showSnackbar(it)
                    }
                }
            })
    }


    /*****************商机业务api********************/

    //删除商机
    fun delete(result: (Boolean) -> Unit) {
        // postJsonArray sends a JSON array holding the single mId. On success, result runs before
        // the delete event carrying mId is posted.
        checkLifecycleOwner()
        RxHttp.postJsonArray("/blade-opportunity/opportunity/delete")
            .addAll(listOf(mId))
            .asParser(object : ResponseParser<String>() {})
            .to(RxLife.toMain(owner))
            .subscribe(
                {
                    result.invoke(true)
                    EventBus.getDefault().post(BusEvent(EventCode.CODE_BUSI_DELETE_SUCCESS, mId))
                },
                {
                    result.invoke(false)
                    ResponseExceptionProcessor.dealException(it) {
                        if (it.isNotEmpty()) {
                            showSnackbar(it)
                        } else {
                            showSnackbar("删除失败")
                        }
                    }
                }
            )
    }
    //删除商机


    // 变更商机状态
    fun updateStage(stageId: String, result: (Boolean) -> Unit) {
        checkLifecycleOwner()
        // Sends mId with the chosen stage. The detail LiveData is not refreshed here, so a caller
        // must re-query or call updateDetail to show the new stage.
        RxHttp.postJson("/blade-opportunity/opportunity/change")
            .add("id", mId)
            .add("stage", stageId)
            .asParser(object : ResponseParser<String>() {})
            .to(RxLife.toMain(owner))
            .subscribe(
                {
                    showSnackbar("变更成功")
                    result.invoke(true)
                },
                {
                    result.invoke(false)
                    ResponseExceptionProcessor.dealException(it) {
                        if (it.isNotEmpty()) {
                            showSnackbar(it)
                        } else {
                            showSnackbar("变更失败")
                        }
                    }
                }
            )
    }
    // 变更商机状态

    //转移共享
    fun transfer(userId: String, type: String = "0", result: (Boolean) -> Unit) {
        // An empty userId returns silently, with no snackbar and no result call. In this method,
        // type "0" selects the transfer messages and any other value selects the share messages;
        // mId is wrapped in a one-element array for idList.
        if (userId.isEmpty()) {
            return
        }
        checkLifecycleOwner()
        RxHttp.postJson("/blade-opportunity/opportunity/transfer")
            .add("idList", arrayOf(mId))
            .add("userId", userId)
            .add("type", type)
            .asParser(object : ResponseParser<String>() {})
            .to(RxLife.toMain(owner))
            .subscribe(
                {
                    result.invoke(true)
                    showSnackbar(if (type == "0") "转移成功" else "共享成功")
                },
                {
                    result.invoke(false)
                    ResponseExceptionProcessor.dealException(it) {
                        if (it.isNotEmpty()) {
                            showSnackbar(it)
                        } else {
                            showSnackbar(if (type == "0") "转移失败" else "共享失败")
                        }
                    }
                }
            )
    }
    //转移共享


    fun updateDetail(detail: BusiDetailBean?) {
        // A null detail is ignored and the previous value is kept. Otherwise the whole object is
        // replaced and observers are notified, unlike the in-place attention edit in setFollow.
        if (detail == null) return
        mDetail.value = detail
    }

}
