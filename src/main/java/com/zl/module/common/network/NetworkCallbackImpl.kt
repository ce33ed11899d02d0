/*
 * Turns ConnectivityManager network callbacks into a LiveData connection flag: onAvailable posts
 * true, while onLost and onUnavailable post false. postValue can be called from any thread, and
 * observers receive the value on the main thread.
 */
package com.zl.module.common.network

import android.net.ConnectivityManager
import android.net.Network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zl.module.common.log.zeusLog.ZeusLog

/**
 * @description 网络连接状态
 */
class NetworkCallbackImpl : ConnectivityManager.NetworkCallback() {

    private val _isConnected = MutableLiveData<Boolean>()
    val isConnected:LiveData<Boolean> = _isConnected
    private val _isWifiConnected = MutableLiveData<Boolean>()
    val isWifiConnected:LiveData<Boolean> = _isWifiConnected

    override fun onLost(network: Network) {
        super.onLost(network)
        // The flag follows whichever callback came last, so losing one network posts false even if
        // another network is still up.
        _isConnected.postValue(false)
        ZeusLog.i("NetworkState", "onLost $isConnected")
    }

    override fun onUnavailable() {
        super.onUnavailable()
        _isConnected.postValue(false)
    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        _isConnected.postValue(true)
    }
}
