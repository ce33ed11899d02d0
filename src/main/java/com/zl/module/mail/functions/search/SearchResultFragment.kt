package com.zl.module.mail.functions.search

import android.os.Bundle
import androidx.core.os.bundleOf
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.AccountUtils
import com.zl.module.common.utils.SpanUtils
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import com.zl.module.mail.R
import com.zl.module.mail.databinding.MailFragmentResultBinding
import com.zl.module.mail.functions.MailAdapter
import com.zl.module.mail.model.MailListBean
import com.zl.module.mail.viewmodel.DataSourceViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shows the search results for one mailbox type and implements the refresh and load-more listener,
 * so pull gestures on the refresh layout drive paging through the view model.
 */
class SearchResultFragment() : BaseFragment<MailFragmentResultBinding>(),
    OnRefreshLoadMoreListener {

    // Kept in the arguments, so a fragment that the system recreates gets its type back.
    constructor(type: Int) : this() {
        arguments = bundleOf("type" to type)
    }

    /**
     * Read from the arguments on every access, so it throws if the fragment was created with the
     * no-argument constructor and never given arguments.
     */
    val type: Int
        get() = requireArguments().getInt("type")

    override fun enableEventBus(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.mail_fragment_result
    }

    /**
     * viewModels() scopes the view model to this fragment, so each result fragment (one per
     * mailbox type) keeps its own page, list and count.
     */
    private val mViewModel: SearchResultViewModel by viewModels()

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    /**
     * Holds the last text passed to search(); onRefresh and onLoadMore reuse it so paging keeps
     * the same query. It is empty until search() is first called.
     */
    private var mSearchStr = ""

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observableToastAndSnackbar(getViewModel())
        binding?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)
        // Once loading becomes false, whichever indicator is active (refresh or load-more) is
        // finished with a 500 ms delay. The status value is force-unwrapped, so a null emission
        // would throw.
        mViewModel.observeLayoutLoading().observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(status: Boolean?) {
                if (!status!!) {
                    if (binding?.smartRefreshLayout?.isRefreshing!!) binding?.smartRefreshLayout?.finishRefresh(
                        500
                    )
                    if (binding?.smartRefreshLayout?.isLoading!!) binding?.smartRefreshLayout?.finishLoadMore(
                        500
                    )
                }
            }
        })
        // Each count emission rebuilds the header text through updateResultCount.
        mViewModel.observeCount()
            .observe(viewLifecycleOwner, object : Observer<Int> {
                override fun onChanged(count: Int?) {
                    updateResultCount(count!!)
                }
            })
        mViewModel.observeList()
            .observe(viewLifecycleOwner, object : Observer<MutableList<MailListBean>> {
                override fun onChanged(list: MutableList<MailListBean>?) {
                    updateList(list)
                }
            })
        // Tells the view model which mailbox type this fragment searches. The observers above are
        // already attached when this runs.
        mViewModel.setType(type)
        showSuccess()
    }

    /**
     * Because the subscription is sticky, a search-type event posted before this fragment
     * registered is still delivered. An obj that is not an Int falls back to 0.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceivedSticky(event: BusEvent) {
        when (event.code) {
            EventCode.CODE_UPDATE_SEARCH_TYPE -> mViewModel.setSearchType(event.obj as? Int ?: 0)
        }
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        when (event.code) {
            EventCode.CODE_MAIL_MARK_AS_READ -> {
                // Requires obj to be a Long mail id; any other type throws on this cast.
                val mailId = event.obj as Long
                mViewModel.markAsRead(mailId)
            }
            EventCode.CODE_MAIL_SEARCH_TIMEOUT -> binding?.txtDesc?.setText("邮件查询超时")
        }
    }

    private var mCustomerAdapter: MailAdapter? = null
    /**
     * The adapter is built only once, from the first list. Later calls ignore their argument and
     * return the same adapter. updateList only calls notifyDataSetChanged, so new rows appear only
     * if they are in the list object the adapter was built with.
     */
    fun getAdapter(list: MutableList<MailListBean>?): CommonAdapter<*> {
        if (mCustomerAdapter == null) {
            mCustomerAdapter =
                MailAdapter(requireContext(), R.layout.mail_item_mail, list!!, null)
            mCustomerAdapter?.onItemClickListener = itemClickListener
        }
        return mCustomerAdapter!!
    }

    /**
     * Users who are not logged in are sent to login. The position is checked against the view
     * model's current list, and an out-of-range click shows a snackbar instead of opening a mail.
     */
    private var itemClickListener: MultiItemTypeAdapter.OnItemClickListener =
        object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                if (AccountUtils.isLogin()) {
                    val list = mViewModel.observeList().value
                    val listSize = list?.size!!
                    if (position < 0 || listSize <= position) {
                        mViewModel.showSnackbar("数据加载中，请稍后再试")
                        return
                    }
                    val bundle = Bundle()
                    // Passes the mail id as a string under "id". Before navigating, it records the
                    // mail's type and position in the shared DataSourceViewModel.
                    bundle.putString("id", list?.get(position)?.temailInfoId.toString())
                    DataSourceViewModel.getViewModel().setLastMail(list?.get(position)?.type, position)
                    ARouterUtils.navigation("/mail/detail", bundle)
                } else {
                    AccountUtils.toLogin()
                }
            }

            override fun onItemLongClick(
                view: View,
                holder: RecyclerView.ViewHolder,
                position: Int
            ): Boolean {
                // Returning true consumes the long click without doing anything.
                return true
            }
        }

    /**
     * The first call adds the divider and sets the adapter. Later calls only notify the adapter,
     * so the divider decoration is not added again on every update.
     */
    private fun updateList(list: MutableList<MailListBean>?) {
        if (binding?.rcyList?.adapter == null) {
            binding?.rcyList?.addItemDecoration(
                RecyclerViewItemLineDivider(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.gray_e0
                    ), 30
                )
            )
            binding?.rcyList?.adapter = getAdapter(list)
        } else {
            binding?.rcyList?.adapter?.notifyDataSetChanged()
        }

        // A non-empty list shows the list and hides the status layout. An empty list does the
        // reverse.
        if (getAdapter(list).datas.size > 0) {
            binding?.txtDesc?.text = "邮件搜索结果为空"
            binding?.statusLayout?.visibility = View.GONE
            binding?.rcyList?.visibility = View.VISIBLE
        } else {
            binding?.statusLayout?.visibility = View.VISIBLE
            binding?.rcyList?.visibility = View.GONE
        }
    }

    /**
     * The header is the mailbox label, a space, then the formatted count string. For example, type
     * 3 with count 12 gives the label for type 3 followed by the count text for 12.
     */
    private fun updateResultCount(count: Int) {
        binding?.txtResultCount?.let {
            it.text = SpanUtils()
                .append(getBoxTypeStr())
                .append(" ")
                .append(
                    String.format(
                        getString(
                            R.string.search_result_count,
                            count
                        )
                    )
                )
                .create()
        }
    }

    /**
     * Moves to the next page (for example 2 becomes 3) and searches again with the stored text, so
     * the new results add to the current query.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mViewModel.page = mViewModel.page + 1
        mViewModel.search(mSearchStr)
    }

    /**
     * Resets to page 1 so a refresh always starts the current query over.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        Log.d("SearchViewModel", "执行刷新逻辑")
        mViewModel.page = 1
        mViewModel.search(mSearchStr)
    }

    /**
     * The text is stored before the refresh is triggered, because autoRefresh leads to onRefresh,
     * which reads mSearchStr.
     */
    fun search(text: String) {
        mSearchStr = text
        showSuccess()
        // A refresh that is already running is not triggered twice; instead the newest text is
        // searched again from page 1 so the results match it.
        if (binding?.smartRefreshLayout?.isRefreshing == false) binding?.smartRefreshLayout?.autoRefresh()
        else if (binding?.smartRefreshLayout?.isRefreshing == true) {
            mViewModel.page = 1
            mViewModel.search(mSearchStr)
        }
    }

    /**
     * Shows the count and the list and hides the status layout; showEmpty sets the opposite
     * visibility on the same three views.
     */
    fun showSuccess() {
        binding?.txtResultCount?.visibility = View.VISIBLE
        binding?.rcyList?.visibility = View.VISIBLE
        binding?.statusLayout?.visibility = View.GONE
    }

    fun showEmpty() {
        binding?.txtResultCount?.visibility = View.GONE
        binding?.rcyList?.visibility = View.GONE
        binding?.statusLayout?.visibility = View.VISIBLE
    }

    /**
     * Maps the fragment's type to its mailbox label. Type 1 and any unlisted value fall back to
     * the same label as type 0.
     */
    private fun getBoxTypeStr(): String {
        return when (type) {
            0 -> "收件箱"
            2 -> "待办邮件"
            3 -> "未读邮件"
            4 -> "审批邮件"
            5 -> "草稿箱"
            6 -> "发件箱"
            7 -> "已删除"
            8 -> "垃圾邮件"
            9 -> "归档邮件"
            else -> "收件箱"
        }
    }

    /**
     * Passes the folder id, which may be null, straight to the view model.
     */
    fun setFolderId(archiveFolderId: String?) {
        mViewModel.setFolderId(archiveFolderId)
    }

}
