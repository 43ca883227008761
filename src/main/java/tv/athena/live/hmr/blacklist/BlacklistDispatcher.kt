/*
 * Receives blacklist events from the HMR BlacklistService and passes each one to every registered
 * AthBlacklistListener, reduced to the user's id. registerWithService attaches this object to the
 * service. Listeners may be added before or after that call.
 */
package tv.athena.live.hmr.blacklist

import com.syroren.im.HMR
import com.syroren.im.model.id.User
import com.syroren.im.service.BlacklistService
import java.util.concurrent.CopyOnWriteArraySet
import tv.athena.live.hmr.base.inject.HmrServices.logger

internal object BlacklistDispatcher : BlacklistService.BlacklistListener{

    private val TAG = "BlacklistDispatcher"
    /**
     * A copy-on-write set keeps a listener added twice only once. Adding or removing a listener
     * during a dispatch does not disturb the running loop, which walks a snapshot.
     */
    private val listeners = CopyOnWriteArraySet<AthBlacklistListener>()

    fun addListener(listener: AthBlacklistListener) {
        logger.i(TAG,"[addListener] $listener")
        listeners.add(listener)
    }

    fun removeListener(listener: AthBlacklistListener) {
        logger.i(TAG,"[removeListener] $listener")
        listeners.remove(listener)
    }

    fun registerWithService() {
        HMR.getService(BlacklistService::class.java).addListener(this)
    }

    /**
     * Listeners are told first and the event is logged afterwards. A listener that throws stops
     * the remaining listeners and the log line.
     */
    override fun onUnblockedByUser(user: User) {
        listeners.forEach {
            it.onUnblockedByUser(user.id)
        }
        logger.i(TAG,"[onUnblockedByUser] ${user.id}")
    }

    override fun onBlockedByUser(user: User) {
        listeners.forEach {
            it.onBlockedByUser(user.id)
        }
        logger.i(TAG,"[onBlockedByUser] ${user.id}")
    }

    override fun onBlockUser(user: User) {
        listeners.forEach {
            it.onBlockUser(user.id)
        }
        logger.i(TAG,"[onBlockUser] ${user.id}")
    }

    override fun onUnblockUser(user: User) {
        listeners.forEach {
            it.onUnblockUser(user.id)
        }
        logger.i(TAG,"[onUnblockUser] ${user.id}")
    }
}
