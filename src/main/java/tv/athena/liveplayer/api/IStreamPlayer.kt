/*
 * Base player contract: play, stop, release, audio and video toggles, scaling mode and rendering
 * view.
 */
package tv.athena.liveplayer.api

import android.view.View

interface IStreamPlayer {
    fun play()
    val isPlaying:Boolean
    fun stop()


    fun release()

    var enableAudio: Boolean

    var enableVideo:Boolean

    var scaleMode: Int


    val videoView:View
}
