/*
 * Resolves at most one jump URI per parse at startup and hands it to NavHandler once an activity
 * observes it. The URI comes either from clipboard text decoded by the server, or from a server
 * jump command when the clipboard is blank. startParse runs one request chain at a time and posts
 * any non-blank result into a LiveData on the main thread. observeJumpUri either navigates at once
 * if a value is already held or registers an observer for the next non-blank value. endParseData
 * removes observers, clears the value, cancels the request and reopens the guard. The
 * fromClipboard flag, set while mapping a response, labels the source for navigation and
 * reporting.
 */
package com.yy.onepiece.splash.startup

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.http.BaseHttpRespBody
import com.cynelix.core.statistic.HiidoStatisticCore
import com.cynelix.core.util.rest.NavHandler
import com.yy.common.http.body.RequestBodies
import com.yy.common.mLog.LogHelper
import com.yy.common.util.AppUtils
import com.yy.common.util.ChannelUtil
import com.yy.onepiece.splash.startup.bean.StartUpJumpData
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.utils.deeplink.ChannelApiList
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.net.URLDecoder
import java.util.concurrent.atomic.AtomicBoolean

object StartUpParseDataControl {

    private val tag = "StartUpParseDataControl"
    /**
     * Holds the last resolved URI; an empty string means there is nothing to handle.
     */
    private val jumpUriLiveData = MutableLiveData<String>()
    /**
     * True means idle. startParse flips it to false, so repeat calls do nothing until success,
     * error or endParseData sets it back.
     */
    private val parseAllowed = AtomicBoolean(true)
    /**
     * Written by parseContent or extractCommand, which run after observeOn(mainThread), and read
     * by the observer on the main thread.
     */
    private var fromClipboard = false
    private var parseDisposable: Disposable? = null

    fun endParseData(lifecycleOwner: LifecycleOwner) {
        LogHelper.logVerbose(tag, "endParseData")
        // Observers are removed before the value is cleared, so the empty value never reaches this
        // owner's observer.
        jumpUriLiveData.removeObservers(lifecycleOwner)
        jumpUriLiveData.value = ""
        // Disposing drops a pending response, so no URI can be posted after this; the guard is
        // reset here because neither consumer will run after disposal.
        parseDisposable?.dispose()
        parseAllowed.set(true)
    }

    fun observeJumpUri(fragmentActivity: FragmentActivity) {
        val url = jumpUriLiveData?.value
        LogHelper.logVerbose(tag, "observeJumpUri $url")
        // A URI that arrived before any activity observed is handled right away, for example one
        // parsed while the splash was still showing.
        if (!TextUtils.isEmpty(url)) {
            endParseData(fragmentActivity)
            NavHandler.getInstance().handleNavString(fragmentActivity, url)
        } else {
            // The observer is bound to the activity's lifecycle, so it only receives values while
            // that activity is active.
            jumpUriLiveData?.observe(fragmentActivity, JumpUriObserver(fragmentActivity))
        }
    }

    @SuppressLint("CheckResult")
    fun startParse(clipboard: String?) {
        LogHelper.logVerbose(tag, "startParse")
        if (!parseAllowed.getAndSet(false)) {
            LogHelper.logDebug(tag, "startParse has started return!")
            return
        }
        // A null clipboard becomes an empty string, which ParseRequestMapper sends to the
        // jump-config request.
        parseDisposable = Single.just(clipboard ?: "")
                .flatMap(ParseRequestMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ParseSuccessConsumer, ParseErrorConsumer)
    }

    private object ParseRequestMapper : Function<String, Single<String>> {
        override fun apply(clipboard: String): Single<String> {
            return if (clipboard.isBlank()) getJumpConfig() else requestParse(clipboard)
        }

    }

    private object ParseSuccessConsumer : Consumer<String> {
        override fun accept(url: String?) {
            LogHelper.logVerbose(tag, "parseContent subscribe:$url")
            parseAllowed.set(true)
            // Blank results, such as an unmatched clipboard code or a missing command, leave the
            // LiveData unchanged.
            if (!url.isNullOrBlank()) {
                jumpUriLiveData?.value = url
            }
        }
    }

    private object ParseErrorConsumer : Consumer<Throwable> {
        override fun accept(e: Throwable?) {
            LogHelper.logError(tag, "parseContent error", e)
            // An error only reopens the guard; nothing is posted, so a waiting observer sees no
            // change.
            parseAllowed.set(true)
        }
    }

    private class JumpUriObserver(private val activity: FragmentActivity) : Observer<String> {
        override fun onChanged(url: String?) {
            // Skips the empty value that endParseData writes.
            if (!url.isNullOrBlank()) {
                LogHelper.logVerbose(tag, "observeJumpUri Observer change $url")
                // Ending first removes this observer and clears the value, so the same URI is not
                // handled twice.
                endParseData(activity)
                if (!TextUtils.isEmpty(url)) {
                    NavHandler.getInstance().handleNavString(activity, url,
                            if (fromClipboard) "parse_from_clicpboard" else "parse_from_http")
                    EventStatisticReporter.reportUrlWithIds(
                            if (fromClipboard) 1 else 2,
                            if (!ChannelApiList.isLiveUrl(url)) 2 else 1, url)
                }
            }
        }

    }

    private object JumpDataFetcher : Function<String, Single<String>> {
        /**
         * A non-blank decoded code passes through unchanged; a blank one falls back to the server
         * jump config.
         */
        override fun apply(content: String): Single<String> {
            return getJumpConfig(content)
        }

    }

    private object ParseContentMapper : Function<BaseHttpRespBody<String>, String> {
        override fun apply(response: BaseHttpRespBody<String>): String {
            return parseContent(response)
        }

    }

    private object JumpCommandExtractor : Function<BaseHttpRespBody<StartUpJumpData>, String> {
        override fun apply(response: BaseHttpRespBody<StartUpJumpData>): String {
            return extractCommand(response)
        }

    }

    private fun requestParse(clipboard: String): Single<String> {
        val api = StartUpHttpApi.instance()
        val parseJsonObject = JSONObject()
        parseJsonObject.put("content", clipboard)
        parseJsonObject.put("actionType", 2)
        val body = RequestBodies.jsonBody(parseJsonObject.toString())
        // Decoding is chained: the decode request, then parseContent, then getJumpConfig, which
        // keeps a matched code or fetches a command.
        return api.decodeContent(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(ParseContentMapper)
                .flatMap(JumpDataFetcher)
    }

    /**
     * Splits on '$' and returns the URL-decoded token after the first item equal to "op", ignoring
     * case. For example "a$OP$x%2Fy$b" gives "x/y". If "op" is absent or last, it returns "". A
     * malformed percent escape makes URLDecoder throw, which ends in ParseErrorConsumer.
     */
    fun safeParseContent(str: String?): String {
        LogHelper.logVerbose(tag, "safeParseContent str:$str")
        if (str.isNullOrBlank()) {
            return ""
        }
        val split = str?.split("$")
        split?.let {
            for ((index, item) in it.withIndex()) {
                if (item.equals("op", true)) {
                    if (split.size > index + 1) {
                        val s = split.get(index + 1)
                        var nStr: String = URLDecoder.decode(s, "UTF-8")
                        return nStr
                    }
                }
            }
        }
        return ""
    }

    /**
     * Channel, hdid and uid are read even when content is given and the request is skipped.
     */
    private fun getJumpConfig(content: String? = null): Single<String> {
        val channel = ChannelUtil.getChannel(AppUtils.getAppContext())
        val hiidoJson = HiidoStatisticCore.getInstance()
        val hdid = hiidoJson.hdid
        val uid = AuthCoreImpl.getInternationalUid()
        return if (content.isNullOrBlank()) {
            val api = StartUpHttpApi.instance()
            // A null channel or hdid is sent as an empty string, and source is always empty.
            api.getJumpData(uid, channel
                    ?: "", hdid
                    ?: "", "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(JumpCommandExtractor)
        } else {
            Single.just(content)
        }
    }

    private fun parseContent(response: BaseHttpRespBody<String>): String {
        val data = response.data
        val nData = safeParseContent(data)
        LogHelper.logVerbose(tag, "parseContent str:$nData")
        val matchCode = NavHandler.getInstance().matchCode(nData)
        LogHelper.logVerbose(tag, "parseContent matchCode:$matchCode")
        // Only a code NavHandler matches (above 0) is kept; it also flags the source as clipboard
        // and clears the clipboard.
        return if (matchCode > 0) {
            fromClipboard = true
            AppUtils.copyToClipboard(AppUtils.getAppContext(), "")
            nData
        } else {
            ""
        }
    }

    private fun extractCommand(response: BaseHttpRespBody<StartUpJumpData>): String {
        LogHelper.logVerbose(tag, "getJumpData $response")
        // Reset so a command from this endpoint is reported as coming from the jump endpoint, not
        // the clipboard.
        fromClipboard = false
        val ret = response.data?.command
        // A null data or command becomes "", which ParseSuccessConsumer ignores.
        return ret ?: ""
    }
}
