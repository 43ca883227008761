/*
 * Connects InternationalAuthCore to SlyBridge by declaring the three auth message types it
 * handles. Each incoming Message is forwarded to the matching core method, chosen by the runtime
 * type of its obj.
 */
package com.cynelix.core.auth

import android.os.Message

import java.lang.ref.WeakReference

import tv.athena.auth.api.message.AuthMessage
import tv.athena.auth.api.message.LoginSuccessEvent
import tv.athena.auth.api.message.LogoutEvent
import tv.athena.core.sly.SlyBridge

class `InternationalAuthCore$$SlyBinder`(core: InternationalAuthCore, private val messageDispatcher: SlyBridge) : SlyBridge.IMessageHandler {

    /**
     * Held weakly, so the binder does not keep the core alive; once the core is collected,
     * handlerMessage drops every message.
     */
    private val target: WeakReference<InternationalAuthCore> = WeakReference(core)
    override fun messages(): ArrayList<SlyBridge.MessageEntry> {
        val list: ArrayList<SlyBridge.MessageEntry> = ArrayList<SlyBridge.MessageEntry>()

        list.add(SlyBridge.MessageEntry(LoginSuccessEvent::class.java, true, false, 0L));
        list.add(SlyBridge.MessageEntry(AuthMessage::class.java, true, false, 0L));
        list.add(SlyBridge.MessageEntry(LogoutEvent::class.java, true, false, 0L))
        return list
    }

    override fun handlerMessage(message: Message) {
        val core: InternationalAuthCore = target.get() ?: return

        // The checks are separate ifs, not else branches, and an AuthMessage is routed to
        // onKickOutEvent.
        if (message.obj is LoginSuccessEvent) {
            core.onLoginSuccessEvent(message.obj as LoginSuccessEvent)
        }
        if (message.obj is AuthMessage) {
            core.onKickOutEvent(message.obj as AuthMessage)
        }
        if (message.obj is LogoutEvent) {
            core.onLogoutEvent(message.obj as LogoutEvent)
        }
    }


}
