/*
 * Changes a view's visibility only when the new value differs.
 */
package com.yy.common.view

import android.view.View

fun View.setVisible(visible:Int){
    if(visibility != visible){
        visibility = visible
    }
}
