/*
 * Wraps one stream channel, identified by tid and sid, and passes its stream config, token and
 * report settings to a ReportStream and the injected Thunder engine. The class and the reporter it
 * builds share one coroutine scope on the default dispatcher. Each stream config reaches the
 * reporter twice: first as given, then with a quality config that is either supplied or fetched
 * from StreamConfigRepository. Tokens come from the injected stream manager and are retried on a
 * timer while none is available.
 */
package tv.athena.streammanager.thundersupport

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tv.athena.streammanager.api.IStreamChannel
import tv.athena.streammanager.thundersupport.injects.InjectsHolder
import tv.athena.streammanager.thundersupport.log.LogHolder.log
import tv.athena.streammanager.thundersupport.old.StreamTask
import tv.athena.streammanager.thundersupport.report.ReportStream
import tv.athena.streammanager.thundersupport.ext.executeThunder
import tv.athena.streammanager.thundersupport.ext.toStreamQualityConfig

class StreamChannelRepo(
    private val tid: String,
    val sid: String,
    val streamChannel: IStreamChannel,
    streamTask: StreamTask?,
    private val extendMap: Map<String, String>
) {
    /**
     * Created per instance and passed to the reporter below, so token retries and report work run
     * in the same scope.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    /**
     * Counts token attempts since the last reset; retrying stops once it reaches 10.
     */
    var retryCount = 0

    private val reporter = ReportStream(tid, sid, streamChannel, streamTask, scope)
    /**
     * Read from InjectsHolder on every access instead of being captured at construction.
     */
    private val thunderEngine
        get() = InjectsHolder.thunderEngine

    private val streamManager
        get() = InjectsHolder.streamManager

    fun getStreamConfig() = reporter.getStreamConfig()

    fun updateStreamConfig(streamConfig: ThunderStreamConfig) {
        log.i(TAG, "updateStreamConfig:$streamConfig")
        updateReporterConfig(streamConfig)

        val businessConfig = streamConfig.qualityConfig
        // A missing quality config is fetched in a coroutine, so the reporter gets the completed
        // config after this method returns, and the fetched value may itself be null.
        if (businessConfig == null) {
            scope.launch {
                val config = StreamConfigRepository.getQualityConfig(tid, sid)?.toStreamQualityConfig()
                reporter.updateStreamConfig(
                    ThunderStreamConfig(
                        streamConfig.mainStream,
                        streamConfig.extend,
                        streamConfig.streamLayout,
                        config
                    )
                )
            }
        } else {
            reporter.updateStreamConfig(
                ThunderStreamConfig(
                    streamConfig.mainStream,
                    streamConfig.extend,
                    streamConfig.streamLayout,
                    businessConfig
                )
            )
        }
    }

    private fun updateReporterConfig(streamConfig: ThunderStreamConfig) {
        reporter.onStreamConfigChanged(streamConfig)
    }

    suspend fun fetchToken(): String? = streamManager.getToken(tid, sid, extendMap)

    /**
     * Resets the retry count and starts updating the token; while no token is
     * available it retries every 500 ms until ten attempts have been made.
     */
    fun resetAndUpdateToken() {
        retryCount = 0
        launchTokenUpdate()
    }

    private fun launchTokenUpdate() {
        // Each attempt is a new coroutine. A null token with a count below 10 waits 500 ms and
        // launches the next attempt instead of looping. Every path, success included, then
        // increments the count.
        scope.launch {
            val token = fetchToken()
            if (token != null) {
                "update token:${token.toByteArray()}".executeThunder {
                    // The engine receives the token as UTF-8 bytes.
                    thunderEngine.updateToken(token.toByteArray())
                }
            } else if (retryCount >= 10) {
                log.e(TAG, "update token failed:$retryCount")
            } else {
                delay(500L)
                launchTokenUpdate()
            }
            retryCount++
            log.i(TAG, "try to update token time:$retryCount")
        }
    }

    fun setReportEnabled(enabled: Boolean) {
        reporter.setAudioPublishing(enabled)
    }

    fun setReportDebug(enabled: Boolean) {
        reporter.setVideoPublishing(enabled)
    }

    fun updateReportParams(width: Int, height: Int, fps: Int, bitrate: Int, minBitrate: Int) {
        reporter.updateVideoParams(width, height, fps, bitrate, minBitrate)
    }

    fun startReport() {
        reporter.leave()
    }

    companion object {
        private const val TAG = "StreamChannelRepo"
    }
}
