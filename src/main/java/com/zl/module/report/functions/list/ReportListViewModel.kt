package com.zl.module.report.functions.list

import com.zl.module.common.base.BaseViewModel
import com.rxjava.rxlife.RxLife
import com.zl.module.common.model.MenuBean
import com.zl.module.common.model.ReportTemplateBean
import com.zl.module.common.network.ResponseExceptionProcessor
import rxhttp.RxHttp

/**
 * Provides the menu shown on the report list screen.
 */
class ReportListViewModel: BaseViewModel() {

    /**
     * The menu has one entry, delete, with id 0.
     */
    private var mMenuList: List<MenuBean> = mutableListOf<MenuBean>().apply {
        add(
            MenuBean(
                0,
                "删除"
            )
        )
    }

    fun getMenus(): List<MenuBean> {
        return mMenuList
    }

    /**
     * Finds the template of the list among the report templates, for the form of a new report;
     * null when the query fails or no template has the id.
     */
    fun queryTemplate(templateId: String, result: (ReportTemplateBean?) -> Unit) {
        checkLifecycleOwner()
        RxHttp.get("/blade-synergy/reportTemplate/list")
            .asRespList(ReportTemplateBean::class.java)
            .to(RxLife.toMain(owner))
            .subscribe({ list ->
                val template = list.firstOrNull { it.id == templateId }
                if (template == null) showSnackbar("模板表单获取失败")
                result(template)
            }, { e ->
                result(null)
                ResponseExceptionProcessor.dealException(e) {
                    if (it.isNotEmpty()) showSnackbar(it)
                }
            })
    }

}
