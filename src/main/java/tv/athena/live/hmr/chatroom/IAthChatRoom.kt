/*
 * Declares the suspend chat-room contract: join and leave a room, send text with optional
 * key-value and extension extras, page through history, dismiss the room, and manage message and
 * member listeners. Suspend operations report their outcome as a Result value.
 */
package tv.athena.live.hmr.chatroom

import com.syroren.im.model.fetch.FetchingParams
import com.syroren.im.model.fetch.FetchingResult
import tv.athena.live.base.Result
import tv.athena.live.hmr.chatroom.member.AthChatRoomMemberListener

interface IAthChatRoom {

    suspend fun join(region: String, roomId: Long): Result<Unit>

    suspend fun leave(): Result<Unit>

    /**
     * 支持 [moonTid]/[moonNickname]/[moonExtInfo]/[moonExtProps] 扩展参数
     */
    suspend fun sendTextMessage(textMessage: String, kvExtra: Map<String, String>? = null, moonTid: String = "", moonNickname: String = "",  moonExtInfo: Map<Int, ByteArray>? = null, moonExtProps: Map<Int, ByteArray>? = null): Result<Unit>

    /**
     * A call that passes only text and kvExtra resolves to this overload, because Kotlin prefers
     * the candidate that needs no default arguments.
     */
    suspend fun sendTextMessage(textMessage: String, kvExtra: Map<String, String>?): Result<Unit>

    suspend fun listMessages(params: FetchingParams): Result<FetchingResult?>

    fun addMessageListener(listener: AthMessageListener?)

    fun removeMessageListener(listener: AthMessageListener?)

    fun clearMessageListeners()

    suspend fun dismiss(): Result<Unit>

    // chat room member info listener
    fun addChatRoomMemberListener(listener: AthChatRoomMemberListener)

    fun removeChatRoomMemberListener(listener: AthChatRoomMemberListener)

    fun clearChatRoomMemberListeners()
}
