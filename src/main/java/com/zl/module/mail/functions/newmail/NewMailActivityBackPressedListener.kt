/*
 * On a back tap it clears the local draft on the main thread, waits 150 ms and then finishes the
 * activity, all inside the activity's lifecycle scope.
 */
package com.zl.module.mail.functions.newmail

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class NewMailActivityBackPressedListener(
    private val activity: NewMailActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.mNewMailModel.clearLocalDraft()
            delay(150)
            activity.finishAfterClearingDraft()
        }
    }
}
