/*
 * Models the result of connecting to the chat service: either a connected state that hands out
 * chat-room, IM-chat and blacklist handles, or a failure carrying the state, an error code and a
 * description.
 */
package tv.athena.live.hmr.model.result

import com.syroren.im.HMR
import tv.athena.live.hmr.blacklist.AthBlacklistImpl
import tv.athena.live.hmr.blacklist.IAthBlacklist
import tv.athena.live.hmr.chat.AthIMChatImpl
import tv.athena.live.hmr.chat.IAthIMChat
import tv.athena.live.hmr.chatroom.AthChatRoom
import tv.athena.live.hmr.chatroom.IAthChatRoom

/**
 * 返回的状态
 */
sealed class StateResult {
    /**
     * 成功的状态
     * @param state HUMMER连接成功状态
     */
    class ChatServices(val state: HMR.State) : StateResult() {

        /**
         * Each handle is built on its first read and then reused for the life of this ChatServices
         * instance. Default lazy is synchronized, so concurrent first reads create only one
         * object, and a new ChatServices starts with fresh handles.
         */
        private val chatRoomLazy by lazy {
            AthChatRoom()
        }
        private val imChatLazy by lazy {
            AthIMChatImpl()
        }
        private val blacklistLazy by lazy {
            AthBlacklistImpl()
        }

        /**
         * 对接口IAthChatRoom的实现，详细定义参考[AthChatRoom]
         */
        val chatRoom: IAthChatRoom
            get() = chatRoomLazy

        /**
         * 对接口IAthIMChat的实现，详细定义参考[AthIMChatImpl]
         */
        val imChat: IAthIMChat
            get() = imChatLazy

        /**
         * 对接口IAthBlacklist的实现，详细定义参考[AthBlacklistImpl]
         */
        val blacklist: IAthBlacklist
            get() = blacklistLazy
    }

    /**
     * 失败的状态
     * @param state HUMMER连接失败/错误状态
     * @param code 错误码
     * @param desc 错误描述
     */
    data class Failure(val state: HMR.State, val code: Int, val desc: String) : StateResult()
}
