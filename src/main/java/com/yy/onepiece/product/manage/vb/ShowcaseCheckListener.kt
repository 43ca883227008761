/*
 * Handles the showcase checkbox: it puts the box back to its previous state, then sends an add or
 * remove showcase request for this one product, chosen by the new value.
 */
package com.yy.onepiece.product.manage.vb

import android.widget.CompoundButton
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.ProductManageInfo

/**
 * <p> SHOWCASE变化
 */
internal class ShowcaseCheckListener(val info: ProductManageInfo) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        buttonView?.isChecked = !isChecked
        if (isChecked) {
            ProductCore.getInstance().addShowcase(listOf(info.productSeq), AuthCore.getInstance().userId, info.isAuction)
        } else {
            ProductCore.getInstance().removeShowcase(listOf(info.productSeq), AuthCore.getInstance().userId, info.isAuction)
        }
    }
}
