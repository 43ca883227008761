/*
 * Adapts a Kotlin lambda to View.OnClickListener, passing the clicked view straight on.
 */
package com.yy.onepiece.smallvideo.edit.reduce

import android.view.View

internal class FunctionClickListener(private val callback: (view: View?) -> Unit) : View.OnClickListener {

    override fun onClick(v: View?) {
        callback(v)
    }
}
