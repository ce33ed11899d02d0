/*
 * Activity that only shows the custom_activity_main layout when it is created, with no other
 * logic.
 */
package com.zl.module.custom

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class Custom_MainAct : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.custom_activity_main)
    }
}
