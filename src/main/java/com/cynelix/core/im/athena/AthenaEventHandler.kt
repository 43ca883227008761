/*
 * Connects the app's auth and channel events to the Athena HMR chat service as one process-wide
 * object. Auth notifications start a real-name or anonymous login. A successful login stores the
 * chat room, IM chat and blacklist handles that the room, blacklist and IM methods then read. Two
 * Rx timers serve as retry loops: a 30-second one that runs from start-up and after logout until a
 * login succeeds, and a 10-second one while a channel is open. Sent and received room messages
 * pass through cacheMessage into a batch refresher, a 10-key last-message cache and a bounded
 * recent list, all cleared when the channel is left.
 */
package com.cynelix.core.im.athena

import android.os.Looper
import com.syroren.im.HMR
import com.syroren.im.model.chat.PushContent
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.auth.IAuthNotify
import com.cynelix.core.auth.InternationalAuthCore
import com.cynelix.core.auth.control.AutoAnonymousLoginControl
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.ChannelDetail
import com.cynelix.core.channel.ChannelMessage
import com.cynelix.core.channel.ChannelState
import com.cynelix.core.channel.athlive.AthLiveHmrInitializer
import com.cynelix.core.channel.bean.broadcast.UserEnterBroadCast
import com.cynelix.core.channel.bean.broadcast.UserLeaveBroadCast
import com.cynelix.core.channel.client.IChannelClient
import com.cynelix.core.consts.CoreError
import com.cynelix.core.db.bean.ImChatMsg
import com.cynelix.core.db.bean.ImMsgType
import com.cynelix.core.im.ImAuthState
import com.cynelix.core.im.athena.notify.IHummerStateNotify
import com.cynelix.core.im.CustomImMessages.OrderMessage
import com.cynelix.core.im.nofity.IImAuthNotify
import com.cynelix.core.user.UserCoreImpl
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.common.util.BasicConfig
import com.yy.common.util.LruCache
import com.yy.common.util.SafeDispatchHandler
import com.yy.common.util.ToastUtil
import com.yy.common.util.controller.BatchRefresher
import com.yy.common.util.launchIn
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.annotation.bus.BusEvent
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.withContext
import org.json.JSONObject
import com.syroren.im.model.fetch.FetchingParams
import com.syroren.im.model.fetch.FetchingResult
import tv.athena.live.base.Result
import tv.athena.live.hmr.base.strategy.LoginStrategy
import tv.athena.live.hmr.AthHmrManager
import tv.athena.live.hmr.blacklist.IAthBlacklist
import tv.athena.live.hmr.chat.UserMessageFilter
import tv.athena.live.hmr.chat.IAthIMChat
import tv.athena.live.hmr.chatroom.AthMessageListener
import tv.athena.live.hmr.chatroom.IAthChatRoom
import tv.athena.live.hmr.chatroom.member.AthChatRoomMemberListener
import tv.athena.live.hmr.model.result.ChatMessageResult
import tv.athena.live.hmr.model.result.StateResult

/**
 * Kotlin runs the init block on first access to the object, so the first call to any member also
 * initializes the HMR SDK and may start a login.
 */
object AthenaEventHandler {

    /**
     * Only setSid writes this; requestHistoryChannelMessage treats 0 or below as no room yet.
     */
    private var channelSid = 0L

    /**
     * Read by getHummerId; only updateUid sets it and onLogout clears it, so the uid passed to
     * loginToHummer is not stored here.
     */
    private var uid = 0L

    /**
     * Set through setChannelUid and syncChannelInfo, and reset to 0 when the channel is left.
     */
    private var channelUid = 0L

    /**
     * Main-looper handler shared with the batch refresher and returned by handler().
     */
    private val mainHandler = SafeDispatchHandler(Looper.getMainLooper())

    private var refreshController: BatchRefresher<ChannelMessage>? = null

    /**
     * Copy-on-write, so readers of getRecentMessages can iterate while cacheMessage appends; the
     * size check in cacheMessage caps it at 201 entries.
     */
    private val recentMessages = CopyOnWriteArrayList<ChannelMessage>()

    // 为空表示未登录，否则表示是否匿名登录
    private var loginState: Boolean? = null

    /**
     * Set when history is requested before a room id exists; resumeHistoryRequest replays it and
     * onChannelLeft drops it.
     */
    private var historyRequestPending = false

    /**
     * Disposed by loginSuccess; a failed login leaves it ticking.
     */
    private var reconnectTimer: Disposable? = null

    /**
     * Runs while a channel is open; disposed on channel leave and after logout.
     */
    private var chatRoomReconnectTimer: Disposable? = null

    /**
     * Handles from the last successful login. Every login replaces chatRoom, but only a real-name
     * login replaces imChat and blacklist; logoutHummer nulls all three.
     */
    private var chatRoom: IAthChatRoom? = null
    private var imChat: IAthIMChat? = null
    private var blacklist: IAthBlacklist? = null

    /**
     * Each listener is created once for the object's lifetime, so logoutHummer removes the same
     * chatMessageListener instance that loginToHummer added.
     */
    private val roomMessageListener = RoomMessageListener()
    private val chatMessageListener = ChatMessageListener(this)
    private val roomMemberListener = RoomMemberListener()
    /**
     * Keyed by the message's timestamp field, which sendTextChatMessage fills with the sender uid;
     * onUserEnter and onUserLeave look entries up by uid.
     */
    private var recentTextChatCache: LruCache<Long, ChannelMessage>

    /**
     * A real-name uid takes precedence over an anonymous session. With neither, no login starts
     * here and the 30-second checker started at the end keeps running.
     */
    init {
        val context = BasicConfig.getInstance().appContext
        AthLiveHmrInitializer.init(context)
        NotificationCenter.addObserver(this)
        if (InternationalAuthCore.getInstance().uid > 0) {
            onAuthUidChanged(InternationalAuthCore.getInstance().uid)
        } else if (AutoAnonymousLoginControl.isAnonymousLoggedIn()) {
            onAnonymousLogin()
        }
        recentTextChatCache = LruCache(10)
        startReconnect()
    }

    /**
     * Disposing first means repeated calls never leave two checkers ticking. An interval with a
     * single period also uses it as the initial delay, so the first tick comes 30 seconds after
     * the call.
     */
    fun startReconnect() {
        LogHelper.logVerbose("HummerCore", "startReconnect")
        reconnectTimer?.dispose()
        reconnectTimer = Flowable.interval(30L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ReconnectChecker)
    }

    /**
     * The initial delay is 0, so ChannelReconnectChecker runs right away and then every 10
     * seconds; calling this again restarts the cycle.
     */
    private fun startReconnectChatRoom() {
        LogHelper.logVerbose("HummerCore", "startReconnectChatRoom")
        chatRoomReconnectTimer?.dispose()
        chatRoomReconnectTimer = Flowable.interval(0L, 10L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ChannelReconnectChecker)
    }

    /**
     * Called for a new real-name uid, and from init; logs in with the token auth holds at that
     * moment.
     */
    @Observe(cls = IAuthNotify::class)
    fun onAuthUidChanged(uid: Long) {
        loginToHummer(uid)
    }

    /**
     * The default token is read at call time and turned into bytes with Kotlin's UTF-8 default.
     * Login results other than ChatServices and Failure are only logged.
     */
    private fun loginToHummer(uid: Long, token: String = InternationalAuthCore.getInstance().token) {
        LogHelper.logVerbose("HummerCore", "loginToHummer")
        // The listener is added on every attempt, before the login call; only logoutHummer removes
        // it.
        AthHmrManager.addMessageListener(chatMessageListener, UserMessageFilter())
        launchIn {
            val result = AthHmrManager.login(uid, LoginStrategy.UdbStrategy(token.toByteArray()))
            LogHelper.logVerbose("HummerCore", "AthHMR.login $result")
            if (result is StateResult.ChatServices) {
                loginSuccess(uid, result)
            } else if (result is StateResult.Failure) {
                loginFailed(uid, result)
            }
        }
    }

    private fun anonymousLoginToHummer() {
        LogHelper.logVerbose("HummerCore", "anonymousLoginToHummer")
        launchIn {
            // Fully qualified, so the call reaches the package-level function of the same name
            // instead of recursing into this member.
            com.cynelix.core.im.athena.anonymousLoginToHummer()
        }
    }

    /**
     * Starts the anonymous login in a coroutine and returns at once.
     */
    @Observe(cls = IAuthNotify::class)
    fun onAnonymousLogin() {
        anonymousLoginToHummer()
    }

    /**
     * loginState becomes false for a real-name session and true for an anonymous one, and the
     * 30-second checker stops. An already open channel gets its room checker now rather than
     * waiting for the next join event. IHummerStateNotify observers hear the state in both cases;
     * IM auth observers hear it only for real-name.
     */
    private fun loginSuccess(uid: Long, result: StateResult.ChatServices, anonymous: Boolean = false) {
        LogHelper.logVerbose("HummerCore", "loginSuccess: $uid, isAnonymousLogin: $anonymous")
        loginState = anonymous
        reconnectTimer?.dispose()
        chatRoom = result.chatRoom
        if (!anonymous) {
            imChat = result.imChat
            blacklist = result.blacklist
        }
        if (ChannelCore.getInstance().channelState == ChannelState.In_Channel) {
            onChannelJoined(ChannelCore.getInstance().channelInfo)
        }
        if (!anonymous) {
            NotificationCenter.getObserver(IImAuthNotify::class.java).apply {
                onImLoginSucceed(uid)
                onImStateChange(ImAuthState.Logined)
            }
        }
        NotificationCenter.getObserver(IHummerStateNotify::class.java).onLoginStateNotify(loginState)

    }

    /**
     * Only real-name failures reach IM auth observers, as an Im-domain CoreError with the
     * service's code and description. loginState and both timers stay as they were.
     */
    private fun loginFailed(uid: Long, result: StateResult.Failure, anonymous: Boolean = false) {
        LogHelper.logVerbose("HummerCore", "loginFailed: $uid ${result.state} ${result.code} ${result.desc} $anonymous")
        if (!anonymous) {
            NotificationCenter.getObserver(IImAuthNotify::class.java).apply {
                onImLoginFail(CoreError(CoreError.Domain.Im, result.code, result.desc))
                onImStateChange(ImAuthState.NotLogin)
            }
        }
    }

    /**
     * State is cleared and observers are notified before the suspending logout call, so isLoggedIn
     * is already false while the service logs out; the 30-second checker restarts at the end.
     */
    internal suspend fun logoutHummer() {
        LogHelper.logVerbose("HummerCore", "logoutHummer")
        chatRoom = null
        imChat = null
        blacklist = null
        loginState = null
        NotificationCenter.getObserver(IHummerStateNotify::class.java).onLoginStateNotify(null)
        NotificationCenter.getObserver(IImAuthNotify::class.java).apply {
            onImLogout()
            onImStateChange(ImAuthState.NotLogin)
        }
        AthHmrManager.logout()
        LogHelper.logVerbose("HummerCore", "AthHMR.logout()")
        AthHmrManager.removeMessageListener(chatMessageListener)
        startReconnect()
    }

    /**
     * uid is cleared and the room checker disposed only after logoutHummer completes.
     */
    @Observe(cls = IAuthNotify::class)
    fun onLogout() {
        LogHelper.logVerbose("HummerCore", "IAuthNotify onLogout")
        launchIn {
            logoutHummer()
            uid = 0L
            chatRoomReconnectTimer?.dispose()
        }
    }

    /**
     * Also called from loginSuccess and syncChannelInfo; the argument is not read, and only the
     * room checker is restarted.
     */
    @Observe(cls = IChannelClient::class)
    fun onChannelJoined(channel: ChannelDetail?) {
        startReconnectChatRoom()
    }

    /**
     * Clears every per-channel cache and the pending history request before leaving the room in a
     * coroutine; channelSid is not reset here.
     */
    @Observe(cls = IChannelClient::class)
    fun onChannelLeft(channel: ChannelDetail?) {
        recentTextChatCache.clear()
        recentMessages.clear()
        chatRoomReconnectTimer?.dispose()
        historyRequestPending = false
        channelUid = 0L
        launchIn {
            leaveChatRoom()
        }
    }

    /**
     * Passes false where refreshUserInfo passes true, and logs failures so they do not escape the
     * coroutine.
     */
    private fun fetchUserInfo(uid: Long) {
        launchIn {
            try {
                AthHmrManager.getUserInfo(uid, false)
            } catch (e: Exception) {
                LogHelper.logVerbose("HummerCore", "fetchUserInfo Error : $e")
            }
        }
    }

    /**
     * Needs a real-name uid and an open channel; otherwise only a toast appears. The lookup runs
     * on io and returns on main, and both its success and its error go on to sendTextChatMessage,
     * so a failed lookup only adds a log line.
     */
    fun sendMessage(msg: String) {
        if (InternationalAuthCore.getInstance().uid > 0 && ChannelCore.getInstance().channelState == ChannelState.In_Channel) {
            UserCoreImpl.getInstance().getUserInfo(InternationalAuthCore.getInstance().uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ userInfo ->
                    sendTextChatMessage(msg)
                }, { e ->
                    LogHelper.logVerbose("HummerCore", "sendMessage getUserInfo error: $e")
                    sendTextChatMessage(msg)
                })
        } else {
            LogHelper.logVerbose("HummerCore", "sendMessage not in channel or not login")
            ToastUtil.show("发言状态错误，请稍后重试。")
        }
    }

    /**
     * senderUid takes the channel's topSid, timestamp takes the own uid, and msgSeq takes
     * wall-clock milliseconds. A second lookup by that uid decides which of the two handlers
     * receives the message.
     */
    private fun sendTextChatMessage(content: String) {
        val message = ChannelMessage().apply {
            senderUid = ChannelCore.getInstance().currentChannelInfo.topSid
            timestamp = InternationalAuthCore.getInstance().uid
            this.content = content
            msgSeq = System.currentTimeMillis()
        }
        UserCoreImpl.getInstance().getUserInfo(message.timestamp)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NicknameUpdater(message), DefaultNicknameFallback(message))
    }

    /**
     * A null message is ignored; every other message feeds the refresher, the last-message cache
     * and the recent list.
     */
    private fun cacheMessage(msg: ChannelMessage?, notify: Boolean) {
        if (msg == null) {
            return
        }
        // With notify true, a message whose timestamp equals the own AuthCore userId is dropped as
        // an echo; history passes false, so the user's own past messages stay.
        if (notify && msg.timestamp > 0 && msg.timestamp == AuthCore.getInstance().userId) {
            return
        }
        getRefreshController().add(msg)
        recentTextChatCache.put(msg.timestamp, msg)
        // The check runs before the add: at 200 entries nothing is removed and the list grows to
        // 201; at 201 the oldest is removed and the list returns to 201.
        if (recentMessages.size > 200) {
            recentMessages.removeAt(0)
        }
        recentMessages.add(msg)
    }

    /**
     * Built on first use with 1000 and the main handler; ChannelMessageRefreshCallback receives
     * its batches.
     */
    private fun getRefreshController(): BatchRefresher<ChannelMessage> {
        if (refreshController == null) {
            refreshController = BatchRefresher<ChannelMessage>(1000, mainHandler).also {
                it.setCallback(ChannelMessageRefreshCallback)
            }
        }
        return refreshController!!
    }

    /**
     * Returns cached last messages whose isHistory flag onUserEnter set, in reverseValues order;
     * senders who left or fell out of the 10 keys are missing.
     */
    fun getTextChatHistory(): List<ChannelMessage> {
        return recentTextChatCache.reverseValues().filter { it.isHistory }
    }

    /**
     * Returns the live list itself, so later adds and the clear on channel leave show through.
     */
    fun getRecentMessages(): List<ChannelMessage> = recentMessages

    /**
     * Without a room id the request is parked. Otherwise the room's messages are fetched with
     * default FetchingParams, converted and cached with notify false. A null chatRoom or a failed
     * fetch leaves the caches unchanged.
     */
    fun requestHistoryChannelMessage() {
        if (channelSid <= 0) {
            historyRequestPending = true
            LogHelper.logVerbose("HummerCore", "requestHistoryChannelMessage error sid is 0")
            return
        }
        launchIn {
            val ret = chatRoom?.listMessages(FetchingParams())
            if (ret is Result.Success<FetchingResult?>) ret.value?.messages?.forEach { cacheMessage(SessOnTextConverter.toSessOnText(it), false) }
        }
    }

    fun reset() {

    }

    /**
     * Runs the batch query on IO and calls result on Main; exceptions from the query are not
     * caught here.
     */
    fun queryFollowStatus(uidList: Collection<Long>, result: (Map<Long, Boolean>) -> Unit) {
        launchIn(Dispatchers.IO) {
            val followStatus = UserCoreImpl.getInstance().batchQueryFollowStatus(uidList)
            withContext(Dispatchers.Main) {
                result.invoke(followStatus)
            }
        }
    }

    /**
     * Emits an error while blacklist is null, i.e. before a real-name login.
     */
    fun isBlocked(uid: Long): Single<Boolean> {
        // Single.create defers the work, so nothing is checked until subscription, and each
        // subscriber triggers its own check.
        return Single.create(BlockedCheckSubscriber(uid))
    }

    /**
     * Builds the same Single as isBlocked.
     */
    fun checkBlockStatus(uid: Long): Single<Boolean> {
        return Single.create(BlockedCheckSubscriber(uid))
    }

    fun unblock(uid: Long): Single<Boolean> {
        return Single.create(UnblockSubscriber(uid))
    }

    /**
     * Emits true once uid is on the blacklist; emits an error while blacklist is null.
     */
    fun block(uid: Long): Single<Boolean> {
        // Each subscriber launches its own block call. A null result means blacklist is missing.
        return Single.create { emitter ->
            launchIn {
                val result = blacklist?.block(uid)
                if (result is Result.Success<Unit>) {
                    emitter.onSuccess(true)
                } else if (result is Result.Failure<Unit>) {
                    // Without a throwable the error message joins code and message; for example,
                    // code 5 with message busy gives "5 busy".
                    emitter.onError(result.throwable ?: IllegalStateException("${result.errorCode} ${result.errorMessage}"))
                } else {
                    emitter.onError(IllegalStateException("Blacklist is unavailable"))
                }
            }
        }
    }

    /**
     * Asks the relationship service; emits nothing when that service is missing.
     */
    fun isPushEnabled(uid: Long): Single<Boolean> {
        return Single.create(PushEnableSubscriber(uid))
    }

    /**
     * The subscriber takes enabled first and uid second.
     */
    fun setPushEnabled(uid: Long, enabled: Boolean): Single<Boolean> {
        return Single.create(SetPushEnableSubscriber(enabled, uid))
    }

    /**
     * Returns at once; the outcome of the send is not reported to the caller.
     */
    fun sendImMessage(msg: ImChatMsg) {
        launchIn {
            sendImChatMessage(msg)
        }
    }

    /**
     * Clears the unread count of the chat with uid; nothing happens without imChat.
     */
    fun trackRead(uid: Long) {
        launchIn {
            // getOrCreateChat may return a chat created just now. A non-Success result or a null
            // imChat skips the reset.
            val ret = imChat?.getOrCreateChat(uid)
            if (ret is ChatMessageResult.Success) {
                ret.chatMessage.resetUnread()
            }
        }
    }

    /**
     * Unlike fetchUserInfo, this passes true and catches nothing.
     */
    fun refreshUserInfo(uid: Long) {
        launchIn {
            AthHmrManager.getUserInfo(uid, true)
        }
    }

    /**
     * The nickname falls back to a fixed default when the cached user is missing or its nickname
     * is null or empty; let on the nullable value passes null on to isNullOrEmpty. Media types get
     * fixed placeholders, order messages get another, and other messages use their text, so Ann
     * sending hi gives Ann:hi.
     */
    private fun buildPushContent(msg: ImChatMsg): PushContent {
        val nickname = UserCoreImpl.getInstance().getCacheLoginUserInfo()?.nickName.let {
            if (it.isNullOrEmpty()) "一件用户" else it
        }
        val fromUid = msg.myUid
        val content = when(msg.msgType) {
            ImMsgType.Image -> "[图片]"
            ImMsgType.Voice -> "[语音]"
            ImMsgType.Video -> "[视频]"
            else -> if (OrderMessage.OrderMessageCodec.isEnabled(msg)) "[订单]" else msg.msgText
        }
        val text = "$nickname:$content"
        // JSONObject.quote escapes quotes and line breaks in the text so the payload stays valid
        // JSON. The escaped slashes in skiplink decode back to plain slashes. touid is the peer
        // uid and fromuid the own uid.
        val data = ("{\"pushId\":0,\"type\":2,\"skiplink\":\"onepiece:\\/\\/IM\\/Message\",\"pushTitle\":\"一件消息\",\"pushText\":" +
            JSONObject.quote(text) + ",\"touid\":${msg.peerUid},\"fromuid\":$fromUid,\"skiptype\":\"IM\",\"pushid\":0}").toByteArray()
        return PushContent("一件消息", text, data, "")
    }

    /**
     * The Java spec fixes String.hashCode, so a uid maps to the same key on every run and device;
     * negative hashes give a leading minus sign.
     */
    private fun buildSeqId(uid: Long): String {
        return "SeqId_$uid".hashCode().toString()
    }

    /**
     * Marks each sender's cached last message for getTextChatHistory; uids without a cached
     * message are skipped.
     */
    @BusEvent()
    fun onUserEnter(event: UserEnterBroadCast) {
        event.uids.forEach {
            val message = recentTextChatCache[it.toLong()]
            message?.isHistory = true
        }
    }

    /**
     * Clears the mark again; a user who re-enters is marked only while still among the 10 cached
     * keys.
     */
    @BusEvent()
    fun onUserLeave(event: UserLeaveBroadCast) {
        event.uids.forEach {
            val message = recentTextChatCache[it.toLong()]
            message?.isHistory = false
        }
    }

    /**
     * The flag is cleared before the call, so if the room id is still missing the request parks
     * itself again instead of being lost.
     */
    private fun resumeHistoryRequest() {
        if (historyRequestPending) {
            historyRequestPending = false
            requestHistoryChannelMessage()
        }
    }

    /**
     * With no session, nothing happens. A real-name session whose auth uid has dropped to 0 goes
     * to the anonymous expiry handler, like an anonymous session.
     */
    fun onTokenExpired() {
        LogHelper.logVerbose("HummerCore", "onTokenExpired")
        val login = loginState ?: let {
            LogHelper.logVerbose("HummerCore", "onTokenExpired not login return")
            return
        }
        // 实名登录时直接刷新 Token，否则交给匿名登录控制处理
        if (!login && InternationalAuthCore.getInstance().uid > 0) {
            LogHelper.logVerbose("HummerCore", "onTokenExpired refreshToken")
            HMR.refreshToken1(InternationalAuthCore.getInstance().token, TokenRefreshCompletion())
        } else {
            AutoAnonymousLoginControl.onAnonymousTokenExpired()
        }
    }

    /**
     * True for both anonymous and real-name sessions.
     */
    fun isLoggedIn(): Boolean {
        return loginState != null
    }

    fun isHummerOn(): Boolean = isLoggedIn()

    /**
     * 0 after logout, or when updateUid got a string that is not a valid Long.
     */
    fun getHummerId(): Long = uid

    fun getChannelSid(): Long {
        return channelSid
    }


    internal const val TAG = "HummerCore"

    /**
     * Both start at 0 and are not written anywhere in this object.
     */
    internal var lastReconnectTime = 0L

    internal var lastChannelReconnectTime = 0L

    /** Non-null while logged in, as loginState. */
    internal val reconnectSubscription: Boolean?
        get() = loginState

    internal val reconnectDisposable: Disposable?
        get() = reconnectTimer

    internal val channelReconnectDisposable: Disposable?
        get() = chatRoomReconnectTimer

    /** The id of the chat room joined, 0 when none. */
    internal val joinedChannelId: Long
        get() = channelSid

    /**
     * Same path as an auth uid change, using the token held at call time.
     */
    internal fun reconnectIm(uid: Long) = loginToHummer(uid)

    internal fun reconnectAnonymous() = anonymousLoginToHummer()

    /**
     * Joins the given room in a coroutine and returns at once.
     */
    internal fun reconnectChannel(channelId: Long) {
        launchIn {
            joinChatRoom(channelId)
        }
    }

    internal fun chatRoom(): IAthChatRoom? = chatRoom

    internal fun getChatRoom(): IAthChatRoom? = chatRoom

    internal fun imChat(): IAthIMChat? = imChat

    internal fun getBlacklist(): IAthBlacklist? = blacklist

    internal fun handler(): SafeDispatchHandler = mainHandler

    internal fun roomMessageListener(): AthMessageListener = roomMessageListener

    internal fun memberListener(): AthChatRoomMemberListener = roomMemberListener

    internal fun chatMessageListener(): AthMessageListener = chatMessageListener

    /**
     * The only writer of channelSid; a value above 0 lets history requests proceed.
     */
    internal fun setSid(sid: Long) {
        channelSid = sid
    }

    internal fun currentRoomId(): Long = channelSid

    /** The chat-room checker stops once a room is joined. */
    internal fun joinDisposable(): Disposable? = chatRoomReconnectTimer

    /** A history request parked while no room was joined runs now. */
    internal fun refreshRoomState() = resumeHistoryRequest()

    internal fun setChannelUid(uid: Long) {
        channelUid = uid
    }

    /** After the own leave event in a channel still open: the uid is set back and the room rejoined. */
    internal fun syncChannelInfo(channel: ChannelDetail?) {
        channelUid = InternationalAuthCore.getInstance().uid
        onChannelJoined(channel)
    }

    /**
     * Passes the message to cacheMessage; with notify true, the user's own echoes are dropped.
     */
    internal fun handleRoomMessage(msg: ChannelMessage?, notify: Boolean) = cacheMessage(msg, notify)

    /**
     * A string that is not a valid Long stores 0, the same value as after logout.
     */
    internal fun updateUid(uid: String) {
        this.uid = uid.toLongOrNull() ?: 0L
    }

    /** The kvExtra key under which an IM message carries its seqId; uidKey reads it back. */
    internal fun hummerKey(uid: Long): String = buildSeqId(uid)

    internal fun uidKey(uid: Long): String = buildSeqId(uid)

    internal fun pushContent(msg: ImChatMsg): PushContent = buildPushContent(msg)

    /** Starts the anonymous login unless it is done or running; its token is read right after. */
    internal fun ensureAnonymousLogin() = AutoAnonymousLoginControl.tryAnonymousLogin()

    /** Login results of the anonymous path (hummerLoginResultHandler). */
    internal fun onLoginSuccess(uid: Long, result: StateResult.ChatServices) =
        loginSuccess(uid, result, uid != InternationalAuthCore.getInstance().uid)

    /**
     * Like onLoginSuccess, this treats the session as anonymous whenever uid differs from the
     * current auth uid. With auth uid 42, a result for 42 takes the real-name path and reaches IM
     * observers, while a result for 900 is handled as anonymous.
     */
    internal fun onLoginFailure(uid: Long, result: StateResult.Failure) =
        loginFailed(uid, result, uid != InternationalAuthCore.getInstance().uid)
}
