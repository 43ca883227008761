package tv.athena.live.videoeffect.api.render

import tv.athena.live.videoeffect.api.PerformanceLevel

/**
 * Where the face models and effect data come from, and how much effect work the phone takes.
 * Face models are either given as paths or unpacked from an asset zip; effect data is unpacked
 * from the asset effectDataFileName into a folder per effectDataId.
 */
class EffectConfig(
        val isFaceDetectionEnabled: Boolean,
        private val faceModelZip: String?,
        effectDataFile: String?,
        private val faceModelVer: String?,
        private val faceModels: Array<String>?,
        val performanceLevel: PerformanceLevel,
        val lightweightMode: Boolean,
        val effectDataId: Int = 0,
        val defaultFaceLiftValue: HashMap<Int, Float> = HashMap(),
        val defaultFaceLiftValueOpt: HashMap<Int, Float> = HashMap()
) {
    val effectDataFileName: String = effectDataFile ?: ""

    fun faceModelPaths(): Array<String> = faceModels ?: emptyArray()

    fun faceModelZipPath(): String = faceModelZip ?: ""

    fun faceModelVersion(): String? = faceModelVer

    override fun toString(): String {
        return "EffectConfig(faceDetection=$isFaceDetectionEnabled, faceModelZip=$faceModelZip, " +
                "effectData=$effectDataFileName, faceModelVersion=$faceModelVer, " +
                "faceModels=${faceModels?.size ?: 0}, level=$performanceLevel, lightweight=$lightweightMode)"
    }
}
