/*
 * Opens the new-mail composer with the clicked address prefilled under the mailto key.
 */
package com.zl.module.mail.functions.detail

import android.os.Bundle
import android.view.View
import com.zl.module.common.utils.ARouterUtils

internal class MailLinkClickListener(private val mail: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        kotlin.run {
            val bundle = Bundle()
            bundle.putBoolean("check", false)
            // The address is passed as given, with no validation, and the same string is used on
            // every click.
            bundle.putString("mailto", mail)
            ARouterUtils.navigation("/mail/newmail", bundle)
        }
    }

}
