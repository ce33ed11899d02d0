/*
 * Keeps one shared NetworkStateViewModel, created on the first get(), that listens for network
 * changes. Its init builds a NetworkCallbackImpl, a default NetworkRequest and the system
 * ConnectivityManager, then registers the callback straight away. The connection LiveData comes
 * from the callback, and this class only passes it on. The isRegister flag makes repeated register
 * or unregister calls do nothing.
 */
package com.zl.module.mail.viewmodel

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest

import androidx.lifecycle.LiveData

import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.log.zeusLog.ZeusLog
import com.zl.module.common.network.NetworkCallbackImpl
import com.zl.module.common.utils.Util

class NetworkStateViewModel : BaseViewModel() {

    companion object {
        /**
         * Held in the companion, so get() creates one instance on its first call and returns that
         * same object afterwards.
         */
        private var vm: NetworkStateViewModel? = null
        fun get(): NetworkStateViewModel {
            if (vm == null) {
                vm = NetworkStateViewModel()
            }
            return vm!!
        }
    }

    private var networkCallback: NetworkCallbackImpl? = null
    private var request: NetworkRequest? = null
    private var connectivityManager: ConnectivityManager? = null
    private var isRegister = false

    /**
     * The fields start out null, so each check here passes and every object is created before
     * registration is attempted.
     */
    init {
        if (networkCallback == null) {
            networkCallback = NetworkCallbackImpl()
        }
        if (request == null) {
            request = NetworkRequest.Builder().build()
        }
        if (connectivityManager == null) {
            // The cast is to a nullable type, so a missing service leaves connectivityManager
            // null. registerNetworkCallback then logs it and skips.
            connectivityManager = Util.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        }
        registerNetworkCallback()
    }

    fun hasRegistered(): Boolean {
        return isRegister
    }

    /**
     * Observers receive whatever connection state NetworkCallbackImpl publishes.
     */
    fun isConnected(): LiveData<Boolean> {
        return networkCallback?.isConnected!!
    }

    fun isWifiConnected(): LiveData<Boolean> {
        return networkCallback?.isWifiConnected!!
    }

    fun registerNetworkCallback() {
        if (connectivityManager == null || request == null || networkCallback == null) {
            ZeusLog.e(
                "NetworkState",
                "networkcallback register failed, ConnectivityManager:$connectivityManager NetworkRequest:$request NetworkCallback:$networkCallback"
            )
            return
        }
        // A second registration returns early, so ConnectivityManager never sees the same callback
        // registered twice.
        if (isRegister) {
            return
        }
        // The flag is set before the system call. unregisterNetworkCallback keys on this flag
        // alone.
        isRegister = true
        connectivityManager?.registerNetworkCallback(request!!, networkCallback!!)
    }

    fun unregisterNetworkCallback() {
        if (!isRegister) {
            return
        }
        isRegister = false
        connectivityManager?.unregisterNetworkCallback(networkCallback!!)
    }
}
