package tv.athena.live.videoeffect.api

import androidx.lifecycle.Observer
import tv.athena.live.videoeffect.api.render.EffectConfig
import tv.athena.live.videoeffect.api.render.EffectRender
import tv.athena.live.videoeffect.api.vsprotocol.ATHFaceDetectionResult
import tv.athena.live.videoeffect.api.vsprotocol.IATHCustomVideoEffectHandler

/**
 * Beauty, filter, sticker and AR gift effects on the captured video.
 */
interface IVideoEffectService {
    fun getCurrentVideoEffectConfig(): EffectConfig

    fun updatePreviewing(isPreviewing: Boolean)

    fun updateVideoEffectConfig(videoEffectConfig: EffectConfig)

    fun destroy()

    fun consumeEffect(effectRender: EffectRender)

    fun observeFaceFrameData(observer: Observer<ATHFaceDetectionResult>)

    fun removeObserveFaceFrameData(observer: Observer<ATHFaceDetectionResult>)

    fun setFilterBeauty6Param(param: Float)

    fun playARGiftEffect(effectResDir: String, listener: PlayARGiftEffectListener?)

    fun setNeedDefaultFace(needDefaultFace: Boolean)

    fun setFacePoints(facePointsPortrait: FloatArray, facePointsHorizontal: FloatArray)

    fun setCustomVideoEffectHandler(customVideoEffectHandler: IATHCustomVideoEffectHandler?)

    fun enableDynamicBeauty(enable: Boolean)
}
