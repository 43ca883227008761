package tv.athena.live.request.brodcast

import tv.athena.live.base.service.ISubscription

/**
 * A broadcast or unicast of the server that can be subscribed to.
 */
interface Broadcast<T> {
    fun subscribe(callback: BroadcastCallback<T>?): ISubscription
}
