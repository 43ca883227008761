/*
 * Screen for sending a coupon to the current channel. It takes the send-to-channel wrapper from
 * CouponCoreImpl, hosts CouponFragment in flContent and sends the wrapper once the user confirms.
 * Sending runs in this order: a throttled tap, validation, a confirm dialog, validation again,
 * disabling the button, then the core send call. onSendCouponResult, observed through
 * ICouponNotify, re-enables the button, shows a toast and closes the screen on success. initView
 * looks views up by id, so the layout from onInit must already be set when it runs.
 */
package com.yy.onepiece.coupon

import android.os.Bundle
import android.widget.TextView
import com.jakewharton.rxbinding3.view.clicks
import com.cynelix.core.coupon.CouponCoreImpl
import com.cynelix.core.coupon.ICouponNotify
import com.cynelix.core.coupon.bean.SendCouponWrapper
import com.yy.common.ui.widget.button.TintImageButton
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.watchlive.component.weiget.CouponPopupWindow
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.sdk19.coroutines.onClick

class SendCouponActivity : BaseActivity()  {

    private lateinit var couponWrapper: SendCouponWrapper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        // The click handler and the result observer both read couponWrapper, so it must be
        // assigned before any send can happen.
        couponWrapper = CouponCoreImpl.getInstance().sendToChannelCouponWrapper
        supportFragmentManager.beginTransaction()
                .replace(R.id.flContent, CouponFragment.newInstance(couponWrapper, true))
                .commitAllowingStateLoss()
    }

    override fun onInit(bundle: Bundle?) {
        setContentView(R.layout.activity_channel_coupon)
    }

    private fun initView() {
        findViewById<TintImageButton>(R.id.btnBack).onClick {
            finish()
        }

        findViewById<TextView>(R.id.tvRight).onClick {
            val popupWindow = CouponPopupWindow(this@SendCouponActivity)
            popupWindow.showNearView(findViewById<TextView>(R.id.tvRight))
        }

        // throttleFirst keeps only the first tap in each 500 ms window, so a double tap opens one
        // confirm dialog.
        findViewById<TextView>(R.id.tvSend).clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    if (couponWrapper.checkCouponInfo()) {
                        DialogManager(context).showOkCancelTitleDialog("", couponWrapper.confirmSendText, getString(R.string.ok), getString(R.string.cancel), object : DialogManager.OkCancelDialogListener {
                            override fun onOk() {
                                // The wrapper is validated again when OK is pressed, not only when
                                // the dialog opened.
                                if (couponWrapper.checkCouponInfo()) {
                                    val tvSend = findViewById<TextView>(R.id.tvSend)
                                    // Disabled to block a second send; only onSendCouponResult
                                    // turns it back on.
                                    tvSend.isEnabled = false
                                    CouponCoreImpl.getInstance().sendCouponToChannel(couponWrapper)

                                    CouponReporter.trackEvent30007()
                                }
                            }

                            override fun cancel() {

                            }
                        }, true)
                    }
                }
    }

    @Observe(cls = ICouponNotify::class)
    fun onSendCouponResult(code: Int, msg: String) {
        val tvSend = findViewById<TextView>(R.id.tvSend)
        tvSend.isEnabled = true
        // Code 0 counts as success, and a non-empty msg replaces the default text in either case.
        // For example, code 0 with circulation 50 and an empty msg shows the sent-to-pool text
        // with 50.
        val success = code == 0
        var text = if (success) "${couponWrapper.circulation}张优惠券已发送到红包池" else "发送优惠券失败"
        text = if (msg.isEmpty()) text else msg
        ToastUtil.showToast(text)
        // Only success closes the screen; after a failure the user stays here with the button
        // enabled to try again.
        if (success) {
            finish()
        }
    }
}
