/*
 * Shows one order's detail screen: a header filled from the loaded order, three tabbed fragments,
 * and a top-bar menu whose single item changes the order status. A status change goes out and back
 * through EventBus: the menu posts the status choices and opens a selector tagged with the view
 * model's pageKey. onReceived then accepts only results carrying that same key, sends the change,
 * and updates the header and the cached detail. It then broadcasts the updated detail to other
 * subscribers.
 */
package com.zl.module.order.functions.detail

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.dialog.DropdownDialog
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.functions.selector.SelectorGuide
import com.zl.module.common.model.OrderListBean
import com.zl.module.common.model.SelectorBean
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import com.zl.module.order.R
import com.zl.module.order.databinding.OrderActivityDetailBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import razerdp.basepopup.BasePopupWindow

class OrderDetailActivity : BaseActivity<OrderActivityDetailBinding>() {
    /**
     * Status code to label pairs offered in the status selector. Being a HashMap, its iteration
     * order is not the order written here, so the selector list order follows hashing.
     */
    private val statusMap = hashMapOf(
        Pair(71440, "草稿"),
        Pair(71450, "已收定金"),
        Pair(71441, "已下单"),
        Pair(71442, "待生产"),
        Pair(71443, "生产中"),
        Pair(71445, "出运完成"),
        Pair(71446, "待收尾款"),
        Pair(71447, "已收尾款"),
        Pair(71448, "已作废"),
        Pair(71449, "已完结")
    )
    private val mViewModel: OrderDetailViewModel by viewModels()
    private val mOnMenuItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            // Position 0 is the only menu entry ("变更订单状态") built in updateMenuAdapter.
            if (position == 0) {
                // 变更订单状态
                val beans = mutableListOf<SelectorBean>()
                statusMap.forEach { entry ->
                    beans.add(SelectorBean(entry.key.toString(), entry.value, false))
                }
                // Posted as sticky so the choice list stays available to a subscriber that
                // registers after this call, such as the selector opened on the next line. The
                // current status, or "" when no detail is loaded, is passed as the preselected
                // key.
                EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_NORMAL_SELECTOR, beans))
                SelectorGuide.openNormalSelector(mViewModel.pageKey, "变更订单状态", "", 1, 1, mViewModel.mDetail?.orderStatus ?: "");
            }
            // Any menu click closes the dropdown, whichever item was hit.
            if (menuDialog != null && menuDialog!!.isShowing) {
                menuDialog!!.dismiss()
            }
        }

        // Returning true consumes long presses so they do nothing else.
        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
            return true
        }
    }

    /**
     * Scoped to this activity, so every caller using the activity as owner gets this same
     * instance, which receives the loaded detail.
     */
    private lateinit var mShareViewModel: OrderDetailShareViewModel
    private var mMenuAdapter: OrderDetailMenuAdapter? = null
    private var menuDialog: DropdownDialog? = null;

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.order_activity_detail
    }

    override fun enableEventBus(): Boolean {
        return true
    }

    override fun onActDestory() {
    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        observableToastAndSnackbar(mViewModel)

        // Obtained here rather than at declaration because lateinit must be set before
        // queryDetail's callback calls setDetail.
        mShareViewModel = ViewModelProvider(this).get(OrderDetailShareViewModel::class.java)
        binding?.topBar?.setCloseListener {
            finish()
        }
        // The button is marked selected while the menu is open. The dropdown's dismiss listener
        // clears it again.
        binding?.topBar?.addImageButton(R.drawable.selector_menu_btn) {
            v ->
            v.isSelected = true
            showMenu(v)
        }

        val titles: Array<String> = arrayOf("基本信息", "交易信息", "贸易信息")
        val fragments: ArrayList<Fragment> = ArrayList()
        fragments.add(OrderBasicInfoFragment())
        fragments.add(OrderTransactionInfoFragment())
        fragments.add(OrderBusinessInfoFragment())

        binding?.slidingTabLayout?.setViewPager(binding?.pager, titles, this, fragments)

        // The order id must be set before queryDetail runs. A missing extra becomes "".
        mViewModel.mId = intent.getStringExtra("id") ?: ""
        mViewModel.queryDetail {
            binding?.txtOrderTitle?.setText(it.orderName)
            binding?.txtOrderId?.setText(it.orderNo)
            binding?.txtCreateDate?.setText(it.createTime)
            // Label chosen from the status string, for example "71444" gives "生产完成". Any code not
            // listed shows "其他".
            binding?.txtType?.setText(when(it.orderStatus) {
                "71440" -> "草稿"
                "71450" -> "已收定金"
                "71441" -> "已下单"
                "71442" -> "待生产"
                "71443" -> "生产中"
                "71444" -> "生产完成"
                "71445" -> "出运完成"
                "71446" -> "待收尾款"
                "71447" -> "已收尾款"
                "71448" -> "已作废"
                "71449" -> "已完结"
                else -> "其他"
            })
            // Each money field is shown as the currency name, a space, then the value.
            binding?.txtAmount?.setText(it.currencyName + " " + it.orderAmount)
            binding?.txtProfit?.setText(it.currencyName + " " + it.orderProfit)
            binding?.txtCost?.setText(it.currencyName + " " + it.orderCost)
            binding?.txtTaxRefund?.setText(it.currencyName + " " + it.taxAmount)

            // Pushed to the shared model after the header is filled, so listeners of that model
            // get the same detail object.
            mShareViewModel.setDetail(it)
        }
    }

    /**
     * Runs on the main thread because it touches views. It only receives events because
     * enableEventBus returns true.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        if (event.code == EventCode.CODE_NORMAL_SELECTOR_RESULT) {
            // 获取全局选择的结果
            if (event.obj != null && event.obj is Map<*, *>) {
                val data = event.obj as Map<String, Any?>
                // Results from other pages' selectors carry a different "from" key and are
                // ignored.
                if (data.get("from") == mViewModel.pageKey) {
                    // 从订单状态选择器返回
                    val list = data.get("list") as? MutableList<SelectorBean>
                    if (list.isNullOrEmpty()) {
                        return
                    }
                    val bean = list.get(0)

                    // The loading indicator is stopped in the callback on both success and
                    // failure.
                    startLoading()
                    mViewModel.changeStatus(bean.keyOrId) {
                        ok, msg ->
                        stopLoading()
                        if (ok) {
                            mViewModel.showSnackbar("订单状态变更成功")
                            binding?.txtType?.setText(bean.text)
                            // The cached detail is patched only if it was loaded. The patched
                            // object is then posted so other screens can refresh the status.
                            if (mViewModel.mDetail != null) {
                                mViewModel.mDetail?.orderStatus = bean.keyOrId
                                mViewModel.mDetail?.orderStatusName = bean.text
                                EventBus.getDefault().post(BusEvent(EventCode.CODE_UPDATE_ORDER_STATUS, mViewModel.mDetail))
                            }
                        } else {
                            mViewModel.showSnackbar(msg ?: "")
                        }
                    }
                }
            }
        }
    }

    /**
     * The adapter is built once with its one item. Later calls only refresh it.
     */
    private fun updateMenuAdapter() {
        if (mMenuAdapter == null) {
            mMenuAdapter = OrderDetailMenuAdapter(this, R.layout.menu_item_1, mutableListOf( "变更订单状态"))
            mMenuAdapter!!.setOnItemClickListener(mOnMenuItemClickListener)
        } else {
            mMenuAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * The dropdown is created on first use and reused afterward.
     */
    private fun showMenu(v: View) {
        updateMenuAdapter()
        if (menuDialog == null) {
            menuDialog = DropdownDialog(this).apply {
                hideBg()
                customBg(R.drawable.shadow_bottom_left)
                setOutSideDismiss(true)
                setAdapter(mMenuAdapter!!)
                setItemDivider(RecyclerViewItemLineDivider(
                    ContextCompat.getColor(this@OrderDetailActivity, R.color.gray_e0),
                    20
                ))
            }
            // The popup is capped at three fifths of screen width, for example 648 px on a 1080 px
            // wide screen.
            menuDialog?.setMaxWidth(ScreenUtils.getScreenWidth() * 3 / 5)
            menuDialog?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    v.isSelected = false
                }
            })
        }
        // Anchored at x = 3/5 of screen width and y just below the app bar plus the status bar
        // height. The appbar height is force-unwrapped, so a null binding throws here.
        menuDialog!!.showPopupWindow(
            ScreenUtils.getScreenWidth() * 3 / 5,
            binding?.appbar?.height!! + me.jessyan.autosize.utils.ScreenUtils.getStatusBarHeight()
        )
    }
}
