package com.zl.module.todo.functions

import android.view.View
import com.zl.module.common.utils.ARouterUtils

/**
 * The search button of the to-do list's toolbar: opens the to-do search.
 */
object TodoSearchClickListener : View.OnClickListener {
    /**
     * An object, since the listener holds no state.
     */
    override fun onClick(v: View?) {
        ARouterUtils.navigation("/todo/search")
    }
}
