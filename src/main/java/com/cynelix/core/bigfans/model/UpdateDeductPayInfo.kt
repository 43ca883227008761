/*
 * A serializable result holding a code and a message, where the code starts at -1.
 */
package com.cynelix.core.bigfans.model

import com.yy.common.proguard.ProguardKeepClass
import java.io.Serializable

@ProguardKeepClass
class UpdateDeductPayInfo: Serializable {
    var code = -1

    var message: String = ""

}
