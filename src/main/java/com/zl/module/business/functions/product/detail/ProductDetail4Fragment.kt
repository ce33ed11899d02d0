/*
 * Shows a product's video attachments in a horizontal list and its HTML remarks text, both taken
 * from the detail held by the activity-scoped shared view model. Observation starts in
 * onActivityCreated. The first emission builds the adapter, and later ones only notify it.
 * Clicking a video looks up the attachment by position in the current shared detail and opens its
 * fileUrl in the TBS player, or shows a snackbar when the URL is empty or the player is
 * unavailable.
 */
package com.zl.module.business.functions.product.detail

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.smtt.sdk.TbsVideo
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.business.R
import com.zl.module.business.databinding.BusiFragmentProductDetail4Binding
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.ProductAttach
import com.zl.module.common.model.ProductBean
import com.zl.module.common.utils.CommonImageGetter
import java.util.ArrayList

class ProductDetail4Fragment : BaseFragment<BusiFragmentProductDetail4Binding>() {


    /**
     * Fragment-scoped; here it only backs getViewModel and shows snackbars.
     */
    private val mViewModel by viewModels<ProductDetailCommonViewModel>()

    /**
     * Assigned in onActivityCreated from the activity's store, so every fragment under the same
     * activity reads the same detail; the click listener depends on it being set.
     */
    private lateinit var mSharedViewModel: ProductDetailSharedViewModel

    private var mAdapter: ProductDetailVideoAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.busi_fragment_product_detail_4
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        //共享数据
        mSharedViewModel = ViewModelProvider(requireActivity())
            .get(ProductDetailSharedViewModel::class.java)
        mSharedViewModel.observeDetail().observe(viewLifecycleOwner, Observer { data ->
            updateVideoList(data.productAttachList)

            binding?.let {
                // A null remarks value renders as empty text; the image getter gets the TextView
                // so inline images can load into it.
                it.txtDetail?.text = Html.fromHtml(
                    data.remarks ?: "",
                    CommonImageGetter(binding?.txtDetail!!, requireContext()),
                    null
                )
            }
        })
    }

    private fun updateVideoList(list: MutableList<ProductAttach>?){
        // The adapter keeps the list it was built with; later emissions only call
        // notifyDataSetChanged and do not hand it the new list.
        if (mAdapter == null) {
            mAdapter =
                ProductDetailVideoAdapter(requireContext(), R.layout.busi_item_product_video, list ?: ArrayList())
            binding?.rcyVideo?.layoutManager = LinearLayoutManager(requireContext(),
                LinearLayoutManager.HORIZONTAL, false)
            mAdapter!!.setOnItemClickListener(mOnVideoClickListener)
            binding?.rcyVideo?.adapter = mAdapter
        } else {
            mAdapter?.notifyDataSetChanged()
        }
    }

    private val mOnVideoClickListener = object : MultiItemTypeAdapter.OnItemClickListener{
        override fun onItemClick(
            view: View,
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            // The position indexes productAttachList of the current shared value rather than the
            // adapter's own list.
            val data =
                mSharedViewModel.observeDetail().value?.productAttachList?.get(position)

            if (data == null || data.fileUrl.isNullOrEmpty()) {
                mViewModel.showSnackbar("视频链接为空")
                return
            }


            return if (TbsVideo.canUseTbsPlayer(requireContext())) {
                val bundle = bundleOf("screenMode" to "102")
                TbsVideo.openVideo(
                    requireActivity(),
                    data.fileUrl,
                    bundle
                )
            } else {
                mViewModel.showSnackbar("播放器不可用")
            }
        }

        override fun onItemLongClick(
            view: View,
            holder: RecyclerView.ViewHolder,
            position: Int
        ): Boolean {
            // Returning true consumes long presses without any action.
            return true
        }
    }

}
