/*
 * Tests whether the microphone can really be used by opening a stereo, 16-bit, 44100 Hz recorder
 * and reading one buffer from it. Any exception, a failed start or an empty read gives false. The
 * recorder is stopped and released whenever it was created.
 */
package com.cynelix.core.mobilelive.hardware;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.yy.common.mLog.LogHelper;

public class AudioHardwareAuth {
    /**
     * 试录一段音频, 能读到数据才算有录音权限
     */
    public static boolean checkAudioRecord() {
        int minBufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record = null;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_STEREO,
                    AudioFormat.ENCODING_PCM_16BIT, minBufferSize);
            record.startRecording();
            // startRecording can return without throwing while the recorder is still not
            // recording, so the state is checked before reading.
            if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                return false;
            }
            byte[] buffer = new byte[minBufferSize];
            // A read of zero, or a negative error code, counts as no access. One buffer of
            // minBufferSize bytes is enough for the test.
            return record.read(buffer, 0, buffer.length) > 0;
        } catch (Throwable e) {
            LogHelper.logError("LiveHardwareAuthUtils", e);
            return false;
        } finally {
            if (record != null) {
                try {
                    // The inner finally still runs release if stop throws. The outer catch only
                    // logs, so a cleanup failure cannot replace the value already chosen for
                    // return.
                    try {
                        record.stop();
                    } finally {
                        record.release();
                    }
                } catch (Throwable e) {
                    LogHelper.logError("LiveHardwareAuthUtils", "checkAudioRecordAuth release error!", e, new Object[0]);
                }
            }
        }
    }
}
