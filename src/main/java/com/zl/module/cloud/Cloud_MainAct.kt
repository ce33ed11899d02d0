/*
 * Activity for the cloud module that only shows the cloud_activity_main layout.
 */
package com.zl.module.cloud

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class Cloud_MainAct:AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.cloud_activity_main)
    }
}
