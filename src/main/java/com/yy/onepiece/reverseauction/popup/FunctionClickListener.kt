/*
 * Adapts a Kotlin lambda to View.OnClickListener and passes each clicked view, possibly null,
 * straight to it.
 */
package com.yy.onepiece.reverseauction.popup

import android.view.View

internal class FunctionClickListener(private val action: (View?) -> Unit) : View.OnClickListener {

    override fun onClick(v: View?) {
        action(v)
    }
}
