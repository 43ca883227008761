/*
 * Builds the Thunder engine and the stream manager support at construction and registers them with
 * ThunderInjects, then implements ILiveMedia on top of them. Joining a channel goes through
 * MediaChannelManager. Players and captures are created per call, and the stream and room state
 * LiveData are fetched from the support on every access. Construction must finish before any
 * ThunderInjects-based getter or MediaChannelManager is used, since they all read the provider
 * registered here.
 */
package tv.athena.livemedia.thunder

import android.content.Context
import androidx.lifecycle.LiveData
import com.thunder.livesdk.ThunderEngine
import com.thunder.livesdk.ThunderEngineConfig
import tv.athena.live.base.log.IAthLog
import tv.athena.live.base.service.IAthService
import tv.athena.live.base.statistics.IStatistics
import tv.athena.live.player.thunder.ThunderStreamPlayer
import tv.athena.livemedia.api.ILiveMedia
import tv.athena.livemedia.api.capture.IStreamCapture
import tv.athena.livemedia.api.joinchannel.JoinMediaChannelResult
import tv.athena.livemedia.thunder.capture.ThunderStreamCapture
import tv.athena.livemedia.thunder.injects.IInjects
import tv.athena.livemedia.thunder.injects.ThunderInjects
import tv.athena.livemedia.thunder.injects.user.IUser
import tv.athena.livemedia.thunder.injects.user.UserHolder
import tv.athena.livemedia.thunder.log.SLog
import tv.athena.livemedia.thunder.log.ThunderLogCallback
import tv.athena.liveplayer.api.ISourceStreamPlayer
import tv.athena.streammanager.api.streamconfig.CdnStreamStrategy
import tv.athena.streammanager.api.streamconfig.LiveStreamSet
import tv.athena.streammanager.thundersupport.ThunderStreamChannel
import tv.athena.streammanager.thundersupport.ThunderStreamEventHandler
import tv.athena.streammanager.thundersupport.ThunderStreamManagerSupport

/**
 * When customPlayer is given, every createStreamPlayer call returns that same instance instead of
 * a new Thunder player.
 */
class ThunderLiveMedia(
    context: Context,
    appId: String,
    sceneId: Long,
    areaType: Int,
    getLiveBzType: () -> Int,
    streamManagerAppId: String,
    protocolService: IAthService,
    logger: IAthLog,
    statistics: IStatistics,
    getUid: () -> String,
    private val customPlayer: ISourceStreamPlayer? = null ) : ILiveMedia {

    private val channelManager: MediaChannelManager
        get() = MediaChannelManager

    val thunderEngine : ThunderEngine
        get() = ThunderInjects.thunderEngine

    val thunderStreamManagerSupport : ThunderStreamManagerSupport
        get() = ThunderInjects.thunderStreamManagerSupport

    companion object {}

    init {
        // The logger is assigned first, so log calls made after this point go through it.
        SLog = logger
        // One handler instance is given both to the engine config and to
        // ThunderStreamManagerSupport.
        val handler = ThunderStreamEventHandler()
        val engineConfig = ThunderEngineConfig().apply {
            this.context = context
            this.appId = appId
            this.sceneId = sceneId
            this.areaType = areaType
            this.serverDomain = 0
        }
        engineConfig.handler = handler
        // The engine is created once per ThunderLiveMedia, and the provider's thunderEngine
        // returns it.
        val engine = ThunderEngine.createEngine(engineConfig)
        ThunderEngine.setLogCallback(ThunderLogCallback())

        ThunderInjects.setProvider(object : IInjects{
            override val appId: String
                get() = appId
            override val context: Context
                get() = context
            override val thunderEngine: ThunderEngine
                get() = engine
            override val user: IUser
                get() = UserHolder
            // The support is built once, when the provider object is created; the other members
            // are getters over the constructor values.
            override val thunderStreamManagerSupport: ThunderStreamManagerSupport =
                ThunderStreamManagerSupport(
                    appId,
                    getLiveBzType,
                    streamManagerAppId,
                    protocolService,
                    logger,
                    statistics,
                    getUid,
                    handler,
                    engine
                )
            override val statistics
                get() = statistics
        })
    }

    /**
     * Delegates to MediaChannelManager, which relies on the provider registered in init.
     */
    override suspend fun joinChannel(uid: String, sid: String, extend: Map<String, String>, preloadChannelStream: String): JoinMediaChannelResult {
        return channelManager.joinMediaChannel(uid, sid, extend, preloadChannelStream)
    }

    override fun createStreamPlayer(): ISourceStreamPlayer {
        // Without customPlayer, each call builds a new ThunderStreamPlayer over the shared stream
        // manager support.
        return customPlayer ?: ThunderStreamPlayer(ThunderInjects.context, thunderStreamManagerSupport)
    }

    override fun createStreamCapture(): IStreamCapture {
        return ThunderStreamCapture()
    }

    /**
     * Both LiveData getters call into the stream manager support on each access.
     */
    val streamStateLiveData : LiveData<LiveStreamSet>
        get() = thunderStreamManagerSupport.getStreamLiveData()

    val roomStateLiveData : LiveData<ThunderStreamChannel>
        get() = thunderStreamManagerSupport.getSessionState()

    /**
     * Passes sid as both arguments to fetchStreamInfo; a null result comes straight from that
     * call.
     */
    suspend fun queryStreamInfo(sid:String): CdnStreamStrategy? {
        return ThunderInjects.thunderStreamManagerSupport.fetchStreamInfo(sid, sid)
    }


}
