package tv.athena.live.videoeffect.api.render

/**
 * Effect strengths, each 0..1. -1f leaves that setting as it is.
 */
data class EffectParams(
        val beautyParam: Float = -1f,
        val beautyExtraParam: Float = -1f,
        val thinFaceParam: Float = -1f,
        val lookupTableParam: Float = -1f
)
