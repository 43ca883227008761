/*
 * Shows in-app dialogs for push messages and for disabled notification permission, each only while
 * the host activity is resumed. A push notification opens an OK/Cancel dialog with its title and
 * text; OK navigates to the push link and then reports the click, taking channel and product
 * identifiers from the link's path segments. A subscribe-notify event may show a prompt to open
 * notification settings, throttled by a timestamp in CommonPreferences and an interval from
 * MobBaseConfig. Both dialogs are created lazily, reused, and dismissed when the host is
 * destroyed.
 */
package com.yy.onepiece.base.logical

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.cynelix.core.config.model.MobBaseConfig
import com.cynelix.core.subscribe.ISubscribeNotify
import com.yy.common.mLog.LogHelper
import com.yy.common.util.prefs.CommonPreferences
import com.yy.common.util.AppUtils
import com.yy.common.util.PermissionSettings
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.base.BaseLogical
import com.yy.onepiece.push.IPushNotify
import com.yy.onepiece.push.bean.NotifyInfo
import com.yy.onepiece.splash.SplashActivity
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.umeng.analytics.UmengAnalytics
import com.yy.onepiece.utils.deeplink.ChannelApiList
import com.yy.onepiece.utils.deeplink.DeepLinkApiList
import com.yy.onepiece.utils.NavigationUtils

class PushLogical : BaseLogical<BaseActivity>() {

    private var pushDialog: DialogManager? = null
    private var permissionDialog: DialogManager? = null

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        pushDialog?.dismissDialog()
        permissionDialog?.dismissDialog()
    }

    @Observe(cls = IPushNotify::class)
    fun onPushNotify(info: NotifyInfo) {
        // Skipped on the splash screen; a second push that arrives while the dialog is open is
        // dropped, not queued.
        if (host.isResumed && host !is SplashActivity) {
            LogHelper.logDebug(this, "onPushNotify $info")
            if (pushDialog == null) {
                pushDialog = DialogManager(host.context)
            }
            pushDialog?.let {
                if (!it.isDialogShowing) {
                    it.showOkCancelTitleDialog(info.pushTitle, info.pushText, "", "", object : DialogManager.OkCancelDialogListener {
                        override fun onOk() {
                            val bundle = Bundle()
                            bundle.putString("from", "pushDialog")
                            // Navigation happens first, tagged with from=pushDialog in the bundle;
                            // reporting follows.
                            NavigationUtils.handleNavStringWithParam(host, info.skipLink, bundle)
                            // 点击确定，数据上报
                            var channelId: String? = null
                            var subChannelId: String? = null
                            UmengAnalytics.onEvent(AppUtils.getAppContext(), "")
                            // For a live link, path segments 1 and 2 become the channel and
                            // sub-channel ids; for example, segments [a, 123, 456] give 123 and
                            // 456.
                            if (ChannelApiList.isLiveUrl(info.skipLink)) {
                                UmengAnalytics.onEvent(AppUtils.getAppContext(), "")
                                val segments = AppUtils.getPathSegments(info.skipLink)
                                channelId = segments[1]
                                subChannelId = segments[2]
                            }
                            var skuType = 0
                            var reqId = ""
                            // For bargain or product-detail links, skuType is 2 and reqId comes
                            // from segment 1. For product-slide links, skuType is 1 and reqId
                            // comes from segment 3. Otherwise skuType stays 0 and reqId stays
                            // empty.
                            if (DeepLinkApiList.isBargainOrProductDetailUrl(info.skipLink)) {
                                skuType = 2
                                reqId = AppUtils.getPathSegments(info.skipLink)[1]
                            } else if (DeepLinkApiList.isProductSlideUrl(info.skipLink)) {
                                skuType = 1
                                reqId = AppUtils.getPathSegments(info.skipLink)[3]
                            }
                            StatisticReporter.reportPlaybackEvent(info.msgSource, info.pushId, 2, channelId, subChannelId, 0L, info.trigger, skuType, reqId)
                        }

                        override fun cancel() {}
                    }, false)
                }
            }
        }
    }

    @Observe(cls = ISubscribeNotify::class)
    fun onNotifyPermissionChanged(support: Boolean, freq: Long) {
        if (host.isResumed && support) {
            if (shouldShowNotificationTips()) {
                // The show time is saved before the dialog appears, so the interval restarts even
                // if the user cancels.
                CommonPreferences.getInstance().putLong(PREF_LAST_NOTIFICATION_PERMISSION_TIPS_SHOW_TIME, System.currentTimeMillis())
                if (permissionDialog == null) {
                    permissionDialog = DialogManager(host.context)
                }
                permissionDialog?.showOkCancelTitleDialog("","开启APP推送功能，及时掌握我的开播动态", "", "", object : DialogManager.OkCancelDialogListener {
                    override fun onOk() {
                        PermissionSettings.openNotificationSettings(host.context)
                        UmengAnalytics.onEvent(AppUtils.getAppContext(), "")
                    }

                    override fun cancel() {

                    }
                }, false)
                UmengAnalytics.onEvent(AppUtils.getAppContext(), "")
            }
        }
    }

    private fun shouldShowNotificationTips(): Boolean {
        val notificationEnable = PermissionSettings.isNotificationEnabled()
        val lastShowTime = CommonPreferences.getInstance().getLong(PREF_LAST_NOTIFICATION_PERMISSION_TIPS_SHOW_TIME, 0L)
        // The interval is in milliseconds; for example, 3 days gives 3 * 86,400,000 = 259,200,000
        // ms.
        val interval: Double = (MobBaseConfig.getInstance().notificationIntervalDays * 24 * 60 * 60 * 1000).toDouble()
        val leftTime = lastShowTime + interval - System.currentTimeMillis()
        LogHelper.logVerbose("PushLogical", "shouldShowNotificationSettings notificationEnable:$notificationEnable lastShowTime:$lastShowTime interval:$interval leftTime:$leftTime")
        // True only when notifications are off and leftTime is negative, meaning the interval has
        // passed since the last prompt; a never-saved time reads as 0, so the first check passes.
        return !notificationEnable && leftTime < 0
    }

    companion object {
        private const val PREF_LAST_NOTIFICATION_PERMISSION_TIPS_SHOW_TIME = "PREF_LAST_NOTIFICATION_PERMISSION_TIPS_SHOW_TIME"
    }
}
