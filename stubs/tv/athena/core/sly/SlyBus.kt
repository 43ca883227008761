// Stand-in for the event bus: subscribers register, messages posted to it reach those that take them.
package tv.athena.core.sly

class SlyBus {
    companion object {
        private val bridge = SlyBridge()

        fun register(target: Any) = bridge.register(target)

        fun unregister(target: Any) = bridge.unregister(target)

        fun subscribe(target: Any) = bridge.register(target)

        fun unSubscribe(target: Any) = bridge.unregister(target)

        fun setupBinder(target: Any) = bridge.register(target)

        fun post(message: SlyMessage) = bridge.dispatch(message)

        fun sendMessage(message: SlyMessage) = bridge.dispatch(message)
    }
}
