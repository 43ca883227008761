package tv.athena.live.hmr.chat

import com.syroren.im.model.chat.Message
import com.syroren.im.model.chat.store.FetchingClauses
import com.syroren.im.model.chat.store.RemovingClauses
import com.syroren.im.service.ChatStoreService
import tv.athena.live.base.Result

/**
 * 系统会话[Chat]的消息管理相关接口
 */
interface IAthChatMessage {

    /**
     * 发送消息
     */
    suspend fun sendMessage(message: Message): Result<Unit>

    /**
     * 保存消息
     */
    suspend fun addOrUpdateMessage(message: Message): Result<Unit>

    /**
     * 拉取消息
     */
    suspend fun listMessages(clauses: FetchingClauses): Result<List<Message>>

    /**
     * 删除消息
     */
    suspend fun removeMessages(clauses: RemovingClauses): Result<Unit>

    /**
     * 添加消息监听器
     */
    fun addMessageListener(listener: ChatStoreService.MessageListener)

    /**
     * 移除消息监听器
     */
    fun removeMessageListener(listener: ChatStoreService.MessageListener)

    /**
     * 清空未读消息数
     */
    suspend fun resetUnread(): Result<Unit>
}
