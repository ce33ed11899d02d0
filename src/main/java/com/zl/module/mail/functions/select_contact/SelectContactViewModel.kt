/*
 * Backs a contact picker: it loads recent contacts, paged contact searches narrowed by a keyword,
 * a day filter and group ids, and a two-level group tree, and publishes each as LiveData for the
 * screen. The keyword, day filter, group ids and page counter are shared state that searchContact,
 * refresh, loadMore and queryContactByFilter read when they call queryContact. Because of that,
 * setFilterDays and setFilterGroup must run before the query that should use them. Each request is
 * tied to the passed LifecycleOwner and delivers on the main thread. Lists are changed in place
 * and then reassigned to their LiveData so observers are notified, and finish posts the picked
 * contacts over EventBus.
 */
package com.zl.module.mail.functions.select_contact

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.lifeOnMain
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.network.ResponseParser
import com.zl.module.common.utils.AccountUtils
import com.zl.module.mail.model.GroupResultBean
import com.zl.module.mail.model.QueryContactResultBean
import com.zl.module.mail.model.SimpleContactBean
import io.reactivex.rxjava3.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import rxhttp.RxHttp

class SelectContactViewModel : BaseViewModel() {

    /**
     * 页面数据变量
     */
    // 当前页面搜索关键字
    private var searchKeywords = ""

    // 筛选的日期
    private var filterDays = ""

    // 筛选的分组ID列表
    private val groupIds: MutableSet<String> = mutableSetOf()

    /**
     * 页面状态变量
     */
    /**
     * 注意：为了避免多次请求产生的乱序问题
     * 每次请求联系人列表时取消原有请求防止请求重叠导致数据异常
     */
    // 当前联系人列表请求
    private var disposable: Disposable? = null

    /**
     * 页面livedata区域
     */
    // 展示联系人列表
    private var mContactList = MutableLiveData<MutableList<SimpleContactBean>>(arrayListOf())

    fun setFilterDays(days: String) {
        this.filterDays = days
    }

    /**
     * Exposes the mutable list LiveData as a read-only LiveData of List; the cast only changes the
     * compile-time type, since generics are erased at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    val selectedContactList: LiveData<List<SimpleContactBean>>
        get() = mSelectedContactList as LiveData<List<SimpleContactBean>>

    @Suppress("UNCHECKED_CAST")
    val showContactList: LiveData<List<SimpleContactBean>>
        get() = mContactList as LiveData<List<SimpleContactBean>>

    // 已选联系人列表
    private val mSelectedContactList = MutableLiveData<MutableList<SimpleContactBean>>(arrayListOf())

    // 一级分组框列表
    private var mPrimaryGroup = MutableLiveData<MutableList<GroupResultBean>>(arrayListOf())

    // 二级分组框列表
    private val mSecondaryGroup = MutableLiveData<MutableList<GroupResultBean>>(arrayListOf())

    @Suppress("UNCHECKED_CAST")
    val primaryGroupList: LiveData<List<GroupResultBean>>
        get() = mPrimaryGroup as LiveData<List<GroupResultBean>>

    @Suppress("UNCHECKED_CAST")
    val secondaryGroupList: LiveData<List<GroupResultBean>>
        get() = mSecondaryGroup as LiveData<List<GroupResultBean>>

    // 联系人列表当前页码
    private var page = 1

    /**
     * 查询最近使用
     */
    fun queryRecentContact(owner: LifecycleOwner) {
        // The recent list replaces any search, so later filters and pages search no word.
        searchKeywords = ""
        RxHttp.get("/blade-app-email/emailInfo/recently/custlinker")
            .asParser(object : ResponseParser<List<SimpleContactBean>>() {})
            .lifeOnMain(owner)
            .subscribe({
                // When the server returns nothing, the current list is kept and only reassigned,
                // so observers still get a notification carrying the old contents.
                val list = mContactList.value
                if (!it.isNullOrEmpty()) {
                    list?.apply {
                        clear()
                        addAll(it)
                    }
                }
                mContactList.value = list
            }, {
                it.printStackTrace()
            })
    }

    /**
     * 搜索联系人  重新加载列表
     */
    fun searchContact(owner: LifecycleOwner, keywords: String) {
        // 更新全局查询关键字
        this.searchKeywords = keywords
        // A new search starts again from the first page, so the old results are cleared.
        page = 1
        queryContact(owner, keywords, page, groupIds)
    }

    /**
     * 筛选联系人
     */
    fun queryContactByFilter(owner: LifecycleOwner) {
        // Reuses the current page instead of resetting it, so after loadMore a filter change asks
        // for that later page and, since it is not page 1, appends rather than replaces.
        queryContact(owner, searchKeywords, page, groupIds)
    }

    fun queryContact(owner: LifecycleOwner, keywords: String, current: Int, typeIds: Set<String>) {
        // Cancels the request still in flight, so a slower earlier response cannot overwrite or
        // append to the list after a newer one.
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        // Joins the ids with commas and trims the trailing one: ids 3 and 7 give "3,7," and then
        // "3,7"; an empty set sends an empty typeIds value.
        var groupIds = ""
        typeIds.forEach {
            groupIds += "$it,"
        }
        if (groupIds.endsWith(",")) {
            groupIds = groupIds.substring(0, groupIds.length - 1)
        }
        disposable = RxHttp.get("/blade-custom/tCustLinker/app/page")
            .add("query", keywords)
            .add("current", current)
            .add("typeIds", groupIds)
            .add("userId", AccountUtils.getUserId())
            .add("size", 20)
            .add("days", filterDays)
            .asParser(object : ResponseParser<QueryContactResultBean>() {})
            .lifeOnMain(owner)
            .subscribe({
                // Page 1 replaces the list and any later page appends to it; for example, refresh
                // clears the list and loads up to 20 records, then loadMore asks for current=2 and
                // adds its records after them.
                val contactList = mContactList.value
                // 当前页码设置为第一页，清空列表数据列表
                if (current == 1) {
                    contactList?.clear()
                }
                if (!it?.records.isNullOrEmpty()) {
                    contactList?.addAll(it!!.records!!)
                }
                mContactList.value = contactList
            }, {
                // Decrements the shared page field rather than current, and never below 1, so a
                // failed first page leaves page at 1.
                if (page > 1) page--
                it.printStackTrace()
                showSnackbar(it.message ?: "加载联系人列表失败")
            })
    }

    /**
     * 加载联系人分组
     */
    fun queryContactGroup(owner: LifecycleOwner) {
        RxHttp.postJson("/blade-custom/custType/queryCustType")
            .asParser(object : ResponseParser<List<GroupResultBean>?>() {})
            .lifeOnMain(owner)
            .subscribe({ data: List<GroupResultBean>? ->
                val groupList = mPrimaryGroup.value
                // An empty or null group list returns early, so the previous groups stay and
                // observers get no new value.
                if (data.isNullOrEmpty()) {
                    return@subscribe
                } else {
                    groupList?.apply {
                        clear()
                        addAll(data)
                    }
                }
                mPrimaryGroup.value = groupList
            }) { throwable: Throwable ->
                throwable.printStackTrace()
                showSnackbar(throwable.message?:"分组加载失败")
            }
    }

    fun refresh(owner: LifecycleOwner) {
        page = 1
        queryContact(owner, searchKeywords, page, groupIds)
    }

    fun loadMore(owner: LifecycleOwner) {
        // page is incremented before the request and rolled back if it fails, so a failed
        // load-more asks for that page again on the next call.
        queryContact(owner, searchKeywords, ++page, groupIds)
    }

    /**
     * item 点击处理
     */
    fun onItemClick(position: Int) {
        // The position must index the list currently shown; the tapped contact's isSelected flag
        // is flipped in that list and mirrored in the selected list.
        val selectedList = mSelectedContactList.value
        val contactList = mContactList.value
        val item = contactList?.get(position)
        item?.let { it.isSelected = !it.isSelected }
        if (item!!.isSelected) {
            selectedList?.add(item)
        } else {
            // Deselecting matches on email, fullname and linker, not on identity, because the
            // tapped object may be a different instance from the one stored. If several entries
            // match, only the last one found is removed.
            var selected : SimpleContactBean? = null
            selectedList?.forEach {
                if (it.email == item.email && it.fullname == item.fullname && it.linker == item.linker) {
                    selected = it
                }
            }
            selectedList?.apply { selected?.let { remove(it) } }
        }
        // Both lists were changed in place, so reassigning them is what makes observers see the
        // new selection and the flipped flag.
        mSelectedContactList.value = selectedList
        mContactList.value = contactList
    }

    fun finish() {
        val list = mSelectedContactList.value
        // An empty selection posts nothing, so the receiver only hears from this screen when at
        // least one contact was picked.
        if (!list.isNullOrEmpty()) {
            EventBus.getDefault().post(BusEvent(EventCode.CODE_CHOOSE_CONTACT_RESULT, list))
        }
    }

    /**
     * 筛选器
     */
    fun filterReset() {
        // Clears the day filter, group ids and page but issues no request; the next query uses the
        // emptied values.
        page = 1
        setFilterDays("")
        groupIds.clear()
    }

    /**
     * The sets hold positions into the currently loaded primary and secondary group lists, not
     * ids. Each position is mapped to that group's id, blank ids are skipped, and duplicates
     * collapse in groupIds. A null set adds nothing.
     */
    fun setFilterGroup(primarySet: MutableSet<Int>?, secondartSet: MutableSet<Int>?) {
        groupIds.clear()
        val primaryList = mPrimaryGroup.value
        primarySet?.forEach {
            val groupId = primaryList?.get(it)?.id
            if (!groupId.isNullOrEmpty()) {
                groupIds.add(groupId)
            }
        }
        val secondaryList = mSecondaryGroup.value
        secondartSet?.forEach {
            val groupId = secondaryList?.get(it)?.id
            if (!groupId.isNullOrEmpty()) {
                groupIds.add(groupId)
            }
        }
    }

    /**
     * Fills the second level with the children of the primary group at this position, or empties
     * it when there are none; the secondary positions later passed to setFilterGroup index this
     * list.
     */
    fun changeSecondaryList(position: Int) {
        val primaryList = mPrimaryGroup.value
        val childList = primaryList?.get(position)?.children
        if (childList.isNullOrEmpty()) {
            val secondaryList = mSecondaryGroup.value ?: arrayListOf()
            secondaryList.clear()
            mSecondaryGroup.value = secondaryList
        } else {
            val secondaryList = mSecondaryGroup.value ?: arrayListOf()
            secondaryList.clear()
            secondaryList.addAll(childList)
            mSecondaryGroup.value = secondaryList
        }
    }

    /**
     * Empties the shown contacts in place without touching the page, the filters or the selected
     * list.
     */
    fun clear() {
        val contactList = mContactList.value
        contactList?.clear()
        mContactList.value = contactList
    }
}
