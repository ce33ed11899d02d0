/*
 * Shows one product's detail screen. It takes a product id from the intent or, failing that, a
 * serialized product, hands either to an activity-scoped shared view model and starts its query.
 * Three tab fragments sit in a sliding tab pager. The activity observes the loaded detail to fill
 * the header text and the image carousel. The image URLs gathered there are kept so that an event
 * bus message can open the full-screen viewer at a tapped image.
 */
package com.zl.module.business.functions.product.detail

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.erp.imageviewer.model.ImageInfo
import com.erp.imageviewer.start.ImageViewer
import com.erp.imageviewer.start.ViewConfig
import com.zl.module.business.R
import com.zl.module.business.databinding.BusiActProductDetailBinding
import com.zl.module.common.adapter.Common2FragmentPagerAdapter
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.dialog.SimpleDialog2
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.ProductBean
import com.zl.module.common.utils.ARouterUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProductDetailActivity : BaseActivity<BusiActProductDetailBinding>() {

    /**
     * One ProductImageFragment per image URL for the carousel, while mImages holds the same URLs
     * in the same order for the full-screen viewer.
     */
    private val mFragments = ArrayList<Fragment>()
    private val mImages = ArrayList<ImageInfo>()

    private val mViewModel by viewModels<ProductDetailViewModel>()
    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    /**
     * Assigned only after the id check passes, so it stays unset when the screen exits early at
     * the dialog.
     */
    private lateinit var mSharedViewModel: ProductDetailSharedViewModel

    override fun getLayoutId(): Int {
        return R.layout.busi_act_product_detail
    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        observableToastAndSnackbar(getViewModel())

        binding?.toolbar?.setCloseListener {
            finish()
        }

        val id = intent.getStringExtra("id")
        // Without an id, fall back to a product passed in directly
        val detailBean = if (id.isNullOrEmpty()) intent.getSerializableExtra("detail") as? ProductBean else null
        // Stop here with a dialog when neither an id nor a product is available; its only button
        // closes the activity.
        if (detailBean == null && id.isNullOrEmpty()) {
            SimpleDialog2(this)
                .setTitle("提示")
                .setMessage("产品id为空")
                .setBottomButton("退出") {
                    finish()
                }.showPopupWindow()
            return
        }

        // Obtained with this activity as the owner, so any lookup using the same owner gets this
        // same instance.
        mSharedViewModel = ViewModelProvider(this).get(ProductDetailSharedViewModel::class.java)
        // When a product was passed in instead of an id, id is null here and an empty string is
        // stored.
        mSharedViewModel.setId(id ?: "")
        detailBean?.let { mSharedViewModel.setDetail(it) }
        // An empty message means there is nothing to report; any other message becomes a snackbar
        // through mViewModel, whose toasts and snackbars were hooked up above.
        mSharedViewModel.query(this) {
            if (it.isNotEmpty()) {
                mViewModel.showSnackbar(it)
            }
        }

        // Titles and fragments are paired by index, so both lists must keep the same length and
        // order.
        val fragments = arrayOf("基本信息", "规格信息", "产品信息")
        val fragmentList = arrayListOf<Fragment>(
            ProductDetail1Fragment(),
            ProductDetail2Fragment(),
            ProductDetail4Fragment()
        )
        binding?.slidingTabLayout?.setViewPager(binding?.pager, fragments, this, fragmentList)


        mSharedViewModel.observeDetail().observe(this, {
            if (it.productImageList.isNullOrEmpty()) {
                binding?.imagePager?.visibility = View.GONE
            } else {
                binding?.imagePager?.visibility = View.VISIBLE
                // The carousel adapter is created only on the first detail that has images; later
                // emissions just notify the existing adapter.
                if (binding?.imagePager?.adapter == null) {
                    mFragments.clear()
                    mImages.clear()
                    it.productImageList?.forEach { img ->
                        mFragments.add(ProductImageFragment(img.fileUrl ?: ""))
                        mImages.add(ImageInfo(null, img.fileUrl ?: ""))
                    }

                    binding?.imagePager?.adapter = Common2FragmentPagerAdapter(supportFragmentManager, lifecycle, mFragments)
                } else {
                    binding?.imagePager?.adapter?.notifyDataSetChanged()
                }
            }

            binding?.myIndicator?.bindPager(binding?.imagePager!!)

            // Falls back to the placeholder text when the English name is null or empty.
            binding?.txtEName?.text = if (it.productEname.isNullOrEmpty()) "<未设置产品英文名称>" else it.productEname
            binding?.txtName?.text = it.productName
            binding?.txtCode?.text = "产品编码：" + it.productCode
            binding?.txtModel?.text = "产品型号：" + it.productModel

        })

    }

    override fun onActDestory() {

    }

    override fun enableEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onReceived(event: BusEvent) {
        when(event.code) {
            EventCode.PRODUCT_DETAIL_IMAGE_VIEWER -> {
                // The event payload is expected to be the tapped image URL; a non-string or empty
                // payload is ignored.
                val imageUrl = event.obj as? String
                if (!imageUrl.isNullOrEmpty()) {
                    // The image list and the current URL are set on ImageViewer.get() before
                    // navigating to the viewer route, and the URL is meant to match one of the
                    // entries in mImages.
                    ImageViewer.get().setConfig(ViewConfig().apply {
                        images = mImages
                    }).setCurrent(imageUrl)
                    ARouterUtils.navigation("/common/image_viewer")

                }
            }
        }
    }

}
