/*
 * Hosts the customer list fragment in one screen and lets the user switch between customer
 * categories, create or scan a customer, or search. afterSetContentView runs the whole setup. It
 * checks login and expiry, wires the top bar, and observes the view model's type LiveData to drive
 * the title. It then attaches the list fragment, pushes the intent's type to both the view model
 * and the fragment, and starts sync. Picking an entry in the title dropdown updates the view model
 * type and the visible fragment together, so the title and the list stay on the same category.
 */
package com.zl.module.customer.functions.manage

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.dialog.DropdownAdapter
import com.zl.module.common.dialog.DropdownDialog
import com.zl.module.common.dialog.MenuAdapter
import com.zl.module.common.event.BusEvent
import com.zl.module.common.model.DropdownMenu
import com.zl.module.common.model.MenuBean
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.AccountUtils
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import com.zl.module.customer.R
import com.zl.module.customer.databinding.CustomerActivityManageBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import razerdp.basepopup.BasePopupWindow

class CustomerManageActivity : BaseActivity<CustomerActivityManageBinding>() {

    /**
     * Holds the current category type as LiveData. getViewModel returns this same instance, so
     * toast and snackbar observation is tied to it.
     */
    private val mViewModel: CustomerManageViewModel by viewModels<CustomerManageViewModel>()

    /**
     * Built on the first call to showDropDialog and reused after that; onActDestory clears it
     * along with the dialog.
     */
    private var mTypeDropAdapter: DropdownAdapter? = null
    private var dropdownDialog: DropdownDialog? = null

    /**
     * Resolved through checkNotNull, which reuses a fragment already in the container before it
     * creates a new one.
     */
    private var mListFragment: CustomerListFragment? = null

    private var mAddMenuDialog: DropdownDialog? = null

    /**
     * Position 0 opens the add/edit screen with type 1 and position 1 opens card scan; a tap on
     * either entry dismisses the menu.
     */
    private val mOnAddMenuItemClickListener: MultiItemTypeAdapter.OnItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
            when (position) {
                0 -> {
                    val bundle = Bundle()
                    bundle.putInt("type", 1)
                    ARouterUtils.navigation("/customer/addOrEdit", bundle)
                }
                1 -> ARouterUtils.navigation("/customer/card_scan")
            }
            mAddMenuDialog?.dismiss()
        }

        // Returning true consumes long clicks, so they do nothing.
        override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
            return true
        }
    }

    /**
     * Nullable because onActDestory sets it to null; showDropDialog unwraps it with !!, which
     * assumes it is still set when the dialog is first built.
     */
    private var mTypeDropItemClickListener: MultiItemTypeAdapter.OnItemClickListener? = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
            // Every entry is unchecked before the tapped one is checked, so only one entry stays
            // checked.
            for (menu in mTypeDropAdapter!!.datas) {
                menu.checked = false
            }
            mTypeDropAdapter!!.datas[position].checked = true
            mTypeDropAdapter!!.notifyDataSetChanged()
            dropdownDialog!!.dismiss()
            binding?.topBar?.collapse()
            // The type is position plus one; for example, tapping the second entry (position 1)
            // sets type 2.
            when (position) {
                0 -> mViewModel.setType(1)
                1 -> mViewModel.setType(2)
                2 -> mViewModel.setType(3)
                3 -> mViewModel.setType(4)
            }
            // Only a visible fragment is updated, and it receives the type read back from the view
            // model.
            if (mListFragment != null && mListFragment!!.isVisible) {
                mListFragment?.setType(mViewModel.type.value!!)
            }
        }

        override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
            return true
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.customer_activity_manage
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        // Runs before the login checks, so messages are observed even when setup stops early.
        observableToastAndSnackbar(getViewModel()!!)

        setClick(binding?.appBar)

        // When the user is not logged in, setup stops here: the top bar is not wired and no
        // fragment is attached.
        if (!AccountUtils.isLogin()) {
            AccountUtils.toLogin()
            return
        }
        if (AccountUtils.isExpired()) {
            finish()
            return
        }

        binding?.topBar?.setCloseListener { finish() }
        binding?.topBar?.setTitleClickListener {
            binding?.topBar?.expand()
            showDropDialog(binding?.topBar!!)
        }
        // Types 1 to 3 keep the drop icon and type 4 hides it; any other value leaves the title as
        // it was.
        mViewModel.type.observe(this, Observer { integer ->
            when {
                integer == 1 -> {
                    binding?.topBar?.setTitle(getString(R.string.mine_customer))
                    binding?.topBar?.setShowDropIcon(true)
                }
                integer == 2 -> {
                    binding?.topBar?.setTitle(getString(R.string.subordinate_customer))
                    binding?.topBar?.setShowDropIcon(true)
                }
                integer == 3 -> {
                    binding?.topBar?.setTitle(getString(R.string.shared_customer))
                    binding?.topBar?.setShowDropIcon(true)
                }
                integer == 4 -> {
                    binding?.topBar?.setTitle(getString(R.string.high_seas_customer))
                    binding?.topBar?.setShowDropIcon(false)
                }
            }
        })
        // The button stays selected while the add menu is open; the menu's dismiss listener clears
        // it.
        binding?.topBar?.addImageButton(R.drawable.selector_add_btn) { view ->
            view.isSelected = true
            showAddMenuDialog(view)
        }
        binding?.topBar?.addImageButton(R.drawable.ic_black_search) {
            val bundle = Bundle()
            // If no type has been set yet, the search screen receives 1.
            bundle.putInt("custOwner", mViewModel.type.value ?: 1)
            ARouterUtils.navigation("/customer/search", bundle)
        }

        // The fragment must be attached first so that the setType call below reaches it.
        changeToListPage()

        // If the extra is missing, the type defaults to 1.
        val type = intent.getIntExtra("type", 1)
        mViewModel.setType(type)
        mListFragment?.setType(type)
        mViewModel.startSync()
    }

    /**
     * EventBus接收消息
     * 需要在EventBus中注册
     * @param event 消息事件对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onReceived(event: BusEvent) {
        event.code
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.appBar -> {
                showDropDialog(binding?.appBar!!)
            }
        }
    }

    private fun changeToListPage() {
        checkNotNull()
        val ft = supportFragmentManager.beginTransaction()
        //列表页未被添加时先添加，然后显示列表页
        if (!mListFragment!!.isAdded) {
            ft.add(R.id.container, mListFragment!!)
        }
        ft.show(mListFragment!!)
        // commitNow applies the transaction at once, so the fragment is added before this method
        // returns.
        ft.commitNow()
    }

    private fun checkNotNull() {
        if (mListFragment == null) {
            // The as? cast yields null when the container is empty or holds another fragment
            // class, and a new fragment is created in that case.
            mListFragment = supportFragmentManager.findFragmentById(R.id.container) as? CustomerListFragment ?: CustomerListFragment()
        }
    }

    private fun showDropDialog(anchorView: View) {
        // On first use this builds the dropdown with three entries, the first of them checked.
        // Dismissing it collapses the top bar.
        if (dropdownDialog == null) {
            val list: MutableList<DropdownMenu> = ArrayList()
            list.add(DropdownMenu(0, "我的客户", true))
            list.add(DropdownMenu(1, "下属客户", false))
            list.add(DropdownMenu(2, "共享客户", false))
            mTypeDropAdapter = DropdownAdapter(this, R.layout.item_dropdown, list)
            mTypeDropAdapter!!.setOnItemClickListener(mTypeDropItemClickListener!!)
            dropdownDialog = DropdownDialog(this)
            dropdownDialog!!.hideBg()
            dropdownDialog!!.setAdapter(mTypeDropAdapter!!)
            dropdownDialog!!.customBg(R.drawable.shadow_bottom)
            dropdownDialog!!.setItemDivider(RecyclerViewItemLineDivider(ContextCompat.getColor(dropdownDialog!!.context, R.color.gray_f2), 60))
            dropdownDialog!!.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    binding?.topBar?.collapse()
                }
            })
        }
        // An open dropdown is left as it is rather than shown a second time.
        if (dropdownDialog!!.isShowing) {
            return
        }
        dropdownDialog!!.showPopupWindow(anchorView)
    }

    private fun showAddMenuDialog(v: View) {
        if (mAddMenuDialog == null) {
            mAddMenuDialog = DropdownDialog(this)
            mAddMenuDialog!!.hideBg()
            mAddMenuDialog!!.customBg(R.drawable.shadow_bottom_left)
            // The width is two fifths of the app screen width; for example, 1080 px gives 432 px.
            mAddMenuDialog!!.setWidth(ScreenUtils.getAppScreenWidth() * 2 / 5)
            val menuList = listOf(
                MenuBean(R.drawable.ic_black_menu_add, "新建客户"),
                MenuBean(R.drawable.ic_black_menu_scan, "扫描名片")
            )
            mAddMenuDialog?.setItemDivider(RecyclerViewItemLineDivider(ContextCompat.getColor(this, R.color.gray_e0), 16))
            mAddMenuDialog!!.setAdapter(MenuAdapter(this, R.layout.list_item_3, menuList).apply {
                setOnItemClickListener(mOnAddMenuItemClickListener)
            })
            mAddMenuDialog?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    // This listener captures the view from the first call, so it resets only that
                    // button.
                    v.isSelected = false
                }
            })
        }
        if (mAddMenuDialog!!.isShowing) {
            return
        }
        // x is three fifths of the screen width (648 px on a 1080 px screen). y is the app bar
        // height plus the status bar height, which places the menu just below the bar.
        mAddMenuDialog!!.showPopupWindow((ScreenUtils.getScreenWidth() * 3 / 5), binding?.appBar?.height!! + me.jessyan.autosize.utils.ScreenUtils.getStatusBarHeight())
    }

    /**
     * Releases the dropdown, its adapter, its listener and the fragment reference, so any later
     * use of those needs them to be rebuilt.
     */
    override fun onActDestory() {
        mTypeDropAdapter = null
        mTypeDropItemClickListener = null
        dropdownDialog = null

        mListFragment?.onDetach()
        mListFragment = null
    }
}
