/*
 * Declares an empty class with no members or constructor parameters.
 */
package tv.athena.streammanager.thundersupport

class StreamSubscription
