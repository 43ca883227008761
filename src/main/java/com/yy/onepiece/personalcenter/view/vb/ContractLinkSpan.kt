/*
 * Clickable span that opens the contract's actionUrl through NavigationUtils with the row's
 * context. It keeps the default link drawing but turns the underline off.
 */
package com.yy.onepiece.personalcenter.view.vb

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.cynelix.core.contract.ContractProtocols.ContractVo
import com.yy.onepiece.utils.NavigationUtils

class ContractLinkSpan(private val holder: ContractVb.ViewHolder, private val contract: ContractVo) : ClickableSpan() {

    override fun onClick(widget: View) {
        NavigationUtils.openWebPageSimple(holder.itemView.context, contract.actionUrl)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }


}
