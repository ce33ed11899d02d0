/*
 * Shows a paged list of mail attachments for the address passed in the "email" argument, with
 * pull-to-refresh and load-more driven through MailCustomerAttachmentListViewModel.
 * onActivityCreated hides the filter controls, registers this fragment as the refresh listener,
 * wires the observers and starts the first query. The email must be added before query runs,
 * because the view model refuses to query with no addresses. Each result arrives as the view
 * model's list, which updateList binds to one adapter created on first delivery. Tapping an item
 * opens an image viewer for common image extensions and an unsupported-file preview otherwise.
 */
package com.zl.module.mail.functions.customer

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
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
import com.zl.module.mail.R
import com.zl.module.mail.databinding.MailFragmentCustomerDetailListBinding

class MailCustomerAttachmentListFragment : BaseFragment<MailFragmentCustomerDetailListBinding>(),
    OnRefreshLoadMoreListener {

    private val mViewModel: MailCustomerAttachmentListViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.mail_fragment_customer_detail_list

    override fun getViewModel(): BaseViewModel = mViewModel

    /**
     * Created on the first list delivery in updateList and null until then.
     */
    private var mAdapter: MailCustomerAttachmentListAdapter? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding?.btnAllType?.visibility = View.GONE
        binding?.filterLine1?.visibility = View.GONE
        binding?.filterLine2?.visibility = View.GONE
        binding?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)
        // When the loading flag turns false, any running refresh or load-more animation is closed
        // after 500 ms. True values are ignored.
        mViewModel.observeLayoutLoading().observe(viewLifecycleOwner, Observer {
            if (!it) {
                if (binding?.smartRefreshLayout?.isRefreshing!!) {
                    binding?.smartRefreshLayout?.finishRefresh(500)
                }
                if (binding?.smartRefreshLayout?.isLoading!!) {
                    binding?.smartRefreshLayout?.finishLoadMore(500)
                }
            }
        })
        // A missing argument becomes an empty string, which addEmail drops, so query then only
        // shows a snackbar.
        val email = arguments?.getString("email") ?: ""
        mViewModel.addEmail(email)
        mViewModel.observeAttachmentList().observe(viewLifecycleOwner, Observer {
            updateList(it)
        })
        mViewModel.query()
    }

    private val mOnItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
            // The position indexes the view model's current list. If the LiveData holds no value,
            // the click is ignored.
            val list = mViewModel.observeAttachmentList().value ?: return
            startPreview(list[position])
        }

        // Returning true consumes long presses without doing anything.
        override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
            return true
        }
    }

    // 更新列表视图
    private fun updateList(list: MutableList<MailCustomerAttachmentBean>) {
        // Later deliveries only call notifyDataSetChanged and never hand the adapter a new list.
        // The view model keeps posting the same list instance it mutates.
        if (mAdapter == null) {
            mAdapter = MailCustomerAttachmentListAdapter(requireContext(), R.layout.item_customer_attachment, list)
            mAdapter!!.setOnItemClickListener(mOnItemClickListener)
            binding?.rcyList?.addItemDecoration(RecyclerViewItemLineDivider(ContextCompat.getColor(requireContext(), R.color.gray_e0), 30))
            binding?.rcyList?.adapter = mAdapter
        } else {
            mAdapter!!.notifyDataSetChanged()
        }
        updateEmpty()
    }

    private fun updateEmpty() {
        // The empty state shows only when an adapter exists and has no data.
        if (mAdapter?.datas?.isEmpty() == true) {
            binding?.statusLayout?.visibility = View.VISIBLE
            binding?.rcyList?.visibility = View.GONE
            binding?.txtDesc?.text = "没有附件"
        } else {
            binding?.statusLayout?.visibility = View.GONE
            binding?.rcyList?.visibility = View.VISIBLE
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The view model rolls the page back itself if this page comes back empty or fails.
        mViewModel.page = mViewModel.page + 1
        mViewModel.query()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.page = 1
        mViewModel.query()
    }

    /**
     * Name, size and url are copied into a SendAttachmentBean whose fileGuid is the url, and the
     * preview is chosen from the extension.
     */
    fun startPreview(fileBean: MailCustomerAttachmentBean) {
        val bundle = Bundle()
        bundle.putString("fileName", fileBean.attachmentName)
        bundle.putString("fileSize", fileBean.attachmentSize)
        bundle.putString("fileUrl", fileBean.attachmentUrl)
        // The extension keeps its dot. For "report.PDF", lastIndexOf gives 6, substring yields
        // ".PDF" and lowercasing gives ".pdf", so the else branch runs. A name with no dot gives
        // -1, a null extension, and also the else branch.
        val lastIndex = fileBean.attachmentName?.lastIndexOf(".")
        val extension = lastIndex?.takeIf { it >= 0 }?.let { fileBean.attachmentName?.substring(it) }
        val attachmentBean = SendAttachmentBean()
        attachmentBean.fileGuid = fileBean.attachmentUrl
        attachmentBean.picName = fileBean.attachmentName
        attachmentBean.fileSize = fileBean.attachmentSize
        when (extension?.lowercase()) {
            ".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp" -> {
                val viewConfig = ViewConfig(true, true)
                // The image path configures the shared ImageViewer with the tapped url as the
                // current image, and navigates without the bundle.
                viewConfig.images = MailParamsCreator.get().createImagePreview(listOf(attachmentBean))
                ImageViewer.get()
                    .setConfig(viewConfig)
                    .setCurrent(fileBean.attachmentUrl?:"")
                ARouterUtils.navigation("/mail/image_viewer")
            }
            else -> {
                bundle.putSerializable("info", MailParamsCreator.get().createDownloadInfo(attachmentBean))
                ARouterUtils.navigation("/mail/unsupported_file_preview", bundle)
            }
        }
    }
}
