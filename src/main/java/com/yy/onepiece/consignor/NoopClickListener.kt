/*
 * Shared, stateless click listener that ignores every click, used as a placeholder handler.
 */
package com.yy.onepiece.consignor

import android.view.View

object NoopClickListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}
