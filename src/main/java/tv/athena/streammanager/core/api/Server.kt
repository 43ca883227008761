/*
 * A single suspending fetch that returns null when no result is available.
 */
package tv.athena.streammanager.core.api

internal interface Server<T> {
    suspend fun request(): T?
}
