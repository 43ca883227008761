/*
 * JSON model for an update prompt; isForce reads a null force as false.
 */
package com.cynelix.core.update

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class UpdateInfo(var title: String, var message: String, var url: String, var force: Boolean? = false) {

    fun isForce(): Boolean {
        return force?: false
    }

}
