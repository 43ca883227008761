/*
 * Keeps a list of live channels around the one being watched and moves a cursor through it.
 * requestSlideChannel fetches the entries before and after the given channel, lays them out with
 * the current one in between and sets currentIndex to its position. gotoNextChannel and
 * gotoPreChannel move the cursor and, near either end, fetch another page anchored on the last or
 * first entry. After each batch is added, removeExcludedChannels and syncCurrentIndex run, so the
 * cursor follows the current channel's object rather than a fixed position.
 */
package com.cynelix.core.channel.control

import com.cynelix.core.auth.AuthCore
import com.cynelix.core.channel.bean.SlideChannelInfo
import com.cynelix.core.consts.ApiUrls
import com.yy.common.http.HttpManager
import com.yy.common.http.api.NormalGetApi
import com.yy.common.mLog.LogHelper
import com.yy.common.rx.RxUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject

private const val TAG="SlideChannelListManager"
open class SlideChannelListManager: ISlideChannelListManager {

    private val pageSize=20


    open var currentChannel: SlideChannelInfo?=null
    open val channelList=ArrayList<SlideChannelInfo>()
    open var currentIndex = 0
    open var pageId:String=""
    open var moduleId:String=""
    open var source: String=""
    open var hasNextData: Boolean=true
    open var hasPreData : Boolean=true
    /**
     * Channels skipped through excludeCurrentChannel; entries with the same sid and ssid are
     * stripped each time removeExcludedChannels runs.
     */
    private var excludedChannels = ArrayList<SlideChannelInfo>()

    /**
     * Sends pageId, moduleId, the channel's sid and ssid, pageSize, token and source, then reads
     * the data.pre and data.next arrays of the reply.
     */
    override fun requestSlideChannel(sid: Long, ssid: Long, cover: String, pageId: String, moduleId: String, source: String, callback: ISlideChannelUpdate) {
        LogHelper.logVerbose(TAG, "requestSlideChannel sid:"+sid+" ssid"+ssid+" pageId:"+pageId+" moduleId:"+moduleId)
        this.pageId = pageId
        this.moduleId = moduleId
        this.source = source
        currentChannel = SlideChannelInfo(sid, ssid).apply {
            this.cover = cover
        }
        /**准备参数**/
        var data = HashMap<String, String?>()
        data["pageId"] = pageId
        data["moduleId"] = moduleId
        data["sid"] = sid.toString() + ""
        data["ssid"] = ssid.toString() + ""
        data["pageSize"] = pageSize.toString() + ""
        data["token"] = AuthCore.getInternationalCookie()
        data["source"] = source
        /**请求数据**/
        val service = HttpManager.getInstance().createService(NormalGetApi::class.java)
        // Download and parsing run on the io scheduler, while the subscriber that changes
        // channelList runs on the Android main thread. Any failure goes to RxUtils.errorConsumer
        // and leaves the list as it was.
        service[ApiUrls.liveRoomSlideUrl, data]
            .map {
                parseAroundChannels(it,currentChannel!!)
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                // The parsed entries are appended to whatever channelList already holds.
                channelList.addAll(it)
                removeExcludedChannels()
                syncCurrentIndex()
                callback.updateSlideChannelInfo()
            }, RxUtils.errorConsumer())
    }

    /**
     * Only gotoNextChannel calls this, after hasNextChannel returned true, so the list is
     * non-empty and its last entry can anchor the following page.
     */
    private fun loadNextPage() {
        LogHelper.logVerbose(TAG,
            "getNextPage current length:" + channelList.size + " mHasNextData:" + hasNextData
        )
        if (!hasNextData) {
            return
        }
        val lastChannel: SlideChannelInfo = channelList.get(channelList.size - 1)
        val data = HashMap<String, String?>()
        data["pageId"] = pageId
        data["moduleId"] = moduleId
        data["sid"] = lastChannel.sid.toString() + ""
        data["ssid"] = lastChannel.ssid.toString() + ""
        data["pageSize"] = pageSize.toString() + ""
        data["token"] = AuthCore.getInternationalCookie()
        data["source"] = source
        val service = HttpManager.getInstance().createService(NormalGetApi::class.java)
        service[ApiUrls.liveRoomSlideUrl, data]
            .map {
                val json = it.string().toString()
                val root = JSONObject(json)
                val data = root.optJSONObject("data")
                val channelsJson = data.optJSONArray("next")
                parseChannels(channelsJson)
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                // An empty page sets hasNextData to false, which stops all further forward
                // requests on this instance.
                if (it.size > 0) {
                    channelList.addAll(it)
                    removeExcludedChannels()
                    syncCurrentIndex()
                } else {
                    hasNextData = false
                }
            }, RxUtils.errorConsumer())
    }

    /**
     * Mirrors loadNextPage with the first entry as anchor and the pre array; only gotoPreChannel
     * calls it, after a successful move, so the list is non-empty.
     */
    private fun loadPrePage() {
        LogHelper.logVerbose(TAG,
            "getPrePage current length:" + channelList.size + " mHasPreData:" + hasPreData
        )
        if (!hasPreData) {
            return
        }
        val firstChannel: SlideChannelInfo = channelList.get(0)
        val data = HashMap<String, String?>()
        data["pageId"] = pageId
        data["moduleId"] = moduleId
        data["sid"] = firstChannel.sid.toString() + ""
        data["ssid"] = firstChannel.ssid.toString() + ""
        data["pageSize"] = pageSize.toString() + ""
        data["token"] = AuthCore.getInternationalCookie()
        data["source"] = source
        val service = HttpManager.getInstance().createService(NormalGetApi::class.java)
        service[ApiUrls.liveRoomSlideUrl, data]
            .map {
                val json = it.string().toString()
                val root = JSONObject(json)
                val data = root.optJSONObject("data")
                val channelsJson = data.optJSONArray("pre")
                parseChannels(channelsJson)
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                if (it.size > 0) {
                    // Inserting each item at index 0 reverses the response: [A, B, C] in front of
                    // X becomes C, B, A, X. syncCurrentIndex then shifts the cursor by the number
                    // added, e.g. 2 becomes 5.
                    for (i in it.indices) {
                        channelList.add(0, it.get(i))
                    }
                    removeExcludedChannels()
                    syncCurrentIndex()
                } else {
                    hasPreData = false
                }
            }, RxUtils.errorConsumer())
    }

    /**
     * Loops over a copy so that removals do not disturb the inner loop; an entry goes when its sid
     * and ssid both equal those of any excluded channel. With nothing excluded the method changes
     * nothing, not even the cursor.
     */
    fun removeExcludedChannels(){
        if (excludedChannels.size > 0) {
            val channels = ArrayList<SlideChannelInfo>()
            channels.addAll(channelList)
            var i=0
            while (i<excludedChannels.size) {
                var j=0
                while (j<channels.size) {
                    if (excludedChannels.get(i).ssid == channels.get(j).ssid
                        && excludedChannels.get(i).sid == channels.get(j).sid
                    )
                        channelList.remove(channels.get(j))
                    j++
                }
                i++
            }
            // Current is reset to the middle entry only when it is no longer in the list.
            if (null == currentChannel || !channelList.contains(currentChannel!!)) {
                selectMiddleChannel()
            }
        }
    }

    /**
     * Does nothing when currentChannel is null. Otherwise it records the current channel as
     * excluded, removes every entry with its sid and ssid, and moves the cursor to the middle
     * entry rather than to a neighbour.
     */
    fun excludeCurrentChannel() {
        if (null != currentChannel) {
            val channelInfo=currentChannel!!
            excludedChannels.add(channelInfo)
            val channels = ArrayList<SlideChannelInfo>()
            channels.addAll(channelList)
            var j=0
            while (j<channels.size) {
                if (channelInfo.ssid == channels.get(j).ssid
                    && channelInfo.sid == channels.get(j).sid
                ) channelList.remove(channels.get(j))
                j++
            }
            selectMiddleChannel()
        }
    }

    /**
     * Picks index size / 2: 5 entries give index 2, 4 entries also index 2, 1 entry index 0. An
     * empty list clears the current channel and sets the index to 0.
     */
    private fun selectMiddleChannel() {
        if (channelList.size > 0) {
            currentChannel = channelList.get(channelList.size / 2)
            syncCurrentIndex()
        } else {
            currentChannel = null
            currentIndex = 0
        }
    }

    /**
     * Example: 3 entries with currentIndex 1 gives true, with currentIndex 2 false; after
     * syncCurrentIndex has set -1, any non-empty list gives true.
     */
    fun hasNextChannel(): Boolean {
        return channelList.size > currentIndex + 1
    }

    /**
     * True only when a next entry exists and at least one entry differs from the first in sid or
     * ssid; a list holding only copies of one channel gives false.
     */
    fun hasOtherChannels(): Boolean {
        if (!hasNextChannel()) {
            return false
        }
        val firstChannel: SlideChannelInfo = channelList.get(0)
        var i = 0
        while (i < channelList.size) {
            if (firstChannel.ssid != channelList.get(i).ssid || firstChannel.sid != channelList.get(
                    i
                ).sid
            ) {
                return true
            }
            i++
        }
        return false
    }

    fun hasPreChannel(): Boolean {
        return currentIndex > 0
    }

    fun gotoNextChannel(): SlideChannelInfo {
        LogHelper.logVerbose(TAG,
            "gotoNextChannel current length:" + channelList.size + " mCurrentChannelIndex:" + currentIndex
        )
        // When there is no next entry the current channel is returned unmoved, which requires it
        // to be non-null. Once the cursor is within the last three positions, for example index 17
        // or more in a 20-entry list, the next page is requested.
        if (hasNextChannel()) {
            currentChannel = channelList.get(++currentIndex)
            if (currentIndex >= channelList.size - 3) {
                loadNextPage()
            }
        }
        return currentChannel!!
    }

    fun gotoPreChannel(): SlideChannelInfo {
        if (hasPreChannel()) {
            currentChannel = channelList.get(--currentIndex)
            // Reaching index 2 or lower requests the preceding page, which is prepended and pushes
            // the index upward.
            if (currentIndex <= 2) {
                loadPrePage()
            }
        }
        return currentChannel!!
    }

    fun peekNextChannel(): SlideChannelInfo? {
        if (hasNextChannel()) {
            return channelList.get(currentIndex + 1)
        }
        return null
    }

    fun peekPreChannel(): SlideChannelInfo? {
        LogHelper.logVerbose(TAG,
            "getPreChannelInfo current length:" + channelList.size + " mHasPreData:" + hasPreData
        )
        if (hasPreChannel()) {
            return channelList.get(currentIndex - 1)
        }
        return null
    }

    /**
     * indexOf yields -1 when the current object is not in the list; a null current channel leaves
     * currentIndex as it was.
     */
    open fun syncCurrentIndex() {
        if (null != currentChannel) {
            currentIndex = channelList.indexOf(currentChannel!!)
        }
    }

    /**
     * Lays out pre in reverse order (because of the index-0 inserts), then the current channel,
     * then next: pre [A, B] and next [C] give [B, A, current, C]. The current channel therefore
     * sits at the index equal to the pre count.
     */
    private fun parseAroundChannels(
        responseBodyUResponse: ResponseBody,
        currentChannel:SlideChannelInfo
    ): ArrayList<SlideChannelInfo> {
        val json = responseBodyUResponse.string().toString()
        val channelList = ArrayList<SlideChannelInfo>()
        val root = JSONObject(json)
        val data = root.optJSONObject("data")
        val preChannelJson = data.optJSONArray("pre")
        val preChannels: List<SlideChannelInfo> = parseChannels(preChannelJson)
        val nextChannelJson = data.optJSONArray("next")
        val nextChannels: List<SlideChannelInfo> = parseChannels(nextChannelJson)
        for (i in preChannels.indices) {
            channelList.add(0, preChannels.get(i))
        }
        channelList.add(currentChannel)
        channelList.addAll(nextChannels)
        return channelList
    }

    /**
     * A missing sid or ssid key reads as 0, following the optLong default.
     */
    fun parseChannels(channelsJson: JSONArray): ArrayList<SlideChannelInfo> {
        val channels = ArrayList<SlideChannelInfo>()
        var i = 0
        val size = channelsJson.length()
        while (i < size) {
            val channelInfo = SlideChannelInfo(0L, 0L)
            channelInfo.sid = channelsJson.optJSONObject(i).optLong("sid")
            channelInfo.ssid = channelsJson.optJSONObject(i).optLong("ssid")
            channelInfo.cover = channelsJson.optJSONObject(i).optString("cover")
            channels.add(channelInfo)
            i++
        }
        return channels
    }

    fun getPageIdentifier(): String {
        return pageId
    }

    fun getCurrentChannelInfo(): SlideChannelInfo? {
        return currentChannel
    }

}
