/*
 * Wraps the injected chat store service in suspend functions and plain delegates for listing,
 * fetching, creating, updating and removing one-to-one chats, and for registering listeners. Each
 * suspend method records a start time with Date and passes the store call a callback from the
 * companion object. That callback resumes the suspended coroutine with a result and reports the
 * elapsed milliseconds to StatsReporter. Success is reported with code 0 and an empty description.
 * Failures pass the store's error code and description, falling back to -1 and an empty string
 * when the error is null. Message listeners are handed to AthHmrManager together with a user-only
 * filter.
 */
package tv.athena.live.hmr.chat

import com.syroren.im.HMR
import com.syroren.im.model.Chat
import com.syroren.im.model.id.User
import com.syroren.im.service.ChatStoreService
import com.syroren.im.Error
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import tv.athena.live.base.Result
import tv.athena.live.hmr.AthHmrManager
import tv.athena.live.hmr.base.inject.HmrServices.chatStoreService
import tv.athena.live.hmr.base.inject.HmrServices.logger
import tv.athena.live.hmr.chatroom.AthMessageListener
import tv.athena.live.hmr.model.result.ChatMessageResult
import tv.athena.live.hmr.stats.StatsReporter

class AthIMChatImpl : IAthIMChat {

    companion object {
        /**
         * Completes getOrCreateChat after makeChat: a returned chat is then added to the store
         * before the caller is resumed, so the coroutine waits on two asynchronous steps. time is
         * the start stamp, so a call begun at 1000 ms and finished at 1250 ms is reported as 250.
         */
        internal class GetOrCreateChatCallback(
                private val continuation: CancellableContinuation<ChatMessageResult>,
                private val time: Long
        ) : HMR.CompletionArg<Chat> {

            override fun onSuccess(chat: Chat?) {
                // A successful make that delivers no chat object is still treated as a failure: it
                // is resumed as Error(-1, ...) and reported with code -1.
                if (chat != null) {
                    chatStoreService.addChat(chat, object : HMR.Completion {
                        override fun onSuccess() {
                            logger.i("IAthChat", "[getOrCreateChat] addChat success")
                            continuation.resume(ChatMessageResult.Success(chat))
                            StatsReporter.reportApiCall("getOrCreateChat", Date().time - time, 0, "")
                        }

                        override fun onFailed(err: Error?) {
                            logger.e("IAthChat", "[getOrCreateChat] addChat error:$err")
                            // A null error becomes Error(-1, ""), the same fallback used for null
                            // errors throughout this file.
                            continuation.resume(ChatMessageResult.Error(err?.code ?: -1, err?.desc
                                    ?: ""))
                            StatsReporter.reportApiCall("getOrCreateChat", Date().time - time, err?.code
                                    ?: -1, err?.desc
                                    ?: "")
                        }
                    })
                } else {
                    val errorMsg = "make success but get failed"
                    continuation.resume(ChatMessageResult.Error(-1, errorMsg))
                    StatsReporter.reportApiCall("getOrCreateChat", Date().time - time, -1, "")
                    logger.i("IAthChat", "[getOrCreateChat] $errorMsg")
                }
            }

            override fun onFailed(err: Error?) {
                logger.e("IAthChat", "[getOrCreateChat] error:$err")
                StatsReporter.reportApiCall("getOrCreateChat", Date().time - time, err?.code
                        ?: -1, err?.desc ?: "")
                continuation.resume(ChatMessageResult.Error(err?.code ?: -1, err?.desc
                        ?: ""))
            }
        }

        /**
         * Resumes removeChat with Success(Unit), or with a Failure carrying the store's error,
         * after reporting the call duration under the removeChat name.
         */
        internal class RemoveChatCallback(
                private val time: Long,
                private val continuation: CancellableContinuation<Result<Unit>>
        ) : HMR.Completion {

            override fun onSuccess() {
                StatsReporter.reportApiCall("removeChat", Date().time - time, 0, "")
                continuation.resume(Result.Success(Unit))
                logger.i("IAthChat", "[removeChat] success")
            }

            override fun onFailed(err: Error?) {
                StatsReporter.reportApiCall("removeChat", Date().time - time, err?.code
                        ?: -1, err?.desc ?: "")
                continuation.resume(Result.Failure(err?.code ?: -1, err?.desc
                        ?: ""))
                logger.e("IAthChat", "[removeChat] error:$err")
            }
        }

        /**
         * Same shape as RemoveChatCallback, but it is reported under the updateChat name.
         */
        internal class UpdateChatCallback(
                private val time: Long,
                private val continuation: CancellableContinuation<Result<Unit>>
        ) : HMR.Completion {

            override fun onSuccess() {
                StatsReporter.reportApiCall("updateChat", Date().time - time, 0, "")
                continuation.resume(Result.Success(Unit))
                logger.i("IAthChat", "[updateChat] success")
            }

            override fun onFailed(err: Error?) {
                StatsReporter.reportApiCall("updateChat", Date().time - time, err?.code
                        ?: -1, err?.desc ?: "")
                continuation.resume(Result.Failure(err?.code ?: -1, err?.desc
                        ?: ""))
                logger.e("IAthChat", "[updateChat] error:$err")
            }
        }
    }

    /**
     * Returns the list the store exposes, with no filtering or copying done here.
     */
    override fun listChats(): List<Chat> {
        return chatStoreService.chats
    }

    override fun filterChats(filterTag: String): List<Chat> {
        return chatStoreService.getChatsByTag(filterTag)
    }

    /**
     * Looks in the local store first. A hit resumes at once with Success and a duration near zero.
     * Only a miss calls makeChat, whose outcome arrives through GetOrCreateChatCallback.
     */
    override suspend fun getOrCreateChat(uid: Long): ChatMessageResult = suspendCancellableCoroutine { continuation ->
        val time = Date().time
        val receiver = User(uid)
        val chat = chatStoreService.getChat(receiver)
        if (chat == null) {
            // The callback captures this continuation and the start time so it can resume the
            // suspension later.
            chatStoreService.makeChat(receiver, kotlin.run {
                GetOrCreateChatCallback(continuation, time)
            })
        } else {
            StatsReporter.reportApiCall("getOrCreateChat", Date().time - time, 0, "")
            continuation.resume(ChatMessageResult.Success(chat))
            logger.i("IAthChat", "[getOrCreateChat] get success")
        }
    }


    /**
     * The continuation is not resumed here, so the caller stays suspended until the store invokes
     * one of UpdateChatCallback's methods.
     */
    override suspend fun updateChat(chat: Chat): Result<Unit> = suspendCancellableCoroutine { continuation ->
        val time = Date().time
        chatStoreService.updateChat(chat, UpdateChatCallback(time, continuation))
    }

    /**
     * Like updateChat, this resumes only through RemoveChatCallback.
     */
    override suspend fun removeChat(chat: Chat): Result<Unit> = suspendCancellableCoroutine { continuation ->
        val time = Date().time
        chatStoreService.removeChat(chat, RemoveChatCallback(time, continuation))
    }

    override fun addChatListener(listener: ChatStoreService.ChatListener) {
        chatStoreService.addChatListener(listener)
    }

    override fun removeChatListener(listener: ChatStoreService.ChatListener) {
        chatStoreService.removeChatListener(listener)
    }

    /**
     * 添加消息监听器
     */
    override fun addMessageListener(listener: AthMessageListener?) {
        logger.i("IAthChatRoom", "[addMessageListener] listener:$listener")
        // A null listener is logged but otherwise ignored.
        listener?.run {
            // Each registration gets a fresh UserMessageFilter, pairing this listener with a
            // filter that passes only messages whose receiver is a User.
            AthHmrManager.addMessageListener(this, UserMessageFilter())
        }
    }

    /**
     * 移除消息监听器
     */
    override fun removeMessageListener(listener: AthMessageListener?) {
        logger.i("IAthChatRoom", "[removeMessageListener] listener:$listener")
        listener?.run {
            // Removal is keyed by the listener alone, and no filter is passed.
            AthHmrManager.removeMessageListener(this)
        }
    }
}
