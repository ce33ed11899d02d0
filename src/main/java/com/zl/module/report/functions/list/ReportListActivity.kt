/*
 * Shows one template's reports as three ReportListFragment pages in a ViewPager2, one per search
 * type, titled from tabTitles through TabLayoutMediator. The toolbar closes the screen, opens the
 * search route with the template id, and opens a dropdown menu whose delete entry puts the page in
 * view into delete mode. In delete mode the bottom menu offers select all, delete and exit, the
 * add button is hidden and swiping is off; exitDeleteMode undoes all three. The add button fetches
 * the template through the view model before opening the add route, and an EventBus subscription
 * rewrites the second tab's title.
 */
package com.zl.module.report.functions.list

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.adapter.SimpleMenuAdapter
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.dialog.DropdownDialog
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import com.zl.module.todo.R
import com.zl.module.todo.databinding.ReportActivityListBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 汇报列表: the reports of one template in tabs (received, unread, sent), with delete mode, search
 * and a button that opens a new report of the template.
 */
class ReportListActivity : BaseActivity<ReportActivityListBinding>() {

    /**
     * Activity-scoped view model; it also supplies the menu entries and the template lookup.
     */
    private val mViewModel: ReportListViewModel by viewModels()

    // 0 收到的, 1 未读 (unread received reports; its count comes with event 108), 2 我发出的
    private val searchTypes = arrayOf(0, 1, 2)
    private val tabTitles = arrayOf("我收到的", "未读", "我发出的")
    private val mFragments = mutableListOf<ReportListFragment>()
    /**
     * Stays empty when the intent has no templateId extra; the fragments and both routes then get
     * the empty string.
     */
    private var templateId = ""
    private var menuDialog: DropdownDialog? = null
    private var mMenuAdapter: SimpleMenuAdapter? = null
    /**
     * Set by select all and cleared by exitDeleteMode.
     */
    private var isSelectAll = false

    override fun getLayoutId(): Int = R.layout.report_activity_list

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun enableEventBus(): Boolean = true

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        observableToastAndSnackbar(mViewModel)
        templateId = intent.getStringExtra("templateId") ?: ""
        val title = intent.getStringExtra("title") ?: "汇报"
        binding?.toolbar?.setTitle(title)
        binding?.toolbar?.setCloseListener {
            finish()
        }
        binding?.toolbar?.addImageButton(R.drawable.ic_black_search) {
            ARouterUtils.navigation("/todo/report_search", bundleOf("id" to templateId))
        }
        // The button stays selected while the menu is open; the dialog's dismiss listener clears
        // it.
        binding?.toolbar?.addImageButton(R.drawable.selector_menu_btn, View.OnClickListener { v ->
            v.isSelected = true
            showMenu(v)
        })

        // One fragment per search type in array order, so a pager position indexes searchTypes,
        // tabTitles and mFragments alike.
        searchTypes.forEach { mFragments.add(ReportListFragment(it, templateId)) }
        binding?.pager?.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = mFragments.size
            // Hands the pager the instances held in mFragments, which is what lets
            // currentFragment() reach the page on screen.
            override fun createFragment(position: Int): Fragment = mFragments[position]
        }
        // A limit of 3 with three pages keeps every page attached when the user switches tabs.
        binding?.pager?.offscreenPageLimit = mFragments.size
        // Throws if the binding is null, where the optional calls above would just do nothing.
        TabLayoutMediator(binding!!.tabLayout, binding!!.pager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()

        setClick(binding?.btnAdd, binding?.btnAll, binding?.btnExit, binding?.btnDelete)
        // The bottom menu appears only in delete mode.
        binding?.bottomMenu?.visibility = View.GONE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnAdd -> {
                startLoading()
                // Shows a loading state until the lookup answers; stopLoading also runs for a null
                // template, but the add screen opens only for a found one.
                mViewModel.queryTemplate(templateId) { template ->
                    stopLoading(0)
                    if (template != null) {
                        ARouterUtils.navigation(
                            "/todo/report_add", bundleOf(
                                "id" to templateId,
                                "title" to (template.templateName ?: intent.getStringExtra("title")),
                                "form" to template.dataJson,
                                "editable" to true
                            )
                        )
                    }
                }
            }
            R.id.btnAll -> {
                isSelectAll = true
                // Acts only on the page in view.
                currentFragment()?.selectAll()
            }
            R.id.btnDelete -> {
                // On failure the screen stays in delete mode, so the user can try again or exit.
                currentFragment()?.delete { success ->
                    if (success) exitDeleteMode()
                }
            }
            R.id.btnExit -> exitDeleteMode()
        }
    }

    /**
     * Position 0 is used when the binding is gone; getOrNull returns null for a position past the
     * three fragments.
     */
    private fun currentFragment(): ReportListFragment? =
        mFragments.getOrNull(binding?.pager?.currentItem ?: 0)

    private fun enterDeleteMode() {
        currentFragment()?.enterDeleteMode()
        binding?.bottomMenu?.visibility = View.VISIBLE
        binding?.btnAdd?.visibility = View.GONE
        // Swiping is turned off so the page in delete mode stays the one in view.
        binding?.pager?.isUserInputEnabled = false
    }

    private fun exitDeleteMode() {
        isSelectAll = false
        currentFragment()?.exitDeleteMode()
        binding?.bottomMenu?.visibility = View.GONE
        binding?.btnAdd?.visibility = View.VISIBLE
        binding?.pager?.isUserInputEnabled = true
    }

    private val mOnMenuItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            menuDialog?.dismiss()
            // The only entry is 删除.
            if (mViewModel.getMenus().getOrNull(position)?.name == "删除") {
                enterDeleteMode()
            }
        }

        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
            // Returning true consumes long clicks so they do nothing.
            return true
        }
    }

    private fun showMenu(anchor: View) {
        // The dialog is built on the first call and reused, so its dismiss listener keeps the
        // anchor passed that first time.
        if (menuDialog == null) {
            mMenuAdapter = SimpleMenuAdapter(this, R.layout.menu_item_2, mViewModel.getMenus().toMutableList())
            mMenuAdapter?.setOnItemClickListener(mOnMenuItemClickListener)
            menuDialog = DropdownDialog(this)
            menuDialog!!.hideBg()
            menuDialog!!.customBg(R.drawable.shadow_bottom_left)
            menuDialog!!.setAdapter(mMenuAdapter!!)
            menuDialog!!.setItemDivider(RecyclerViewItemLineDivider(ContextCompat.getColor(this, R.color.gray_e0), 20))
            // Caps the menu at half the screen width.
            menuDialog!!.setMaxWidth(ScreenUtils.getScreenWidth() / 2)
            menuDialog!!.setOnDismissListener(object : razerdp.basepopup.BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    anchor.isSelected = false
                }
            })
        }
        menuDialog!!.showPopupWindow(anchor)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        // 108 carries the number of unread received reports, shown in the unread tab's title.
        if (event.code == EventCode.CODE_UPDATE_REPORT_UNREAD) {
            // A missing or non-Int payload counts as 0, which restores the plain title; a count of
            // 3 gives 未读(3).
            val count = event.obj as? Int ?: 0
            binding?.tabLayout?.getTabAt(1)?.text = if (count > 0) "${tabTitles[1]}($count)" else tabTitles[1]
        }
    }

    override fun onActDestory() {
    }
}
