/*
 * Bridges SlyBus messages to an AthServiceNServiceImpl held through a weak reference. messages()
 * declares the four event classes to receive, and handlerMessage checks msg.obj against each class
 * and calls the matching method. Once the target has been collected, incoming messages are
 * ignored.
 */
package tv.athena.live.impl.service

import android.os.Message
import tv.athena.core.sly.SlyBridge
import tv.athena.service.api.event.ConnectStatusEvent
import tv.athena.service.api.event.ServiceBroadcastEvent
import tv.athena.service.api.event.ServiceBroadcastStrGroupEvent
import tv.athena.service.api.event.ServiceUnicastEvent
import java.lang.ref.WeakReference
import java.util.ArrayList

class `AthServiceNServiceImpl$$SlyBinder`(
    impl: AthServiceNServiceImpl,
    private val messageDispatcher: SlyBridge
) : SlyBridge.IMessageHandler {

    /**
     * Held weakly so that this binder does not keep the service alive.
     */
    private val target = WeakReference(impl)

    override fun messages(): ArrayList<SlyBridge.MessageInfo> {
        return arrayListOf<SlyBridge.MessageInfo>().apply {
            this.add(SlyBridge.MessageInfo(ServiceBroadcastEvent::class.java, true, false, 0))
            this.add(
                SlyBridge.MessageInfo(
                    ServiceBroadcastStrGroupEvent::class.java,
                    true,
                    false,
                    0
                )
            )
            this.add(SlyBridge.MessageInfo(ServiceUnicastEvent::class.java, true, false, 0))
            this.add(SlyBridge.MessageInfo(ConnectStatusEvent::class.java, true, false, 0))
        }
    }

    /**
     * The checks are separate ifs rather than else branches, so an object matching several types
     * would reach each matching method.
     */
    override fun handlerMessage(msg: Message) {
        val target = target.get() ?: return
        val inp = msg.obj

        if (inp is ServiceBroadcastEvent) {
            target.onServiceBroadcast(inp)
        }

        if (inp is ServiceBroadcastStrGroupEvent) {
            target.onServiceBroadcastStrGroup(inp)
        }

        if (inp is ServiceUnicastEvent) {
            target.onServiceUnicast(inp)
        }

        if (inp is ConnectStatusEvent) {
            target.onSvcStateEvent(inp)
        }
    }
}
