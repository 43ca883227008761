/*
 * Sealed outcome of joining a room: Success carries the group and room names with publish
 * settings, Failure carries an error.
 */
package tv.athena.streammanager.thundersupport

import tv.athena.annotation.ProguardKeepClass

sealed class JoinRoomResult {
    @ProguardKeepClass
    data class Success(
        val groupName: String,
        val roomName: String,
        val publishStreamConfig: PublishStreamConfig
    ) : JoinRoomResult()

    /**
     * Calling Failure() with no arguments gives error code -1.
     */
    @ProguardKeepClass
    data class Failure(val errorCode: Int = -1, val errorMessage: String = "") : JoinRoomResult()
}
