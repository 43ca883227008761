/*
 * Click listener that opens the fixed signing help page through NavigationUtils, using the bound
 * row's context.
 */
package com.yy.onepiece.personalcenter.view.vb

import android.view.View
import com.yy.onepiece.utils.NavigationUtils

class OpenSigningHelpClick(private val holder: DiscountVb.ViewHolder) : View.OnClickListener {

    override fun onClick(view: View?) {
        NavigationUtils.openWebPageSimple(
            holder.itemView.context,
            "https://help-static.example/cms/help/issue/signing-instructions.html"
        )
    }
}
