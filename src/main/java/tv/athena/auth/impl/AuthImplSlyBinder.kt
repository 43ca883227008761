/*
 * Routes SlyBus messages to AuthImpl. messages() declares a single entry for ConnectStatusEvent,
 * and handlerMessage passes each such event to serviceStateChange.
 */
package tv.athena.auth.impl

import android.os.Message

import java.lang.ref.WeakReference

import tv.athena.core.sly.SlyBridge
import tv.athena.service.api.event.ConnectStatusEvent

class `AuthImpl$$SlyBinder`
internal constructor(impl: AuthImpl?, messageDispatcher: SlyBridge) : SlyBridge.IMessageHandler {
    private var target: WeakReference<AuthImpl?> = WeakReference(impl)
    private var messageDispatcher: SlyBridge = messageDispatcher
    override fun messages(): ArrayList<SlyBridge.MessageEntry> {
        val list = ArrayList<SlyBridge.MessageEntry>()
        list.add(SlyBridge.MessageEntry(ConnectStatusEvent::class.java, true, false, 0L))
        return list
    }

    override fun handlerMessage(message: Message) {
        // AuthImpl is held only weakly; once it is collected, messages are dropped.
        val target = target.get() ?: return
        if (message.obj is ConnectStatusEvent) {
            target.serviceStateChange(message.obj as ConnectStatusEvent)
        }
    }

}
