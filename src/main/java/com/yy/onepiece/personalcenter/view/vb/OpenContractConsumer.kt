/*
 * Rx consumer for throttled row clicks: accept casts the emitted value to Unit and then opens the
 * contract's actionUrl with the row's context.
 */
package com.yy.onepiece.personalcenter.view.vb

import com.cynelix.core.contract.ContractProtocols.ContractVo
import com.yy.onepiece.utils.NavigationUtils
import io.reactivex.functions.Consumer

class OpenContractConsumer(private val holder: ContractVb.ViewHolder, private val contract: ContractVo) : Consumer<Any> {
    override fun accept(t: Any) {
        onThrottledClick(t as Unit)
    }

    fun onThrottledClick(t: Unit?) {
        NavigationUtils.openWebPageSimple(holder.itemView.context, contract.actionUrl)
    }
}
