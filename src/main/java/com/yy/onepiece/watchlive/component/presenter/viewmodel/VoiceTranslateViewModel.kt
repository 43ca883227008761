/*
 * Runs a cloud speech recognizer and publishes its text through the base class LiveData. Each
 * session records to a new wav file and mutes music playback. After 1.5 seconds it also lets the
 * volume callback show a low-volume hint. stopListening and onCleared undo the timer, the
 * recognizer and the muting. Results accumulate into recognizedText, whose previous contents are
 * handed to VoiceTranslateUtils.uploadTranslateVoice when a new session starts and when the model
 * is cleared.
 */
package com.yy.onepiece.watchlive.component.presenter.viewmodel

import android.os.Bundle
import android.widget.EditText

import com.iflytek.cloud.InitListener
import com.iflytek.cloud.RecognizerListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechConstant
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechEvent
import com.iflytek.cloud.SpeechRecognizer
import com.yy.common.mLog.LogHelper
import com.yy.common.util.AppUtils
import com.yy.onepiece.watchlive.bean.VoiceTranslateFileInfo
import com.yy.onepiece.watchlive.component.util.ResultTextFormatter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.Single

import java.util.concurrent.TimeUnit

class VoiceTranslateViewModel : BaseVoiceTranslateViewModel() {

    private val TAG3 = "VoiceTranslateViewModel"

    /**
     * 当前语音文件 和检测结果
     */
    private val recognizedText = VoiceTranslateFileInfo("", "")
    /**
     * 音量累加<上报总值，上报次数>
     */
    private var volumeAccumulator: Pair<Long, Long>? = null

    /***
     * 当前定时器已经结束
     */
    private var timerElapsed = false

    /***
     * 延迟显示声音太小会影响翻译结果喽
     */
    private var speechTimer: Disposable? = null

    private var recognizer: SpeechRecognizer? = null

    init {
        getResultText().value = ""
        getStatusText().value = ""
        recognizer = SpeechRecognizer.createRecognizer(AppUtils.getContext(), InitListener { i ->
            LogHelper.logVerbose(TAG3, "createRecognizer i:$i")
        })
    }


    override fun onCleared() {
        super.onCleared()
        // The model may be cleared while a session is still running, so muting, the pending timer
        // and the recognizer are all undone here.
        setAudioMuted(false)
        VoiceTranslateUtils.uploadTranslateVoice(recognizedText)
        speechTimer?.dispose()
        recognizer?.cancel()
    }


    override fun stopListening() {
        super.stopListening()
        speechTimer?.dispose()
        timerElapsed = false
        // Clearing the accumulator makes onVolumeChanged ignore callbacks until the next
        // beginRecognition. Resetting timerElapsed keeps the next session from showing the hint
        // before its own 1.5 s delay has passed.
        volumeAccumulator = null
        LogHelper.logVerbose(TAG3, "stopListening")
        recognizer?.stopListening()
        setAudioMuted(false)
    }

    override fun startListening(actv: EditText?) {
        super.startListening(actv)
        beginRecognition()
    }

    /***
     * 开始语音识别，并在 1.5 秒后开始检测音量
     */
    fun beginRecognition() {
        // Fresh sum and count for this session's running volume average.
        volumeAccumulator = Pair(0, 0)
        // Sets timerElapsed on the main thread after 1500 ms. The low-volume check in
        // onVolumeChanged stays off until then.
        speechTimer = Single.timer(1500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
            timerElapsed = true
        })

        // Runs before voiceFile and translateText are replaced below, so it receives the previous
        // session's path and transcript.
        VoiceTranslateUtils.uploadTranslateVoice(recognizedText)

        recognizer?.let {
            it.setParameter(SpeechConstant.PARAMS, null)
            it.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD)
            it.setParameter(SpeechConstant.RESULT_TYPE, "json")
            it.setParameter(SpeechConstant.LANGUAGE, "zh_cn")
            it.setParameter(SpeechConstant.ACCENT, "mandarin")
            //设置 静默时间
            it.setParameter(SpeechConstant.VAD_BOS, "5000")
            it.setParameter(SpeechConstant.VAD_EOS, "5000")
            it.setParameter(SpeechConstant.ASR_PTT, "1")
            it.setParameter(SpeechConstant.AUDIO_FORMAT, "wav")
            // A new wav path for each session, passed to the recognizer as ASR_AUDIO_PATH.
            recognizedText.voiceFile = VoiceTranslateUtils.createVoiceFilePath()
            recognizedText.translateText = ""
            it.setParameter(SpeechConstant.ASR_AUDIO_PATH, recognizedText.voiceFile)
            setAudioMuted(true)
            it.startListening(recognizerListener)
        }
    }

    private val recognizerListener = object : RecognizerListener {
        override fun onBeginOfSpeech() {
            LogHelper.logVerbose(TAG3, "onBeginOfSpeech")
        }

        override fun onError(error: SpeechError?) {
            LogHelper.logError(TAG3, "onError " + error?.getPlainDescription(true), error)
            error?.let {
                val errorDescription = error.errorDescription
                // A blank description leaves the current status text in place.
                if (!errorDescription.isNullOrBlank()) {
                    getStatusText().value = errorDescription
                }
            }

        }

        override fun onEndOfSpeech() {
            LogHelper.logVerbose(TAG3, "onEndOfSpeech")
        }

        override fun onResult(results: RecognizerResult, isLast: Boolean) {
            LogHelper.logVerbose(TAG3, "onResult" + results.resultString)
            appendResult(results)
            // If the final callback arrives and no text was collected in the whole session, a
            // no-sound failure message is shown.
            if (isLast && recognizedText.translateText.isNullOrBlank()) {
                getStatusText().value = "翻译失败，没有检测到声音"
            }
        }

        override fun onVolumeChanged(volume: Int, data: ByteArray?) {
            volumeAccumulator?.let {
                volumeAccumulator = Pair(it.first + volume, it.second + 1)
                // Integer average of all samples so far. Volumes 1 and 2 give 3/2 = 1, which is
                // below 1.5, so the hint shows. Volumes 2 and 2 give 2, which clears it.
                var avg = volumeAccumulator!!.first / volumeAccumulator!!.second
                LogHelper.logVerbose(TAG3, "onVolumeChanged：$avg")
                if (timerElapsed) {
                    if (avg.toDouble() >= 1.5) {
                        // Once the average is loud enough, any status text is cleared, including
                        // an error from onError. Status is written only when the value would
                        // change.
                        if (!getStatusText().value.isNullOrBlank()) {
                            getStatusText().value = ""
                        }
                    } else {
                        if (!getStatusText().value.equals("声音太小会影响翻译结果哦")) {
                            getStatusText().value = "声音太小会影响翻译结果哦"
                        }
                    }
                }
            }
        }

        override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {
            LogHelper.logVerbose(TAG3, "onEvent eventType =$eventType" + " arg1=$arg1" + " arg2=$arg2" + " obj=$obj")
            if (SpeechEvent.EVENT_SESSION_ID == eventType) {
                if (obj != null) {
                    val sid = obj.getString(SpeechEvent.KEY_EVENT_SESSION_ID)
                }
            }
        }
    }

    private fun appendResult(result: RecognizerResult) {
        // resultText holds only the latest formatted segment, while translateText keeps the whole
        // session. Segments A then B leave resultText as B and translateText as AB.
        getResultText().value = ResultTextFormatter.format(result.resultString)
        recognizedText.translateText = (recognizedText.translateText + getResultText().value)
    }
}
