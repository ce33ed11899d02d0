/*
 * Builds the rows of a detail screen from a detail bean and loads the form definition that decides
 * which rows appear and in what order. queryForm fetches the field list from the server once and
 * caches it in mFormList, and later calls answer from that cache. createList walks the cached
 * list, so it should run after queryForm has succeeded; otherwise a non-null detail yields only
 * the section headers and the system rows. Both methods keep reusing the same two list objects, so
 * the list createList returns is cleared and refilled by its next call.
 */
package com.zl.module.business.functions.detail

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.BusiDetailBean
import com.zl.module.common.model.BusiForm
import com.zl.module.common.model.DetailItemBean
import com.zl.module.common.network.ResponseExceptionProcessor
import rxhttp.RxHttp

class BusiDetailFragmentViewModel : BaseViewModel() {

    /**
     * Returned directly by createList, so callers hold a live reference that the next createList
     * call clears and refills.
     */
    private var mDisplayList: MutableList<DetailItemBean<String>> = mutableListOf()
    /**
     * Filled only by a successful queryForm and never cleared elsewhere; while it is empty, each
     * queryForm call makes a new request.
     */
    private val mFormList: MutableList<BusiForm> = mutableListOf()


    fun createList(detail: BusiDetailBean?): List<DetailItemBean<String>> {
        mDisplayList.clear()
        // With no detail, a fixed placeholder layout with empty values is returned whatever
        // mFormList holds.
        if (detail == null) {
            mDisplayList.addAll(mutableListOf<DetailItemBean<String>>().apply {
                // The sixth argument is true only on the two section rows of each layout.
                add(DetailItemBean("", "基本信息", "", null, "", true))
                add(DetailItemBean("", "客户：", "", null, ""))
                add(DetailItemBean("", "负责人：", "", null, ""))
                add(DetailItemBean("", "币种汇率：", "", null, ""))
                add(DetailItemBean("", "销售金额：", "", null, ""))
                add(DetailItemBean("", "商机来源：", "", null, ""))
                add(DetailItemBean("", "商机类型：", "", null, ""))
                add(DetailItemBean("", "备注：", "", null, ""))
                add(DetailItemBean("", "系统信息", "", null, "", true))
                add(DetailItemBean("", "创建人：", "", null, ""))
                add(DetailItemBean("", "创建时间：", "", null, ""))
                add(DetailItemBean("", "阶段变更时间：", "", null, ""))
            })
            return mDisplayList
        }
        mDisplayList.add(DetailItemBean("", "基本信息", "", null, "", true))
        mFormList.forEach {
            // Only fields whose hide is 0 get a row, in the order the server returned them.
            if (it.hide == 0) {
                // The bean is serialized and reparsed once per visible field, so the else branch
                // below can read any property by its fieldName key.
                val detailJson = JSONObject.parseObject(JSON.toJSONString(detail))
                val fieldName = it.fieldName
                // custName keeps a fixed label and passes custId with a true seventh argument, the
                // only row that does; exchangeRate joins two properties with a space, e.g. "USD"
                // and "7.1" give "USD 7.1"; other labels come from fieldText plus a colon, with a
                // fallback text when fieldText is null.
                when (fieldName) {
                    "custName" -> {
                        // 客户
                        mDisplayList.add(
                            DetailItemBean(
                                "", "客户：", detail.custName ?: "", null, detail.custId, false, true
                            )
                        )
                    }
                    "exchangeRate" -> {
                        // 币种汇率
                        mDisplayList.add(
                            DetailItemBean(
                                "",
                                (it.fieldText ?: "无名称") + ":",
                                "${detail.currencyName} ${detail.exchangeRate}",
                                null,
                                "",
                                false,
                                false
                            )
                        )
                    }

                    else -> {
                        // A fieldName with no matching key gives an empty value for the row.
                        mDisplayList.add(
                            DetailItemBean(
                                "",
                                (it.fieldText ?: "无名称") + ":",
                                detailJson.getString(it.fieldName) ?: "",
                                null,
                                "",
                                false,
                                false
                            )
                        )
                    }
                }
            }
        }

        // Unlike the placeholder header, this system section header carries detail.userName as its
        // value.
        mDisplayList.add(DetailItemBean("", "系统信息", detail.userName ?: "", null, "", true))
        mDisplayList.add(DetailItemBean("", "创建人：", detail.createUserName ?: "", null, ""))
        mDisplayList.add(DetailItemBean("", "创建时间：", detail.createTime ?: "", null, ""))
        mDisplayList.add(
            DetailItemBean("", "阶段变更时间：", detail.stageChangeDate ?: "", null, "")
        )
        return mDisplayList
    }

    /**
     * True only for text longer than 17 characters, e.g. an 18-character value; null counts as
     * length 0 and gives false.
     */
    fun clickEnable(value: String?) = (value?.length ?: 0) > 17

    private fun getMoneyFormat(amount: String?, unit: String?): String {
        return if (amount != null) amount + (unit ?: "") else ""
    }

    /**
     * Calls result once per call: at once with true and the cached list when one exists, or when
     * the request finishes, with true and the server list or false and null.
     */
    fun queryForm(result: (Boolean, List<BusiForm>?) -> Unit) {
        if (mFormList.isEmpty()) {
            checkLifecycleOwner()
            // RxLife.toMain ties the request to the owner's lifecycle and delivers both callbacks
            // on the main thread.
            RxHttp.get("/blade-opportunity/opportunityField/submit").asRespList(BusiForm::class.java)
                .to(RxLife.toMain(getOwner())).subscribe({
                    // Clearing first leaves the cache holding exactly this response; an empty
                    // response keeps it empty, so the next call requests again.
                    mFormList.clear()
                    mFormList.addAll(it)
                    result.invoke(true, it)
                }, {
                    // The caller learns of the failure before any message is shown; an empty error
                    // message falls back to a generic form-load failure text.
                    result.invoke(false, null)
                    ResponseExceptionProcessor.dealException(it) { msg ->
                        if (msg.isNotEmpty()) {
                            showSnackbar(msg)
                        } else {
                            showSnackbar("商机表单加载失败");
                        }
                    }
                })
        } else {
            result.invoke(true, mFormList)
        }
    }
}
