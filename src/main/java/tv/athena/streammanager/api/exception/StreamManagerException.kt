/*
 * Runtime exception that carries a stream manager error message.
 */
package tv.athena.streammanager.api.exception

data class StreamManagerException(val errorMessage: String) : RuntimeException(errorMessage)
