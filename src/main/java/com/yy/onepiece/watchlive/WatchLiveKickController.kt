/*
 * Turns channel kick notifications into dialogs, a toast and activity finishes for the watch-live
 * screen. The controller subscribes to NotificationCenter when it is built and unsubscribes in
 * release(). Handlers can run before an activity is attached, so the two multi-client notices are
 * parked in fields and replayed by attach(). The notify dialog only finishes the activity. The
 * multi-kick dialog either rejoins through joinChannelByKickMulti, or leaves the channel, sends a
 * stop-live request and finishes.
 */
package com.yy.onepiece.watchlive

import android.text.TextUtils
import android.widget.Toast
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.basechannel.ChannelBytesBean
import com.cynelix.core.channel.basechannel.MultiKickBean
import com.cynelix.core.channel.basechannel.OtherUserCurrentChannelKickoffInfo
import com.cynelix.core.channel.client.IChannelKickClient
import com.cynelix.core.mobilelive.MobileLiveCoreImpl
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.common.util.AppUtils
import com.yy.common.util.BasicConfig
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.ui.widget.dialog.DialogManager

class  WatchLiveKickController {
    private val tag = "WatchLiveContainerBusinessControl"

    /**
     * Null before attach() and after release(). Every handler checks it, so without an activity
     * nothing is shown except the toast in onChannelKickoff.
     */
    private var activity: BaseActivity? = null

    /**
     * The last kick notices are kept so attach() can show them once an activity is present. They
     * are cleared once a dialog has shown them.
     */
    private var multiKickReason: String? = null

    /**
     * Held and cleared on the same terms as multiKickReason, and replayed after it by attach().
     */
    private var currentMultiKickInfo: MultiKickBean? = null
    private var currentChannelKickoffInfo: ChannelBytesBean? = null

    init {
        NotificationCenter.addObserver(this)
    }

    fun release() {
        LogHelper.logVerbose(tag, "release")
        activity = null
        NotificationCenter.removeObserver(this)
    }

    fun attach(activity: BaseActivity) {
        LogHelper.logVerbose(tag, "release mMultiKickNotifyInfo:$multiKickReason mCurrentMultiKickInfo:$currentMultiKickInfo mCurrentChannelKickoffInfo:$currentChannelKickoffInfo")
        this.activity = activity

        // Replay runs after activity is set, so each handler shows its dialog and clears its own
        // pending field.
        multiKickReason?.let {
            onCurrentMultiKickNotify(it)
        }

        currentMultiKickInfo?.let {
            onCurrentMultiKick(it)
        }
    }

    @Observe(cls = IChannelKickClient::class)
    fun onCurrentMultiKickNotify(reason: String) {
        LogHelper.logVerbose(tag, "onCurrentMultiKickNotify $reason $activity")
        activity?.let {
            it.dialogManager.showOkDialogWithTouchCancel(AppUtils.getContext().getString(R.string.str_kicked_by_other_client), false, false, KickedDialogListener(it))
        }
        // Stored only when no dialog was shown.
        this.multiKickReason = if (activity == null) reason else null
    }

    @Observe(cls = IChannelKickClient::class)
    fun onCurrentMultiKick(sessMultiKick: MultiKickBean) {
        LogHelper.logVerbose(tag, "onCurrentMultiKick $sessMultiKick $activity")
        activity?.let {
            it.dialogManager.showOkCancelTwoButtonDialog(AppUtils.getContext().getString(R.string.str_kick_other_client), "确定", "取消", MultiKickDialogListener(it, this, sessMultiKick), false)
        }
        // With an activity present this clears any pending kick, which is how a replay from
        // attach() gets consumed.
        currentMultiKickInfo = if (activity == null) sessMultiKick else null
    }

    @Observe(cls = IChannelKickClient::class)
    fun onChannelKickoff(info: OtherUserCurrentChannelKickoffInfo?) {
        // A null info or an empty reason falls back to the default text. Unlike the other
        // handlers, nothing is kept for a later attach.
        Toast.makeText(BasicConfig.getInstance().appContext, if (info == null || TextUtils.isEmpty(info.reason)) "您已被踢出频道" else info.reason, Toast.LENGTH_LONG).show()
        activity?.finish()
    }

    class KickedDialogListener(private val activity: BaseActivity) : DialogManager.OkDialogListener {
        override fun onOk() {
            activity.finish()
        }
    }

    class MultiKickDialogListener(private val activity: BaseActivity, private val kick: WatchLiveKickController, private val sessMultiKick: MultiKickBean) : DialogManager.OkCancelDialogListener {
        override fun onOk() {
            // Rejoins the channel from the kick's sid with the bean attached, and the activity
            // stays open.
            ChannelCore.getInstance().joinChannelByKickMulti(sessMultiKick.sid, 0, sessMultiKick)
        }

        override fun cancel() {
            LogHelper.logVerbose(kick.tag, "onCurrentMultiKick leaveChannel")
            // Leaves the channel and sends a stop-live request before closing the screen.
            ChannelCore.getInstance().leaveChannel()
            MobileLiveCoreImpl.getInstance().sendStopLiveReq()
            activity.finish()
        }
    }
}
