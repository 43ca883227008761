/*
 * Requests slide-channel data, reporting back through an ISlideChannelUpdate callback.
 */
package com.cynelix.core.channel.control

interface ISlideChannelListManager {
    fun requestSlideChannel(sid:Long, ssid:Long, cover:String, pageId:String, moduleId:String, source:String, callback: ISlideChannelUpdate)
}
