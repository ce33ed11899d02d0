/*
 * Marketing home screen: an activity whose only work is inflating the marketing_activity_main
 * layout when it is created.
 */
package com.zl.module.marketing

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * 营销主页
 **/
class Marketing_MainAct:AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.marketing_activity_main)
    }
}
