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
     * finish runs exactly once on every path: immediately when there is no id, otherwise after
     * success or failure.
     */
    fun queryDetail(finish: () -> Unit) {
        if (mId.isEmpty()) {
            finish()
            return
        }
        checkLifecycleOwner()
        // The id is placed into the path as is, without encoding.
        val url = "/blade-custom/custLeads/detail/{leadsId}".replace("{leadsId}", mId)
        RxHttp.get(url)
            .asParser(object : ResponseParser<ClewListBean>() {})
            .to(RxLife.toMain(getOwner()))
            .subscribe({
                // A successful load replaces the detail value observed through observeDetail.
                mDetail.value = it
                finish()
            }, {
                ResponseExceptionProcessor.dealException(it) { e ->
                    if (e.isNotEmpty()) {
                        showToast(e)
                    }
                }
                // finish still runs after an error so the caller is not left waiting.
                finish()
            })
    }

    /**
     * result is called exactly once: false for empty json or a failed request, true on success.
     */
    fun addOrEdit(json: String, result: (Boolean) -> Unit) {
        if (json.isEmpty()) {
            result(false)
            showSnackbar("未获取到表单数据")
            return
        }
        // isInEdit, set by setId, picks the edit endpoint when an id exists and the save endpoint
        // otherwise.
        val url = if (isInEdit) "/blade-custom/custLeads/edit" else "/blade-custom/custLeads/save"
        // Unlike queryDetail, this path does not call checkLifecycleOwner before getOwner.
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

    /**
     * Builds a fixed two-section form locally; no request is made.
     */
    fun loadUserForm() {
        val columnSpan = 1
        val typeRemark = 3
        // authNo is set to 1 for required fields and 0 for optional ones; only leadsName is
        // required here.
        val require = 1
        val noRequire = 0

        val bean = UserFormBean(mutableListOf<ItemForm>(), mutableListOf<ItemForm>())

        // Both lists were just created non-null, so these blocks always run.
        bean.customer?.apply {
            add(ItemForm(dataKey = "leadsName", dataName = "leadsName", dataValue = "线索名称", dataType = 0,  columnSpan = columnSpan, authNo = require))
            add(ItemForm(dataKey = "fullname", dataName = "fullname", dataValue = "公司名称", dataType = 0, columnSpan = columnSpan, authNo = noRequire))
            // dataKey and dataName differ here and for countryId: the key and the display name map
            // to separate fields.
            add(ItemForm(dataKey = "resourceId", dataName = "resource", dataValue = "来源", dataType = 1,  columnSpan = columnSpan, authNo = noRequire))
            add(ItemForm(dataKey = "countryId", dataName = "countryName", dataValue = "国家", dataType = 1, columnSpan = columnSpan, authNo = noRequire))
            add(ItemForm(dataKey = "addrs", dataName = "addrs", dataValue = "联系地址", dataType = 0,  columnSpan = columnSpan, authNo = noRequire))
            add(ItemForm(dataKey = "website", dataName = "website", dataValue = "网址", dataType = 0, columnSpan = columnSpan, authNo = noRequire))
            add(ItemForm(dataKey = "keyWords", dataName = "keyWords", dataValue = "搜索关键字", dataType = 0, columnSpan = columnSpan, authNo = noRequire))
            // remark appears in both sections; the section, not the key, tells the two apart.
            add(ItemForm(dataKey = "remark", dataName = "remark", dataValue = "线索备注", dataType = typeRemark, columnSpan = columnSpan, authNo = noRequire))
        }

        bean.linker?.apply {
            add(ItemForm(dataKey = "linker", dataName = "linker", dataValue = "联系人名称", dataType = 0, columnSpan = columnSpan, authNo = noRequire))
            add(ItemForm(dataKey = "email", dataName = "email", dataValue = "联系人邮箱", dataType = 0, columnSpan = columnSpan, authNo = noRequire))
            add(ItemForm(dataKey = "telFax", dataName = "telFax", dataValue = "联系人电话", dataType = 0,  columnSpan = columnSpan, authNo = noRequire))
            add(ItemForm(dataKey = "postType", dataName = "postType", dataValue = "职位", dataType = 0,  columnSpan = columnSpan, authNo = noRequire))
            // dataType 8 is used only for the social account field.
            add(ItemForm(dataKey = "socialAccount", dataName = "socialAccount", dataValue = "社交网络", dataType = 8,  columnSpan = columnSpan, authNo = noRequire))
            add(ItemForm(dataKey = "remark", dataName = "remark", dataValue = "联系人备注", dataType = typeRemark,  columnSpan = columnSpan, authNo = noRequire))
        }
        mUserFormBean.value = bean
    }
}
