/*
 * Records speech through the iFlytek SpeechRecognizer, saving the audio to a file path and
 * collecting formatted recognized text. The recognizer is created in init, and its parameters are
 * applied only once its init callback runs. startRecord resets the shared result, mutes the music
 * stream and starts listening. stopRecord or cancelRecord ends the session and restores the saved
 * volume. Partial text goes to the listener as each chunk arrives, and the joined text goes to it
 * on the last chunk.
 */
package com.yy.onepiece.watchlive.audio

import android.content.Context
import android.media.AudioManager
import android.os.Bundle

import com.iflytek.cloud.InitListener
import com.iflytek.cloud.RecognizerListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechConstant
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechRecognizer
import com.yy.common.mLog.LogHelper
import com.yy.common.util.AppUtils
import com.yy.onepiece.watchlive.bean.VoiceTranslateFileInfo
import com.yy.onepiece.watchlive.component.presenter.viewmodel.VoiceTranslateUtils
import com.yy.onepiece.watchlive.component.util.ResultTextFormatter

/**
 * 录音翻译工具类
 *
 */
class AudioRecordTranslator (private val listener: IAudioRecordTranslateListener) {

    companion object {
        private const val TAG = "AudioRecordTranslator"
    }

    interface IAudioRecordTranslateListener {
        fun onTranslating(text: String)    //翻译中
        fun onComplete(resultText: String)    //翻译完毕
        fun onError(error: SpeechError?)  //翻译失败
    }

    /**
     * Music-stream volume read at mute time; it is restored only when above zero.
     */
    private var savedVolume: Int = 0
    /**
     * Holds the current session's audio path and accumulated text; the same object is reused and
     * reset by each startRecord.
     */
    private val result = VoiceTranslateFileInfo("", "")
    private val recognizerListener = object : RecognizerListener {
        override fun onVolumeChanged(volume: Int, data: ByteArray?) {
            LogHelper.logVerbose("AudioRecordTranslator", "onVolumeChanged volume:$volume")
        }

        override fun onBeginOfSpeech() {
            LogHelper.logVerbose(TAG, "onBeginOfSpeech")
        }

        override fun onEndOfSpeech() {
            LogHelper.logVerbose(TAG, "onEndOfSpeech")
        }

        // Each chunk is formatted and appended; the listener gets only the new chunk, then the
        // whole text on the last one, e.g. chunks "你好" and "世界" give two onTranslating calls and
        // onComplete("你好世界").
        override fun onResult(recognizerResult: RecognizerResult, isLast: Boolean) {
            LogHelper.logVerbose(TAG, "onResult result:${recognizerResult.resultString} isLast:$isLast")
            val addRecognizerResult = ResultTextFormatter.format(recognizerResult.resultString)
            result.translateText += addRecognizerResult
            listener.onTranslating(addRecognizerResult)
            if (isLast) listener.onComplete(result.translateText)
        }

        // Only stopRecord and cancelRecord restore the volume; this path just forwards the error.
        override fun onError(error: SpeechError?) {
            LogHelper.logError(TAG, "onError ${error?.getPlainDescription(true)}", error)
            listener.onError(error)
        }

        override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {
            LogHelper.logVerbose(TAG, "onEvent eventType =$eventType arg1=$arg1 arg2=$arg2 obj=$obj")
        }
    }

    private var recognizer : SpeechRecognizer? = null

    /**
     * applyParameters runs from the init callback, so the settings are applied only after the
     * recognizer reports init.
     */
    init {
        recognizer = SpeechRecognizer.createRecognizer(AppUtils.getAppContext(), object : InitListener {
            override fun onInit(i: Int) {
                LogHelper.logVerbose(TAG, "createRecognizer i:$i")
                applyParameters()
            }
        })
    }

    /**
     * Clears earlier parameters first, so only the values below apply.
     */
    private fun applyParameters() {
        recognizer?.let {
            // 清空参数
            it.setParameter(SpeechConstant.PARAMS, null)
            // 设置听写引擎
            it.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD)
            // 设置返回结果格式
            it.setParameter(SpeechConstant.RESULT_TYPE, "json")
            // Recognizes Mandarin Chinese.
            it.setParameter(SpeechConstant.LANGUAGE, "zh_cn")
            it.setParameter(SpeechConstant.ACCENT, "mandarin");

            // 设置语音前端点:前端点静音检测时间，单位ms
            it.setParameter(SpeechConstant.VAD_BOS, "5000")

            // 设置语音后端点:后端点静音检测时间，单位ms，即用户停止说话多长时间内即认为不再输入， 自动停止录音
            it.setParameter(SpeechConstant.VAD_EOS, "5000")

            // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
            it.setParameter(SpeechConstant.ASR_PTT, "1")

            // 设置音频保存格式
            it.setParameter(SpeechConstant.AUDIO_FORMAT, "wav")
        }
    }

    fun startRecord() {
        LogHelper.logVerbose(TAG, "startRecord")
        // The text is reset so chunks from an earlier session are not carried into this one's
        // onComplete.
        result.voiceFile = VoiceTranslateUtils.createVoiceFilePath()
        result.translateText = ""
        // The audio path must be set before startListening for this session's audio to be saved
        // there.
        recognizer?.setParameter(SpeechConstant.ASR_AUDIO_PATH, result.voiceFile)
        // Muting happens before listening, so music-stream playback is silent while recording.
        muteAudio(true)
        recognizer?.startListening(recognizerListener)
    }

    fun stopRecord() {
        LogHelper.logVerbose(TAG, "stopRecord")
        // Ends input with stopListening, unlike cancelRecord, which calls cancel.
        recognizer?.stopListening()
        muteAudio(false)
    }

    fun cancelRecord() {
        LogHelper.logVerbose(TAG, "cancelRecord")
        recognizer?.cancel()
        muteAudio(false)
    }

    private fun muteAudio(mute: Boolean) {
        LogHelper.logVerbose(TAG, "muteAudio mute:$mute volume:$savedVolume")
        // If no audio service is returned, nothing is muted or restored.
        val audioManager = AppUtils.getAppContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        if (audioManager != null) {
            if (mute) {
                // E.g. volume 7 is saved and the stream set to 0; unmuting later sets it back to
                // 7.
                savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0)
            } else {
                // Flag 0 changes the volume without showing the system volume UI; a saved volume
                // of 0 leaves the stream as it is.
                if(savedVolume > 0) audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0)
            }
        }
    }

}
