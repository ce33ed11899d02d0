/*
 * Fetches workbench data over HTTP and delivers each result on the main thread, tied to the
 * lifecycle owner. Each query calls checkLifecycleOwner before it uses owner. The count is cached
 * in mCountBean and passed to the callback, templates are kept in templateList for lookup by name,
 * and the to-do number goes straight to its callback. findTemplate finds nothing until
 * queryTemplate has succeeded.
 */
package com.zl.module.mail.functions.workbench

import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.ReportTemplateBean
import com.zl.module.common.model.TodoNumberBean
import com.zl.module.common.model.WorkbenchCountBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import rxhttp.RxHttp

class WorkbenchViewModel : BaseViewModel() {
    var mCountBean: WorkbenchCountBean = WorkbenchCountBean()
    var templateList: MutableList<ReportTemplateBean> = mutableListOf()

    /**
     * 查询工作台数量
     */
    fun queryCount(result: (Boolean, WorkbenchCountBean) -> Unit) {
        checkLifecycleOwner()
        RxHttp.get("/blade-message/userMessage/hint/number")
            .asParser(object : ResponseParser<WorkbenchCountBean>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                mCountBean = it
                result(true, mCountBean)
            }, { e ->
                result(false, mCountBean)
                // The processor gets an empty handler here, so this query shows no message. The
                // caller still receives false along with the last cached count.
                ResponseExceptionProcessor.dealException(e) {
                }
            })
    }

    /**
     * 查询报告模板列表
     */
    fun queryTemplate() {
        checkLifecycleOwner()
        RxHttp.get("/blade-synergy/reportTemplate/list")
            .asRespList(ReportTemplateBean::class.java)
            .to(RxLife.toMain(owner))
            .subscribe({
                // Clearing first makes each successful load replace the earlier list instead of
                // appending to it.
                templateList.clear()
                templateList.addAll(it)
            }, { e ->
                ResponseExceptionProcessor.dealException(e) {
                    if (it.isNotEmpty()) {
                        showSnackbar(it)
                    }
                }
            })
    }

    /**
     * 获取报告模板
     */
    fun findTemplate(name: String): ReportTemplateBean? {
        // If names repeat, the first match wins. Returns null when nothing matches or when no
        // templates are loaded.
        return templateList.firstOrNull { it.templateName == name }
    }

    /**
     * 获取待办数量
     */
    fun queryTodoNumber(result: (Int) -> Unit) {
        checkLifecycleOwner()
        RxHttp.get("/blade-synergy/backlog/number")
            .asParser(object : ResponseParser<TodoNumberBean>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                // A null count is reported as 0, the same value that is sent on failure.
                result(it.waitingProcessNumber?:0)
            }, { e ->
                result(0)
                ResponseExceptionProcessor.dealException(e) {
                    if (it.isNotEmpty()) {
                        showSnackbar(it)
                    }
                }
            })
    }
}
