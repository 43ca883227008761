/*
 * Serves a fixed seller list as the slide channel list instead of fetching one from the server.
 * Both paging flags start false, so the inherited page loaders return at once and the list never
 * grows beyond the sellers given.
 */
package com.cynelix.core.channel.control

import com.cynelix.core.channel.bean.SlideChannelInfo
import com.cynelix.core.search.model.LiveSellerVo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SellerSlideChannelList(private val sellers: List<LiveSellerVo>) : SlideChannelListManager(){

    init {
        hasNextData = false
        hasPreData = false
    }

    override fun requestSlideChannel(sid: Long, ssid: Long, cover:String, pageId: String, moduleId: String, source:String, callback: ISlideChannelUpdate) {
        this.pageId = pageId
        this.moduleId = moduleId
        this.source = source
        channelList.addAll(sellers.map { SlideChannelInfo().apply { this.sid =it.sid; this.ssid =it.ssid;this.cover=it.cover }})
        removeChannelByIds(sid, ssid)
        currentChannel?.cover = cover
        removeExcludedChannels()
        syncCurrentIndex()
        // The launch uses the main dispatcher, so the callback runs on the main thread after 250 ms.
        GlobalScope.launch(Dispatchers.Main) {
            delay(250)
            callback.updateSlideChannelInfo()
        }
    }

    /**
     * Makes the last entry matching both sid and ssid the current channel and removes nothing; if
     * none match, currentChannel keeps its earlier value and the cover is then not set.
     */
    private fun removeChannelByIds(sid: Long, ssid: Long) {
        channelList.forEach {
            if(it.sid==sid && it.ssid==ssid){
                currentChannel =it
            }
        }
    }

}
