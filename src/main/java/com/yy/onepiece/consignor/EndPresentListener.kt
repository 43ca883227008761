/*
 * Dialog listener whose OK asks VendorCore to end the current presentation for its appointment;
 * cancel does nothing.
 */
package com.yy.onepiece.consignor

import com.cynelix.core.vendor.VendorCore
import com.yy.onepiece.ui.widget.dialog.DialogManager

class EndPresentListener(private val appointmentId: Long) : DialogManager.OkCancelDialogListener {

    override fun onOk() {
        VendorCore.getVendorCore().endCurrentPresent(appointmentId)
    }

    override fun cancel() {

    }

}
