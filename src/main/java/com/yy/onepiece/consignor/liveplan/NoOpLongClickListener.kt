/*
 * Long-click listener that does nothing and returns false, so the event is not consumed.
 */
package com.yy.onepiece.consignor.liveplan

import android.view.View

internal object NoOpLongClickListener : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        return false
    }
}
