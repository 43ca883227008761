/*
 * Sends start and stop requests for one sid's published stream. startPublishStream stores the
 * stream and sends a start request on a coroutine. Its first call also begins a heartbeat that
 * resends the start every 6 seconds. updatePublishStream filters the stored stream's entries by
 * the media still publishing and sends a stop for the stream passed in. When nothing is
 * publishing, it stops and then cancels the scope, ending the task. Every instance's coroutines
 * share one single-thread dispatcher.
 */
package tv.athena.streammanager.core.publishstream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.isActive
import kotlinx.coroutines.newSingleThreadContext

import tv.athena.streammanager.api.layout.PublishStream
import tv.athena.streammanager.api.layout.StartStreamInfo
import tv.athena.streammanager.api.streamtype.StreamTypeMatcher
import tv.athena.streammanager.core.api.StartStreamServer
import tv.athena.streammanager.core.api.StopStreamServer
import tv.athena.streammanager.core.log.LogHelper

internal class PublishStreamTask constructor(mSid: String) {

    private val sid = mSid

    private val tag = "PublishStreamTask[$sid]"

    /**
     * Written by callers and read on the dispatcher thread, hence volatile. While it is null,
     * startStream returns without sending anything.
     */
    @Volatile
    private var publishStream: PublishStream? = null

    @Volatile
    private var started = false

    /**
     * After stopPublishStream cancels this scope, later launches on it never run, so the task
     * cannot be restarted.
     */
    private val scope: CoroutineScope = CoroutineScope(singleThreadDispatcher + SupervisorJob())
    private val heartbeatScheduler by lazy {
        LogHelper.logger.i(tag, "schedule stream heartbeat")
        // The first tick comes 6000 ms after first access, then one every 6000 ms, each resending
        // start with isAutoStart true.
        launchRepeating(scope, 6 * 1000L, 6 * 1000L) {
            LogHelper.logger.i(tag, "a heartbeat")
            startStream(true)
        }
    }

    init {
        LogHelper.logger.i(tag, "create:$this")
    }

    companion object {
        private val singleThreadDispatcher by lazy {
            newSingleThreadContext("PublishStreamTask:single")
        }
    }

    fun startPublishStream(publishStream: PublishStream) {
        started = true
        // If the stream equals the stored one, only started is set and no new request goes out.
        if (publishStream == this.publishStream) {
            return
        }
        this.publishStream = publishStream
        scope.launch { startStream(isAutoStart = false) }
        heartbeatScheduler // heartbeatScheduler采用委托属性的方式，只有访问时才会进行初始化。
    }

    fun updatePublishStream(publishStream: PublishStream, isVideoPublishing: Boolean, isAudioPublishing: Boolean) {
        LogHelper.logger.i(tag, "PublishStreamTask[$sid] isVideoPublishing:$isVideoPublishing, isAudioPublishing:$isAudioPublishing")
        this.publishStream?.also { oldData ->
            val newData = mutableListOf<StartStreamInfo>()
            oldData.startStreamInfo.forEach { startStreamInfo ->
                when {
                    // With video on and audio off, type-two and type-three entries are kept and
                    // type-one entries are dropped. Entries matching none of the three types are
                    // always dropped.
                    StreamTypeMatcher.isTypeTwo(startStreamInfo.streamType) && isVideoPublishing -> newData.add(startStreamInfo)
                    StreamTypeMatcher.isTypeOne(startStreamInfo.streamType) && isAudioPublishing -> newData.add(startStreamInfo)
                    StreamTypeMatcher.isTypeThree(startStreamInfo.streamType) && (isVideoPublishing || isAudioPublishing) -> newData.add(startStreamInfo)
                }

            }
            this.publishStream = PublishStream(oldData.liveBzType, oldData.interconnectBzType, newData)
        }
        when {
            // The stop uses the caller's stream, not the filtered copy. The heartbeat keeps
            // resending the filtered list.
            isVideoPublishing || isAudioPublishing -> scope.launch { stopStream(publishStream) }
            else -> stopPublishStream(publishStream)
        }
    }

    private fun stopPublishStream(publishStream: PublishStream) {
        started = false
        scope.launch { stopStream(publishStream) }
            .invokeOnCompletion {
                LogHelper.logger.i(tag, "PublishStreamTask[$sid] isStart:$started")
                // A startPublishStream call made before the stop completes sets started back to
                // true, which keeps the scope alive.
                if (!started) {
                    scope.cancel()
                    LogHelper.logger.i(tag, "PublishStreamTask[$sid] finish")
                }
            }
    }

    private suspend fun startStream(isAutoStart: Boolean) {
        // Taking a local copy means a concurrent change to the field cannot alter the request in
        // progress.
        val publishStream = publishStream ?: return

        if (publishStream.startStreamInfo.isEmpty()) {
            LogHelper.logger.i(tag, "send start stream warning: $publishStream")
        } else {
            LogHelper.logger.i(tag, "send start stream: $publishStream")
            val streamResult = StartStreamServer(publishStream, sid, isAutoStart).request()
            LogHelper.logger.i(tag, "start stream result: $streamResult")
        }
    }

    private suspend fun stopStream(publishStream: PublishStream) {
        if (publishStream.startStreamInfo.isEmpty()) {
            LogHelper.logger.i(tag, "send stop stream warning: $publishStream")
        } else {
            LogHelper.logger.i(tag, "send stop stream: $publishStream")
            val streamResult = StopStreamServer(publishStream, sid).request()
            LogHelper.logger.i(tag, "stop stream result: $streamResult")
        }
    }

    private fun launchRepeating(scope: CoroutineScope, initDelay: Long, period: Long, action: suspend () -> Unit) {
        scope.launch {
            delay(initDelay)
            // Cancelling the scope ends the loop here, or through delay throwing
            // CancellationException.
            while (isActive) {
                action()
                delay(period)
            }
        }
    }
}
