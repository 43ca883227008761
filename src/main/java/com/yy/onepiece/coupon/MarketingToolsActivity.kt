/*
 * Deprecated screen with a back button and two entries. One opens the fans task page; the other
 * opens coupon sending and also reports a tracking event. The setup steps read views from the
 * layout that onInit sets.
 */
package com.yy.onepiece.coupon

import android.os.Bundle
import android.view.View

import com.yy.onepiece.R
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.utils.NavigationUtils

import kotlinx.android.synthetic.main.activity_marketing_tools.*

import org.jetbrains.anko.sdk19.coroutines.onClick

@Deprecated("包含的粉丝任务被废弃")
class MarketingToolsActivity : BaseActivity(){
    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_marketing_tools)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupTitleBar()
        setupEntryViews()
    }

    private fun setupTitleBar(){
        titleBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, View.OnClickListener {
            finish()
        })
        titleBar.setTitle(getString(R.string.str_marketing_tools))
    }

    private fun setupEntryViews(){
        llFansTask.onClick {
            NavigationUtils.openFansTask(context)
        }
        // Navigates first, then reports the tracking event through CouponReporter.
        llChannelCoupon.onClick {
            NavigationUtils.openSendCoupon(context)
            CouponReporter.trackEvent30006()
        }
    }
}
