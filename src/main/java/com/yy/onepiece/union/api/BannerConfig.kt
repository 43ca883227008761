/*
 * Standalone holder of a nullable banner payload with msg and code; unlike the AbsConfig
 * subclasses it has no success flag.
 */
package com.yy.onepiece.union.api

import com.yy.common.proguard.ProguardKeepClass
import com.yy.onepiece.home.bean.BannerModuleData

@ProguardKeepClass
class BannerConfig {
    /**
     * msg : success
     * code : 0
     */

    var data: BannerModuleData? = null
    var msg = ""
    var code = 0


}
