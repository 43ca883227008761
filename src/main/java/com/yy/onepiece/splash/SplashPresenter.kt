/*
 * Decides where the splash screen goes after the privacy-agreement step. It starts startup link
 * parsing, then either forwards an intent that carries a URI to the main screen or runs a chain of
 * ad checks: local ad info, then live-room info, then refreshed info. Each check is an Rx call
 * bound to the view's lifecycle. Every branch ends by opening the main activity or the ad activity
 * and finishing the view. A StartUpWatcher shared by all steps logs timing laps, and detaching
 * queues an ad-info prefetch.
 */
package com.yy.onepiece.splash

import android.content.Intent
import com.cynelix.core.advertise.AdvertiseCore
import com.cynelix.core.advertise.bean.AdvertiseBean
import com.cynelix.core.advertise.bean.SplashLiveBean
import com.cynelix.core.consts.EnvSettings
import com.yy.common.mLog.LogHelper
import com.yy.common.util.LaunchTimeWatcher
import com.yy.common.util.StartUpJobs
import com.yy.common.util.StartUpWatcher
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.splash.startup.StartUpParseDataControl
import com.yy.onepiece.utils.NavigationUtils
import io.reactivex.functions.Consumer

class SplashPresenter : BasePresenter<ISplashView>() {

    /**
     * The companion object is itself the Runnable, so detachView can queue it without creating a
     * new object; running it asks AdvertiseCore for advertise info.
     */
    companion object PrefetchRunnable : Runnable {
        override fun run() {
            AdvertiseCore.instance.getAdvertiseInfo()
        }
    }

    private val logger = StartUpWatcher("SplashPresenter")

    override fun attachView(view: ISplashView?) {
        super.attachView(view)
        // Restarting here means the laps logged by later steps are timed from this attach.
        logger.restart()
    }


    fun handleLaunchIntent(intent: Intent, clipboardText: String) {
        // With no view or context attached this returns without starting parsing or navigation.
        val view = view ?: return
        val ctx = view.context ?: return
        // Parsing starts inside the block passed to the privacy step, so the clipboard is not read
        // or sent before that block runs.
        PrivacyAgreementManager.requirePrivacyAgreement(ctx) {
            StartUpParseDataControl.startParse(clipboardText)
            if (intent.data != null) { //带外链启动, 交给主页处理
                LogHelper.logVerbose("SplashPresenter", "onCreate find data " + intent.data + ", jump to MainActivity to handle")
                NavigationUtils.openMainWithBundleAndUri(this.view?.context, intent.extras, intent.data)
                this.view?.finish()
            } else {
                logger.logLap("checkPrivacyPolicy over")
                continueLaunch()
            }
        }
    }

    private fun continueLaunch() {
        logger.logLap("continueLaunch")
        //隐私政策已同意, 或开启了禁止开屏广告配置, 则直接跳转首页
        if (PrivacyAgreementManager.isAgreed() || EnvSettings.isDisableSplashAd()) {
            toMainActivity()
        } else if (AdvertiseCore.instance.isLocalSplashOrAdEmpty()) {
            //本地无开屏广告, 直接跳转
            toMainActivity()
        }else {
            checkLocalAds()
        }
    }

    private fun checkLocalAds() {
        AdvertiseCore.instance.checkLocalAdsInfo()
                .`as`(bindToLifecycle())
                .subscribe(Consumer {
                    if (it != null) {
                        // A duration of 0 or less skips the ad. For example, duration 3 goes on to
                        // the live-room check, while 0 goes straight to the main activity.
                        if (it.duration > 0) {
                            checkLiveRoom(it)
                        } else {
                            toMainActivity()
                        }
                    } else {
                        toMainActivity()
                    }
                }, Consumer {
                    // A failure reading local ad info falls back to the main activity, so this
                    // path does not leave the splash open.
                    logger.logLap("checkLocalAdsInfo over")
                    toMainActivity()
                    LogHelper.logVerbose("SplashPresenter", it.message.toString())
                })
    }

    private fun checkLiveRoom(bean: AdvertiseBean) {
        AdvertiseCore.instance.checkLiveRoomInfo()
                .`as`(bindToLifecycle())
                .subscribe(Consumer {
                    if (it != null) {
                        // Live-room info found here is only a fallback; checkAdvertiseWithLive
                        // first tries refreshed info.
                        checkAdvertiseWithLive(it, bean)
                    } else {
                        openAdvertiseActivity(bean, null)
                    }
                }, Consumer {
                    // Without live-room info, whether null or failed, the ad still opens, just
                    // with no live bean.
                    openAdvertiseActivity(bean, null)
                })
    }

    private fun checkAdvertiseWithLive(liveBean: SplashLiveBean?, advertiseBean: AdvertiseBean?) {
        AdvertiseCore.instance.refreshAdvertiseInfo()
                .`as`(bindToLifecycle())
                .subscribe(Consumer {
                    // The refreshed result takes priority; on null or error the live bean fetched
                    // earlier is used.
                    if (it != null) {
                        openAdvertiseActivity(advertiseBean, it)
                    } else {
                        openAdvertiseActivity(advertiseBean, liveBean)
                    }
                }, Consumer {
                    openAdvertiseActivity(advertiseBean, liveBean)
                })
    }

    private fun toMainActivity() {
        logger.logLap("toMainActivity begin")
        LogHelper.logVerbose("SplashPresenter","跳转到首页")
        NavigationUtils.openMainActivity(view.context)
        view.finish()
        logger.logLap("check toMainActivity over")
        // Logs the total time since launch measured by LaunchTimeWatcher, not just the lap.
        LaunchTimeWatcher.logSince("SplashActivity toMainActivity.")
    }

    private fun openAdvertiseActivity(bean: AdvertiseBean?, liveBean: SplashLiveBean?) {
        // A null ad bean still leaves the splash, going to the main activity instead.
        if (bean != null) {
            NavigationUtils.openAdvertise(view.context, bean, liveBean)
        } else {
            NavigationUtils.openMainActivity(view.context)
        }
        view.finish()
        logger.logLap("check toAdvertiseActivity")
    }

    override fun detachView() {
        super.detachView()
        // The prefetch is queued only after the base detach has run.
        StartUpJobs.runOrQueue(PrefetchRunnable)
    }
}
