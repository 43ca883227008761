/*
 * Payload base adding anchorId, starting at 0, to the inherited date fields.
 */
package com.yy.onepiece.datacenter.api

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
abstract class AbsConfigDataWithAnchorId : AbsConfigDataWithDate() {
    var anchorId = 0L
}
