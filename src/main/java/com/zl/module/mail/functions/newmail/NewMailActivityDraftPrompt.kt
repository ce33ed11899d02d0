/*
 * After a 100 ms wait on the main thread, offers to restore an automatically saved draft.
 * Discarding clears the local draft and loading restores it through the model.
 */
package com.zl.module.mail.functions.newmail

import android.view.View
import com.zl.module.common.dialog.SimpleDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun NewMailActivity.showRestoreDraftPrompt() {
    withContext(Dispatchers.Main) {
        delay(100)
        // The dialog appears only when a local draft exists and the model's check flag is also
        // set.
        if (mNewMailModel.checkLocalDraft() && mNewMailModel.check) {
            SimpleDialog(this@showRestoreDraftPrompt)
                .setTitle("提示")
                .setMessage("软件自动保存您上次未处理的草稿内容，是否加载？")
                .setLeftButton("舍弃", View.OnClickListener { mNewMailModel.clearLocalDraft() })
                .setRightButton("加载", View.OnClickListener { mNewMailModel.restore() })
                .showPopupWindow()
        }
    }
}
