/*
 * Handles the answer to the vendor-confirmation dialog. OK sends the confirmation for the
 * appointment to VendorCore and restyles the given state label; cancel does nothing.
 */
package com.yy.onepiece.consignor

import android.graphics.Color
import android.widget.TextView

import com.cynelix.core.vendor.VendorCore
import com.yy.onepiece.ui.widget.dialog.DialogManager

class ConfirmVendorListener(private val appointmentId: Long, private val view: TextView) : DialogManager.OkCancelDialogListener {

    override fun onOk() {
        VendorCore.getVendorCore().sellerConfirmVendor(appointmentId)
        // The label changes right after the request is sent, without waiting for any reply, and
        // shows the same text and color the adapter uses for state "400".
        view.apply {
            text = "待货主确认（点击重发）"
            setTextColor(Color.parseColor("#efa61c"))
        }


    }

    override fun cancel() {}

}
