/*
 * Plays audio files and records microphone audio through one shared engine taken from the media
 * adapter. Playback keeps at most one player at a time: starting a new one stops and destroys the
 * previous one. A per-play callback object turns the engine's state codes into stop, complete or
 * error calls. Recording passes encoded frames from the engine to a record consumer through a
 * forwarder. Stopping turns capture off, writes a 20-byte header built from the consumer's
 * duration and channel count, then finishes the consumer, whose finish callback reports success or
 * failure for the matching file path.
 */
package com.yy.onepiece.stream.speech

import com.cynelix.core.im.audio.IAudioRecordAndPlayer
import com.thunder.livesdk.IThunderAudioFilePlayerEventCallback
import com.thunder.livesdk.ThunderAudioFilePlayer
import com.thunder.livesdk.audio.IAudioEncodedFrameObserver
import com.yy.common.mLog.MLog
import com.yy.onepiece.stream.MediaAdapter
import java.nio.ByteBuffer

object AudioRecordAndPlayerImpl : IAudioRecordAndPlayer {

    private val engine = MediaAdapter.instance.mediaEngine.thunderEngine

    /**
     * The player opened by the latest startPlaying; null when nothing is playing or after
     * stopPlaying.
     */
    private var currentPlayer: ThunderAudioFilePlayer? = null

    class PlayerEventCallback(
        private val filePath: String,
        private val callback: IAudioRecordAndPlayer.PlayCallback?
    ) :
        IThunderAudioFilePlayerEventCallback() {
        override fun onAudioFileStateChange(nState: Int, errorCode: Int) {
            MLog.verbose(
                "AudioRecordAndPlayer",
                "onAudioFileStateChange $nState $errorCode"
            )
            // A non-zero error code wins over any state. Of the states, only 3 and 6 are passed
            // on; all others are only logged.
            when {
                errorCode != 0 -> {
                    callback?.onError(IllegalStateException("errorCode:$errorCode"))
                }
                nState == 3 -> {
                    callback?.onStop()
                }
                nState == 6 -> {
                    callback?.onComplete()
                }
            }
        }
    }

    override fun startPlaying(
        filePath: String,
        callback: IAudioRecordAndPlayer.PlayCallback?
    ) {
        MLog.verbose("AudioRecordAndPlayer", "startPlaying $filePath")
        // Only one player is kept, so a previous one is stopped and destroyed before the new one
        // is created.
        if (currentPlayer != null) {
            stopPlaying()
        }

        val player = engine.createAudioFilePlayer()
        player.open(filePath)
        player.play()
        player.setPlayerEventCallback(PlayerEventCallback(filePath, callback))
        currentPlayer = player
    }

    override fun stopPlaying() {
        MLog.verbose("AudioRecordAndPlayer", "stopPlaying")
        // The callback is cleared before the player is destroyed, so later events of the released
        // player do not reach the caller.
        currentPlayer?.run {
            stop()
            setPlayerEventCallback(null)
            destroyAudioFilePlayer()
        }
        currentPlayer = null
    }

    class RecordEventCallback(
        private val filePath: String,
        private val callback: IAudioRecordAndPlayer.RecordCallback?
    ) :
        AudioByteBufferRecordConsumer.OnRecordCallback {
        override fun onFinish(
            isFinish: Boolean,
            duration: Long,
            originPath: String?,
            desPath: String?
        ) {
            MLog.verbose(
                "AudioRecordAndPlayer",
                "onFinish() called with: finish = $isFinish, recordTime = $duration, targetFilePath = $originPath, msg = $desPath"
            )
            // Results for any other path are ignored, so a callback only answers for the file it
            // was made with. On failure, desPath becomes the exception message.
            if (filePath == originPath) {
                if (isFinish) {
                    callback?.onStop(duration)
                } else {
                    callback?.onError(
                        IllegalStateException(desPath)
                    )
                }
            }
        }

    }

    private class AudioEncodedFrameForwarder(
        private val consumer: AudioByteBufferRecordConsumer
    ) : IAudioEncodedFrameObserver {
        override fun onAudioEncodedFrame(
            dataBuf: ByteBuffer?,
            length: Int,
            channelCount: Int,
            sampleRate: Int,
            frameRate: Long,
            codecType: Int
        ) {
            // The channel count is refreshed on every frame, and stopRecording later reads it for
            // the header. Sample rate, frame rate and codec type are not passed on.
            consumer.setChannelCount(channelCount)
            consumer.pushFrame(dataBuf, length.toLong())
        }
    }

    override fun startRecording(filePath: String, callback: IAudioRecordAndPlayer.RecordCallback?) {
        MLog.verbose("AudioRecordAndPlayer", "startRecording $filePath")
        val consumer = AudioByteBufferRecordHolder.create()
        consumer.setSaveFileName(filePath)
        consumer.setCallback(RecordEventCallback(filePath, callback))

        // The four return codes are only logged and never checked, so setup goes on whatever they
        // are.
        val audioConfigResult = engine.setAudioConfig(1, 0, 0)
        val captureResult = engine.enableLocalAudioCapture(true)
        val encodeResult = engine.enableLocalAudioEncoder(true)
        val audioFrameResult = engine.registerAudioEncodedFrameObserver(
            AudioEncodedFrameForwarder(consumer)
        )
        MLog.debug(
            "AudioRecordAndPlayer",
            "startRecording ret=[%d, %d, %d, %d]",
            audioConfigResult,
            captureResult,
            encodeResult,
            audioFrameResult
        )
    }

    /**
     * 录音时间
     */
    override fun stopRecording(): Long {
        // Capture, encoder and frame observer are switched off first, undoing startRecording's
        // setup. Passing null unregisters the forwarder.
        val captureResult = engine.enableLocalAudioCapture(false)
        val encodeResult = engine.enableLocalAudioEncoder(false)
        val audioFrameResult = engine.registerAudioEncodedFrameObserver(null)
        MLog.debug(
            "AudioRecordAndPlayer",
            "stopRecording ret=[%d, %d, %d]",
            captureResult, encodeResult, audioFrameResult
        )
        val consumer = AudioByteBufferRecordHolder.inst
        var recordTime = 0L
        // With no consumer held, no header is written and 0 is returned.
        if (consumer != null) {
            recordTime = consumer.getDuration()
            // The Long duration is narrowed with toInt, which keeps its low 32 bits. The header
            // must be set before finish is called.
            val headerBytes = buildHeaderBytes(recordTime.toInt(), consumer.getChannelCount())
            val headerBuffer = ByteBuffer.wrap(headerBytes)
            consumer.setHeaderData(headerBuffer)
            consumer.finish()
        }
        MLog.verbose("AudioRecordAndPlayer", "stopRecording, recordTime=$recordTime")
        return recordTime
    }

    /**
     * Builds 20 bytes in this order: 8 zero bytes, the 2-byte value 0xAAAA, the 2-byte version 1,
     * a 4-byte field with format in its first byte, then the 4-byte duration, all low byte first.
     * Example: duration 1000 and format 2 give bytes 12..15 = 02 00 00 00 and bytes 16..19 = E8 03
     * 00 00.
     */
    private fun buildHeaderBytes(aacDuration: Int, format: Int): ByteArray {
        val start: ByteArray = byteArrayOf(0, 0, 0, 0, 0, 0, 0, 0)
        val pk: ByteArray = shortToHead(0xAAAA)
        val version: ByteArray = shortToHead(1)
        // Only the low 8 bits of format are kept; the other three bytes are zero.
        val amrFormat: ByteArray = byteArrayOf(format.toByte(), 0, 0, 0)
        val aacDurationArray: ByteArray = intToHead(aacDuration)
        val result = ByteArray(start.size + pk.size + version.size + aacDurationArray.size + amrFormat.size)
        System.arraycopy(start, 0, result, 0, start.size)
        System.arraycopy(pk, 0, result, start.size, pk.size)
        System.arraycopy(version, 0, result, start.size + pk.size, version.size)
        System.arraycopy(amrFormat, 0, result, start.size + pk.size + version.size, amrFormat.size)
        System.arraycopy(
            aacDurationArray, 0, result, start.size + pk.size + version.size + amrFormat.size, aacDurationArray
                .size
        )
        return result
    }

    /**
     * Writes res low byte first. For example, 1000 (0x3E8) gives E8 03 00 00, and negative values
     * keep their two's-complement bytes.
     */
    private fun intToHead(res: Int): ByteArray {
        val b = ByteArray(4)
        b[0] = (res and 0xff).toByte()
        b[1] = (res shr 8 and 0xff).toByte()
        b[2] = (res shr 16 and 0xff).toByte()
        b[3] = (res shr 24 and 0xff).toByte()
        return b
    }

    /**
     * Writes only the low 16 bits, low byte first: 0xAAAA gives AA AA and 1 gives 01 00. Any
     * higher bits are dropped.
     */
    private fun shortToHead(res: Int): ByteArray {
        val b = ByteArray(2)
        b[0] = (res and 0xff).toByte()
        b[1] = (res shr 8 and 0xff).toByte()
        return b
    }
}
