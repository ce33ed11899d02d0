/*
 * Drives the screen for creating or editing a lead. setId picks the mode, and queryDetail loads an
 * existing lead into a LiveData when an id is set. loadUserForm publishes a fixed two-section form
 * layout, and addOrEdit posts the filled-in JSON to the save or edit endpoint. Results reach the
 * caller through callbacks or observed LiveData, and errors are shown as toasts. setId should run
 * before queryDetail and addOrEdit, because both read mId or isInEdit.
 */
package com.zl.module.clew.functions.add

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.ClewListBean
import com.zl.module.common.model.ItemForm
import com.zl.module.common.model.UserFormBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser

import rxhttp.RxHttp

class ClewAddOrEditViewModel : BaseViewModel() {

    private var mUserFormBean = MutableLiveData<UserFormBean>()

    private var mDetail = MutableLiveData<ClewListBean>()

    var isInEdit = false

    var mId : String = ""

    /**
     * A null or empty id selects create mode, and any non-empty id selects edit mode.
     */
    fun setId(id: String?) {
        mId = id ?: ""
        isInEdit = mId.isNotEmpty()
    }

    fun observeUserFormBean() : LiveData<UserFormBean> {
        return mUserFormBean
    }

    fun observeDetail() : LiveData<ClewListBean> {
        return mDetail
    }

    fun setClewDetail(detail: ClewListBean) {
        mDetail.value = detail
    }

    /**
     * finish runs once on each path: at once when there is no id, after the detail is published on
     * success, or after the error is reported.
     */
    fun queryDetail(finish: () -> Unit) {
        if (mId.isEmpty()) {
            finish()
            return
        }
        checkLifecycleOwner()
        // The placeholder is replaced as text, so the id goes into the path unchanged; for
        // example, id "42" gives /blade-custom/custLeads/detail/42.
        val url = "/blade-custom/custLeads/detail/{leadsId}".replace("{leadsId}", mId)
        RxHttp.get(url)
            .asParser(object : ResponseParser<ClewListBean>() {})
            .to(RxLife.toMain(getOwner()))
            .subscribe({
                mDetail.value = it
                finish()
            }, {
                ResponseExceptionProcessor.dealException(it) { e ->
                    if (e.isNotEmpty()) {
                        showToast(e)
                    }
                }
                finish()
            })
    }

    /**
     * An empty json string is rejected locally with result(false) before any request is made.
     * Otherwise result gets true only when the response parses.
     */
    fun addOrEdit(json: String, result: (Boolean) -> Unit) {
        if (json.isEmpty()) {
            result(false)
            showSnackbar("未获取到表单数据")
            return
        }
        // isInEdit, set by setId, chooses between the edit and save endpoints.
        val url = if (isInEdit) "/blade-custom/custLeads/edit" else "/blade-custom/custLeads/save"
        RxHttp.postJson(url)
            .addAll(json)
            .asParser(object : ResponseParser<String>() {})
            .to(RxLife.toMain(getOwner()))
            .subscribe({
                result(true)
            }, {
                ResponseExceptionProcessor.dealException(it) { e ->
                    if (e.isNotEmpty()) {
                        showToast(e)
                    }
                }
                result(false)
            })
    }

    fun loadUserForm() {
        // outType 3 marks the two remark fields, while the other entries use 0, 1 or 8.
        val typeRemark = 3
        // isRequired is set to 1 for required fields and 0 for optional ones; only leadsName is
        // required here.
        val require = 1
        val noRequire = 0

        // Both sections start as empty mutable lists and are filled below in display order. Each
        // call publishes a new bean.
        val bean = UserFormBean(mutableListOf<ItemForm>(), mutableListOf<ItemForm>())

        bean.customer?.apply {
            add(ItemForm(field = "leadsName", key = "leadsName", name = "线索名称", outType = 0, isRequired = require))
            add(ItemForm(field = "fullname", key = "fullname", name = "公司名称", outType = 0, isRequired = noRequire))
            // In these two outType 1 entries, field and key differ, unlike in the plain text
            // entries.
            add(ItemForm(field = "resourceId", key = "resource", name = "来源", outType = 1, isRequired = noRequire))
            add(ItemForm(field = "countryId", key = "countryName", name = "国家", outType = 1, isRequired = noRequire))
            add(ItemForm(field = "addrs", key = "addrs", name = "联系地址", outType = 0, isRequired = noRequire))
            add(ItemForm(field = "website", key = "website", name = "网址", outType = 0, isRequired = noRequire))
            add(ItemForm(field = "keyWords", key = "keyWords", name = "搜索关键字", outType = 0, isRequired = noRequire))
            add(ItemForm(field = "remark", key = "remark", name = "线索备注", outType = typeRemark, isRequired = noRequire))
        }

        bean.linker?.apply {
            add(ItemForm(field = "linker", key = "linker", name = "联系人名称", outType = 0, isRequired = noRequire))
            add(ItemForm(field = "email", key = "email", name = "联系人邮箱", outType = 0, isRequired = noRequire))
            add(ItemForm(field = "telFax", key = "telFax", name = "联系人电话", outType = 0, isRequired = noRequire))
            add(ItemForm(field = "postType", key = "postType", name = "职位", outType = 0, isRequired = noRequire))
            add(ItemForm(field = "socialAccount", key = "socialAccount", name = "社交网络", outType = 8, isRequired = noRequire))
            // This entry reuses the field name "remark" from the customer section, so the two
            // remark entries are told apart only by their section.
            add(ItemForm(field = "remark", key = "remark", name = "联系人备注", outType = typeRemark, isRequired = noRequire))
        }
        mUserFormBean.value = bean
    }
}
