/*
 * Base activity that gives every screen a data-binding layout, a view model tied to its lifecycle,
 * a bound AppService, optional EventBus registration, status and navigation bar colours and a
 * shared loading popup. onCreate runs in a fixed order: bar styling, the beforeSetContentView
 * hook, layout inflation from getLayoutId, view-model binding, service binding, the
 * afterSetContentView hook, then EventBus. onDestroy undoes this: it unregisters EventBus, unbinds
 * the service, calls onActDestory, then unbinds and clears binding. mAppService arrives through an
 * asynchronous service callback, so it is still null while the hooks inside onCreate run.
 */
package com.zl.module.common.base

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.jaeger.library.StatusBarUtil
import com.zl.module.common.core.AppService
import com.zl.module.common.dialog.LoadingDialog
import com.zl.module.common.utils.ARouterUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * @Description 全局 Activity 基类
 */
abstract class BaseActivity<T : ViewDataBinding> : AppCompatActivity(), View.OnClickListener {

    /**
     * 自定义加载弹窗
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * ViewDataBinding
     */
    var binding: T? = null
        /**
         * Only subclasses may replace it; it is null before onCreate inflates the layout and again
         * after onDestroy clears it.
         */
        protected set

    /**
     * 开启加载弹窗
     */
    fun startLoading() {
        // 开启显示弹窗
        if (loadingDialog == null) {
            // Created lazily and reused while it exists; stopLoading drops the reference, so the
            // next start builds a new popup.
            loadingDialog = LoadingDialog(this)
        }

        // Repeated start calls while the popup is visible do nothing.
        if (!loadingDialog!!.isShowing) {
            loadingDialog!!.showPopupWindow()
        }
    }

    /**
     * 关闭加载弹窗
     */
    fun stopLoading(delayMillis: Long = 1000) {

        // Stopping before any start, or after a stop has already cleared the dialog, returns here.
        if (loadingDialog == null) {
            return
        }

        if (loadingDialog!!.isShowing) {
            // Dismissal waits delayMillis (1000 ms by default) on the main thread; lifecycleScope
            // cancels the wait if the activity is destroyed first.
            lifecycleScope.launch(Dispatchers.Main) {
                delay(delayMillis)
                loadingDialog?.dismiss(true)
                loadingDialog = null
            }
        }
    }

    /**
     * 启动Service时使用的连接
     */
    private var conn: ServiceConnection? = null

    /**
     * AppService
     */
    protected var mAppService: AppService? = null

    /**
     * 绑定AppService
     */
    private fun bindAppService() {
        // The connection stores the service instance on connect and clears it on disconnect, so
        // callers must check mAppService for null.
        conn = object : ServiceConnection {
            override fun onServiceDisconnected(name: ComponentName?) {
                mAppService = null
            }

            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                // The binder is cast to AppService.AppBinder; a binder of any other type throws
                // ClassCastException here.
                mAppService = (service as AppService.AppBinder).get()
            }
        }
        // BIND_AUTO_CREATE creates the service if it is not already running.
        val intent = Intent(this, AppService::class.java)
        if (conn != null) {
            bindService(intent, conn!!, BIND_AUTO_CREATE)
        }
    }

    /**
     * 解绑AppService
     */
    private fun unbindAppService() {
        // Unbinding passes the same connection object that bindAppService registered.
        if (conn != null) {
            unbindService(conn!!)
        }
    }

    /**
     * getViewModel and getLayoutId are called inside super-class onCreate, so subclasses must be
     * able to answer them before their own setup code runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 沉浸式状态栏
        setStatusBar()
        // 底部导航栏
        setNavBar()
        // setContentView 之前动作
        beforeSetContentView(savedInstanceState)
        // 绑定布局
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        // 绑定 ViewModel
        getViewModel().bindLifecycleOwner(this)
        // 绑定service
        bindAppService()
        // setContentView 之后动作
        afterSetContentView(savedInstanceState)
        //注册eventbus
        if (enableEventBus() && !EventBus.getDefault().isRegistered(this))
            // The isRegistered check stops EventBus from rejecting a second registration of the
            // same subscriber.
            EventBus.getDefault().register(this)
    }

    /**
     * 获取 ViewModel 实例
     *
     * @return ViewModel 实例
     */
    abstract fun getViewModel(): BaseViewModel

    /**
     * The id must point to a data-binding layout, because DataBindingUtil.setContentView inflates
     * it.
     */
    @LayoutRes
    abstract fun getLayoutId(): Int

    // 是否开启EventBus（默认不开启）
    open fun enableEventBus(): Boolean {
        // The same value is read again in onDestroy to decide whether to unregister, so it should
        // not change while the activity is alive.
        return false
    }

    /**
     * 设置页面状态
     *
     * @param pageType 页面状态
     */
    open fun onPageTypeChanged(@PageType pageType: Int) {
    }

    /**
     * 设置点击事件监听
     *
     * @param views 需要添加点击监听的View
     */
    open fun setClick(vararg views: View?) {
        // Null entries are skipped; every click goes to this activity's onClick.
        for (view in views) {
            view?.setOnClickListener(this)
        }
    }

    /**
     * 设置View的显示状态
     *
     * @param visibility 显示状态
     * @param views      需要设置状态的View
     */
    open fun setVisibility(@ViewStatus visibility: Int, vararg views: View?) {
        for (view in views) {
            // Expects View.VISIBLE, INVISIBLE or GONE; null views are skipped.
            view?.visibility = visibility
        }
    }

    /**
     * ViewModel 监听
     */
    open fun observePageType(vm: BaseViewModel) {
        vm.getPageType().observe(this, object : Observer<Int> {
            override fun onChanged(@PageType integer: Int?) {
                // The page-type LiveData must not carry null, because the value is unwrapped with
                // !!.
                onPageTypeChanged(integer!!)
            }

        })
    }

    /**
     * 全局 Toast/Snackbar 监听
     */
    open fun observableToastAndSnackbar(vm: BaseViewModel) {
        // Toast
        vm.toastText.observe(this, object : Observer<String> {
            override fun onChanged(s: String?) {
                // No toast is shown once the activity is destroyed.
                if (!isDestroyed) {
                    Toast.makeText(this@BaseActivity, s, Toast.LENGTH_SHORT).show()
                }
            }

        })

        // Snackbar
        vm.snackbarText.observe(this, Observer<String> { s ->
            if (!isDestroyed) {
                // The snackbar is anchored to the binding root, so binding must be set, which
                // holds between onCreate and onDestroy.
                Snackbar.make(binding?.root!!, s, Snackbar.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * setContentView 之前动作，可在中进行页面名称传入，页面样式设置等
     *
     * @param savedInstanceState
     */
    open fun beforeSetContentView(savedInstanceState: Bundle?) {}

    /**
     * setContentView 之后动作，建议在该进行 ViewModel 监听器的设置
     *
     * @param savedInstanceState
     */
    open fun afterSetContentView(savedInstanceState: Bundle?) {

    }

    /**
     * Runs after EventBus and the service are released but before binding is unbound, so subclass
     * cleanup can still reach views.
     */
    abstract fun onActDestory()

    override fun onDestroy() {
        super.onDestroy()
        if (enableEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        unbindAppService()
        onActDestory()
        binding?.unbind()
        binding = null
    }

    /**
     * Default is a no-op; subclasses override it for views passed to setClick.
     */
    override fun onClick(view: android.view.View?) {

    }

    fun to(path: String) {
        ARouterUtils.navigation(path)
    }

    fun to(
        path: String,
        bundle: Bundle
    ) {
        // Both overloads delegate to ARouterUtils; this one also passes the bundle as extras.
        ARouterUtils.navigation(path, bundle)
    }

    open fun setStatusBar() {
        // Light mode gives dark status-bar icons over the opaque white bar set next.
        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setColorNoTranslucent(this, Color.WHITE)
    }

    open fun getNavColor(): Int {
        return Color.WHITE
    }

    open fun setNavBar() {
        // navigationBarColor exists only from Lollipop, so older devices keep their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val mode = getNavColorMode()
            if (mode == NAV_LIGHT) {
                // Mode NAV_LIGHT gives white on API 26 and above, and light gray on API 21–25.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    window.navigationBarColor = Color.WHITE

                } else {
                    window.navigationBarColor = Color.LTGRAY
                }
            } else if (mode == NAV_DARK) {
                window.navigationBarColor = Color.BLACK
            } else if (mode == NAV_TRANSPARENT) { // transparent
                window.navigationBarColor = Color.TRANSPARENT
            } else if (mode == NAV_TRANSLUCENT) { // translucent
                window.navigationBarColor = Color.argb(0x7A, 0x00, 0x00, 0x00)
            } else if (mode == NAV_CUSTOM) {
                // If getNavColor throws, the bar falls back to white.
                try {
                    window.navigationBarColor = getNavColor()
                } catch (e: Exception) {
                    e.printStackTrace()
                    window.navigationBarColor = Color.WHITE
                }
            }
        }
    }


    /**
     * These are the values getNavColorMode can return; any other value leaves the navigation bar
     * unchanged.
     */
    protected val NAV_LIGHT = 1
    protected val NAV_DARK = 2
    protected val NAV_TRANSPARENT = 3
    protected val NAV_TRANSLUCENT = 4
    private val NAV_CUSTOM = 5


    /**
     * Default is the light navigation bar.
     */
    open fun getNavColorMode(): Int {
        return NAV_LIGHT
    }
}
