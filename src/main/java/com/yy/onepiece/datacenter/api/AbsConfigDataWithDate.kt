/*
 * Payload base implementing IConfigData with dt and datetime, both starting at zero.
 */
package com.yy.onepiece.datacenter.api

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
abstract class AbsConfigDataWithDate : IConfigData {
    var dt = 0
    var datetime = 0L
}
