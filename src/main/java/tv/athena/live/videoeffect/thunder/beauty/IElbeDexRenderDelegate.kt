package tv.athena.live.videoeffect.thunder.beauty

import com.elbedex.ElbeDex
import com.yy.mediaframework.gpuimage.util.GLTexture

/**
 * One step of the ElbeDex render chain. prepareInOpenglThread and tearDown bracket the
 * applyBuffer calls.
 */
interface IElbeDexRenderDelegate {
    fun prepareInOpenglThread(contextId: Int)

    /**
     * Textures and frame data are nullable, so implementations must handle null.
     */
    fun applyBuffer(inputTexture: GLTexture?, outputTexture: GLTexture?, width: Int, height: Int,
                    ofFrameData: ElbeDex.OF_FrameData?, hasFace: Boolean)

    fun tearDown()

    /**
     * render sequence
     *
     * @return render index
     */
    fun renderIndex(): Int

    /**
     * whether need face data
     *
     * @return true need face
     */
    fun needFace(): Boolean
}
