/*
 * Holds UI state as LiveData that fragments observe: loading flags, toast and snackbar text, and a
 * page type, together with the lifecycle owner that a fragment binds. BaseFragment calls
 * bindLifecycleOwner from onActivityCreated, and checkLifecycleOwner throws until that has
 * happened. onCleared drops the owner reference.
 */
package com.zl.module.common.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zl.module.common.constant.PageType

open class BaseViewModel : ViewModel() {
    protected var owner: LifecycleOwner? = null
        @JvmName("owner") get

    /** The call form of owner that some view models use. */
    protected fun getOwner(): LifecycleOwner? = owner

    /**
     * Starts as false; isLoading returns this object as mutable, while isLoading_2 returns it as
     * read-only LiveData.
     */
    var loading = MutableLiveData<Boolean>(false)
        protected set

    fun isLoading(): MutableLiveData<Boolean> = loading
    var mRefreshLayoutLoading = MutableLiveData<Boolean>(false)
        protected set

    /**
     * Subclasses write through _toast_text, and observers read toastText, which subclasses may
     * override.
     */
    protected var _toast_text = MutableLiveData<String>()
    private val toast_text: LiveData<String> = _toast_text
    open val toastText: LiveData<String>
        get() = toast_text
    var _snackbar_text = MutableLiveData<String>()
        protected set
    private val snackbar_text: LiveData<String> = _snackbar_text
    open val snackbarText: LiveData<String>
        get() = snackbar_text

    fun observeLayoutLoading(): LiveData<Boolean> = mRefreshLayoutLoading

    fun bindLifecycleOwner(owner: LifecycleOwner) {
        this.owner = owner
    }

    fun checkLifecycleOwner() {
        if (owner == null) {
            throw NullPointerException("Please call bindLifecycleOwner(owner:LifecycleOwner) before you use it!")
        }
    }

    fun isLoading_2(): LiveData<Boolean> = loading

    open fun showToast(text: String) {
        // Empty text is dropped, so observers never receive an empty message; assigning value goes
        // through LiveData.setValue, which must run on the main thread.
        if (text.isNotEmpty()) {
            _toast_text.value = text
        }
    }

    open fun showSnackbar(text: String) {
        if (text.isNotEmpty()) {
            _snackbar_text.value = text
        }
    }

    /**
     * The initial value is PageType.TYPE_NORMAL, so any observer receives that value as soon as it
     * starts observing.
     */
    private val pageType: MutableLiveData<Int> = MutableLiveData(PageType.TYPE_NORMAL)

    fun getPageType(): LiveData<Int> = pageType
    fun setPageType(type: Int) {
        pageType.value = type
    }

    override fun onCleared() {
        super.onCleared()
        // Once the view model is cleared it no longer refers to the owner.
        owner = null
    }
}
