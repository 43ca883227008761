package tv.athena.live.hmr.chat

import com.syroren.im.model.Chat
import com.syroren.im.service.ChatStoreService
import tv.athena.live.base.Result
import tv.athena.live.hmr.chatroom.AthMessageListener
import tv.athena.live.hmr.model.result.ChatMessageResult

/**
 * 系统会话[Chat]的一些基本信息
 */
interface IAthIMChat {

    /**
     * 增加消息监听
     */
    fun addMessageListener(listener: AthMessageListener?)

    /**
     * 移除消息监听
     */
    fun removeMessageListener(listener: AthMessageListener?)

    /**
     * 添加会话监听
     */
    fun addChatListener(listener: ChatStoreService.ChatListener)

    /**
     * 移除会话监听
     */
    fun removeChatListener(listener: ChatStoreService.ChatListener)

    /**
     * 获取指定会话
     */
    suspend fun getOrCreateChat(uid: Long): ChatMessageResult

    /**
     * 会话列表
     */
    fun listChats(): List<Chat>

    /**
     * 筛选会话列表
     */
    fun filterChats(filterTag: String): List<Chat>

    /**
     * 更新会话
     */
    suspend fun updateChat(chat: Chat): Result<Unit>

    /**
     * 删除指定会话
     */
    suspend fun removeChat(chat: Chat): Result<Unit>
}
