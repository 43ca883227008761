/*
 * Decides from the configured interceptMode whether a logged-out user with no previous uid must be
 * sent to login, and remembers in preferences whether the join-channel intercept already fired.
 * The lazy singleton loads this history, reconciles it with the current mode and saves it once,
 * when first built; markInterceptBefore records a firing afterwards. Modes 1 and 2 count as
 * must-login, and modes 3 and 4 as join-channel.
 */
package com.cynelix.core.live.util

import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.config.model.MobBaseConfig
import com.cynelix.core.live.bean.LoginInterceptInfo
import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser
import com.yy.common.util.prefs.CommonPreferences

class InterceptHistoryUtils private constructor() {

    companion object {

        private val lazyInstance: Lazy<InterceptHistoryUtils> = lazy {
            InterceptHistoryUtils()
        }

        val instance: InterceptHistoryUtils
            get() = lazyInstance.value
    }

    val interceptInfo: LoginInterceptInfo

    init {
        val historyStr = CommonPreferences.getInstance().getString("INTERCEPT_HISTORY", "")
        LogHelper.logVerbose("InterceptHistoryUtils", "historyStr is $historyStr")
        LogHelper.logVerbose("InterceptHistoryUtils", "current MobBaseConfig.getInstance().interceptMode is ${MobBaseConfig.getInstance().interceptMode}")
        // An empty stored string gives a fresh LoginInterceptInfo with mode -1 and interceptBefore
        // false.
        interceptInfo = if (historyStr.isNotEmpty()) {
            JsonParser.fromJson(historyStr, LoginInterceptInfo::class.java)
        } else {
            LoginInterceptInfo()
        }
        //interceptMode不一致
        if (interceptInfo.interceptMode != MobBaseConfig.getInstance().interceptMode) {
            interceptInfo.interceptMode = MobBaseConfig.getInstance().interceptMode
            interceptInfo.interceptBefore = false
        } else if (MobBaseConfig.getInstance().interceptMode == 4) {
            interceptInfo.interceptBefore = false
        }
        CommonPreferences.getInstance().putString("INTERCEPT_HISTORY", JsonParser.toJson(interceptInfo))
    }

    fun markInterceptBefore() {
        interceptInfo.interceptBefore = true
        CommonPreferences.getInstance().putString("INTERCEPT_HISTORY", JsonParser.toJson(interceptInfo))
    }

    fun needsLoginIntercept(): Boolean {
        return isMustLogin() && !AuthCoreImpl.getInstance().isLogined && !hasLastUid()
    }

    fun shouldIntercept(): Boolean {
        var shouldIntercept = false
        if (!AuthCoreImpl.getInstance().isLogined) {
            // Mode 1 intercepts every time, while modes 3 and 4 below intercept only until
            // markInterceptBefore sets the flag. Mode 2 never intercepts here, though
            // needsLoginIntercept treats it as must-login.
            if (!hasLastUid() && isLoginOnlyMode()) {
                shouldIntercept = true
            }
            if (!hasLastUid() && isJoinChannelIntercept()
                    && !interceptInfo.interceptBefore) {
                LogHelper.logVerbose("InterceptHistoryUtils", "joinChannelIntercept check")
                shouldIntercept = true
            }
        }
        return shouldIntercept
    }

    fun isMustLogin(): Boolean {
        LogHelper.logVerbose("InterceptHistoryUtils", "mustLogin ${MobBaseConfig.getInstance().interceptMode}")
        return MobBaseConfig.getInstance().interceptMode == 1 || MobBaseConfig.getInstance().interceptMode == 2
    }

    fun isJoinChannelIntercept(): Boolean {
        return MobBaseConfig.getInstance().interceptMode == 3 || MobBaseConfig.getInstance().interceptMode == 4
    }

    fun isLoginOnlyMode(): Boolean {
        return MobBaseConfig.getInstance().interceptMode == 1
    }

    fun isLoginAfterMode(): Boolean {
        return MobBaseConfig.getInstance().interceptMode == 2
    }

    fun hasLastUid(): Boolean {
        LogHelper.logVerbose("InterceptHistoryUtils", "AuthCore.getLastUid  ${AuthCoreImpl.getInternationalUid()}")
        return AuthCoreImpl.getInternationalUid() != 0L
    }
}
