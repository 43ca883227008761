/*
 * Drives the activity web panels on a channel screen. When the view attaches, and again on each
 * successful channel join, it asks ActManager for all positions of the current top channel.
 * Position responses and broadcasts arrive as observed notifications and go to a PositionManager.
 * That manager receives the root RelativeLayout plus callbacks that add or remove WebViewFragments
 * through the view fragment's child fragment manager. Bus events from web pages resize, remove or
 * script a single act by actId, and detachView calls releaseAll on the manager.
 */
package com.yy.onepiece.act.presenter

import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.cynelix.core.act.ActManager
import com.cynelix.core.act.IActNotification
import com.cynelix.core.act.position.PositionItem
import com.cynelix.core.act.position.Positions
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.ChannelDetail
import com.cynelix.core.channel.client.IChannelClient
import com.cynelix.core.webaction.event.JsCallbackResponse
import com.cynelix.core.webaction.event.TextEvent
import com.cynelix.core.webaction.event.TitledContentEvent
import com.yy.common.mLog.LogHelper
import com.yy.onepiece.R
import com.yy.onepiece.act.IActComponent
import com.yy.onepiece.act.position.PositionManager
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.web.WebViewFragment
import org.json.JSONObject

class ActPresenter : TemplatePresenter<IActComponent>() {
    /**
     * Null when the attached view's root is not a RelativeLayout; in that case
     * onAllPositionResponse and addFragment do nothing.
     */
    private var rootLayout: RelativeLayout? = null
    private val actManager: PositionManager = PositionManager()

    override fun attachView(component: IActComponent?) {
        super.attachView(component)
        // The root layout is looked up before positions are requested, so rootLayout is already
        // set when a response is handled.
        findRootLayout()
        syncChannelActs()
    }

    private fun findRootLayout() {
        // Assumes the attached component is a Fragment; any other implementation makes this cast
        // throw ClassCastException.
        val rootView = (view as Fragment).view
        rootLayout = rootView as? RelativeLayout
    }

    private fun syncChannelActs() {
        val topSid = ChannelCore.getInstance().channelInfo.topSid
        LogHelper.logVerbose(TAG, "onViewAttached, topSid: " + topSid)
        ActManager.getInstance().sendAllPositionRequest(topSid)
    }

    @Observe(cls = IChannelClient::class)
    fun onJoinChannelSuccess(channelInfo: ChannelDetail) {
        LogHelper.logVerbose(TAG, "onJoinChannelSuccess")
        // The channelInfo parameter is not used; the top sid is read again from ChannelCore, the
        // same source syncChannelActs uses.
        val topSid = ChannelCore.getInstance().channelInfo.topSid
        ActManager.getInstance().sendAllPositionRequest(topSid)
    }

    @Observe(cls = IActNotification::class)
    fun onAllPositionResponse(allPositionResponse: ArrayList<Positions>) {
        LogHelper.logVerbose(TAG, "onAllPositionResponse")
        rootLayout?.let {
            // The presenter passes its own fragment operations, so the manager decides which
            // WebViewFragments appear or disappear.
            actManager.showAll(it, allPositionResponse, { frag -> removeFragment(frag) }, { frag -> addFragment(frag) })
        }
    }

    /**
     * commitAllowingStateLoss lets the removal go ahead even after the host fragment has saved its
     * state, but the change is not kept across a restore.
     */
    private fun removeFragment(fragment: WebViewFragment) {
        (view as Fragment).childFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }

    private fun addFragment(fragment: WebViewFragment) {
        if (rootLayout != null) {
            view?.showAction()
            // Skips a fragment that is already added, so the same WebViewFragment is never added
            // twice.
            if (!fragment.isAdded) {
                (view as Fragment).childFragmentManager.beginTransaction().add(R.id.new_act_root, fragment).commitAllowingStateLoss()
            }
        }
    }

    @Observe(cls = IActNotification::class)
    fun onPositionsBC(positions: Positions) {
        LogHelper.logVerbose(TAG, "onPositionsBC")
        actManager.updatePosition(positions)
    }

    @Observe(cls = IActNotification::class)
    fun onOnePositionItemBC(positionItem: PositionItem) {
        LogHelper.logVerbose(TAG, "onOnePositionItemBC")
        actManager.updateItem(positionItem)
    }

    @BusEvent
    fun addNewWebLayout(busEventArgs: JsCallbackResponse) {
        LogHelper.logVerbose(TAG, "addNewWebLayout")
        // The JSON arrives in the event's name field, for example
        // {"actId":"a1","portrait":{"x":0,"y":100,"width":300,"height":200}}. getJSONObject and
        // getInt throw JSONException when portrait or any of its four numbers is missing, while
        // optString turns a missing actId into an empty string.
        val json = busEventArgs.name
        val mJsonObject = JSONObject(json)
        val actId = mJsonObject.optString("actId")
        LogHelper.logVerbose(TAG, "addNewWebLayout json is " + json + "  actId is " + actId)
        val portrait = mJsonObject.getJSONObject("portrait")
        val x = portrait.getInt("x")
        val y = portrait.getInt("y")
        val width = portrait.getInt("width")
        val height = portrait.getInt("height")
        actManager.updateLayout(actId, y, x, width, height)
        // Replies "1" to the calling page only after the layout update; if the event has no
        // callback, no reply is sent.
        busEventArgs.callback?.invokeCallback("1")
    }

    @BusEvent
    fun removeWebLayout(busEventArgs: TextEvent) {
        val actId = busEventArgs.text
        // An unknown actId changes nothing, but the count check below still runs.
        actManager.findItem(actId)?.let { item ->
            item.getFragment()?.let { removeFragment(it) }
            actManager.removeItem(item)
        }
        // Hides the action area once no acts remain, the counterpart of showAction in addFragment.
        if (actManager.getActCount() <= 0) {
            view?.hideAction()
        }
    }

    @BusEvent
    fun updateGiftCompetition(busEventArgs: TitledContentEvent) {
        // The title holds a JSON parameter string and the content holds the actId; the actId is
        // copied into that JSON before it is passed to the page's updateGiftCompetition function.
        val params = busEventArgs.title
        val actId = busEventArgs.content
        // A null or empty parameter string sends nothing to the page.
        if (!params.isNullOrEmpty()) {
            val mJsonObject = JSONObject(params)
            mJsonObject.put("actId", actId)
            actManager.executeJs(actId, "updateGiftCompetition", mJsonObject.toString())
        }
    }

    override fun detachView() {
        super.detachView()
        actManager.releaseAll()
    }

    companion object {
        private const val TAG = "ActPresenter"
    }
}
