/*
 * Base fragment that inflates a data-binding layout once and reuses that root view each time the
 * fragment's view is recreated. Subclasses supply the layout id and a BaseViewModel. After the
 * view is created, the view lifecycle is attached to the binding and handed to the view model.
 * When enableEventBus is overridden to true, the fragment registers with EventBus once the
 * activity is created and unregisters when the view is destroyed. Helper methods send clicks to
 * onClick and show page-type changes, toasts and snackbars that the view model publishes.
 */
package com.zl.module.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import me.jessyan.autosize.AutoSize
import org.greenrobot.eventbus.EventBus

/**
 * B is the generated binding class for the layout returned by getLayoutId.
 */
abstract class BaseFragment<B : ViewDataBinding> : Fragment(), View.OnClickListener {

    var binding: B? = null
        protected set

    protected var mRootView: View? = null

    abstract fun getLayoutId(): Int

    abstract fun getViewModel(): BaseViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root view is kept in mRootView, so the layout is inflated only on the first
        // onCreateView; later calls reuse the same binding and view.
        if (mRootView == null) {
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
            mRootView = binding?.root
        }
        // A reused root can still be attached to its previous container, and a view can have only
        // one parent, so it is detached before being returned.
        if (mRootView?.parent != null) {
            val parent = mRootView?.parent as ViewGroup
            parent?.removeView(mRootView)
        }
        // This is set on every call because the view lifecycle owner changes each time the view is
        // recreated, while the binding object stays the same.
        binding!!.lifecycleOwner = viewLifecycleOwner

        // 适配屏幕密度
        AutoSize.autoConvertDensity(requireActivity(), 750f, true)
        return mRootView
    }

    /**
     * The view model receives the view lifecycle owner only here, after the view exists; view
     * model code that calls checkLifecycleOwner before this point throws.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // 支持liveData
        getViewModel().bindLifecycleOwner(viewLifecycleOwner)
        // The isRegistered check stops a second registration when the view is recreated on the
        // same fragment instance, because EventBus throws on duplicate registration.
        if (enableEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with the registration in onActivityCreated, so events are not delivered while
        // the fragment has no view.
        if (enableEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Null entries are skipped; each other view sends its clicks to onClick, which does nothing
     * unless a subclass overrides it.
     */
    open fun setClick(vararg views: View?) {
        views.forEach {
            it?.setOnClickListener(this)
        }
    }

    override fun onClick(v: View?) {

    }

    // 开启eventBus
    open fun enableEventBus() = false

    open fun observePageType(vm: BaseViewModel) {
        // The fragment itself is the lifecycle owner here, not viewLifecycleOwner, so the observer
        // stays until the fragment is destroyed.
        vm.getPageType().observe(this, object : Observer<Int> {
            override fun onChanged(integer: Int) {
                this@BaseFragment.onPageTypeChanged(integer)
            }
        })
    }

    open fun onPageTypeChanged(pageType: Int) {}

    open fun observableToastAndSnackbar(vm: BaseViewModel) {
        vm.toastText.observe(this, object : Observer<String> {
            override fun onChanged(s: String) {
                // Updates arrive only while the fragment is at least started; this check also
                // skips them once the fragment has been detached.
                if (!isDetached) {
                    Toast.makeText(this@BaseFragment.context, s, Toast.LENGTH_SHORT).show()
                }
            }
        })
        vm.snackbarText.observe(this, object : Observer<String> {
            override fun onChanged(s: String) {
                if (!isDetached) {
                    // The snackbar is anchored to the binding's root, so binding must be set when
                    // a snackbar message arrives.
                    Snackbar.make(binding?.root!!, s, Snackbar.LENGTH_SHORT).show()
                }
            }
        })
    }
}
