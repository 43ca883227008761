/*
 * Keeps a list of shortcut reply strings for the current anchor and refreshes it from the server
 * when a channel switch event arrives. It registers itself with NotificationCenter on construction
 * so the @Observe methods receive IChannelClient events. Each event triggers a fetch only when the
 * current channel's official status matches that event. A fetch cancels the previous request,
 * empties the list, sends the request on the io scheduler and parses on the main thread, appending
 * the returned strings.
 */
package com.cynelix.core.im

import android.annotation.SuppressLint
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.client.IChannelClient
import com.cynelix.core.consts.ApiUrls
import com.yy.common.http.HttpManager
import com.yy.common.http.api.NormalGetApi
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.onepiece.annotation.Observe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class ShortcutReplyManager {
    private val logTag = "FastChatStringControl"
    val shortCuts = ArrayList<String>()
    private var fetchDisposable: Disposable? = null

    init {
        NotificationCenter.addObserver(this)
    }

    @Observe(cls=IChannelClient::class)
    fun onOfficialChannelSwitched(anchorId: Long) {
        if (ChannelCore.getInstance().isCurrentOfficialChannel()) {
            fetchShortCuts(anchorId)
        }
    }

    @Observe(cls=IChannelClient::class)
    fun onThirdPartyChannelSwitched(anchorId: Long) {
        if (!ChannelCore.getInstance().isCurrentOfficialChannel()) {
            fetchShortCuts(anchorId)
        }
    }

    @SuppressLint("CheckResult")
    private fun fetchShortCuts(uid: Long) {
        // Disposing first means a slower earlier response can no longer append to the list after a
        // newer switch.
        fetchDisposable?.dispose()
        shortCuts.clear()
        // A non-positive id leaves the list empty and sends no request.
        if (uid <= 0L) {
            return
        }

        val api = HttpManager.getInstance().createService(NormalGetApi::class.java)

        fetchDisposable = HashMap<String, String>().apply {
            this.put("anchorId", uid.toString() + "")
        }.let { params ->
            api.get(ApiUrls.screenShortCutUrl,
                    params)
        }.map(ResponseStringMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<String> { parseShortCuts(it) },
                    Consumer<Throwable> { LogHelper.logError(logTag, "fetchShortCuts", it) })
    }

    private fun parseShortCuts(data: String) {
        synchronized(shortCuts) {
            try {
                val jObj = JSONObject(data)
                val success = jObj.optBoolean("success", false)

                // A false or missing success flag leaves the list as cleared; a missing data
                // object or list throws inside the try and is only logged.
                if (success) {
                    val jArray = jObj
                            .optJSONObject("data")
                            .optJSONArray("shortCutList")
                    jArray.let {
                        val len = it.length()
                        for (cursor in 0 until len) {
                            val item = it.getString(cursor)
                            shortCuts.add(item)
                        }
                    }
                }
            } catch (e: Throwable) {
                LogHelper.logError(logTag, "parseData", e);
            }

        }
    }

}
