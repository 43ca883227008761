package tv.athena.live.player.api.bean

/**
 * One tile of a mixed video stream, as the stream describes it.
 */
data class MixVideoInfo(
    val uid: String?, val width: Int, val height: Int, val cropX: Int, val cropY: Int, val cropW: Int, val cropH: Int,
    val layoutX: Int, val layoutY: Int, val layoutW: Int, val layoutH: Int, val canvasW: Int, val canvasH: Int,
    val zOrder: Int, val alpha: Float, val content: Int
)
