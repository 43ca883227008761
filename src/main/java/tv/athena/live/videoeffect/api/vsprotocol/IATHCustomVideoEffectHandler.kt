/*
 * Declares a pluggable beauty-effect handler. createEffectFromDirectory returns an Int id of the
 * same type that updateEffect and removeEffect take. The setters push sticker, lookup table,
 * beauty and face lift values. Callers register and remove androidx Observers for face detection
 * results.
 */
package tv.athena.live.videoeffect.api.vsprotocol

import androidx.lifecycle.Observer

/**
 * 自定义的美颜处理器。
 */
interface IATHCustomVideoEffectHandler {

    fun createEffectFromDirectory(
        dir : String
    ):Int
    fun updateEffect(
        effectId : Int,
        paramMap : Map<String, Any>
    ):Unit
    fun removeEffect(effectId: Int):Unit

    fun setNeedDefaultFace(need: Boolean)
    fun setFacePoints(facePointsPortrait: FloatArray, facePointsHorizontal: FloatArray)
    fun setStickerDirPath(dir: String)
    fun setLookupTablePath(effectPath: String)
    fun setFilterBeautyParam(param: Float)
    fun setLookupTableParam(level: Float)
    fun setThinFaceParam(level: Float)
    fun setFaceLiftValue(faceLiftValue: HashMap<Int, Float>?)
    fun setFaceLiftValueOpt(faceLiftValueOpt: HashMap<Int, Float>?)

    fun playARGiftEffect(effectFile: String, listener: IATHPlayARGiftEffectListener?)

    fun observeFaceFrameData(observer: Observer<ATHFaceDetectionResult>)
    fun removeObserveFaceFrameData(observer: Observer<ATHFaceDetectionResult>)
}
