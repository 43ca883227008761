/*
 * Gives one shared access point to the HMR chat, chat store, chat room and blacklist services, and
 * to the injected logger.
 */
package tv.athena.live.hmr.base.inject

import com.syroren.im.HMR
import com.syroren.im.chatroom.ChatRoomService
import com.syroren.im.service.BlacklistService
import com.syroren.im.service.ChatService
import com.syroren.im.service.ChatStoreService
import tv.athena.live.base.log.IAthLog

object HmrServices {
/**
 * This is read once when the object first loads, so InjectProvider must already be set.
 */
val logger: IAthLog = InjectProvider.logStrategy.athLogPrinter

/**
 * Each read asks HMR again, because nothing is cached here.
 */
val chatService : ChatService
    get() = HMR.getService(ChatService::class.java)

val chatStoreService : ChatStoreService
    get() = HMR.getService(ChatStoreService::class.java)

val chatRoomService : ChatRoomService
    get() = HMR.getService(ChatRoomService::class.java)

val blacklistService : BlacklistService
    get() = HMR.getService(BlacklistService::class.java)
}
