/*
 * Shows a paged, pull-to-refresh list of reports for one search type and template, with the data
 * held in ReportListFragmentViewModel. onActivityCreated copies the arguments into the view model,
 * makes this fragment the refresh listener and starts a refresh. The view model's list LiveData
 * then drives updateList, and its loading flag ends the refresh or load-more animation. Item
 * clicks either toggle selection in delete mode or mark the report read and open it, and EventBus
 * events pass ids to the view model. A host drives multi-delete through enterDeleteMode,
 * selectAll, delete and exitDeleteMode.
 */
package com.zl.module.report.functions.list

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.ReportListBean
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.report.adapter.ReportListAdapter
import com.zl.module.todo.R
import com.zl.module.todo.databinding.ReportFragmentListBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ReportListFragment() : BaseFragment<ReportFragmentListBinding>(), OnRefreshLoadMoreListener {

    // Kept in the arguments, so a fragment that the system recreates gets them back.
    constructor(searchType: Int, templateId: String) : this() {
        arguments = bundleOf("searchType" to searchType, "templateId" to templateId)
    }

    /**
     * Read from the arguments on every access, so requireArguments throws if the no-argument
     * constructor was used and nothing set the arguments.
     */
    val searchType: Int
        get() = requireArguments().getInt("searchType")
    val templateId: String
        get() = requireArguments().getString("templateId")!!

    private val mViewModel by viewModels<ReportListFragmentViewModel>()
    private var mAdapter: ReportListAdapter? = null
    /**
     * 1 means delete mode and 0 means normal browsing; only enterDeleteMode and exitDeleteMode
     * change it.
     */
    var deleteMode = 0

    override fun getLayoutId(): Int {
        return R.layout.report_fragment_list
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun enableEventBus(): Boolean {
        return true
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observableToastAndSnackbar(getViewModel())
        // Set before autoRefresh below, so the first query already uses this fragment's filters.
        mViewModel.searchType = searchType
        mViewModel.templateId = templateId
        // When loading turns false, any running refresh or load-more animation is closed after a
        // 500 ms delay.
        mViewModel.observeLayoutLoading().observe(viewLifecycleOwner, Observer<Boolean> {
            if (!it) {
                if (binding?.smartRefreshLayout?.isRefreshing!!) {
                    binding?.smartRefreshLayout?.finishRefresh(500)
                }
                if (binding?.smartRefreshLayout?.isLoading!!) {
                    binding?.smartRefreshLayout?.finishLoadMore(500)
                }
            }
        })

        //下拉刷新
        binding?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)
        //自动刷新
        binding?.smartRefreshLayout?.autoRefresh()

        // Each new emission redraws the list and switches between the list and the empty state.
        mViewModel.observeList().observe(viewLifecycleOwner, Observer<List<ReportListBean>> {
            updateList(it)
        })

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        val code = event.code
        val obj = event.obj
        if (code == EventCode.CODE_REPORT_REMOVE_ID_LIST) {
            // Anything that is not an array of Int becomes null and is ignored, as is an empty
            // array.
            val array = obj as? Array<Int>
            if (!array.isNullOrEmpty()) {
                mViewModel.remove(array)
            }
        } else if (code == EventCode.CODE_REPORT_MARK_AS_READ) {
            val id = obj as? Int
            if (id != null) {
                mViewModel.markAsReadLocal(id)
            }
        }
    }

    private fun updateList(list: List<ReportListBean>) {
        if (mAdapter == null) {
            // The adapter is built only on the first emission. Later emissions just redraw it, so
            // it keeps showing the list it was created with.
            mAdapter = ReportListAdapter(requireContext(), R.layout.report_item_list, list)
            mAdapter!!.setOnItemClickListener(mOnItemClickListener)
            binding?.rcyList?.layoutManager = LinearLayoutManager(requireContext())
            binding?.rcyList?.adapter = mAdapter

        } else {
            mAdapter?.notifyDataSetChanged()
        }

        // An empty list hides the RecyclerView and shows statusLayout instead.
        if (mAdapter!!.datas.isNullOrEmpty()) {
            binding?.statusLayout?.visibility = View.VISIBLE
            binding?.rcyList?.visibility = View.GONE
        } else {
            binding?.statusLayout?.visibility = View.GONE
            binding?.rcyList?.visibility = View.VISIBLE
        }
    }

    private val mOnItemClickListener: MultiItemTypeAdapter.OnItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
            // The position indexes the view model's current list rather than the adapter. If that
            // list is null, the click does nothing.
            val bean = mViewModel.observeList().value?.get(position)
            bean ?: return
            if (deleteMode == 1) {
                bean.isSelect = !(bean.isSelect ?: false)
                mAdapter?.notifyDataSetChanged()
            } else {
                // An unread report (read == 0) is set to 1 and redrawn at once, then the view
                // model is asked to mark it read.
                if (bean?.read == 0) {
                    bean?.read = 1
                    mAdapter?.notifyDataSetChanged()
                    mViewModel.markAsRead(bean.id)
                }

                // editable is false, so the report opens read-only. The receivers are passed to
                // the route as a fastjson string.
                val bundle = bundleOf("title" to bean.reportTitle, "id" to bean.id, "form" to bean.dataJson, "editable" to false, "time" to bean.createTime, "receiverJson" to JSON.toJSONString(bean.reportRecordList))
                ARouterUtils.navigation("/todo/report_add", bundle)
            }
        }

        // Returning true consumes the long press without doing anything else.
        override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
            return true
        }
    }

    fun enterDeleteMode() {
        deleteMode = 1
        mAdapter?.isInDelete = true
        mAdapter?.notifyDataSetChanged()
        // Pull-to-refresh is off while selecting, so a reload can't happen during a selection.
        binding?.smartRefreshLayout?.setEnableRefresh(false)
    }

    fun exitDeleteMode() {
        deleteMode = 0
        mAdapter?.isInDelete = false
        // Clears every selection so that normal mode starts unselected.
        mViewModel.clearSelectState()
        mAdapter?.notifyDataSetChanged()
        binding?.smartRefreshLayout?.setEnableRefresh(true)

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Hides the empty state while the first page reloads.
        binding?.statusLayout?.visibility = View.GONE
        mViewModel.page = 1
        mViewModel.query()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Asks for the next page, for example page 2 after the first load-more from page 1.
        mViewModel.page = mViewModel.page + 1
        mViewModel.query()
    }

    fun selectAll() {
        mViewModel.selectAll()
    }

    /**
     * The callback is passed through to the view model, which reports whether the delete
     * succeeded.
     */
    fun delete(result: (Boolean) -> Unit) {
        mViewModel.delete(result)
    }

}
