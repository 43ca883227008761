/*
 * Holds one home-page display resource: response code, name, picture and action fields.
 */
package com.cynelix.core.home

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class ShowResourceModel(
        var code: Int,
        var name: String,
        var picture: String,
        var action_type: String,
        var action_value: String

)
