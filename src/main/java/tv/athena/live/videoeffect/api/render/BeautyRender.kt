package tv.athena.live.videoeffect.api.render

/**
 * Beauty levels, each 0..1: whitening, skin smoothing, big eyes and thin face.
 */
data class BeautyRender(
        val whiteFace: Float = 0f,
        val smoothFace: Float = 0f,
        val bigEye: Float = 0f,
        val thinFace: Float = 0f
)
