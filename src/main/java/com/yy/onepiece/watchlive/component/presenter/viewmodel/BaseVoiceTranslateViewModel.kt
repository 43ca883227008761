/*
 * Base view model for live voice-to-text input. It holds the recognized text, a status hint and
 * the listening flag as LiveData for the UI to observe. startListening sets the listening flag and
 * clears translating, and stopListening clears the listening flag; subclasses extend both to drive
 * a recognizer. setAudioMuted silences the music stream and later restores the saved volume.
 */
package com.yy.onepiece.watchlive.component.presenter.viewmodel

import android.content.Context
import android.media.AudioManager
import android.widget.EditText

import androidx.lifecycle.MutableLiveData

import com.yy.common.mLog.LogHelper
import com.yy.common.util.AppUtils
import com.yy.onepiece.base.mvvm.BaseViewModel

open class BaseVoiceTranslateViewModel : BaseViewModel() {
    private val TAG = "BaseVoiceTranslateViewModel"
    /***
     * 实时语音转文本结果
     */
    private val resultText: MutableLiveData<String> = MutableLiveData()

    /***
     * 状态文字提示
     */
    private var statusText: MutableLiveData<String> = MutableLiveData()

    /***
     * 是否设置静音
     */
    private var muted = false

    /**
     * 翻译过程 等待结血过程中 状态true，其它状态false
     */
    private var translating = false

    /***
     * 是否开始监听状态
     */
    private var listeningState: MutableLiveData<Boolean> = MutableLiveData()

    fun getResultText() = resultText
    fun getStatusText() = statusText

    fun getListeningState() = listeningState

    /**
     * Seeded so that observers never read a null value at first.
     */
    init {
        resultText.value = ""
        statusText.value = ""
        listeningState.value = false
    }

    /**
     * Only stores the flag. It does not touch the audio stream, which setAudioMuted handles.
     */
    fun setMuted(value: Boolean) {
        muted = value
    }

    fun isMuted(): Boolean {
        return muted
    }

    fun isTranslating() = translating

    open fun startListening(actv: EditText?) {
        translating = false
        listeningState.value = true
    }

    open fun stopListening() {
        listeningState.value = false
    }

    /**
     * Music-stream volume captured by the last mute call.
     */
    private var savedVolume = 0

    fun setAudioMuted(mute: Boolean) {
        LogHelper.logVerbose(TAG, "muteAudio $mute" + "volum:$savedVolume")
        val audioManager = AppUtils.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager? ?: return
        if (mute) {
            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0)
        } else {
            // Restores only a positive saved volume. A volume of 7 saved on mute comes back as 7,
            // while an unmute with nothing saved leaves the stream untouched.
            if (savedVolume > 0) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0)
            }
        }
    }


    open fun markTranslating() {
        translating = true
    }
}
