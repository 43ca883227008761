/*
 * Takes a scanned order number, has the presenter verify it against the certificate code from the
 * intent, and asks the user to confirm linking the two. The camera and audio permissions are
 * requested first, and the scan fragment is added only once both are granted. Each scan result
 * comes in through onScanResult. It is stored in orderNo and passed to presenter.verifyOrder. The
 * outcome arrives in onSaveResult: confirming posts an OrderSeqEvent on RxBus and closes the
 * screen, while cancelling or a failed check restarts the scanner preview.
 */
package com.yy.onepiece.valuation

import android.Manifest
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils

import com.yy.common.rx.RxBus
import com.yy.common.util.KeyboardUtils
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.BaseMvpActivity
import com.yy.onepiece.permission.PermissionUtils
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.valuation.presenter.IValuationScanOrderView
import com.yy.onepiece.valuation.presenter.ValuationScanOrderPresenter

import kotlinx.android.synthetic.main.activity_valuation_scan.*
import kotlinx.android.synthetic.main.fragment_valuation_scan.edit
import org.jetbrains.anko.sdk19.coroutines.onClick

class ValuationScanActivity : BaseMvpActivity<IValuationScanOrderView, ValuationScanOrderPresenter>(), IValuationScanOrderView {

    override fun createPresenter(): ValuationScanOrderPresenter = ValuationScanOrderPresenter()

    /**
     * Certificate code from "key_df_code", or empty if that extra is absent. It is sent with every
     * verification and shown in the confirmation text.
     */
    private var orderCode: String = ""
    /**
     * The latest scan result. It is stored before verification so that onSaveResult can display it
     * and post it.
     */
    private var orderNo: String = ""
    private var scanFragment: ValuationScanFragment? = null

    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_valuation_scan)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orderCode = intent.getStringExtra("key_df_code") ?: ""

        top_title.text = "订单编号"
        top_back.onClick {
            // the scan fragment gets the first chance to consume the back action
            if (scanFragment != null) {
                // Returning false means the fragment did not consume the back action, so the
                // activity closes.
                if (!scanFragment!!.onBackPressed()) {
                    finish()
                }
            } else {
                finish()
            }
        }
        PermissionUtils.requestPermissions(this@ValuationScanActivity, arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), object : PermissionUtils.PermissionCallback() {
            override fun onAllGranted() {
                // Until this runs, scanFragment stays null. During that time the back button
                // closes the screen directly, and restartPreview calls do nothing.
                scanFragment = ValuationScanFragment.newInstance("订单编号", "订单编号")
                scanFragment?.let {
                    supportFragmentManager.beginTransaction().replace(R.id.content, it).commit()
                }
            }

            // The screen closes whatever the settings result is, so the scanner never opens from
            // this path.
            override fun onSettingsResult(result: Boolean) {
                finish()
            }
        })
    }

    @Observe(cls = IScanNotify::class)
    fun onScanResult(bitmap: Bitmap?, result: String) {
        // The keyboard is hidden before verification, so it does not sit over the dialog that
        // follows.
        if (KeyboardUtils.isKeyboardActive(edit)) {
            KeyboardUtils.hideKeyboard(edit)
        }
        this.orderNo = result
        presenter.verifyOrder(orderCode, result)
    }

    override fun onSaveResult(isSuccess: Boolean, message: String?) {
        // The link text is built on both branches but only shown on success.
        val content = "订单号 : $orderNo" + "将与\n证书号 : $orderCode\n" + "进行唯一关联。一经关联便无法修改"
        if (isSuccess) {
            DialogManager(context).showOkCancelTitleDialog("订单号和证书号关联确认",
                    content, "确认关联", "取消", object : DialogManager.OkCancelDialogListener {
                override fun onOk() {
                    // The scanned order number is posted before finishing, so listeners get it as
                    // the screen closes.
                    RxBus.getDefault().post(ValuationConfirmFragment.OrderSeqEvent(orderNo))
                    finish()
                }

                override fun cancel() {
                    scanFragment?.restartPreview()
                }
            }, false)
        } else {
            // A null or empty message from the check is replaced by the fixed "order number wrong"
            // text.
            val remainder = if (TextUtils.isEmpty(message)) "订单号有误" else message
            DialogManager(context).showOkCloseDialog("校验失败", remainder, "知道了", false, object : DialogManager.OkDialogListener {
                override fun onOk() {
                    scanFragment?.restartPreview()
                }

            })
        }
    }

    companion object {
        private val TAG = "ValuationScanActivity"
    }
}
