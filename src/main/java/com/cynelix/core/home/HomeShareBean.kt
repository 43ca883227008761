/*
 * Holds home-page share settings decoded from the share-config response's data field.
 */
package com.cynelix.core.home

import java.io.Serializable

data class HomeShareBean(
        var scenesType: Long = 1L,
        var scenesValue: String = "",
        var copywriting: String = "",
        var picture: String = "",
        var path: String = "",
        var businessType:Int=1,
        var backgroundImage: String = "",
        var startTimeLong: Long = 0,
        var endTimeLong: Long = 0,
        var extend:String="",
        var landingPageType:Int=2

) : Serializable {
    /**
     * True only when landingPageType is 1, so the default of 2 yields false.
     */
    fun isShareToQinXuan():Boolean = landingPageType==1
}
