/*
 * Joins a Thunder media room for a user and turns the stream manager's join outcome into a
 * JoinMediaChannelResult. joinMediaChannel logs around the private joinRoom. joinRoom records the
 * uid, prepares the engine, then hands the join to ThunderStreamManagerSupport. Engine and support
 * are read from ThunderInjects on every access, so a provider must be registered, as
 * ThunderLiveMedia's constructor does, before the first join.
 */
package tv.athena.livemedia.thunder

import com.thunder.livesdk.ThunderEngine
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import tv.athena.livemedia.api.joinchannel.JoinMediaChannelResult
import tv.athena.livemedia.api.joinchannel.MediaPublishStreamConfig
import tv.athena.livemedia.thunder.injects.ThunderInjects
import tv.athena.livemedia.thunder.injects.user.UserHolder
import tv.athena.livemedia.thunder.joinchannel.ThunderMediaChannel
import tv.athena.livemedia.thunder.log.SLog
import tv.athena.streammanager.thundersupport.JoinRoomResult
import tv.athena.streammanager.thundersupport.ThunderStreamManagerSupport

internal object MediaChannelManager{
    private val thunderEngine: ThunderEngine
        get() = ThunderInjects.thunderEngine

    private val thunderStreamManagerSupport: ThunderStreamManagerSupport
        get() = ThunderInjects.thunderStreamManagerSupport

    /**
     * Returns joinRoom's result unchanged, except when a failure arrives in a coroutine that has
     * been cancelled: then ensureActive throws a CancellationException instead of returning it.
     */
    suspend fun joinMediaChannel(uid: String, sid: String, extend: Map<String, String>, preloadChannelStream: String): JoinMediaChannelResult{
        SLog.i("ChannelManger", "going to join media channel, sid: $sid, uid: $uid")
        return joinRoom(uid, sid, extend, preloadChannelStream).apply {
            SLog.i("ChannelManger", "join media channel, sid: $sid, uid: $uid, result: $this")
            if (this is JoinMediaChannelResult.Failure) coroutineContext.ensureActive()
            SLog.i("ChannelManger", "finally return join channel result: $this")
        }
    }

    private suspend fun joinRoom(uid: String, sid: String, extend: Map<String, String>, preloadChannelStream: String): JoinMediaChannelResult{
        SLog.i("ChannelManger", "join media channel, uid: $uid, sid: $sid")
        // The uid is stored before the join, so anything reading the user from UserHolder during
        // the join sees this uid.
        UserHolder.uid = uid
        thunderEngine.setMediaMode(0)
        thunderEngine.stopAllRemoteAudioStreams(true)
        // Success is copied field by field into MediaPublishStreamConfig and paired with a new
        // ThunderMediaChannel; Failure keeps its code and message.
        return when(val result = thunderStreamManagerSupport.joinRoomByDefinition(sid, uid, extend, preloadChannelStream)){
            is JoinRoomResult.Success -> {
                JoinMediaChannelResult.Success(ThunderMediaChannel(),
                    MediaPublishStreamConfig(result.publishStreamConfig.defaultStreamDefinition, result.publishStreamConfig.defaultPlayerDefinitionKey, result.publishStreamConfig.publishStreamConfigList))
            }
            is JoinRoomResult.Failure -> {
                JoinMediaChannelResult.Failure(result.errorCode, result.errorMessage)
            }
        }
    }


}
