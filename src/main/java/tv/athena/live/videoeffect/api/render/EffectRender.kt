package tv.athena.live.videoeffect.api.render

/**
 * One effect update: the beauty levels and the filter (a lookup-table file; blank is no filter).
 * A path of "invalid" leaves that effect as it is.
 */
data class EffectRender(
        val beautyRender: BeautyRender = BeautyRender(),
        val filterRender: String = "",
        val stickerDirPath: String = INVALID,
        val witnessEffectPath: String = INVALID
) {
    val lookupTablePath: String
        get() = filterRender

    /**
     * Whitening drives the witness filter and smoothing the beauty filter; a filter is shown at
     * full strength and none at zero.
     */
    val effectParams: EffectParams
        get() = EffectParams(beautyRender.whiteFace, beautyRender.smoothFace, beautyRender.thinFace,
                if (filterRender.isBlank()) 0f else 1f)

    /**
     * The face-lift keys: 1 whitening, 2 smoothing, 3 big eyes, 4 thin face.
     */
    val faceLiftValue: HashMap<Int, Float>
        get() = hashMapOf(1 to beautyRender.whiteFace, 2 to beautyRender.smoothFace,
                3 to beautyRender.bigEye, 4 to beautyRender.thinFace)

    val faceLiftValueOpt: HashMap<Int, Float>
        get() = HashMap()

    companion object {
        const val INVALID = "invalid"
    }
}
