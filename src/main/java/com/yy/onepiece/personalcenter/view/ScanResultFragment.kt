/*
 * Shows the result of a QR scan in one of two modes chosen by the arguments. When a non-empty URI
 * parameter is passed, it shows a confirm panel whose buttons send a confirm or cancel request
 * through AuthCoreImpl and then close the activity. Otherwise it shows the raw scanned text.
 * Confirming also posts a ScanResultEmpty event on RxBus.
 */
package com.yy.onepiece.personalcenter.view

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cynelix.core.auth.AuthCoreImpl
import com.yy.common.rx.RxBus
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_personal_center_scan_result.*
import org.jetbrains.anko.sdk19.coroutines.onClick

class ScanResultFragment : BaseFragment() {

    private var qrCode: String? = null

    private var uriParam: String? = null

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_personal_center_scan_result, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both arguments are read here so they are set before the views are configured; either may
        // be null if the key is absent.
        qrCode = arguments?.getString("key_qrcode")
        uriParam = arguments?.getString("key_uri_param")
        super.onCreate(savedInstanceState)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        titleBar.setLeftBtnWithListener(R.drawable.ic_back, object : View.OnClickListener {
            override fun onClick(v: View?) {
                val container = confirm_container
                // The confirm panel is only visible in URI mode, so backing out of a pending
                // confirmation sends a cancel, while plain result mode just closes.
                if (container.visibility == View.VISIBLE) {
                    AuthCoreImpl.getInstance().reqQRCodeCancel(uriParam)
                }
                activity?.finish()
            }
        })
        // Null and empty strings both count as empty here, so either one falls through to plain
        // result mode.
        if (!TextUtils.isEmpty(uriParam)) {
            titleBar.setTitle("")
            val confirmContainer = confirm_container
            confirmContainer.visibility = View.VISIBLE
            tv_result.visibility = View.GONE
            ok.onClick {
                AuthCoreImpl.getInstance().reqQRCodeConfirm(uriParam)
                // The event has no fields and is posted only on confirm, not on cancel or back.
                RxBus.getInstance().post(ScanResultEmpty())
                activity?.finish()
            }
            cancel.onClick {
                AuthCoreImpl.getInstance().reqQRCodeCancel(uriParam)
                activity?.finish()
            }
        } else {
            titleBar.setTitle("扫描结果")
            tv_result.visibility = View.VISIBLE
            tv_result.text = qrCode
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * An empty event class; receivers only learn that a confirmation happened.
     */
    class ScanResultEmpty
}
