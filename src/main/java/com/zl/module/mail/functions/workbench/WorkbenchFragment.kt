package com.zl.module.mail.functions.workbench

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.constant.RPath
import com.zl.module.common.dialog.ListDialog
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.mail.R
import com.zl.module.mail.databinding.MailFragmentWorkbenchBinding
import com.zl.module.mail.model.WorkbenchGridBean

/**
 * 工作台: message and todo counts on top, a grid of the CRM and office functions below.
 */
class WorkbenchFragment : BaseFragment<MailFragmentWorkbenchBinding>() {

    private val mViewModel: WorkbenchViewModel by viewModels()
    /**
     * Kept so the template list's item click can dismiss it; each showReportTypes call replaces it
     * with a new dialog.
     */
    private var mReportDialog: ListDialog? = null

    /**
     * Titles and the routes their grid items open; 工作报告 first picks a report template.
     */
    private val routes = mapOf(
        "客户" to RPath.CUSTOMER_MANAGE,
        "线索" to RPath.CLEW_LIST,
        "商机" to RPath.BUSI_LIST,
        "产品" to RPath.PRODUCT_LIST,
        "订单" to RPath.ORDER_LIST,
        "待办" to RPath.TODO_LIST,
        "审批" to RPath.MAIL_APPROVE_LIST,
        "企业网盘" to RPath.CLOUD_FILE_LIST,
        "我的积分" to RPath.POINT_MINE
    )

    /**
     * Adapter positions are indexes into this list. Rows with isTitle are section headers without
     * an icon. Function titles are looked up in routes, and 工作报告 has no entry there because it is
     * handled separately.
     */
    private val funcList = mutableListOf(
        WorkbenchGridBean("客户管理", isTitle = true),
        WorkbenchGridBean("客户", R.drawable.mail_ic_workbench_customer),
        WorkbenchGridBean("线索", R.drawable.mail_ic_workbench_clew),
        WorkbenchGridBean("商机", R.drawable.mail_ic_workbench_busi),
        WorkbenchGridBean("产品", R.drawable.mail_ic_workbench_product),
        WorkbenchGridBean("订单", R.drawable.mail_ic_workbench_order),
        WorkbenchGridBean("协同办公", isTitle = true),
        WorkbenchGridBean("待办", R.drawable.mail_ic_workbench_todo),
        WorkbenchGridBean("工作报告", R.drawable.mail_ic_workbench_report),
        WorkbenchGridBean("审批", R.drawable.mail_ic_workbench_approve),
        WorkbenchGridBean("企业网盘", R.drawable.mail_ic_workbench_cloud),
        WorkbenchGridBean("我的积分", R.drawable.mail_ic_workbench_point)
    )

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun getLayoutId() = R.layout.mail_fragment_workbench

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding?.txtTitle?.text = "消息通知"
        binding?.txtTitle2?.text = "待办中心"
        // onClick below tells these three views apart by their ids.
        setClick(binding?.btnNotification, binding?.btnTodo, binding?.btnBell)

        // The adapter gets this same list instance, so the position in each callback indexes
        // funcList directly.
        val adapter = WorkbenchAdapter(requireContext(), funcList)
        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                val item = funcList[position]
                // Section headers ignore taps.
                if (item.isTitle) return
                if (item.title == "工作报告") {
                    showReportTypes()
                } else {
                    // A title with no entry in routes does nothing; for example 客户 opens
                    // CUSTOMER_MANAGE.
                    routes[item.title]?.let { ARouterUtils.navigation(it) }
                }
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean = false
        })
        // Titles span the whole row, functions take one of four cells.
        val layoutManager = GridLayoutManager(requireContext(), 4)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Worked example: 客户管理 at position 0 takes all 4 spans. 客户, 线索, 商机 and 产品 fill the
            // next row, 订单 sits alone on the row after, and 协同办公 needs 4 spans, so it starts a new
            // row.
            override fun getSpanSize(position: Int) = if (funcList[position].isTitle) 4 else 1
        }
        binding?.rcyFuncs?.layoutManager = layoutManager
        binding?.rcyFuncs?.adapter = adapter
        observableToastAndSnackbar(mViewModel)
        // Loading templates up front means the list is usually ready when 工作报告 is tapped;
        // showReportTypes asks again if it is still empty.
        mViewModel.queryTemplate()
    }

    override fun onResume() {
        super.onResume()
        queryCounts()
    }

    private fun queryCounts() {
        // The queryCount callback hides both spinners again. queryTodoNumber never touches them.
        binding?.loadingView?.visibility = View.VISIBLE
        binding?.loadingView1?.visibility = View.VISIBLE
        mViewModel.queryCount { _, bean ->
            binding?.loadingView?.visibility = View.GONE
            binding?.loadingView1?.visibility = View.GONE
            // A null count becomes 0, which hides its badge.
            showCount(binding?.txtUnreadCount, bean.noReadNumber ?: 0)
            showCount(binding?.txtUnreadCount1, bean.total ?: 0)
        }
        // For example, a count of 3 shows "您有3条待办未处理", and 0 or below shows "暂无待办".
        mViewModel.queryTodoNumber { count ->
            binding?.txtMessage?.text = if (count > 0) "您有${count}条待办未处理" else "暂无待办"
        }
    }

    /**
     * Hides the badge when count is 0 or below and caps its text at "99+". For example, 42 shows
     * "42", 150 shows "99+", and 0 is hidden.
     */
    private fun showCount(view: android.widget.TextView?, count: Int) {
        view?.visibility = if (count > 0) View.VISIBLE else View.GONE
        view?.text = if (count > 99) "99+" else "$count"
    }

    private fun showReportTypes() {
        // Templates without a name are dropped, so dialog positions index this names list, not
        // templateList.
        val names = mViewModel.templateList.mapNotNull { it.templateName }.toMutableList()
        // With nothing to show there is no dialog: the user gets a toast, and a new query runs so
        // that a later tap may find templates.
        if (names.isEmpty()) {
            mViewModel.showToast("暂无报告模板")
            mViewModel.queryTemplate()
            return
        }
        val adapter = ReportTypeAdapter(requireContext(), R.layout.mail_item_reporttype, names)
        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                // The dialog closes before the lookup, even when findTemplate then finds nothing
                // to open.
                mReportDialog?.dismiss()
                // Looks the template up by its name; if nothing is found, no page opens.
                mViewModel.findTemplate(names[position])?.let {
                    ARouterUtils.navigation(RPath.REPORT_ADD, bundleOf(
                        "id" to it.id, "title" to it.templateName, "form" to it.dataJson, "editable" to true))
                }
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean = false
        })
        // A new dialog is built on every tap and overwrites the earlier reference.
        mReportDialog = ListDialog(requireContext())
        mReportDialog!!.setAdapter(LinearLayoutManager(requireContext()), adapter)
        mReportDialog!!.showPopupWindow()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnNotification -> ARouterUtils.navigation(RPath.MAIL_MSG_CENTER)
            // Passes the current value of mCountBean, as it stands when the button is pressed.
            R.id.btnTodo -> ARouterUtils.navigation(RPath.MAIL_TODO, bundleOf("bean" to mViewModel.mCountBean))
            R.id.btnBell -> ARouterUtils.navigation(RPath.TODO_LIST)
        }
    }
}
