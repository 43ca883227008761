package com.cynelix.core.auth.control

import com.cynelix.core.auth.IAuthCore
import com.cynelix.core.auth.IAuthNotify
import com.cynelix.core.consts.CoreError
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.onepiece.annotation.Observe
import com.yy.platform.loginlite.AuthCore
import com.yy.platform.loginlite.IAnonymousLoginCallback
import tv.athena.annotation.MessageBinding
import tv.athena.auth.api.AuthAccess
import tv.athena.auth.api.AuthState
import tv.athena.core.sly.bus.SlyBus
import tv.athena.service.api.ConnectStatus
import tv.athena.service.api.ServiceManager
import tv.athena.service.api.event.ConnectStatusEvent

/**
 * 自动登录分发
 */
object AutoAnonymousLoginControl {

    private val TAG = "AutoAnonymousLoginControl"

    var anonymousUid: Long = -1
        private set

    var anonymousToken: ByteArray? = null
        private set

    private var loginInProgress = false
    private var lastRefreshTime = 0L

    //匿名登录状态
    private var anonymousLoggedIn = false

    fun isAnonymousLoggedIn(): Boolean = anonymousLoggedIn

    /**
     * 开始侦听
     */
    fun start() {
        SlyBus.setupBinder(this)
        NotificationCenter.addObserver(this)
        if (!AuthAccess.lastLoginAccount.isAutoLogin) {
            //没有自动登录，就匿名登录
            tryAnonymousLogin()
        }
    }

    /**
     * 服务状态变化
     */
    @MessageBinding
    fun serviceStateChange(event: ConnectStatusEvent) {
        checkAnonymousLogin()
    }

    /**
     * 有正常登录状态变化，进行登录校验
     */
    @Observe(cls = IAuthNotify::class)
    fun onAuthStateChanged(state: AuthState?) {
        checkAnonymousLogin()
    }

    @Observe(cls = IAuthNotify::class)
    fun onAuthUidChanged(uid: Long) {
        //reset
        resetAnonymousState()
    }

    private fun resetAnonymousState() {
        anonymousLoggedIn = false
        anonymousUid = -1
        anonymousToken = null
    }

    /**
     * 登录失败
     */
    @Observe(cls = IAuthNotify::class)
    fun onLoginFailed(err: CoreError, type: IAuthCore.ThirdType?) {
        LogHelper.logVerbose(TAG, "onLoginFailed ${err.code}")
        checkAnonymousLogin()
    }

    /**
     * 检查匿名登录是否需要
     */
    private fun checkAnonymousLogin() {
        LogHelper.logVerbose(TAG, "checkNeedAnonymousLogin ${ServiceManager.getConnectStatus()} ${AuthAccess.loginStatus}")
        //服务已连接，且登录状态既不在登录中也不是已登录
        if (ServiceManager.getConnectStatus() == ConnectStatus.CONNECTED
                && AuthAccess.loginStatus != AuthState.LOGINING
                && AuthAccess.loginStatus != AuthState.SUCCESS) {
            //如果没有登录均处于未登录状态，则进行匿名登录
            tryAnonymousLogin()
        }
    }

    /**
     * 尝试匿名登录
     */
    @Synchronized
    fun tryAnonymousLogin() {
        //当前如果已经匿名登录或正在登录则不处理
        if (!anonymousLoggedIn && !loginInProgress) {
            loginInProgress = true

            AuthCore.getInstance().anonymousLogin(131173L, object : IAnonymousLoginCallback {
                override fun onFail(resCode: Int, sdkCode: Int, svrCode: Int, desc: String?) {
                    LogHelper.logVerbose(TAG, "anonymousLogin onFail $resCode $sdkCode $svrCode $desc")
                    //登录失败，登录中标记置为非登录状态
                    loginInProgress = false
                }

                override fun onSuccess(uid: Int, token: ByteArray?) {
                    LogHelper.logVerbose(TAG, "anonymousLogin onSuccess $uid ${String(token
                            ?: ByteArray(0))}")
                    //登录成功，设置匿名登录成功标记，置登录状态标签为非登录状态，设置匿名uid，token
                    anonymousLoggedIn = true
                    loginInProgress = false
                    anonymousUid = uid.toLong()
                    anonymousToken = token
                    NotificationCenter.getObserver(IAuthNotify::class.java).onAnonymousLoginSucceed()
                }
            })
        }
    }

    /**
     * 匿名登录token超时
     */
    fun onAnonymousTokenExpired() {
        LogHelper.logVerbose(TAG, "onAnonymousTokenExpired")
        val now = System.currentTimeMillis()
        if (now - lastRefreshTime > 180 * 1000) {
            LogHelper.logVerbose(TAG, "onAnonymousTokenExpired refresh")
            lastRefreshTime = now
            resetAnonymousState()
            checkAnonymousLogin()
        }
    }
}
