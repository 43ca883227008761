/*
 * Wraps one ElbeDex "BeautyFilter6" filter applied to GL texture frames. setContext creates the
 * filter on the calling thread and reapplies any level stored earlier. setBeautyLevel maps the
 * level onto the filter's own parameter range. applyFrame runs the filter only when a context, a
 * filter and a positive level all exist, then swaps the texture pair. release destroys the filter
 * and clears both ids.
 */
package tv.athena.live.videoeffect.thunder.beauty

import android.opengl.GLES20
import android.os.Handler
import android.os.Looper
import com.elbedex.ElbeDex
import com.yy.mediaframework.gpuimage.custom.ElbeDexWrapper
import com.yy.mediaframework.gpuimage.util.GLTexture
import tv.athena.live.videoeffect.log.VideoEffectLogger

internal class Beauty6EffectRender {

    private val tag = "Beauty6EffectRender"
    private var contextId: Int = 0
    private var filterId: Int = 0
    private var handler: Handler? = null
    private var beautyParam: Float = 0.0f
    /**
     * Reused holder that getFilterParamfData fills with the filter's minimum and maximum.
     */
    private val paramValue = ElbeDex.OF_Paramf()

    var enabled: Boolean = false
        private set

    private val inputTextures = arrayOf(ElbeDex.OF_Texture())
    private val outputTextures = arrayOf(ElbeDex.OF_Texture())

    fun setContext(contextId: Int) {
        if (contextId != 0) {
            this.contextId = contextId
            // Captures the calling thread's looper; setBeautyLevel later leaves the filter
            // untouched unless that thread is still alive.
            handler = Handler(Looper.myLooper())
            filterId = ElbeDex.createFilter(this.contextId, "BeautyFilter6")
            // Pushes a level stored while there was no context into the newly created filter.
            setBeautyLevel(beautyParam)

            handler = Handler(Looper.myLooper())
            VideoEffectLogger.get().i(tag, "setOfContextId [mOfContextId : ${contextId} ] [ "
                    + "mFilterBeauty6 : $filterId] [thread status : ${handler?.looper?.thread?.isAlive}]")
        }
    }

    fun applyFrame(inputTexture: GLTexture, outputTexture: GLTexture, width: Int,
                   height: Int, ofFrameData: ElbeDex.OF_FrameData?, hasFace: Boolean) {
        if (contextId == 0) {
            return
        }
        if (filterId == 0) {
            return
        }
        if (beautyParam == 0.0f) {
            return
        }
        if (!enabled) {
            return
        }

        // The single-element arrays are reused on every frame, and both describe RGBA 2D textures
        // of the same size.
        inputTextures[0].textureID = inputTexture.textureId
        inputTextures[0].format = GLES20.GL_RGBA
        inputTextures[0].width = width
        inputTextures[0].height = height
        inputTextures[0].target = GLES20.GL_TEXTURE_2D

        outputTextures[0].textureID = outputTexture.textureId
        outputTextures[0].format = GLES20.GL_RGBA
        outputTextures[0].width = width
        outputTextures[0].height = height
        outputTextures[0].target = GLES20.GL_TEXTURE_2D

        ElbeDexWrapper.checkTextureId(inputTexture, outputTexture)

        // 不需要人脸数据，走下面这种
        ElbeDex.applyFrame(contextId, filterId, inputTextures, outputTextures)

        ElbeDexWrapper.swap(inputTexture, outputTexture)
    }

    fun release() {
        if (contextId != 0 && filterId != 0) {
            ElbeDex.destroyEffect(contextId, filterId)
            filterId = 0
            contextId = 0
        }
    }

    /**
     * The level is stored and enabled is updated even when the filter cannot be reached yet, so
     * setContext can apply it later.
     */
    fun setBeautyLevel(level: Float) {
        enabled = level > 0.0f
        if (contextId == 0) {
            VideoEffectLogger.get().i(tag, "setFilterBeauty6Param mOfContextId is INVALID")
            beautyParam = level
            return
        }
        if (filterId == 0) {
            VideoEffectLogger.get().i(tag, "setFilterBeauty6Param mFilterBeauty6 is INVALID")
            beautyParam = level
            return
        }
        if (handler == null) {
            VideoEffectLogger.get().i(tag, "setFilterBeauty6Param mHandler is INVALID")
            beautyParam = level
            return
        }
        if (handler?.looper?.thread?.isAlive != true) {
            VideoEffectLogger.get().i(tag, "setFilterBeauty6Param mHandler looper thread isAlive == false")
            beautyParam = level
            return
        }
        VideoEffectLogger.get().i(tag, "setFilterBeauty6Param [param : $level]")
        beautyParam = level
        ElbeDex.getFilterParamfData(contextId, filterId, 0, paramValue)
        val min = paramValue.minVal
        val max = paramValue.maxVal
        // Linear map into the filter's range: with min 0, max 2 and level 0.5, the value is 0 + 2
        // × 0.5 = 1.
        val paramValueCurrent = min + (max - min) * level
        ElbeDex.setFilterParamf(contextId, filterId, 0, paramValueCurrent)
    }
}
