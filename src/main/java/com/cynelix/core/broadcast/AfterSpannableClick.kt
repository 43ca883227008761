/*
 * Declares a single callback that receives an action string; implementers decide how to handle it.
 */
package com.cynelix.core.broadcast

interface AfterSpannableClick {

    fun onClick(action: String)

}
