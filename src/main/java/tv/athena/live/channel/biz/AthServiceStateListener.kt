/*
 * Logs each (old, new) service state change and starts channel entry when the new state is BINDED.
 */
package tv.athena.live.channel.biz

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import tv.athena.live.base.service.IAthService
import tv.athena.live.base.service.IAthService.State

/**
 * 服务状态通知
 */
internal class AthServiceStateListener(private val impl: AthChannelBizImpl) :
    (IAthService.State, IAthService.State) -> Unit {

    override fun invoke(oldState: State, newState: State) {
        impl.logger.i(
            "AthChannelBizImpl",
            "oldState=$oldState, newState=$newState"
        )

        // Every other state is only logged.
        when (newState) {
            // Each BINDED starts a new main-dispatcher coroutine from a fresh scope.
            State.BINDED -> MainScope().launch {
                impl.tryEnterChannel()
            }

            else -> Unit
        }
    }
}
