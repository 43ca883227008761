/*
 * Callback that receives an item view through change.
 */
package com.yy.onepiece.home.event

import android.view.View

interface OnCurrentViewChange {
    fun change(itemView: View)
}
