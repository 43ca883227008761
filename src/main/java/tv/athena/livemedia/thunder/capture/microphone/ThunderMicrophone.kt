/*
 * Exposes microphone control through the Thunder engine, which it reads from ThunderInjects on
 * every access, so it always uses the engine of the current provider. Each setter wraps its engine
 * call in execute, labelled with the argument, and returns the resulting ExecuteResult. The two
 * query methods read engine properties directly, without execute.
 */
package tv.athena.livemedia.thunder.capture.microphone

import tv.athena.live.base.ExecuteResult
import tv.athena.livemedia.api.capture.microphone.IMicrophone
import tv.athena.livemedia.thunder.execute.execute
import tv.athena.livemedia.thunder.injects.ThunderInjects

/**
 * Thunder engine backed [IMicrophone].
 */
class ThunderMicrophone : IMicrophone {

    private val engine
        get() = ThunderInjects.thunderEngine

    override fun setMicVolume(volume: Int): ExecuteResult {
        return "setMicVolume: $volume".execute {
            engine.setMicVolume(volume)
        }
    }

    override fun enableDenoise(isEnabled: Boolean): ExecuteResult {
        return "enableDenoise: $isEnabled".execute {
            engine.enableMicDenoise(isEnabled)
        }
    }

    override fun isMicDenoise(): Boolean {
        return engine.isMicDenoiseEnabled
    }

    override fun enableMic(isEnabled: Boolean): ExecuteResult {
        return "enableMic: $isEnabled".execute {
            // This switches local audio capture itself, which is a different engine call from the
            // stopLocalAudioStream used by the publish controllers.
            engine.enableLocalAudioCapture(isEnabled)
        }
    }

    override fun isMicEnabled(): Boolean {
        return engine.isAudioCaptureEnabled
    }
}
