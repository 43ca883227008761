/*
 * Notice entry holding a message, with gravity fixed at Gravity.START for every instance; toString
 * shows both.
 */
package com.yy.onepiece.im.bean

import android.view.Gravity

open class OfficialNoticeItem(val msg: CharSequence) {
    val gravity = Gravity.START
    override fun toString(): String {
        return "OfficialNoticeItem(msg=$msg, gravity=$gravity)"
    }

}
