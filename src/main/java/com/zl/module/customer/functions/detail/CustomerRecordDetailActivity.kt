/*
 * Shows one follow-up record handed over in the launching intent: its content, type label, time,
 * contact and attachments. The ViewModel reads the record from the intent and publishes it as
 * LiveData, and the observer registered here fills every view from it. If no record arrives, the
 * screen closes. Tapping an attachment loads all attachments that have a URL into the shared image
 * viewer configuration, then opens the viewer page by its route path.
 */
package com.zl.module.customer.functions.detail

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.erp.imageviewer.model.ImageInfo
import com.erp.imageviewer.start.ImageViewer
import com.erp.imageviewer.start.ViewConfig
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.RecordAttachmentBean
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.customer.R
import com.zl.module.customer.adapter.CustomerRecordAttachAdapter
import com.zl.module.customer.databinding.CustomerActivityRecordDetailBinding

class CustomerRecordDetailActivity : BaseActivity<CustomerActivityRecordDetailBinding>() {


    override fun getLayoutId(): Int = R.layout.customer_activity_record_detail

    override fun onActDestory() {
    }

    /**
     * Scoped to this activity and also returned from getViewModel, so the base class works with
     * the same instance.
     */
    private val mViewModel by viewModels<CustomerRecordDetailViewModel>()

    /**
     * Stays null until a record with attachments arrives; the click listener reads its data back
     * to build the viewer list.
     */
    private var mAttachAdapter: CustomerRecordAttachAdapter? = null

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        observableToastAndSnackbar(mViewModel)

        binding?.toolbar?.setCloseListener {
            finish()
        }
        mViewModel.observeDetail().observe(this@CustomerRecordDetailActivity,
            Observer {
                binding?.txtDetail?.text = it.operContent ?: "未填写内容"
                // An unknown type code gives an empty label, which hides the label view. For
                // example, type 3 shows a label, while type 1 gives "" and the view becomes GONE.
                val labelStr = mViewModel.getTypeString(it.operType!!)
                binding?.txtLabel?.text = labelStr
                if (labelStr.isEmpty()) {
                    binding?.txtLabel?.visibility = View.GONE
                } else {
                    binding?.txtLabel?.visibility = View.VISIBLE
                }
                binding?.txtCreateTime?.text = it.logTime
                // INVISIBLE rather than GONE keeps the row's space when there is no contact name.
                binding?.txtFollower?.visibility =
                    if (it.linkerName.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
                binding?.txtFollower?.text = "联系人:${it.linkerName ?: "空"}"
                // With no attachments the adapter is never created, so the list stays empty.
                if (!it.operLogAttachList.isNullOrEmpty()) {
                    updateAttachmentList(it.operLogAttachList)
                }

            })
        // Called after the observer is attached; a missing record makes the ViewModel show a
        // toast, and this callback closes the screen.
        mViewModel.dealIntent(intent) {
            finish()
        }
    }

    /**
     * The first call builds the adapter from the given list and attaches it; later calls only
     * notify the existing adapter.
     */
    private fun updateAttachmentList(list: List<RecordAttachmentBean>?) {
        if (mAttachAdapter == null) {
            mAttachAdapter = CustomerRecordAttachAdapter(
                this, R.layout.customer_item_record_attachment, list ?: arrayListOf()
            )
            mAttachAdapter!!.setOnItemClickListener(mOnItemClickListener)
            binding?.rcyAttachList?.adapter = mAttachAdapter
        } else {
            mAttachAdapter?.notifyDataSetChanged()
        }
    }

    private val mOnItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener{

        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            // The tapped item's URL picks the starting image; it is empty when the item has none.
            val currentUrl = mAttachAdapter!!.getDatas()?.get(position)?.fileUrl ?: ""

            val list = arrayListOf<ImageInfo>()
            // Items without a URL are skipped, so viewer order can differ from adapter positions,
            // which is why the start image is chosen by URL rather than by index.
            mAttachAdapter!!.getDatas()?.forEach {
                if (!it.fileUrl.isNullOrEmpty()) {
                    val imgInfo = ImageInfo(
                        url = it.fileUrl!!,
                        name = it.fileName ?: ""
                    )
                    list.add(imgInfo)
                }
            }
            // The images are set on the instance from ImageViewer.get() before navigating, because
            // the route call passes no extras.
            ImageViewer.get().config = ViewConfig().apply {
                images = list
            }
            ImageViewer.get().setCurrent(currentUrl, true)
            ARouterUtils.navigation("/common/image_viewer")
        }

        // Returning true consumes long presses without any action.
        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
            return true
        }
    }


}
