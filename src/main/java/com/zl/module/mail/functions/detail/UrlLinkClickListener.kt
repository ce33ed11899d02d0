/*
 * Opens a clicked link in the in-app H5 page route, passing the URL and a fixed page title.
 */
package com.zl.module.mail.functions.detail

import android.os.Bundle
import android.view.View
import com.zl.module.common.utils.ARouterUtils

internal class UrlLinkClickListener(private val url: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        val bundle = Bundle()
        bundle.putString("url", url)
        bundle.putString("title", "第三方网页")
        ARouterUtils.navigation("/common/h5", bundle)
    }
}
