/*
 * Wraps the chat-room and chat services in a suspend API. Each asynchronous call (join, leave,
 * history fetch, dismiss, send) is bridged with suspendCancellableCoroutine, and its completion
 * callback resumes the coroutine with Result.Success or Result.Failure, usually after reporting
 * the elapsed time and error code to StatsReporter. The shared state is joinedRoomId. Join sets it
 * on success, leave resets it to 0, and sending, history, dismiss and listener filtering all
 * address that id, so join must complete before those calls. Member-event dispatch is registered
 * at join and unregistered at leave, while message listeners are forwarded to AthHmrManager.
 */
package tv.athena.live.hmr.chatroom

import android.text.TextUtils
import com.syroren.im.Error
import com.syroren.im.HMR
import com.syroren.im.chatroom.Challenges
import com.syroren.im.model.chat.Message
import com.syroren.im.model.chat.contents.Text
import com.syroren.im.model.fetch.FetchingParams
import com.syroren.im.model.fetch.FetchingResult
import com.syroren.im.model.id.ChatRoom
import java.util.Date
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import tv.athena.live.base.Result
import tv.athena.live.hmr.AthHmrManager
import tv.athena.live.hmr.base.inject.HmrServices.chatRoomService
import tv.athena.live.hmr.base.inject.HmrServices.chatService
import tv.athena.live.hmr.base.inject.HmrServices.logger
import tv.athena.live.hmr.chatroom.member.AthChatRoomMemberListener
import tv.athena.live.hmr.chatroom.member.ChatRoomMemberDispatcher
import tv.athena.live.hmr.stats.StatsReporter

/**
 * Holds at most one joined room at a time, so a second join without an intervening leave fails
 * with code -1.
 */
internal class AthChatRoom : IAthChatRoom {
    companion object {
        private const val TAG = "IAthChatRoom"
    }

    /**
     * 0 means no room is joined. It is volatile so a write made inside a service callback is
     * visible to calls made later on other threads.
     */
    @Volatile
    private var joinedRoomId = 0L

    /**
     * Records what addMessageListener received (null entries included) so clearMessageListeners
     * can remove them from AthHmrManager. Because it is copy-on-write, that loop iterates over a
     * snapshot while add and remove run concurrently.
     */
    private var messageListeners = CopyOnWriteArrayList<AthMessageListener?>()

    /**
     * 管理 Chat Room 事件分发，
     *  注意：增加/删除 ChatRoomListener 对象，需要在 join/leave 中处理
     */
    private val memberRegistry = ChatRoomMemberDispatcher()

    /**
     * The region is set and the member dispatcher is registered before the join request, which is
     * sent with an empty extra map. Only onSucceed and onFailure resume the coroutine, and the two
     * challenge callbacks do nothing.
     */
    override suspend fun join(region: String, roomId: Long): Result<Unit> {
        return suspendCancellableCoroutine { cont ->
            val beginTime = Date().time
            // For example, after join(region, 1001) succeeds, joinedRoomId is 1001, so any further
            // join returns Failure(-1) without contacting the service, even for another room id.
            if (joinedRoomId > 0) {
                logger.i(TAG, "[join] had joined,please call leave first,roomId:$roomId")
                cont.resume(Result.Failure(-1, "had joined,please call leave first"))
                return@suspendCancellableCoroutine
            }
            val chatRoomService = chatRoomService
            chatRoomService.setRegion(region)
            memberRegistry.register()
            chatRoomService.join(ChatRoom(roomId), HashMap<String, String>(), object :
                Challenges.JoiningCompletion {
                override fun onSucceed() {
                    logger.i(TAG, "[join] success,roomId:$roomId")
                    // The id is stored only on success, so a failed join leaves the object still
                    // unjoined.
                    joinedRoomId = roomId
                    StatsReporter.reportApiCall("joinChatRoom", Date().time - beginTime, 0, "")
                    cont.resume(Result.Success(Unit))
                }

                override fun onReceiveChallenge(challenge: Challenges.AppChallenge?) {

                }

                override fun onReceiveChallenge(challenge: Challenges.Password?) {

                }

                override fun onFailure(error: Error) {
                    logger.i(TAG, "[join] failed,roomId:$roomId")
                    StatsReporter.reportApiCall("joinChatRoom", Date().time - beginTime, error.code, error.desc)
                    cont.resume(Result.Failure(error.code, error.desc))
                }
            })
        }
    }

    /**
     * Fails with -1 when no room is joined. Otherwise it unregisters member dispatch before asking
     * the service to leave.
     */
    override suspend fun leave(): Result<Unit> {
        logger.i(TAG, "[leave] call $joinedRoomId")
        return suspendCancellableCoroutine { cont ->
            if (joinedRoomId <= 0) {
                cont.resume(Result.Failure(-1, "roomId is illegal"))
                return@suspendCancellableCoroutine
            }
            val beginTime = Date().time
            val chatRoomService = chatRoomService
            logger.i(TAG, "[leave] start")
            memberRegistry.unregister()
            chatRoomService.leave(ChatRoom(joinedRoomId), object : HMR.Completion {
                override fun onSuccess() {
                    logger.i(TAG, "[leave] success,roomId:$joinedRoomId")
                    joinedRoomId = 0L
                    StatsReporter.reportApiCall("leaveChatRoom", Date().time - beginTime, 0, "")
                    cont.resume(Result.Success(Unit))
                }

                override fun onFailed(error: Error) {
                    logger.i(TAG, "[leave] failed,roomId:$joinedRoomId,code:${error.code},desc:${error.desc}")
                    StatsReporter.reportApiCall("leaveChatRoom", Date().time - beginTime, error.code, error.desc)
                    // The reset also happens on failure, so join can be called again whatever the
                    // outcome of leave.
                    joinedRoomId = 0L
                    cont.resume(Result.Failure(error.code, error.desc))
                }
            })
        }
    }

    /**
     * Builds a message for the currently joined room wrapping the text. Extras are applied only
     * when non-null; otherwise the message keeps its own default.
     */
    override suspend fun sendTextMessage(textMessage: String, kvExtra: Map<String, String>?): Result<Unit> {
        logger.i(TAG, "[sendTextMessage] textMessage:$textMessage,kvExtra:$kvExtra")
        return sendMessage(
            Message(ChatRoom(joinedRoomId), Text(textMessage)).apply {
                if (kvExtra != null) {
                    this.kvExtra = kvExtra
                }
            }
        )
    }

    /**
     * Merges the caller's extras into a fresh map, then adds the extension keys. Those are written
     * later, so they overwrite caller entries with the same key: kvExtra {"moonTid":"a"} with
     * moonTid "b" sends "b".
     */
    override suspend fun sendTextMessage(textMessage: String, kvExtra: Map<String, String>?, moonTid: String, moonNickname: String, moonExtInfo: Map<Int, ByteArray>?, moonExtProps: Map<Int, ByteArray>?): Result<Unit> {
        val newKvExtra = HashMap<String, String>()
        kvExtra?.let {
            newKvExtra.putAll(it)
        }
        // 扩展
        moonExtInfo?.let {
            // The map is stored as the string produced by encode, because kvExtra holds only
            // string values.
            newKvExtra["moonExtInfo"] = encode(it)
        }
        moonExtProps?.let {
            newKvExtra["moonExtProps"] = encode(it)
        }
        // 当传入非空扩展的userID时，同时传入到底层，以拷贝进消息结构
        if (!TextUtils.isEmpty(moonTid)) {
            newKvExtra["moonTid"] = moonTid
        }
        if (!TextUtils.isEmpty(moonNickname)) {
            newKvExtra["moonNickname"] = moonNickname
        }
        // Delegates to the two-argument overload with a non-null map, so kvExtra is always set on
        // the built message.
        return sendTextMessage(textMessage = textMessage, kvExtra = newKvExtra)
    }

    /**
     * Fetches history of the joined room. A null result from the service is passed through as
     * Result.Success(null).
     */
    override suspend fun listMessages(params: FetchingParams): Result<FetchingResult?> {
        return suspendCancellableCoroutine { cont ->
            val beginTime = Date().time
            chatRoomService.fetchHistoryMessages(ChatRoom(joinedRoomId), params, object : HMR.CompletionArg<FetchingResult?> {
                override fun onSuccess(result: FetchingResult?) {
                    logger.i(TAG, "[listMessages] success,size:${result?.messages?.size},hasmore:${result?.hasMore}")
                    StatsReporter.reportApiCall("getChatRoomMsgHistories", Date().time - beginTime, 0, "")
                    cont.resume(Result.Success(result))
                }

                override fun onFailed(error: Error) {
                    logger.i(TAG, "[listMessages] failed,coide:${error.code},desc:${error.desc}")
                    cont.resume(Result.Failure(error.code, error.desc))
                    StatsReporter.reportApiCall("getChatRoomMsgHistories", Date().time - beginTime, error.code, error.desc)
                }
            })
        }
    }

    override fun addMessageListener(listener: AthMessageListener?) {
        logger.i(TAG, "[addMessageListener] listener:$listener")
        messageListeners.add(listener)
        // The filter receives the room id current at this call, so a listener added before join is
        // bound to 0.
        AthHmrManager.addMessageListener(listener, RoomMessageFilter(joinedRoomId))
    }

    override fun removeMessageListener(listener: AthMessageListener?) {
        logger.i(TAG, "[removeMessageListener] listener:$listener")
        messageListeners.remove(listener)
        AthHmrManager.removeMessageListener(listener)
    }

    /**
     * Removes each recorded listener from AthHmrManager in insertion order.
     */
    override fun clearMessageListeners() {
        for (messageListener in messageListeners) {
            AthHmrManager.removeMessageListener(messageListener)
        }
    }

    /**
     * Dismisses the joined room but leaves joinedRoomId and member dispatch unchanged; only leave
     * resets them.
     */
    override suspend fun dismiss(): Result<Unit> {
        return suspendCancellableCoroutine { cont ->
            val beginTime = Date().time
            chatRoomService.dismissChatRoom(
                ChatRoom(joinedRoomId),
                object : HMR.Completion {
                    override fun onSuccess() {
                        logger.i(TAG, "[dismiss] success,roomId:$joinedRoomId")
                        StatsReporter.reportApiCall("dismissChatRoom", Date().time - beginTime, 0, "")
                        cont.resume(Result.Success(Unit))
                    }

                    override fun onFailed(error: Error) {
                        logger.i(TAG, "[dismiss] failed,roomId:$joinedRoomId")
                        StatsReporter.reportApiCall("dismissChatRoom", Date().time - beginTime, error.code, error.desc)
                        cont.resume(Result.Failure(error.code, error.desc))
                    }
                }
            )
        }
    }

    /**
     * Stats are reported only in onFailed; a successful send is just logged with the message uuid.
     */
    internal suspend fun sendMessage(message: Message): Result<Unit> {
        return suspendCancellableCoroutine { cont ->
            val beginTime = Date().time
            chatService.send(message, object : HMR.Completion {
                override fun onSuccess() {
                    logger.i(TAG, "[sendMessage] success ${message.uuid}")
                    cont.resume(Result.Success(Unit))
                }

                override fun onFailed(error: Error) {
                    StatsReporter.reportApiCall("sendChatRoomMsg", Date().time - beginTime, error.code, error.desc)
                    logger.i(TAG, "[sendMessage] $error")
                    cont.resume(Result.Failure(error.code, error.desc))
                }
            })
        }
    }

    /**
     * 增加ChatRoomListener
     */
    override fun addChatRoomMemberListener(listener: AthChatRoomMemberListener) {
        logger.i(TAG, "[addChatRoomMemberListener] $listener")
        // Listeners go straight into the dispatcher's list and are kept across join and leave.
        // Events reach them only while the dispatcher is registered, between join and leave.
        memberRegistry.listeners.add(listener)
    }

    /**
     * 移除ChatRoomListener
     */
    override fun removeChatRoomMemberListener(listener: AthChatRoomMemberListener) {
        logger.i(TAG, "[removeChatRoomMemberListener] $listener")
        memberRegistry.listeners.remove(listener)
    }

    /**
     * 清除ChatRoomListener
     */
    override fun clearChatRoomMemberListeners() {
        logger.i(TAG, "[clearChatRoomMemberListeners]")
        memberRegistry.listeners.clear()
    }
}
