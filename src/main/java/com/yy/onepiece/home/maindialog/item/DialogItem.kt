/*
 * Base type for a queued dialog: key sets its queue order and identity, show displays it, and
 * isActive checks that the activity exists and is not finishing.
 */
package com.yy.onepiece.home.maindialog.item

import androidx.fragment.app.FragmentActivity

abstract class DialogItem(val key: Int = DIALOG_KEY_UNKNOWN) {

    abstract fun show(activity: FragmentActivity?)

    fun isActive(activity: FragmentActivity?): Boolean {
        return activity != null && !activity.isFinishing
    }

    companion object {
        const val DIALOG_KEY_UNKNOWN = -10000
    }
}
