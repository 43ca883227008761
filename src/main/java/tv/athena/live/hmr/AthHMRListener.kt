package tv.athena.live.hmr

import com.syroren.im.HMR

/**
 * Receives HMR token, connection, force-out and login-state callbacks relayed by AthHmrManager.
 * Only one instance is held at a time.
 */
interface AthHMRListener {

    /**
     * Token即将失效时回调
     * see [HMR.HummerListener.onHummerTokenWillExpired]
     */
    fun onTokenWillExpired()

    /**
     * SDK连接状态变化时回调
     * @param toState 当前连接状态
     * @param reason 连接状态变化的原因
     * see [HMR.HummerListener.onConnectionStateChanged]
     */
    fun onConnectStateChanged(toState: HMR.ConnectionState?, reason: String?)

    /**
     * 被强制下线时回调
     * @param code 错误码
     * @param reason 错误原因
     * see [HMR.HummerListener.onForceoutOffline]
     */
    fun onForceoutOffline(code: Int, reason: String?)

    /**
     * SDK登录状态变化时回调
     * @param from 之前登录状态
     * @param to 当前登录状态
     * see [HMR.StateListener.onUpdateHummerState]
     */
    fun onLoginStateChanged(from: HMR.State, to: HMR.State)
}
