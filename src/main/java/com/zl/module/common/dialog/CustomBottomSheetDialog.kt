package com.zl.module.common.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Bottom sheet that opens fully expanded on a transparent sheet, so the content's own rounded
 * background shows.
 */
class CustomBottomSheetDialog(context: Context) : BottomSheetDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate so the sheet container exists. If it is missing, the call is
        // skipped.
        findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
    }

    override fun onStart() {
        super.onStart()
        // Set after super.onStart so the sheet opens expanded. skipCollapsed makes a downward drag
        // hide the sheet instead of stopping at peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true
    }
}
