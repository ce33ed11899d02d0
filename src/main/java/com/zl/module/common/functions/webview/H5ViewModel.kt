/*
 * Holds the url and title for the web screen as LiveData. readIntent fills both from the "url" and
 * "title" extras, falling back to an empty string when either is missing.
 */
package com.zl.module.common.functions.webview

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zl.module.common.base.BaseViewModel

class H5ViewModel : BaseViewModel() {
    private val _url: MutableLiveData<String> = MutableLiveData()
    val url: LiveData<String> = _url
    /**
     * Starts as "" and is publicly mutable; the activity checks its value to decide whether the
     * page title may replace it.
     */
    var title: MutableLiveData<String> = MutableLiveData("")
    val titleText: LiveData<String>
        get() = title

    fun setUrl(url: String = "") {
        this._url.value = url
    }

    fun setTitle(t: String) {
        this.title.value = t
    }

    fun readIntent(intent: Intent?) {
        setUrl(intent?.getStringExtra("url") ?: "")
        setTitle(intent?.getStringExtra("title") ?: "")
    }

}
