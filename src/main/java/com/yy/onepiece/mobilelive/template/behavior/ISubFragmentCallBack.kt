/*
 * Declares a single onClose callback, with no arguments or result.
 */
package com.yy.onepiece.mobilelive.template.behavior

interface ISubFragmentCallBack {
    fun onClose()
}
