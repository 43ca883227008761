/*
 * Turns publish requests into Thunder engine calls and returns a controller that can undo them.
 * Each publish method calls stopLocal…Stream(false) through execute. A Failure result is reported
 * to StatisticsReporter and returned as StreamPublishResult.Failure with the same error code. Any
 * other result yields Success holding a new controller. Stream configuration changes go to the
 * stream manager support rather than to the engine.
 */
package tv.athena.livemedia.thunder.publish

import com.thunder.livesdk.ThunderEngine
import tv.athena.live.base.ExecuteResult
import tv.athena.livemedia.api.publish.IStreamPublisher
import tv.athena.livemedia.api.publish.StreamChannelConfig
import tv.athena.livemedia.api.publish.StreamPublishResult
import tv.athena.livemedia.thunder.execute.execute
import tv.athena.livemedia.thunder.injects.ThunderInjects
import tv.athena.livemedia.thunder.statistics.StatisticsReporter
import tv.athena.streammanager.thundersupport.ThunderQualityConfig
import tv.athena.streammanager.thundersupport.ThunderStreamConfig

class ThunderStreamPublisher : IStreamPublisher {

    private val engine: ThunderEngine
        get() = ThunderInjects.thunderEngine

    private val streamManagerSupport
        get() = ThunderInjects.thunderStreamManagerSupport

    override fun updateStreamConfig(streamConfig: StreamChannelConfig) {
        streamManagerSupport.updateStreamConfig(ThunderStreamConfig(
                streamConfig.mainStream,
                streamConfig.extend,
                streamConfig.streamLayout,
                streamConfig.qualityConfig?.run {
                    ThunderQualityConfig(
                            streamDefinition,
                            streamPlayType
                    )
                }))
    }

    override fun publishVideoStream(): StreamPublishResult {
        val result = "publishVideoStream".execute {
            engine.stopLocalVideoStream(false)
        }
        // Only ExecuteResult.Failure counts as failing. Its error code goes both to the statistics
        // report, with 0 as the first argument, and to the returned failure.
        return if (result is ExecuteResult.Failure) {
            StatisticsReporter.reportPublishVideo(0, result.errorCode)
            StreamPublishResult.Failure(result.errorCode, "call thunder failed")
        } else {
            // Each successful call creates a new controller, whose stopStreamPublishing passes
            // true to the same engine method.
            StreamPublishResult.Success(ThunderVideoPublishController())
        }
    }

    override fun publishAudioStream(): StreamPublishResult {
        val result = "publishAudioStream".execute {
            engine.stopLocalAudioStream(false)
        }
        return if (result is ExecuteResult.Failure) {
            StatisticsReporter.reportPublishAudio(0, result.errorCode)
            StreamPublishResult.Failure(result.errorCode, "call thunder failed")
        } else {
            StreamPublishResult.Success(ThunderStreamPublishController())
        }
    }
}
