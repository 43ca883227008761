/*
 * Opens the web page at UriProvider.specialBlockUrl3 when a jdbao row is clicked, using the held
 * view holder's context.
 */
package com.yy.onepiece.product.vb

import android.view.View
import com.cynelix.core.consts.UriProvider
import com.yy.onepiece.utils.NavigationUtils

class JdbaoClickListener(val holder: ProductDetailJdbaoVb.ViewHolder) : View.OnClickListener {

    override fun onClick(view: View) {
        NavigationUtils.openWebPageSimple(holder.itemView.context, UriProvider.specialBlockUrl3)
    }

}
