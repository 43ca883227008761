/*
 * Wraps two Thunder-engine consumers behind one lifecycle: an optional face-detection consumer,
 * built only when the config enables face detection, and a face-beauty consumer that always
 * exists. The constructor also routes ElbeDex and Venus native log output into the video-effect
 * logger. Previewing state drives register and unregister, which start or stop both consumers; on
 * start, the detection consumer's producer and a status listener are handed to the beauty
 * consumer. destroy detaches and releases everything, and the remaining public methods forward to
 * the matching consumer.
 */
package tv.athena.live.videoeffect

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.elbedex.ElbeDex
import com.thunder.livesdk.ThunderEngine
import com.venus.Venus
import tv.athena.live.videoeffect.log.VideoEffectLogger.get
import tv.athena.live.videoeffect.api.PlayARGiftEffectListener
import tv.athena.live.videoeffect.api.render.EffectConfig
import tv.athena.live.videoeffect.api.render.EffectRender
import tv.athena.live.videoeffect.api.vsprotocol.ATHFaceDetectionResult
import tv.athena.live.videoeffect.thunder.FaceBeautyConsumer
import tv.athena.live.videoeffect.thunder.FaceDetectionConsumer
import tv.athena.live.videoeffect.thunder.beauty.IPreProcessListener

class VideoEffectManager constructor(
        context: Context,
        config: EffectConfig,
        private val thunderEngine: ThunderEngine) {

    /**
     * Null when face detection is disabled, and set back to null by destroy; every use goes
     * through a safe call, so those cases become no-ops.
     */
    private var thunderBeautyRender: FaceDetectionConsumer? = null
    private val faceBeautyConsumer: FaceBeautyConsumer

    /**
     * True between a register and the next unregister, letting register spot a second start with
     * no stop in between.
     */
    private var registered: Boolean = false

    /**
     * Gets true for pre-process status 1 and false for status 2; postValue allows the listener to
     * report from any thread.
     */
    private val statusLiveData: MutableLiveData<Boolean> = MutableLiveData()

    init {
        if (config.isFaceDetectionEnabled) {
            thunderBeautyRender = FaceDetectionConsumer(context, config, thunderEngine)
        }
        faceBeautyConsumer = FaceBeautyConsumer(context, config, thunderEngine)

        // Both ElbeDex callbacks log under the tag OF_SDK; the two-argument form appends its
        // integer to the message.
        ElbeDex.setLogCallback(object : ElbeDex.OF_LogListener {
            override fun logCallBackFunc(s: String) {
                get().i("OF_SDK", s)
            }

            override fun logCallBackFunc2(s: String, i: Int) {
                get().i("OF_SDK", "$s i = $i")
            }
        })

        Venus.setLogLevel(4)
        Venus.setLogCallback(VenusLogListener)
    }

    /**
     * A single shared listener; toString turns a null message into the text "null" instead of
     * throwing.
     */
    private object VenusLogListener : Venus.VN_LogListener {
        override fun logCallBackFunc(s: String?) {
            get().i("VENUS_SDK", s.toString())
        }
    }

    /**
     * Each true is passed to register, and each false to unregister, so a repeated true takes
     * register's restart path.
     */
    fun updatePreviewing(previewing: Boolean) {
        get().i(TAG, "updatePreviewing:$previewing")
        if (previewing) {
            register()
        } else {
            unregister()
        }
    }

    /**
     * Assigned in the second init block; Kotlin runs init blocks in textual order, so this happens
     * after the consumers exist and before any register call can read it.
     */
    private val preProcessListener: IPreProcessListener

    init {
        preProcessListener = object : IPreProcessListener {
            override fun onPreProcessStatus(status: Int) {
                // Status codes other than 1 and 2 leave the LiveData unchanged.
                if (1 == status) {
                    statusLiveData.postValue(true)
                } else if (2 == status) {
                    statusLiveData.postValue(false)
                }
            }

            override fun animationCallbackBlock(s: String, currentFrame: Int, frameCount: Int) {

            }

        }
    }


    /**
     * The detection consumer is started before its producer is read; when detection is disabled,
     * the beauty consumer receives a null producer.
     */
    private fun register() {
        if (!registered) {
            get().i(TAG, "=== register ===")
            registered = true
            thunderBeautyRender?.start()
            faceBeautyConsumer.setFaceDetectionProducer(thunderBeautyRender?.getProducer())
            faceBeautyConsumer.setPreProcessListener(preProcessListener)
            faceBeautyConsumer.start()
        } else {
            get().w(TAG, "Error ****** Lost unRegister *******")
            // Stops both consumers and re-enters register, which now sees registered as false and
            // runs the start path once, turning a double start into a restart.
            unregister()
            register()
        }
    }

    /**
     * Has no registered check, so it is safe to repeat; the producer and listener stay attached to
     * the beauty consumer.
     */
    private fun unregister() {
        get().i(TAG, "=== unRegister ===")
        registered = false
        thunderBeautyRender?.stop()
        faceBeautyConsumer.stop()
    }

    /**
     * Detaches the producer and listener before destroying the beauty consumer. The detection
     * consumer is released and nulled before unregister, so that call only stops the beauty
     * consumer, and later observer calls do nothing.
     */
    fun destroy() {
        faceBeautyConsumer.setFaceDetectionProducer(null)
        faceBeautyConsumer.setPreProcessListener(null)
        faceBeautyConsumer.destroy()

        thunderBeautyRender?.release()
        thunderBeautyRender = null

        unregister()
        registered = false

        get().w(TAG, "===== destroy() =======")
    }

    fun consumeFaceEffect(thunderRender: EffectRender) {
        faceBeautyConsumer.consume(thunderRender)
        get().w(TAG, "Ignore consumeFaceEffect: $thunderRender")
    }

    /**
     * With face detection disabled, the observer is silently dropped.
     */
    fun observeFaceFrameData(observer: Observer<ATHFaceDetectionResult>) {
        thunderBeautyRender?.addObserver(observer)
    }

    fun removeObserveFaceFrameData(observer: Observer<ATHFaceDetectionResult>) {
        thunderBeautyRender?.removeObserver(observer)
    }

    fun playARGiftEffect(effectResDir: String, listener: PlayARGiftEffectListener?) {
        faceBeautyConsumer.playARGiftEffect(effectResDir, listener)
    }

    fun setFilterBeauty6Param(param: Float) {
        get().w(TAG, "setFilterBeauty6Param: $param, mFaceBeautyConsumer:$faceBeautyConsumer")
        faceBeautyConsumer.setFilterBeautyParam(param)
    }

    fun setNeedDefaultFace(need: Boolean) {
        faceBeautyConsumer.setNeedDefaultFace(need)
    }

    fun setFacePoints(facePointsPortrait: FloatArray, facePointsHorizontal: FloatArray) {
        faceBeautyConsumer.setFacePoints(facePointsPortrait, facePointsHorizontal)
    }

    companion object {
        private const val TAG = "VideoEffectManager"
    }
}
