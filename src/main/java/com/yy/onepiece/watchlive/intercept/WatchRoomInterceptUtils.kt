/*
 * Decides whether the user must log in before the watch-live screen opens. If so, it sends them to
 * login and keeps the launch Intent. onLoginSuccess or onLoginCancel later either replay that
 * Intent, by joining its channel and starting the live screen, or, in login-after mode without a
 * login, leave the channel. The pending Intent and a weak activity reference are shared singleton
 * state, so interceptBeforeJoinRoom must run before the login callbacks or they have nothing to
 * act on. Every statistic event shares the same ids, with key1 set to 1_1, 1_2 or 1_3.
 */
package com.yy.onepiece.watchlive.intercept

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.live.util.InterceptHistoryUtils
import com.cynelix.core.statistic.HiidoStatisticCore
import com.yy.common.mLog.LogHelper
import com.yy.hiidostatis.defs.obj.Property
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.watchlive.WatchLiveActivity
import java.lang.ref.WeakReference

object WatchRoomInterceptUtils {

    private const val TAG = "WatchRoomInterceptUtils"
    private val liveManager: InterceptHistoryUtils = InterceptHistoryUtils.instance

    /**
     * Held weakly so the singleton does not keep the activity alive; set only for a login
     * intercept outside login-only mode.
     */
    private var activityRef: WeakReference<FragmentActivity>? = null
    /**
     * Intent kept at interception and replayed after login; while null, the login callbacks start
     * nothing.
     */
    private var pendingIntent: Intent? = null

    /**
     * 进入观看直播页面前，判断是否需要拦截
     */
    @JvmStatic
    fun interceptBeforeJoinRoom(activity: FragmentActivity, intent: Intent) {
        // Branches are tested in order, so a login intercept wins over a join-channel intercept;
        // if neither applies, this call does nothing.
        when {
            liveManager.needsLoginIntercept() -> {
                // 如果不登录不能进入直播间只能跳转到登陆页面 上面监听登陆成功后，会获取跳到登陆中的Intent重新走启动流程
                NavigationUtils.startLoginClearTask(activity)
                // In login-only mode the channel is left and the activity closed at once;
                // otherwise the activity stays open and is remembered for the cancel path.
                if (liveManager.isLoginOnlyMode()) {
                    LogHelper.logVerbose(TAG, "interceptBeforeJoinRoom")
                    // 登陆注册完成之前，需要离开顶、子频道 StartActivity
                    ChannelCore.getInstance().leaveChannel()
                    activity.finish()
                } else {
                    activityRef = WeakReference(activity)
                }
                HiidoStatisticCore.getInstance().sendEventStatistic(AuthCore.getInstance().userId, "0601",
                        "0029", Property().apply { putString("key1", "1_1") })
                pendingIntent = intent
            }
            liveManager.isJoinChannelIntercept() -> {
                // Only a logged-out user with no last uid who was not intercepted before is sent
                // to login; otherwise nothing is stored.
                if (!AuthCore.getInstance().isLogined && !liveManager.hasLastUid()
                        && !liveManager.interceptInfo.interceptBefore
                ) {
                    // 如果不登录不能进入直播间只能跳转到登陆页面 上面监听登陆成功后，会获取跳到登陆中的Intent重新走启动流程
                    NavigationUtils.startLoginClearTask(activity)
                    // 登陆注册完成之前，需要离开顶、子频道 StartActivity
                    ChannelCore.getInstance().leaveChannel()
                    activity.finish()
                    pendingIntent = intent
                }
            }
        }
    }

    @JvmStatic
    fun onLoginCancel(activity: Activity) {
        LogHelper.logVerbose(TAG, "loginCancel ")
        if (liveManager.isMustLogin()) {
            // Uses the activity remembered at interception, falling back to the caller if it was
            // never set or has been collected.
            val ac = activityRef?.get() ?: activity
            handleLoginResult(ac)
        } else if (liveManager.isJoinChannelIntercept()) {
            resumePendingIntent(activity)
        }
    }

    @JvmStatic
    fun onLoginSuccess(activity: Activity) {
        LogHelper.logVerbose(TAG, "loginSuccess ")
        if (liveManager.isMustLogin()) {
            handleLoginResult(activity)
        } else if (liveManager.isJoinChannelIntercept()) {
            resumePendingIntent(activity)
        }
    }

    private fun resumePendingIntent(activity: Activity) {
        // Marks the intercept as used before replaying the saved Intent; state is cleared whether
        // or not an Intent was pending.
        pendingIntent?.run {
            liveManager.markInterceptBefore()
            startWatchLive(activity, this)
        }
        clearPendingState()
    }

    private fun clearPendingState() {
        pendingIntent = null
        activityRef = null
    }

    private fun handleLoginResult(activity: Activity) {
        // With no pending Intent nothing happens, and the activity reference is not cleared.
        pendingIntent?.let { safeIntent ->
            if (AuthCore.getInstance().isLogined) {
                LogHelper.logVerbose(TAG, "isLogined ")
                startWatchLive(activity, safeIntent)
                HiidoStatisticCore.getInstance().sendEventStatistic(AuthCore.getInstance().userId, "0601",
                        "0029", Property().apply { putString("key1", "1_2") })
            } else {
                LogHelper.logVerbose(TAG, "isLogin out ")
                HiidoStatisticCore.getInstance().sendEventStatistic(AuthCore.getInstance().userId, "0601",
                        "0029", Property().apply { putString("key1", "1_3") })
                // A failed login leaves the channel only in login-after mode, and only a
                // WatchLiveActivity is closed.
                if (liveManager.isLoginAfterMode()) {
                    LogHelper.logVerbose(TAG, "interceptAfterJoinRoom")
                    // 登陆注册完成之前，需要离开顶、子频道 StartActivity
                    ChannelCore.getInstance().leaveChannel()
                    if (activity is WatchLiveActivity) {
                        activity.finish()
                    }
                }
            }
            clearPendingState()
        }
    }

    private fun startWatchLive(activity: Activity, safeIntent: Intent) {
        // The channel join is requested with the Intent's sids and extras before the live screen
        // starts with the same Intent.
        NavigationUtils.joinChannelIfNotCurrent(getTopSid(safeIntent), getSubSid(safeIntent), safeIntent.extras)
        NavigationUtils.startLiveWithFlags(activity, safeIntent)
    }

    /**
     * Missing extras read as 0 for both sids.
     */
    private fun getTopSid(intent: Intent): Long = intent.getLongExtra("watch_live_top_sid", 0)

    private fun getSubSid(intent: Intent): Long = intent.getLongExtra("watch_live_sub_sid", 0)
}
