/*
 * Web activity that keeps JsSupportWebActivity's behaviour and adds debug logging of the data URI
 * of each new intent delivered to it.
 */
package com.yy.onepiece.web.module

import android.content.Intent
import com.yy.common.mLog.LogHelper
import com.yy.onepiece.web.JsSupportWebActivity

class UnBindThirdTokenWebActivity : JsSupportWebActivity() {
    private val tag : String = "UnBindThirdTokenWebActivity"
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LogHelper.logDebug(tag, "onNewIntent: ${intent?.dataString}")
    }
}
