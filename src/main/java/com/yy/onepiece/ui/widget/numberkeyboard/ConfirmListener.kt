/*
 * Callback interface that receives a list of input strings.
 */
package com.yy.onepiece.ui.widget.numberkeyboard

interface ConfirmListener {
    fun confirm(inputs: List<String>)
}
