/*
 * Implements IVideoEffectService by sending each call either to a caller-supplied custom effect
 * handler or to a VideoEffectManager built from the current EffectConfig. A built-in default
 * config is used when none is given. While a handler is set, effect rendering, face-frame
 * observers, the filter value and AR gifts go to it instead of the manager; previewing,
 * default-face and face-point calls always stay on the manager. A dynamic beauty effect can be
 * created on the handler from DynamicBeautyConfig's storage directory. While that effect exists,
 * thin-face and filter values become updates to its id instead of the handler's plain setters.
 */
package tv.athena.live.videoeffect

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.thunder.livesdk.ThunderEngine
import java.io.File
import tv.athena.live.base.log.IAthLog
import tv.athena.live.videoeffect.log.VideoEffectLogger
import tv.athena.live.videoeffect.log.VideoEffectLogger.get
import tv.athena.live.videoeffect.api.IVideoEffectService
import tv.athena.live.videoeffect.api.PerformanceLevel
import tv.athena.live.videoeffect.api.PlayARGiftEffectListener
import tv.athena.live.videoeffect.api.render.EffectConfig
import tv.athena.live.videoeffect.api.render.EffectRender
import tv.athena.live.videoeffect.api.vsprotocol.ATHFaceDetectionResult
import tv.athena.live.videoeffect.api.vsprotocol.IATHCustomVideoEffectHandler
import tv.athena.live.videoeffect.api.vsprotocol.IATHPlayARGiftEffectListener

class VideoEffectServiceImpl constructor(
        private val logger: IAthLog,
        private val context: Context,
        //动态贴纸
        private val mDynamicBeautyConfig: DynamicBeautyConfig? = null,
        //美颜配置
        initialEffectConfig: EffectConfig?,
        private val thunderEngine: ThunderEngine) : IVideoEffectService {

    /**
     * Replaced on every updateVideoEffectConfig, after the previous instance is destroyed.
     */
    private var manager: VideoEffectManager
    private var currentConfig: EffectConfig
    /**
     * Set only through setCustomVideoEffectHandler; passing null sends calls back to the manager.
     */
    private var mCustomVideoEffectHandler: IATHCustomVideoEffectHandler? = null
    //是否开启动态贴纸
    private var mDynamicBeautyEnabled = false
    //动态贴纸id
    private var mDynamicBeautyEffectId = -1

    init {
        currentConfig = initialEffectConfig ?: createDefaultConfig()
        // Installed before any log call here goes through get().
        VideoEffectLogger.setLogger(logger)
        get().i(TAG, "init: $initialEffectConfig")
        manager = VideoEffectManager(context, currentConfig, thunderEngine)
        get().i(TAG, "init end: $initialEffectConfig")
    }

    /**
     * Fallback used when the constructor receives no config; it names fixed asset paths and
     * performance level 1.
     */
    private fun createDefaultConfig(): EffectConfig {
        return EffectConfig(true,
                "facemodel/venus_face_data.zip",
                "effect/effect.zip",
                "v1.0",
                null,
                PerformanceLevel.Level_1,
                false)

    }

    override fun getCurrentVideoEffectConfig(): EffectConfig {
        return currentConfig
    }

    override fun updatePreviewing(isPreviewing: Boolean) {
        manager.updatePreviewing(isPreviewing)
    }

    /**
     * The new manager starts unregistered, so its consumers stay stopped until
     * updatePreviewing(true) is called again.
     */
    override fun updateVideoEffectConfig(videoEffectConfig: EffectConfig) {
        destroy()
        get().i(TAG, "updateVideoEffectConfig:$videoEffectConfig")
        currentConfig = videoEffectConfig
        manager = VideoEffectManager(context, currentConfig, thunderEngine)
    }

    /**
     * Only the manager is destroyed; the custom handler and any dynamic effect id are left as they
     * are.
     */
    override fun destroy() {
        get().i(TAG, "destroy")
        manager.destroy()
    }

    override fun consumeEffect(effectRender: EffectRender) {
        get().i(TAG, "consumeEffect:$effectRender")
        // With a handler present, the manager never sees the render.
        if (mCustomVideoEffectHandler != null) {
            handleConsumeEffect(effectRender)
        } else {
            manager.consumeFaceEffect(effectRender)
        }
    }

    /**
     * Each field is applied only when it differs from its marker: "invalid" for paths, -1.0f for
     * parameters. faceLiftValueOpt takes precedence over faceLiftValue. For example, thinFaceParam
     * 0.5 with dynamic beauty enabled and effect id 3 becomes updateEffect(3, {"1:Intensity":
     * 0.5}) instead of setThinFaceParam(0.5).
     */
    private fun handleConsumeEffect(effectRender: EffectRender) {
        mCustomVideoEffectHandler?.let { effect ->
            if (effectRender.faceLiftValueOpt != null) {
                get().i(TAG, "handleConsumeEffect effectRender.faceLiftValueOpt =" + effectRender.faceLiftValueOpt)
                effect.setFaceLiftValueOpt(effectRender.faceLiftValueOpt)
            } else if (effectRender.faceLiftValue != null) {
                get().i(TAG, "handleConsumeEffect effectRender.faceLiftValue =" + effectRender.faceLiftValue)
                effect.setFaceLiftValue(effectRender.faceLiftValue)
            }
            if ("invalid" != effectRender.lookupTablePath) {
                get().i(TAG, "handleConsumeEffect lookupTablePath =" + effectRender.lookupTablePath)
                effect.setLookupTablePath(effectRender.lookupTablePath)
            }
            if (-1.0f != effectRender.effectParams.lookupTableParam) {
                get().i(TAG, "handleConsumeEffect lookupTableParam =" + effectRender.effectParams.lookupTableParam)
                effect.setLookupTableParam(effectRender.effectParams.lookupTableParam)
            }
            if ("invalid" != effectRender.stickerDirPath) {
                get().i(TAG, "handleConsumeEffect stickerDirPath =" + effectRender.stickerDirPath)
                effect.setStickerDirPath(effectRender.stickerDirPath)
            }
            if (-1.0f != effectRender.effectParams.thinFaceParam) {
                get().i(TAG, "handleConsumeEffect thinFaceParam =" + effectRender.effectParams.thinFaceParam)
                if (mDynamicBeautyEnabled && mDynamicBeautyEffectId != -1) {
                    val map = mutableMapOf<String, Float>()
                    map["1:Intensity"] = effectRender.effectParams.thinFaceParam
                    effect.updateEffect(mDynamicBeautyEffectId, map)
                } else {
                    effect.setThinFaceParam(effectRender.effectParams.thinFaceParam)
                }
            }
        }
    }

    override fun observeFaceFrameData(observer: Observer<ATHFaceDetectionResult>) {
        get().i(TAG, "observeFaceFrameData")
        // Falls through to the manager when no handler is set.
        mCustomVideoEffectHandler?.observeFaceFrameData(observer) ?: manager.observeFaceFrameData(observer)
    }

    override fun removeObserveFaceFrameData(observer: Observer<ATHFaceDetectionResult>) {
        get().i(TAG, "removeObserveFaceFrameData")
        mCustomVideoEffectHandler?.removeObserveFaceFrameData(observer) ?: manager.removeObserveFaceFrameData(observer)
    }

    /**
     * For example, with dynamic beauty enabled and effect id 2, param 0.8 becomes updateEffect(2,
     * {"0:Opacity": 0.8}); with no handler, the manager gets 0.8.
     */
    override fun setFilterBeauty6Param(param: Float) {
        get().i(TAG, "setFilterBeauty6Param $param $mDynamicBeautyEnabled $mDynamicBeautyEffectId")
        mCustomVideoEffectHandler?.let { effect ->
            if (mDynamicBeautyEnabled && mDynamicBeautyEffectId != -1) {
                val map = mutableMapOf<String, Float>()
                map["0:Opacity"] = param
                effect.updateEffect(mDynamicBeautyEffectId, map)
            } else effect.setFilterBeautyParam(param)
        } ?: manager.setFilterBeauty6Param(param)
    }

    override fun playARGiftEffect(effectResDir: String, listener: PlayARGiftEffectListener?) {
        get().i(TAG, "playARGiftEffect $effectResDir")
        // The handler receives a GiftEffectCallback wrapping the caller's listener, so completion
        // reaches the public listener type.
        mCustomVideoEffectHandler?.playARGiftEffect(effectResDir, GiftEffectCallback(effectResDir, listener))
                ?: manager.playARGiftEffect(effectResDir, listener)
    }

    override fun setNeedDefaultFace(needDefaultFace: Boolean) {
        get().i(TAG, "setNeedDefaultFace $needDefaultFace")
        manager.setNeedDefaultFace(needDefaultFace)
    }

    override fun setFacePoints(facePointsPortrait: FloatArray, facePointsHorizontal: FloatArray) {
        get().i(TAG, "setFacePoints facePointsPortrait = $facePointsPortrait  facePointsHorizontal = $facePointsHorizontal")
        manager.setFacePoints(facePointsPortrait, facePointsHorizontal)
    }

    /**
     * Dynamic effect creation needs a handler, so setting one retries it; with a null handler, the
     * id ends up as -1.
     */
    override fun setCustomVideoEffectHandler(customVideoEffectHandler: IATHCustomVideoEffectHandler?) {
        mCustomVideoEffectHandler = customVideoEffectHandler
        applyDynamicBeauty()
    }

    /**
     * The flag is stored first because applyDynamicBeauty reads it; disabling removes any existing
     * effect from the current handler.
     */
    override fun enableDynamicBeauty(enable: Boolean) {
        get().i(TAG, "enableDynamicBeauty $enable")
        mDynamicBeautyEnabled = enable
        if (mDynamicBeautyEnabled) {
            applyDynamicBeauty()
        } else {
            removeDynamicBeauty()
        }
    }

    /**
     * Acts only when a config was given, its storage path is non-empty and exists on disk, and
     * dynamic beauty is enabled. Any previous effect is removed first, so at most one id is held.
     * Without a handler, the id becomes -1.
     */
    private fun applyDynamicBeauty() {
        mDynamicBeautyConfig?.let { config ->
            if (!TextUtils.isEmpty(config.storagePath) && File(config.storagePath).exists()) {
                if (mDynamicBeautyEnabled) {
                    removeDynamicBeauty()
                    mDynamicBeautyEffectId = mCustomVideoEffectHandler?.createEffectFromDirectory(config.storagePath)
                            ?: -1
                    get().i(TAG, "createEffectFromDirectory sDynamicBeautyEffectId $mDynamicBeautyEffectId")
                }
            }
        }
    }

    private fun removeDynamicBeauty() {
        get().i(TAG, "removeDynamicBeauty sDynamicBeautyEffectId = $mDynamicBeautyEffectId")
        // The id is reset to -1 even when there is no handler to remove the effect from.
        if (mDynamicBeautyEffectId > -1) {
            mCustomVideoEffectHandler?.removeEffect(mDynamicBeautyEffectId)
            mDynamicBeautyEffectId = -1
        }
    }

    /**
     * Adapts the handler-side listener to the public PlayARGiftEffectListener, passing the effect
     * path through unchanged; a null listener makes completion a no-op.
     */
    private class GiftEffectCallback constructor(private val effectResDir: String,
                                                 private val listener: PlayARGiftEffectListener?) : IATHPlayARGiftEffectListener {
        override fun onComplete(effectPath: String?) {
            listener?.onComplete(effectPath)
        }
    }

    companion object {
        private const val TAG = "VideoEffectServiceImpl"
    }
}
