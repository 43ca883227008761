/*
 * Shared listener that ignores clicks and replaces any earlier listener on a view.
 */
package com.yy.onepiece.personalcenter.view.vb

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
    }
}
