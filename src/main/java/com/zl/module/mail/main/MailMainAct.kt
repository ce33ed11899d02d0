/*
 * Runs the mail module's main screen, which has a side drawer with a folder menu and a
 * mail-account list, a bottom navigator, a fragment container and a status overlay. Load states
 * come from EventBus events and from this activity's own calls into changePage, which stores them
 * in StatusViewModel.loadType. The observer on that value shows or hides the overlay and container
 * and sets the reload button's label, and btnReload later acts on the same stored value. The
 * account list and the menu list arrive through LiveData observers that build their adapters on
 * the first emission and only notify them afterwards. The fragment indices registered at startup
 * must match the indices later passed to show and replace.
 */
package com.zl.module.mail.main

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaeger.library.StatusBarUtil
import com.tencent.smtt.sdk.WebView
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.AccountUtils
import com.zl.module.common.utils.AppUtils
import com.zl.module.common.utils.SPUtils
import com.zl.module.common.widget.GrayItemDecoration
import com.zl.module.mail.R
import com.zl.module.mail.core.MailServiceImpl
import com.zl.module.mail.databinding.MailActivityMainBinding
import com.zl.module.mail.functions.MailHomeFragmentManager
import com.zl.module.mail.functions.box.deleted.DeletedFragment
import com.zl.module.mail.functions.box.drafts.DraftsFragment
import com.zl.module.mail.functions.box.examine.ExamineFragment
import com.zl.module.mail.functions.box.inbox.InboxFragment
import com.zl.module.mail.functions.box.junk.JunkEmailFragment
import com.zl.module.mail.functions.box.outbox.OutboxFragment
import com.zl.module.mail.functions.box.todo.TodoFragment
import com.zl.module.mail.functions.box.unread.UnreadFragment
import com.zl.module.mail.functions.overview.OverviewFragment
import com.zl.module.mail.functions.personal.PersonalFragment
import com.zl.module.mail.functions.unlogin.UnloginFragment
import com.zl.module.mail.functions.workbench.WorkbenchFragment
import com.zl.module.mail.model.MenuBean
import com.zl.module.mail.state.StatusViewModel
import com.zl.module.mail.state.type.LoadAccountError
import com.zl.module.mail.state.type.LoadError
import com.zl.module.mail.state.type.LoadException
import com.zl.module.mail.state.type.LoadNetworkError
import com.zl.module.mail.state.type.LoadNoMailAccount
import com.zl.module.mail.state.type.LoadNoPermission
import com.zl.module.mail.state.type.LoadSuccess
import com.zl.module.mail.state.type.LoadUnlogin
import com.zl.module.mail.state.type.LoadWaiting
import com.zl.module.mail.state.type.StatusType
import com.zl.module.mail.viewmodel.DataSourceViewModel
import com.zl.module.mail.viewmodel.NetworkStateViewModel
import me.jessyan.autosize.utils.ScreenUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MailMainAct : BaseActivity<MailActivityMainBinding>() {
    /**
     * Both adapters stay null until their list first emits; null is how updateAdapter and the
     * account observer tell "build" from "refresh".
     */
    private var mMenuAdapter: MenuAdapter? = null
    private var mMenuMailAdapter: MenuMailAdapter? = null
    private val TAG = "MailMainAct"

    /**
     * These are lazy holders, so each view model is resolved on first use through the getters
     * below rather than at construction.
     */
    private val viewModelLazy = viewModels<MainViewModel>()
    private val statusViewModelLazy = viewModels<StatusViewModel>()
    private val statusViewModel get() = statusViewModelLazy.value
    private val mainViewModel get() = viewModelLazy.value

    override fun getViewModel() = mainViewModel

    override fun enableEventBus() = true

    override fun getLayoutId() = R.layout.mail_activity_main

    /**
     * Nullable because onActDestory sets it to null; every later access uses ?. and becomes a
     * no-op, except the !! on the init call during setup.
     */
    var mMainManager: MailHomeFragmentManager? = MailHomeFragmentManager()
    /**
     * When this is 2, changePage stops driving the status overlay and shows PersonalFragment
     * instead, and logout skips the unlogin page.
     */
    var lastClickMenuId = 1
    /**
     * Account manager taken from the MailServiceImpl singleton; the account list, selection and
     * current account used throughout come from here.
     */
    var mAccountMgr = MailServiceImpl.get().mailAccountMgr

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        StatusBarUtil.setLightMode(this)
        var topOffset = 0
        // On API level 22 and below a nonzero top offset is passed when the drawer's status-bar
        // color is set; newer levels pass 0.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            topOffset = 122
        }
        StatusBarUtil.setColorForDrawerLayout(this, findViewById(R.id.drawerLayout), Color.WHITE, topOffset)

        // Routes the reload and "all email" buttons to onClick below.
        setClick(binding?.statusLayout?.btnReload, binding?.menu?.btnAllEmail)
        binding?.statusLayout?.viewModel = statusViewModel
        SPUtils.get().setInt("version_codes", AppUtils.getVersionCode(this))
        // Every state first shows the overlay and hides the container; only LoadSuccess reverses
        // that. Non-waiting states take their icon and text from the state object itself.
        statusViewModel.loadType.observe(this, {
            // Status changes only apply while the mail tab is selected
            if (binding?.bottomNavigator?.menu?.findItem(R.id.mail)?.isChecked == false) return@observe
            binding?.statusLayout?.statusRoot?.isVisible = true
            binding?.container?.isVisible = false
            val isWaiting = it is LoadWaiting
            if (!isWaiting) {
                binding?.statusLayout?.imgStatus?.setImageResource(it.getImageRes())
                binding?.statusLayout?.txtStatus?.text = it.getDescription()
                binding?.statusLayout?.staticErrorLayout?.isVisible = true
                binding?.statusLayout?.loadingLayout?.isVisible = false
            }

            // The button label follows the state so that onClick can act on it, e.g.
            // LoadNetworkError shows "see network settings" and a tap then opens wireless
            // settings.
            if (isWaiting) {
                binding?.statusLayout?.staticErrorLayout?.isVisible = false
                binding?.statusLayout?.loadingLayout?.isVisible = true
                binding?.statusLayout?.btnReload?.isVisible = false
            } else if (it is LoadSuccess) {
                binding?.statusLayout?.btnReload?.isVisible = false
                binding?.statusLayout?.statusRoot?.isVisible = false
                binding?.container?.isVisible = true
            } else if (it is LoadError) {
                binding?.statusLayout?.btnReload?.isVisible = true
                binding?.statusLayout?.btnReload?.text = getString(R.string.reload)
            } else if (it is LoadNetworkError) {
                binding?.statusLayout?.btnReload?.isVisible = true
                binding?.statusLayout?.btnReload?.text = getString(R.string.see_network_settings)
            } else if (it is LoadException) {
                binding?.statusLayout?.btnReload?.isVisible = true
                binding?.statusLayout?.btnReload?.text = getString(R.string.reload)
            } else if (it is LoadNoPermission) {
                binding?.statusLayout?.btnReload?.isVisible = true
                binding?.statusLayout?.btnReload?.text = getString(R.string.grant_permission)
            } else if (it is LoadAccountError) {
                // Account errors and a missing mail account offer no action here, so the button is
                // hidden.
                binding?.statusLayout?.btnReload?.isVisible = false
            } else if (it is LoadNoMailAccount) {
                binding?.statusLayout?.btnReload?.isVisible = false
            } else if (it is LoadUnlogin) {
                binding?.statusLayout?.btnReload?.isVisible = true
                binding?.statusLayout?.btnReload?.text = getString(R.string.to_login)
            }
        })

        WebView.setWebContentsDebuggingEnabled(false)
        setUpDrawerLayout()
        setUpNavigator()
        // Indices 0 to 11 are registered here. The menu handler maps types 1 to 8 onto 0 to 7,
        // changePage uses 8 for PersonalFragment, and setup shows 0 first.
        mMainManager!!.init(supportFragmentManager) {
            mMainManager?.addClass(0, InboxFragment::class.java)
            mMainManager?.addClass(1, TodoFragment::class.java)
            mMainManager?.addClass(2, UnreadFragment::class.java)
            mMainManager?.addClass(3, ExamineFragment::class.java)
            mMainManager?.addClass(4, DraftsFragment::class.java)
            mMainManager?.addClass(5, OutboxFragment::class.java)
            mMainManager?.addClass(6, DeletedFragment::class.java)
            mMainManager?.addClass(7, JunkEmailFragment::class.java)
            mMainManager?.addClass(8, PersonalFragment::class.java)
            mMainManager?.addClass(9, UnloginFragment::class.java)
            mMainManager?.addClass(10, WorkbenchFragment::class.java)
            mMainManager?.addClass(11, OverviewFragment::class.java)
        }
        // The adapter is built once with the first emitted list; later emissions only call
        // notifyDataSetChanged on that adapter.
        mAccountMgr.observableAccountList.observe(this, {
            if (mMenuMailAdapter == null) {
                mMenuMailAdapter = MenuMailAdapter(this, R.layout.mail_item_menu, it)
                mMenuMailAdapter!!.setOnItemClickListener(onMenuMailClickListener)
                binding!!.menu.rcyMailAccount.layoutManager = LinearLayoutManager(this)
                binding!!.menu.rcyMailAccount.addItemDecoration(GrayItemDecoration())
                binding!!.menu.rcyMailAccount.adapter = mMenuMailAdapter
            } else {
                mMenuMailAdapter!!.notifyDataSetChanged()
            }
        })

        // Both callbacks are empty, so the result is seen only through observableAccountList
        // above; the coroutine is bound to this activity's lifecycle scope.
        rxLifeScope.launch {
            mAccountMgr.queryMailAccount({ }, { })
        }
        // Registration here is paired with unregisterNetworkCallback in onActDestory.
        NetworkStateViewModel.get().registerNetworkCallback()
        NetworkStateViewModel.get().isConnected().observe(this, MailMainActNetworkObserver(this))
        mainViewModel.initMenuList()
        mainViewModel.menuList.observe(this, {
            updateAdapter(it)
        })
        // The inbox is shown at once but stays covered by the waiting overlay until a load event
        // calls changePage again.
        mMainManager?.show(R.id.container, 0)
        changePage(LoadWaiting())
        mainViewModel.requestPermissions(this)
        observableToastAndSnackbar(mainViewModel)
        // Without a login the overlay switches to LoadUnlogin, and both the mail count query and
        // the "all email" selection below are skipped.
        if (AccountUtils.isLogin().not()) {
            changePage(LoadUnlogin())
            return
        }
        mainViewModel.queryMailCount(mAccountMgr.currentAccount(), this)
        // Starts with "all email" selected, the same state the btnAllEmail branch of onClick sets.
        binding?.menu?.txtAllEmail?.isSelected = true
        binding?.menu?.imgAllChecked?.isVisible = true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnWriteMail -> {
            }
            // Clears the account selection and broadcasts the change; onReceived in this activity
            // also gets CODE_MAIL_ACCOUNT_CHANGED and re-queries the counts.
            R.id.btnAllEmail -> {
                binding?.menu?.txtAllEmail?.isSelected = true
                binding?.menu?.imgAllChecked?.isVisible = true
                mAccountMgr.unselect()
                EventBus.getDefault().post(BusEvent(EventCode.CODE_MAIL_ACCOUNT_CHANGED))
                closeDrawer()
            }
            R.id.btnReload -> {
                // Acts on the state currently shown, matching the label that the loadType observer
                // gave the button.
                when (statusViewModel.loadType.value) {
                    is LoadError -> {
                        EventBus.getDefault().post(BusEvent(EventCode.CODE_MAIL_LIST_RETRY))
                    }
                    is LoadNetworkError -> {
                        // Some devices have no activity for this settings action; the exception is
                        // caught so the tap does nothing instead of crashing.
                        try {
                            startActivity(Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS))
                        } catch (e: android.content.ActivityNotFoundException) {
                        }
                    }
                    is LoadException -> {
                        EventBus.getDefault().post(BusEvent(EventCode.CODE_MAIL_LIST_RETRY))
                    }
                    is LoadNoPermission -> {
                        mainViewModel.requestPermissions(this)
                    }
                    is LoadUnlogin -> {
                        AccountUtils.toLogin()
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    internal fun checkType() {
        // Runs checkTypeWithContext in the lifecycle scope; it is called after a list finishes
        // loading or a retry is requested.
        rxLifeScope.launch { checkTypeWithContext() }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        when (event.code) {
            // After login the overlay goes back to waiting while the accounts and the mail count
            // are fetched again.
            EventCode.CODE_LOGIN -> {
                changePage(LoadWaiting())
                rxLifeScope.launch {
                    mAccountMgr.queryMailAccount({ }, { })
                }
                mainViewModel.queryMailCount(mAccountMgr.currentAccount(), this@MailMainAct)
            }
            EventCode.CODE_MAIL_ACCOUNT_CHANGED -> {
                mainViewModel.queryMailCount(mAccountMgr.currentAccount(), this@MailMainAct)
            }
            EventCode.CODE_MAILLIST_LOAD_FINISHED -> checkType()
            EventCode.CODE_MAIL_LIST_RETRY -> checkType()
            EventCode.OPEN_MAIN_MENU -> { openDrawer() }
            // Clears the counts, the accounts and the cached data source before the page changes;
            // with lastClickMenuId 2 the unlogin page is not shown.
            EventCode.CODE_LOGOUT -> {
                mainViewModel.clearCount()
                mAccountMgr.clear()
                DataSourceViewModel.getViewModel().clearAll()
                if (lastClickMenuId == 2) return
                changePage(LoadUnlogin())
            }
            EventCode.CODE_LIST_LOAD_EXCEPTION -> changePage(LoadError())
            EventCode.CODE_NO_MAIL_LIST_NO_MAIL_ACCOUNT -> changePage(LoadNoMailAccount())
            EventCode.CODE_MAIL_LIST_FIRST_PAGE_LOAD_EXCEPTION -> changePage(LoadError())
            // The same event leads to different pages depending on login: logged in means no mail
            // account is bound, otherwise the login prompt is shown.
            EventCode.CODE_NO_AVAILABLE_MAIL_ACCOUNT -> {
                if (AccountUtils.isLogin()) {
                    changePage(LoadNoMailAccount())
                } else {
                    changePage(LoadUnlogin())
                }
            }
        }
    }


    override fun setStatusBar() {
    }

    override fun onBackPressed() {
        // Back closes an open drawer first and only then leaves the activity; the !! throws if
        // binding is null.
        if (binding?.drawerLayout!!.isDrawerOpen(Gravity.START)) {
            closeDrawer()
            return
        }
        super.onBackPressed()
    }

    /**
     * Selecting an account clears the "all email" mark, the reverse of the btnAllEmail branch in
     * onClick.
     */
    private val onMenuMailClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            closeDrawer()
            mAccountMgr.select(position)
            binding?.menu?.txtAllEmail?.isSelected = false
            binding?.menu?.imgAllChecked?.isVisible = false
        }

        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
            return false
        }
    }

    private fun setUpNavigator() {
        //解决取消按下颜色覆盖图标颜色问题
        binding?.bottomNavigator?.itemIconTintList = null
        //页面切换
        binding?.bottomNavigator?.setOnNavigationItemSelectedListener(MailMainActNavigationListener(this))
    }

    /**
     * Held as one instance so that onActDestory can remove exactly the listener added in
     * setUpDrawerLayout.
     */
    private val drawerListener: DrawerLayout.DrawerListener = MailMainActDrawerListener(this)

    /**
     * Animates the container's top padding over 300 ms. With a status bar of 63 px and padding 0,
     * true animates 0 to 63; when padding already equals 63 nothing runs. False with padding 63
     * animates 63 to 0. When padding is to be added it always starts from 0, not from the current
     * padding.
     */
    internal fun adjustStatusBar(needPadding: Boolean) {
        val originPadding = binding?.container?.paddingTop ?: 0
        val statusBarHeight = ScreenUtils.getStatusBarHeight()
        val valueAnimator: ValueAnimator? = when {
            needPadding -> {
                if (originPadding != statusBarHeight) ValueAnimator.ofInt(0, statusBarHeight) else null
            }
            else -> {
                if (originPadding != 0) ValueAnimator.ofInt(originPadding, 0) else null
            }
        }
        valueAnimator?.let {
            it.interpolator = AccelerateDecelerateInterpolator()
            it.duration = 300
            it.addUpdateListener { animation ->
                val paddingTop = animation.animatedValue as Int
                binding?.container?.setPadding(0, paddingTop, 0, 0)
            }
            it.start()
        }
    }


    /**
     * Removes the listeners, the network callback and the fragments, then drops the manager so
     * that later calls on it do nothing.
     */
    override fun onActDestory() {
        binding?.drawerLayout?.removeDrawerListener(drawerListener)
        binding?.bottomNavigator?.setOnNavigationItemSelectedListener(null)
        NetworkStateViewModel.get().unregisterNetworkCallback()
        mMainManager?.removeAll()
        mMainManager = null
    }

    /**
     * Same build-once-then-notify pattern as the account list: the first list is bound and later
     * emissions only trigger a refresh.
     */
    private fun updateAdapter(menuList: List<MenuBean>) {
        if (mMenuAdapter == null) {
            mMenuAdapter = MenuAdapter(this, R.layout.mail_item_menu, menuList)
            mMenuAdapter!!.setOnItemClickListener(onMenuItemClickListener)
            binding!!.menu.rcyMenu.layoutManager = LinearLayoutManager(this)
            binding!!.menu.rcyMenu.addItemDecoration(GrayItemDecoration())
            binding!!.menu.rcyMenu.adapter = mMenuAdapter
        } else {
            mMenuAdapter!!.notifyDataSetChanged()
        }

    }

    private fun setUpDrawerLayout() {
        // A transparent scrim leaves the content undimmed while the drawer is open.
        binding?.drawerLayout?.setScrimColor(Color.TRANSPARENT)
        binding?.drawerLayout?.addDrawerListener(drawerListener)

    }

    private val onMenuItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            closeDrawer()
            // If menuList has no value, entity is null; null is not 9, so change(position) still
            // runs, and the when below matches nothing.
            var entity = mainViewModel.menuList.value?.get(position)
            // Type 9 opens the folder chooser instead of switching the selected menu item
            if (entity?.type != 9) {
                mainViewModel.change(position)
            }
            // Menu types 1..8 map to fragment indices 0..7
            when (entity?.type) {
                1 -> {
                    mMainManager?.replace(R.id.container, 0)
                }
                2 -> {
                    mMainManager?.replace(R.id.container, 1)
                }
                3 -> {
                    mMainManager?.replace(R.id.container, 2)
                }
                4 -> {
                    mMainManager?.replace(R.id.container, 3)
                }
                5 -> {
                    mMainManager?.replace(R.id.container, 4)
                }
                6 -> {
                    mMainManager?.replace(R.id.container, 5)
                }
                7 -> {
                    mMainManager?.replace(R.id.container, 6)
                }
                8 -> {
                    mMainManager?.replace(R.id.container, 7)
                }
                9 -> {
                    ARouterUtils.navigation("/mail/folder_chooser")
                }
            }
        }

        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) = false
    }

    fun openDrawer() {
        // With no bound mail account the drawer stays closed and a snackbar explains why.
        if (statusViewModel.loadType.value is LoadNoMailAccount) {
            mainViewModel.showSnackbar("您还没有绑定邮箱账号,请在erp官网进行绑定")
            return
        }
        // Counts are refreshed and the menu redrawn before the drawer opens, so it shows the
        // latest numbers.
        mainViewModel.queryMailCount(mAccountMgr.currentAccount(), this)
        mMenuAdapter?.notifyDataSetChanged()
        binding?.drawerLayout?.openDrawer(Gravity.START)
    }

    fun closeDrawer() {
        binding?.drawerLayout?.closeDrawer(Gravity.START)
    }

    internal fun changePage(type: StatusType) {
        // In this mode the status overlay is left alone; PersonalFragment (index 8) is shown
        // unless it is already current, and the requested type is dropped.
        if (lastClickMenuId == 2) {
            if (mMainManager?.getCurrent() !is PersonalFragment) {
                mMainManager?.show(R.id.container, 8)
            }
            return
        }

        // Setting the type triggers the loadType observer in afterSetContentView, which does the
        // actual view switching.
        statusViewModel.setLoadType(type)
        when (type) {
            is LoadWaiting -> {
            }
            is LoadSuccess -> {
            }
            is LoadError -> {
            }
            is LoadNetworkError -> {
            }
            is LoadException -> {
            }
            is LoadNoPermission -> {
            }
            is LoadAccountError -> {
            }
            is LoadNoMailAccount -> {
            }
            is LoadUnlogin -> {
            }
        }
    }

}
