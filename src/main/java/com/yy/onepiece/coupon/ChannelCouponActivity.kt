/*
 * Hosts the screen that sends a coupon to a channel. onCreate takes the shared send wrapper from
 * CouponCore and shows a CouponFragment built from it in flContent. The send button checks the
 * wrapper and asks for confirmation in a dialog. On OK it checks again, disables itself and asks
 * CouponCore to send. onCouponSent, observed from CouponClient, re-enables the button, shows a
 * toast and closes the screen on success. View lookups go through getView, which caches
 * findViewById results.
 */
package com.yy.onepiece.coupon

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.cynelix.core.coupon.CouponClient
import com.cynelix.core.coupon.CouponCore
import com.cynelix.core.coupon.bean.SendCouponWrapper
import com.yy.common.ui.widget.button.TintImageButton
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.utils.BrowserUtils
import org.jetbrains.anko.sdk19.coroutines.onClick
import java.util.HashMap

class ChannelCouponActivity : BaseActivity() {

    private lateinit var couponWrapper:SendCouponWrapper
    private var viewCache: HashMap<Int, View>? = null
    override fun initContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_channel_coupon)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        // The click handlers and onCouponSent read couponWrapper, so it must be assigned here
        // before any of them runs. Registering the listeners first in initView is fine, because
        // they only read it when clicked.
        couponWrapper = CouponCore.getInstance().sendToChannelCouponWrapper
        supportFragmentManager.beginTransaction().replace(R.id.flContent, CouponFragment.newInstance(couponWrapper)).commitAllowingStateLoss()
    }

    private fun initView(){
        (getView(R.id.btnBack) as TintImageButton).onClick {
            finish()
        }
        (getView(R.id.tvRight) as TextView).onClick {
            BrowserUtils.navigateFromChannelCoupon(context)
        }
        (getView(R.id.tvSend) as TextView).onClick {
            if(couponWrapper.checkCouponInfo()){
                DialogManager(context).showOkCancelTitleDialog("优惠券发放",couponWrapper.confirmSendText, getString(R.string.ok), getString(R.string.cancel), object : DialogManager.OkCancelDialogListener {
                    override fun onOk() {
                        // The wrapper is checked again when OK is pressed, so the send uses its
                        // state at confirm time, not its state when the dialog opened.
                        if (couponWrapper.checkCouponInfo()){
                            (getView(R.id.tvSend) as TextView).setEnabled(false)
                            CouponCore.getInstance().sendCoupon(couponWrapper)
                            CouponHelper.onSendCoupon()
                        }
                    }

                    override fun onCancel() {

                    }
                }, true)
            }
        }
    }

    @Observe(client = CouponClient::class)
    public fun onCouponSent(errorCode:Int, msg:String){
        (getView(R.id.tvSend) as TextView).setEnabled(true)
        var hit:String
        // Only errorCode 0 counts as success; any other code is a failure.
        var success = errorCode == 0
        if(success){
            hit = "${couponWrapper.circulation}张优惠券已发送到红包池"
        }else {
            hit = "发送优惠券失败"
        }

        // A non-empty msg takes precedence over the local text. For example, errorCode 0 with an
        // empty msg shows the circulation-count text.
        ToastUtil.showToast(if (msg.isEmpty()) hit else msg)
        if (success){
            finish()
        }
    }

    // Looks up a view by id and caches it for later calls
    fun getView(pageId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A null result from findViewById is stored too, but it reads back as missing, so that id
        // is searched again on the next call.
        var getView: View? = viewCache!![pageId]
        if (getView == null) {
            getView = findViewById<View>(pageId)
            viewCache!!.put(pageId, getView)
        }
        return getView
    }
}
