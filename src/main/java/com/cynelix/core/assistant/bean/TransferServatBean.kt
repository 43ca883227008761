/*
 * Holds a consultant id with seller and online flags, defaulting to zero and false.
 */
package com.cynelix.core.assistant.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class TransferServatBean {
    var consultantId = 0L
    var seller = false
    var online = false

    override fun toString(): String {
        return "TransferServatBean{consultantId=${consultantId}, seller=${seller}, online=${online}}"
    }
}
