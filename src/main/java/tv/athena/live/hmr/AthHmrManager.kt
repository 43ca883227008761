/*
 * Bridges the HMR SDK to the app. initialize stores the app context, id, region, log strategy and
 * statistics in InjectProvider, sets up SDK logging, starts the SDK and registers this object for
 * state, connection and chat-message callbacks. login and logout wrap the SDK's callback-based
 * open and close in suspending calls and report their timings to StatsReporter. SDK events go to
 * the one AthHMRListener set through setHmrListener. Each chat message passes through every
 * registered listener's MessageFilter before it is delivered.
 */
package tv.athena.live.hmr

import android.content.Context
import com.yy.lpfm2.clientproto.UserInfo
import com.syroren.im.Error
import com.syroren.im.HMR
import com.syroren.im.model.chat.Message
import com.syroren.im.model.chat.states.Archived
import com.syroren.im.model.id.User
import com.syroren.im.model.message.TextMessage
import com.syroren.im.model.option.HummerOptions
import com.syroren.im.service.ChatService
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import tv.athena.core.axis.AxisServiceLocator
import tv.athena.live.base.Result
import tv.athena.live.base.statistics.IStatistics
import tv.athena.live.hmr.base.filter.MessageFilter
import tv.athena.live.hmr.base.inject.HmrServices
import tv.athena.live.hmr.base.inject.IInjects
import tv.athena.live.hmr.base.inject.InjectProvider
import tv.athena.live.hmr.base.strategy.LogStrategy
import tv.athena.live.hmr.base.strategy.LoginStrategy
import tv.athena.live.hmr.blacklist.BlacklistDispatcher
import tv.athena.live.hmr.chatroom.AthMessageListener
import tv.athena.live.hmr.model.result.StateResult
import tv.athena.live.hmr.stats.StatsReporter
import tv.athena.live.user.biz.IAthUserBiz

/**
 * As a Kotlin object this has a single shared instance, and initialize registers it with the SDK
 * in all three listener roles.
 */
object AthHmrManager : HMR.HummerListener, HMR.StateListener, ChatService.MessageServiceListener {

    /**
     * Only one listener is held: a later call replaces the earlier one, and null stops forwarding.
     */
    private var hmrListener: AthHMRListener? = null
    fun setHmrListener(listener: AthHMRListener?) {
        hmrListener = listener
    }

    /**
     * Keyed by listener, so each listener has at most one filter. Iteration over a
     * ConcurrentHashMap is weakly consistent, so a change made during a dispatch may or may not be
     * seen by that dispatch.
     */
    private val messageFilters = ConcurrentHashMap<AthMessageListener?, MessageFilter?>()

    /**
     * A null filter unregisters the listener instead of storing it. Adding a listener again
     * replaces its earlier filter.
     */
    fun addMessageListener(listener: AthMessageListener?, filter: MessageFilter?) {
        if (filter == null) {
            messageFilters.remove(listener)
        } else {
            messageFilters[listener] = filter
        }
    }

    fun removeMessageListener(listener: AthMessageListener?) {
        messageFilters.remove(listener)
    }


    override fun onMessageStateUpdated(message: Message) {
        // Only Archived messages are logged; every message goes to the filters whatever its state.
        if (message.state is Archived) {
            HmrServices.logger.i("AthHMR", "onMessageSent message = $message")
        }

        // A listener receives the message only when its filter returns non-null, and it receives
        // that returned value. A filter that returns null drops the message for that listener
        // alone, and other listeners can still receive it.
        for ((listener, filter) in messageFilters) {
            val filterMsg = filter?.filtrate(message)
            if (filterMsg != null) {
                listener?.onMessageSent(filterMsg)
            }
        }
    }

    override fun onMessageReceived(message: Message) {
        if (message.state is Archived) {
            HmrServices.logger.i("AthHMR", "onMessageReceived message = $message")
        }
        for ((listener, filter) in messageFilters) {
            val filterMsg = filter?.filtrate(message)
            if (filterMsg != null) {
                listener?.onMessageReceived(filterMsg)
            }
        }
    }

    /**
     * Peer-to-peer text messages are not forwarded.
     */
    override fun onP2PTextMessageReceived(sender: User?, message: TextMessage?) {
    }

    /**
     * Progress updates are delivered through onMessageReceived, so a listener gets the message
     * once for each progress change that its filter passes.
     */
    override fun onContentProgressUpdated(message: Message) {
        for ((listener, filter) in messageFilters) {
            val filterMsg = filter?.filtrate(message)
            if (filterMsg != null) {
                listener?.onMessageReceived(filterMsg)
            }
        }
    }

    fun initialize(context: Context, appId: Long, region: String, logStrategy: LogStrategy, statistics: IStatistics) {
        // The anonymous IInjects captures this call's parameters, and each getter returns the
        // value that was passed in.
        InjectProvider.setInjectProvider(object : IInjects {
            override val appContext: Context get() {
                return context
            }

            override val appId: Long get() {
                return appId
            }

            override val region: String get() {
                return region
            }

            override val logStrategy: LogStrategy get() {
                return logStrategy
            }

            override val statistics: IStatistics get() {
                return statistics
            }
        })

        val start = Date().time
        // FileStrategy sends SDK logs to a file path. PrintStrategy passes each log line and its
        // numeric level to logCallback. Any other strategy sets neither.
        if (logStrategy is LogStrategy.FileStrategy) {
            HMR.setLoggerFilePath(logStrategy.filePath)
        } else if (logStrategy is LogStrategy.PrintStrategy) {
            HMR.setLogCallback(object : HMR.HMRLogCallback {
                override fun onHmrLogWithLevel(level: HMR.HMRLogLevel?, msg: String?) {
                    logStrategy.logCallback?.invoke(level!!.level, msg!!)
                }
            })
        }
        // Debug mode logs from verbose up; otherwise from info up.
        if (logStrategy.isDebug) {
            HMR.setLogLevel(HMR.HMRLogLevel.HMR_LOG_LEVEL_VERBOSE)
        } else {
            HMR.setLogLevel(HMR.HMRLogLevel.HMR_LOG_LEVEL_INFO)
        }

        // Logging is configured before HMR.init. The three listener registrations after it route
        // state, connection and chat callbacks to this object.
        HMR.init(context, appId)
        HMR.addStateListener(this)
        HMR.addHummerListener(this)
        HmrServices.chatService.addMessageServiceListener(this)

        BlacklistDispatcher.registerWithService()
        HmrServices.logger.i("AthHMR", "[init] appId:$appId,region:$region,cost:${Date().time - start}")
    }

    /**
     * 登录, 当sdk是Opening状态时，需要等待状态变化
     * 登陆成功条件：1. 等待中状态变为Opened 2. 调用open接口，成功回调
     */
    suspend fun login(userId: Long, strategy: LoginStrategy): StateResult {
        HmrServices.logger.i("AthHMR", "[login] uid:$userId,strategy:$strategy")
        // The user id is handed to StatsReporter ahead of the SDK call, and so before the loginHmr
        // report that loginInner makes.
        StatsReporter.setUserId(userId)
        // The caller is resumed from the completion callbacks or from the Opening waiter. The
        // isCompleted and isCancelled checks prevent a second resume. Cancelling the caller does
        // not stop an SDK call that has already started.
        return suspendCancellableCoroutine { continuation ->

            val completion = object : HMR.Completion {
                override fun onSuccess() {
                    if (!continuation.isCompleted && !continuation.isCancelled) {
                        // The result carries the SDK state as read when the callback runs.
                        continuation.resume(StateResult.ChatServices(AthHmrManager.state))
                    }
                    HmrServices.logger.i("AthHMR", "[login] onSuccess")
                }

                override fun onFailed(error: Error?) {
                    if (!continuation.isCompleted && !continuation.isCancelled) {
                        // A missing error falls back to code -1 and an empty description.
                        continuation.resume(StateResult.Failure(AthHmrManager.state, error?.code ?: -1, error?.desc ?: ""))
                    }
                    HmrServices.logger.i("AthHMR", "[login] onFailed")
                }

            }

            when {
                // Opened: the session is closed and then reopened with this user. Opening: wait
                // for the next state change. Any other state: open directly.
                HMR.getState() == HMR.State.Opened -> {
                    HmrServices.logger.i("AthHMR", "[login] state opened")
                    tryLogin(userId, strategy, completion)
                }

                HMR.getState() == HMR.State.Opening -> {
                    // The waiter removes itself on the first change it sees, so it acts only once.
                    // A change to Opened resumes with success without calling open for this
                    // request. Any other new state, such as Opening to Closed, opens with this
                    // userId and strategy. This object's own onUpdateHummerState sees the same
                    // change.
                    val waiter = object : HMR.StateListener {
                        override fun onUpdateHummerState(fromState: HMR.State?, toState: HMR.State?) {
                            HMR.removeStateListener(this)
                            when (toState) {
                                HMR.State.Opened -> {
                                    if (!continuation.isCompleted && !continuation.isCancelled) {
                                        continuation.resume(StateResult.ChatServices(state))
                                    }
                                    HmrServices.logger.i("AthHMR", "[login] onSuccess, from opening to opened ")
                                }
                                else -> {
                                    loginInner(userId, strategy, completion)
                                }
                            }
                            HmrServices.logger.e("AthHMR", "[login] onUpdateHummerState from:$fromState,to:$toState")
                        }
                    }

                    HmrServices.logger.i("AthHMR", "[login] state opening")
                    HMR.addStateListener(waiter)
                }
                else -> {
                    loginInner(userId, strategy, completion)
                }
            }
        }
    }

    // 已登录时先关闭连接，无论结果如何再重新登录
    private fun tryLogin(userId: Long, strategy: LoginStrategy, completion: HMR.Completion?) {
        HmrServices.logger.i("AthHMR", "[login] tryLogin")
        logoutInner(object : HMR.Completion {
            override fun onSuccess() {
                loginInner(userId, strategy, completion)
            }

            override fun onFailed(err: Error?) {
                loginInner(userId, strategy, completion)
            }
        })
    }

    private fun loginInner(userId: Long, strategy: LoginStrategy, completion: HMR.Completion?) {
        HmrServices.logger.i("AthHMR", "[login] loginInner")
        val start = Date().time
        // The token type from the strategy is applied through setHummerOptions on every login,
        // ahead of open.
        val options = HummerOptions().apply {
            tokenType = strategy.tokenType
        }
        HMR.setHummerOptions(options)
        // The region comes from the provider installed by initialize.
        HMR.open(userId, InjectProvider.region, strategy.loginToken, object : HMR.Completion {
            override fun onSuccess() {
                // The elapsed milliseconds since start are reported with code 0 and an empty
                // description. If open answers after 350 ms, the report is ("loginHmr", 350, 0,
                // "").
                StatsReporter.reportApiCall("loginHmr",
                        Date().time - start,
                        0,
                        ""
                )
                HmrServices.logger.i("AthHMR", "[login] loginInner success")
                // completion is the one built in login, so this resumes the suspended caller
                // unless it is already done.
                completion?.onSuccess()
            }

            override fun onFailed(error: Error) {
                HmrServices.logger.i("AthHMR", "[login] loginInner failed ${error.code} ${error.desc}")
                // On failure, the report uses the SDK's own code and description in place of 0 and
                // "".
                StatsReporter.reportApiCall("loginHmr",
                        Date().time - start,
                        error.code,
                        error.desc)
                completion?.onFailed(error)
            }
        })
    }

    private fun logoutInner(completion: HMR.Completion?) {
        HmrServices.logger.i("AthHMR", "[logout] logoutInner")
        // Adds logging to close and passes its outcome on to the given completion unchanged.
        HMR.close(object : HMR.Completion {
            override fun onSuccess() {
                HmrServices.logger.i("AthHMR", "[logout] logoutInner close success")
                completion?.onSuccess()
            }

            override fun onFailed(error: Error?) {
                HmrServices.logger.i("AthHMR", "[logout] logoutInner close failed")
                completion?.onFailed(error)
            }
        })
    }

    suspend fun logout(): Result<Unit> {
        HmrServices.logger.i("AthHMR", "[logout] called")
        val start = Date().time
        // Resumes with Result.Success when close succeeds. Otherwise it resumes with
        // Result.Failure carrying the SDK code and description, or -1 and "" if no error is given.
        // Both outcomes report the elapsed time as logoutHmr.
        return suspendCancellableCoroutine { continuation ->
            logoutInner(object : HMR.Completion {
                override fun onSuccess() {
                    HmrServices.logger.i("AthHMR", "[logout] onSuccess")
                    StatsReporter.reportApiCall("logoutHmr",
                            Date().time - start,
                            0,
                            ""
                    )
                    continuation.resume(Result.Success(Unit))
                }

                override fun onFailed(err: Error?) {
                    HmrServices.logger.i("AthHMR", "[logout] onFailed")
                    StatsReporter.reportApiCall("logoutHmr",
                            Date().time - start,
                            err?.code ?: -1,
                            err?.desc ?: ""
                    )
                    continuation.resume(Result.Failure(err?.code ?: -1, err?.desc
                            ?: ""))
                }
            })
        }
    }

    /** The user's info from the live user service; refresh skips its cache. */
    suspend fun getUserInfo(uid: Long, refresh: Boolean): UserInfo? {
        // Without a registered IAthUserBiz service the result is null.
        val biz = AxisServiceLocator.getService(IAthUserBiz::class.java) ?: return null
        // When refresh is false, the cache is tried first and the service is called only if the
        // cache returns null. When refresh is true, the cache is skipped. A failed service call
        // becomes null through getOrNull.
        return (if (refresh) null else biz.getUserInfoFromCache(uid)) ?: biz.getUserInfo(uid).getOrNull()
    }

    override fun onHummerTokenWillExpired() {
        // The listener is notified first. The event is then reported as hmrTokenWillExpired with
        // duration 0 and code -1.
        hmrListener?.onTokenWillExpired()
        HmrServices.logger.e("AthHMR", "[onHummerTokenWillExpired]")
        StatsReporter.reportApiCall("hmrTokenWillExpired",
                0,
                -1,
                ""
        )
    }

    override fun onConnectionStateChanged(fromState: HMR.ConnectionState?, toState: HMR.ConnectionState?, reason: String?) {
        // fromState is dropped, so the listener receives only the new state and the reason.
        hmrListener?.onConnectStateChanged(toState, reason)
        HmrServices.logger.e("AthHMR", "[onConnectionStateChanged] toState:$toState,reason:$reason")
    }

    override fun onForceoutOffline(code: Int, reason: String?) {
        hmrListener?.onForceoutOffline(code, reason)
        HmrServices.logger.e("AthHMR", "[onForceoutOffline] code:$code,reason:$reason")
        // The SDK's code and reason become the report's code and description, with duration 0.
        StatsReporter.reportApiCall("hmrForceoutOffline",
                0,
                code,
                reason
        )
    }

    override fun onUpdateHummerState(fromState: HMR.State, toState: HMR.State) {
        // Registered in initialize, this runs on every SDK state change, alongside any waiter
        // added by login.
        hmrListener?.onLoginStateChanged(fromState, toState)
        HmrServices.logger.e("AthHMR", "[onUpdateHummerState] from:$fromState,to:$toState")
    }

    val state: HMR.State
        get() {
            // Read from the SDK on each access; nothing is cached here.
            return HMR.getState()
        }

    val userId: Long?
        get() {
            // Null when HMR.getMe() returns null, otherwise that user's id.
            return HMR.getMe()?.id
        }
}
