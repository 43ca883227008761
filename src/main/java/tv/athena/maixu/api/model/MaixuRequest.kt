/*
 * Sealed parent of the queue event payloads carried by MaixuBroadcast.event.
 */
package tv.athena.maixu.api.model

sealed class MaixuRequest
