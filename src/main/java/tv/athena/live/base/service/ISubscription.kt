package tv.athena.live.base.service

/**
 * Handle of one subscription: [unsubscribe] stops its deliveries.
 */
interface ISubscription {
    fun unsubscribe()
}
