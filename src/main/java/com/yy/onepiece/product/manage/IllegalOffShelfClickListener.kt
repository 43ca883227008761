/*
 * Turns a tap on the popup menu item into a call to NavigationUtils.openPunishViolate, using the
 * Context it was given when it was built.
 */
package com.yy.onepiece.product.manage

import android.content.Context
import com.yy.onepiece.ui.widget.dialog.ButtonItem
import com.yy.onepiece.utils.NavigationUtils

internal class IllegalOffShelfClickListener(private val context: Context) : ButtonItem.OnClickListener {

    override fun onClick() {
        NavigationUtils.openPunishViolate(context)
    }

}
