/*
 * Hosts ImAutoRespSettingFragment in a plain content layout and passes the intent extras to it
 * unchanged.
 */
package com.yy.onepiece.im.autoresponse

import android.os.Bundle
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseActivity

class ImAutoRespSettingActivity: BaseActivity() {

    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_simple_content)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is committed synchronously, so it is attached before onCreate returns.
        supportFragmentManager.beginTransaction()
                .replace(R.id.layout_content, ImAutoRespSettingFragment.newInstance(intent.extras))
                .commitNowAllowingStateLoss()
    }

    companion object

}
