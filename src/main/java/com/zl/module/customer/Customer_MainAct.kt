/*
 * Launch activity that routes by login state, sending logged-in users to the customer manage route
 * and others to the login route, then finishes so it does not stay on the back stack.
 */
package com.zl.module.customer

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.AccountUtils

class Customer_MainAct : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AccountUtils.isLogin()) {
            ARouterUtils.navigation("/customer/manage")
        } else {
            ARouterUtils.navigation("/common/login")
        }
        finish()
    }
}
