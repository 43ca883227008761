/*
 * Does-nothing implementation: no recording or playback happens and no callback is ever invoked.
 */
package com.cynelix.core.im.audio

class NoOpAudioRecordAndPlayer : IAudioRecordAndPlayer {
    override fun startRecording(filePath: String, callback: IAudioRecordAndPlayer.RecordCallback?) {
    }

    override fun startPlaying(filePath: String, callback: IAudioRecordAndPlayer.PlayCallback?) {
    }

    override fun stopRecording() : Long {
        // Reports zero milliseconds because nothing was recorded.
        return 0
    }

    override fun stopPlaying() {
    }

}
