/*
 * Shows a read-only detail screen for one product passed in through the launching intent.
 * afterSetContentView reads the serialized ProductDetailBean stored under the key "detail" and
 * turns its fields into an ordered list of label and value DetailItemBean rows. That list is
 * handed to an OrderDetailItemAdapter on the RecyclerView. A click listener reads rows back from
 * the adapter and opens an OrderIntroDialog for rows that are clickable and have non-empty text.
 * The ViewModel is only used here to carry toast and snackbar messages.
 */
package com.zl.module.order.functions.product

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.DetailItemBean
import com.zl.module.common.model.ProductDetailBean
import com.zl.module.order.R
import com.zl.module.order.databinding.OrderActivityProductDetailBinding
import com.zl.module.order.dialog.OrderIntroDialog
import com.zl.module.order.functions.detail.OrderDetailItemAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OrderProductDetailActivity : BaseActivity<OrderActivityProductDetailBinding>() {
    private val mViewModel: OrderProductDetailViewModel by viewModels<OrderProductDetailViewModel>()

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun getLayoutId(): Int = R.layout.order_activity_product_detail

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        observableToastAndSnackbar(mViewModel)

        // 初始化顶部标题栏
        binding?.run {
            topBar.setCloseListener {
                finish()
            }
        }

        // The safe cast gives null both when the extra is missing and when it is not a
        // ProductDetailBean, so both cases take the early return below.
        val detailObj = intent.getSerializableExtra("detail") as? ProductDetailBean
        if (detailObj == null) {
            // The snackbar is posted from lifecycleScope and the method returns at once, so the
            // list is left without an adapter.
            lifecycleScope.launch {
                mViewModel.showSnackbar("产品详情为null")
                delay(1000)
            }
            return
        }

        // 初始化数据
        val detailItemBeans = mutableListOf<DetailItemBean<*>>()
        // Rows appear in the order they are added. The label is the second argument and the
        // display text the third. The fourth argument carries picture URLs and is null for rows
        // that only show text.
        detailItemBeans.add(
            DetailItemBean(
                "",
                "产品编号：",
                detailObj.productCode ?: "",
                null,
                ""
            )
        )
        // The URL list stays null when defaultPicUrl is null or empty, so the picture row then
        // gets no list; otherwise it holds exactly that one URL.
        var defaultPicUrls: MutableList<String>? = null
        if (!detailObj.defaultPicUrl.isNullOrEmpty()) {
            defaultPicUrls = mutableListOf()
            defaultPicUrls.add(detailObj.defaultPicUrl ?: "")
        }
        detailItemBeans.add(
            DetailItemBean(
                "",
                "图片：",
                "",
                defaultPicUrls,
                ""
            )
        )
        detailItemBeans.add(
            DetailItemBean(
                "",
                "英文名称：",
                detailObj.productEname ?: "",
                null,
                ""
            )
        )
        // getMoneyFormat joins the value and the unit, e.g. "12.5" with "USD" gives "12.5USD". A
        // null price gives "" even when a unit is set.
        detailItemBeans.add(
            DetailItemBean(
                "",
                "采购单价：",
                getMoneyFormat(
                    detailObj.unitPrice,
                    detailObj.currencyUnitName
                ),
                null,
                ""
            )
        )
        // Only a taxInclusive of exactly 1 shows 是; any other value, including 0, shows 否.
        detailItemBeans.add(
            DetailItemBean(
                "",
                "是否含税：",
                if (detailObj.taxInclusive == 1) "是" else "否",
                null,
                ""
            )
        )
        detailItemBeans.add(
            DetailItemBean(
                "",
                "销售单价：",
                getMoneyFormat(detailObj.price, detailObj.currencyUnitName),
                null,
                ""
            )
        )
        detailItemBeans.add(
            DetailItemBean(
                "",
                "毛利润率：",
                detailObj.grossMargin ?: "",
                null,
                ""
            )
        )
        // The quantity row reuses getMoneyFormat but appends the product unit name instead of the
        // currency.
        detailItemBeans.add(
            DetailItemBean(
                "",
                "数量：",
                getMoneyFormat(
                    detailObj.prductCount,
                    detailObj.productUnitName
                ),
                null,
                ""
            )
        )
        detailItemBeans.add(
            DetailItemBean(
                "",
                "采购其他费用：",
                getMoneyFormat(
                    detailObj.otherFee,
                    detailObj.currencyUnitName
                ),
                null,
                ""
            )
        )
        detailItemBeans.add(
            DetailItemBean(
                "",
                "销售其他费用：",
                getMoneyFormat(
                    detailObj.saleOtherFee,
                    detailObj.currencyUnitName
                ),
                null,
                ""
            )
        )
        detailItemBeans.add(
            DetailItemBean(
                "",
                "计量单位：",
                detailObj.productUnitName ?: "",
                null,
                ""
            )
        )
        detailItemBeans.add(
            DetailItemBean(
                "",
                "包装产品数：",
                getMoneyFormat(
                    detailObj.packageNumber,
                    detailObj.packageNumberUnitName
                ),
                null,
                ""
            )
        )
        detailItemBeans.add(
            DetailItemBean(
                "",
                "包装单位：",
                detailObj.packingUnitName.toString(),
                null,
                ""
            )
        )
        detailItemBeans.add(
            DetailItemBean(
                "",
                "包装体积：",
                getMoneyFormat(
                    detailObj.volumeNum,
                    detailObj.volumeNumUnitName
                ),
                null,
                ""
            )
        )
        this.binding?.run {
            rcyList.let {
                // The adapter is built from the same list that the click listener later reads
                // through adapter.datas, so a click position maps straight to a row built above.
                val mAdapter = OrderDetailItemAdapter(
                    this@OrderProductDetailActivity,
                    R.layout.order_item_detail_1,
                    detailItemBeans
                )
                mAdapter.setOnItemClickListener(mOnItemClickListener)
                it.adapter = mAdapter
            }
        }
    }

    override fun onActDestory() {

    }

    /**
     * This property is initialized when the activity is constructed, so it is already set by the
     * time afterSetContentView attaches it to the adapter.
     */
    private val mOnItemClickListener: MultiItemTypeAdapter.OnItemClickListener =
        object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                val adapter = binding?.rcyList?.adapter as OrderDetailItemAdapter
                val bean = adapter.datas[position]
                // The value is read as a CharSequence, so rows with empty text never open the
                // dialog, even if they are marked clickable.
                if (bean.clickable && (bean.value as CharSequence).isNotEmpty()) {
                    // The dialog title is the row label with ASCII and full-width colons removed,
                    // e.g. "产品编号：" becomes "产品编号".
                    val intro = OrderIntroDialog(
                        this@OrderProductDetailActivity,
                        bean.name.replace(":", "").replace("：", ""),
                        bean.value
                    )
                    intro.showPopupWindow()
                }
            }

            // Returning true consumes the long press, so no other handler acts on it.
            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return true
            }
        }

    /**
     * A null value gives "" whatever the unit is, and a null unit leaves the value alone, e.g. "5"
     * with a null unit gives "5".
     */
    private fun getMoneyFormat(obj: String?, moneyType: String?): String {
        return obj?.let { "$obj${moneyType ?: ""}" } ?: ""
    }
}
