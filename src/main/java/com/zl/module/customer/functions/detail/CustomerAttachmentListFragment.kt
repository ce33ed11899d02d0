/*
 * Shows a customer's attachments as a paged, pull-to-refresh list and opens a preview when one is
 * tapped. The emails to search come from the "email" argument and from every contact link in the
 * customer detail held by an activity-scoped shared view model. Each detail emission adds those
 * emails and starts a page-1 refresh. The fragment's view model drives the screen: its loading
 * flag ends the refresh animations, its list feeds the adapter, and its count fills the result
 * text.
 */
package com.zl.module.customer.functions.detail

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.erp.imageviewer.start.ImageViewer
import com.erp.imageviewer.start.ViewConfig
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.MailCustomerAttachmentBean
import com.zl.module.common.model.MailParamsCreator
import com.zl.module.common.model.SendAttachmentBean
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import com.zl.module.customer.R
import com.zl.module.customer.databinding.CustomerFragmentAttachmentListBinding
import java.io.Serializable

class CustomerAttachmentListFragment: BaseFragment<CustomerFragmentAttachmentListBinding>(), OnRefreshLoadMoreListener {
    private val mViewModel: CustomerAttachmentListViewModel by viewModels()
    /**
     * Taken from the activity, so it holds the same customer detail as the activity. It is
     * assigned in onActivityCreated before anything observes it.
     */
    private lateinit var mSharedVM: CustomerDetailShareViewModel
    /**
     * Built on the first list emission. Later emissions only call notifyDataSetChanged and do not
     * hand the new list to the adapter.
     */
    private var mAdapter: CustomerAttachmentListAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.customer_fragment_attachment_list
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding?.btnAllType?.visibility = View.GONE
        binding?.filterLine1?.visibility = View.GONE
        binding?.filterLine2?.visibility = View.GONE
        binding?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)
        mSharedVM = ViewModelProvider(requireActivity())[CustomerDetailShareViewModel::class.java]
        // When loading ends, stops whichever indicator is active after 500 ms. The !! calls throw
        // if the binding is gone.
        mViewModel.observeLayoutLoading().observe(viewLifecycleOwner) { isLoading ->
            if(!isLoading) {
                if(binding?.smartRefreshLayout?.isRefreshing!!) {
                    binding?.smartRefreshLayout?.finishRefresh(500)
                }
                if(binding?.smartRefreshLayout?.isLoading!!) {
                    binding?.smartRefreshLayout?.finishLoadMore(500)
                }
            }
        }
        // A missing argument still reaches addEmail, as an empty string.
        val cardEmailStr = arguments?.getString("email") ?: ""
        mViewModel.addEmail(cardEmailStr)
        mViewModel.observeAttachmentList().observe(viewLifecycleOwner) {
            updateList(it)
        }
        // Every emission adds the contact emails again and reloads from page 1, so the first list
        // arrives only after the detail is delivered.
        mSharedVM.observeDetail().observe(viewLifecycleOwner) {
            it.custLinkDtos?.forEach { link ->
                if (!link.email.isNullOrEmpty()) {
                    mViewModel.addEmail(link.email!!)
                }
            }
            onRefresh(binding!!.smartRefreshLayout)
        }
        mViewModel.observeCount().observe(viewLifecycleOwner) {
            // Shows a count of 12 as "共12个附件".
            binding?.txtResultCount?.text = "共$it"+"个附件"
        }
    }

    private val mOnItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(
            view: View?,
            holder: RecyclerView.ViewHolder?,
            position: Int
        ) {
            // Looks the item up by adapter position in the view model's current list. It returns
            // quietly only when that list has no value yet.
            val item = mViewModel.observeAttachmentList().value?.get(position) ?: return
            startPreview(item)
        }

        override fun onItemLongClick(
            view: View?,
            holder: RecyclerView.ViewHolder?,
            position: Int
        ): Boolean {
            // Consumes the long press without doing anything.
            return true
        }
    }

    private fun updateList(list: MutableList<MailCustomerAttachmentBean>) {
        if(mAdapter == null) {
            mAdapter = CustomerAttachmentListAdapter(requireContext(), R.layout.item_customer_attachment, list)
            mAdapter?.setOnItemClickListener(mOnItemClickListener)
            val lineColor = ContextCompat.getColor(requireContext(), R.color.gray_e0)
            // Runs only on the branch that creates the adapter, so the divider is added once.
            binding?.rcyList?.addItemDecoration(RecyclerViewItemLineDivider(lineColor, 30))
            binding?.rcyList?.adapter = mAdapter
        } else {
            mAdapter?.notifyDataSetChanged()
        }
        updateEmpty()
    }

    private fun updateEmpty() {
        // The empty state appears only when the adapter exists and has no data. A null adapter
        // falls to the else branch and shows the list.
        if(mAdapter?.getDatas()?.isEmpty() == true) {
            binding?.statusLayout?.visibility = View.VISIBLE
            binding?.rcyList?.visibility = View.GONE
            binding?.txtDesc?.text = "没有附件"
        } else {
            binding?.statusLayout?.visibility = View.GONE
            binding?.rcyList?.visibility = View.VISIBLE
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is raised before the query, so the query fetches the next page. A refresh
        // resets it to 1.
        mViewModel.page++
        mViewModel.query()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.page = 1
        mViewModel.query()
    }

    fun startPreview(fileBean: MailCustomerAttachmentBean) {
        val bundle = Bundle()
        bundle.putString("fileName", fileBean.attachmentName)
        bundle.putString("fileSize", fileBean.attachmentSize)
        bundle.putString("fileUrl", fileBean.attachmentUrl)
        // Extension including the dot, or null when the name has none
        val fileType = fileBean.attachmentName?.let { name ->
            val dotIndex = name.lastIndexOf(".")
            if (dotIndex >= 0) name.substring(dotIndex) else null
        }
        // This bean uses the URL as its guid and feeds both preview paths below.
        val file = SendAttachmentBean().apply {
            this.fileGuid = fileBean.attachmentUrl
            this.picName = fileBean.attachmentName
            this.fileSize = fileBean.attachmentSize
        }
        // "Report.PNG" gives ".PNG", which is lowercased to ".png" and takes the image branch. A
        // null name or a name without a dot goes to else.
        when(fileType?.lowercase()) {
            ".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp" -> {
                // Configures the shared viewer singleton with a one-image list before navigating.
                // The current image is keyed by the URL, or by an empty string if the URL is null.
                ImageViewer.get()
                    .setConfig(
                        ViewConfig(true, true)
                            .apply {
                                images =
                                    MailParamsCreator.get().createImagePreview(
                                        listOf(file)
                                    )
                            }
                    )
                    .setCurrent(fileBean.attachmentUrl ?: "")
                ARouterUtils.navigation("/mail/image_viewer")
            }
            else -> {
                // This bundle carries the name, size and URL together with the download info.
                bundle.putSerializable("info", MailParamsCreator.get().createDownloadInfo(file) as Serializable)
                ARouterUtils.navigation("/mail/unsupported_file_preview", bundle)
            }
        }
    }
}
