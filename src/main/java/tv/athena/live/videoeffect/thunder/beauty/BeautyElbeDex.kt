/*
 * Runs a GPU beauty pipeline on each frame with the ElbeDex library. The input texture is copied
 * into an offscreen ping-pong pair of textures, a chain of filters and effects chosen from the use
 * flags and the performance level runs over them, and the result is drawn back into the
 * framebuffer that was bound on entry. Public setters may be called from any thread: once onInit
 * has captured a GL-thread Handler they post their work to it, and before that they store values
 * in pending fields that onInit replays after the context exists. onInit must precede drawing, and
 * onDestroy frees the GL objects and then the ElbeDex filters, effects, avatar and context. A
 * performance level change is picked up at the start of a frame, which rebuilds the filters and
 * reapplies the stored values.
 */
package tv.athena.live.videoeffect.thunder.beauty

import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.os.Handler
import android.os.Looper
import com.elbedex.ElbeDex
import com.yy.mediaframework.gles.Drawable2d
import com.yy.mediaframework.gles.GlUtil
import com.yy.mediaframework.gpuimage.custom.IGPUProcess
import com.yy.mediaframework.gpuimage.custom.ElbeDexWrapper
import com.yy.mediaframework.gpuimage.custom.PhonePerformanceLevel
import com.yy.mediaframework.gpuimage.util.GLShaderProgram
import com.yy.mediaframework.gpuimage.util.GLTexture
import com.yy.mediaframework.utils.FileUtil
import tv.athena.live.videoeffect.api.PerformanceLevel
import tv.athena.live.videoeffect.log.VideoEffectLogger
import tv.athena.live.videoeffect.thunder.face.FaceDetectionProducer
import tv.athena.live.videoeffect.thunder.face.FacePointInfo
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.nio.IntBuffer
import java.util.concurrent.atomic.AtomicInteger

/**
 * Desc: ElbeDex 美颜GPU滤镜实现类
 */
class BeautyElbeDex : IGPUProcess, IBeautyRenderProcessor {

    /**
     * Path last loaded into the witness filter; applyWitnessEffectPath compares against it so that
     * asking again for the same file does not reload the table.
     */
    private var witnessEffectPath: String? = null
    /**
     * Current lookup table path. setLookupTable writes it before checking the GL handler, so a
     * path given before onInit is still applied there; applyLookupTablePath writes it again after
     * a successful load.
     */
    private var lookupTablePath: String? = null
    /**
     * Holds a witness effect path that arrived while no live GL handler existed; onInit applies it
     * once the context is built and then clears it.
     */
    private var pendingWitnessEffectPath: String? = null
    /**
     * Filled from the "sticker" entry of the directory's effect config by applyStickerDir; null
     * means no sticker.
     */
    private var stickerEffectPath: String? = null // 贴纸 路径
    /**
     * Filled from the "sticker_lut" entry of the same config; it is only loaded when a sticker
     * path is present too.
     */
    private var stickerLutEffectPath: String? = null
    private var listener: IPreProcessListener? = null
    /**
     * Level last pushed into the context by refreshFilters. drawFrame compares it with
     * pendingPerformanceLevel at the start of every frame, while the pass selection in drawFrame
     * and applyAdjustmentFilters reads pendingPerformanceLevel directly.
     */
    private var performanceLevel: PhonePerformanceLevel = PhonePerformanceLevel.Level_0
    private var pendingPerformanceLevel: PhonePerformanceLevel = PhonePerformanceLevel.Level_0
    /**
     * -1 until createFilters runs in onInit; releaseResources only destroys the context when it
     * differs from -1.
     */
    private var contextId = -1
    /**
     * The effect, filter and avatar ids below use 0 to mean not created; releaseResources and
     * refreshFilters test for 0 before touching an id, and releaseResources sets each id back to 0
     * after destroying it.
     */
    private var stickerEffectId: Int = 0
    private var stickerLutEffectId: Int = 0
    private var witnessFilterId: Int = 0
    private var lookupTableFilterId: Int = 0
    private var thinFaceFilterId: Int = 0
    private var beautyFilterId: Int = 0
    /**
     * Handle of the effect loaded by applyBeauty5EffectPath. While it is non-zero, the beauty pass
     * and the beauty intensity setters use this effect instead of beautyFilterId.
     */
    private var beauty5EffectHandle: Int = 0
    /**
     * First filter id that getEffectInfo lists for that effect; intensity writes address this id,
     * not the handle.
     */
    private var beauty5EffectId: Int = 0
    private var faceLiftFilterId: Int = 0
    private var faceLiftOptFilterId: Int = 0
    /**
     * Created only when lightweightMode is off; applied before a sticker that asks for the 0x100
     * frame-data bit.
     */
    private var avatarId: Int = 0
    /**
     * The use flags gate the passes in drawFrame and applyAdjustmentFilters and feed
     * shouldProcess; they are written by the apply methods, which run on the GL thread once a
     * handler exists.
     */
    private var useWhiteness = false
    private var useDermabrasion = false
    private var useBeauty = false
    private var useBeauty5Effect = false
    private var useSticker = false
    private var useLookupTable = false
    private var useThinFace = false
    private var useFaceLift = false
    private var useFaceLiftOpt = false
    /**
     * Rewritten on each processed frame from the face producer: true only when it returned info
     * with faceCount above 0.
     */
    private var hasFace = false


    /**
     * Created with the object but only usable after createFilters hands it the context id; it runs
     * after the delegates on every frame where face info is available.
     */
    private val beauty6Processor = Beauty6EffectRender()

    /**
     * Scratch object reused by each intensity setter to read a filter's parameter range before
     * writing a scaled value.
     */
    private var paramf = ElbeDex.OF_Paramf()
    /**
     * Shared result object for getEffectInfo, used by both the beauty5 and sticker loaders; its
     * filterList and paramfCount are overwritten on each load or reset.
     */
    private var effectInfo = ElbeDex.OF_EffectInfo()
    private var paramBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer()
    /**
     * Default-constructed frame data passed to prepareFrameData when the producer has no info or
     * reports no faces.
     */
    private var frameData = ElbeDex.OF_FrameData()
    /**
     * True when any delegate reports needFace; keeps shouldProcess true so the pipeline runs even
     * with no other effect enabled.
     */
    private var needFace = false

    /**
     * Reused for the periodic state dump so that no new builder is made each time.
     */
    private val logBuilder = StringBuilder()

    /**
     * Default fragment shader for 2D input. onInit swaps it for the external-texture shader when
     * the input target is GL_TEXTURE_EXTERNAL_OES, and that swap has to happen before
     * shaderProgram is compiled from it.
     */
    private var fragmentShaderSource = "precision mediump float;\n" +
            "    varying vec2 vTexCoord;\n" +
            "    uniform sampler2D uTexture0;\n" +
            "    \n" +
            "    void main()\n" +
            "    {\n" +
            "        vec4 color = texture2D(uTexture0, vTexCoord);\n" +
            "        gl_FragColor = color; //vec4(color.y, color.y, color.y, 1.0);\n" +
            "    }"

    private var arJoyPKRender: ARJoyPKRender? = null   //joy表情

    private var beautyEffectProcessor: ArGiftRenderer? = null  // pk 礼物效果/离线礼物
    /**
     * shaderProgram copies the input texture, of whatever target, into frameTexture;
     * outputShaderProgram always samples a 2D texture and draws frameTexture back to the caller's
     * framebuffer.
     */
    private var shaderProgram: GLShaderProgram? = null
    private var outputShaderProgram: GLShaderProgram? = null
    /**
     * Ping-pong pair. Each ElbeDex pass reads frameTexture and writes backTexture, then
     * ElbeDexWrapper.swap runs; the final draw samples frameTexture, so the chain depends on the
     * newest output sitting there after each swap.
     */
    private var frameTexture: GLTexture? = null
    private var backTexture: GLTexture? = null
    /**
     * One framebuffer generated in onInit and used to render into frameTexture; previousFboBuffer
     * records the caller's binding each frame so it can be restored.
     */
    private var fboIdBuffer: IntBuffer? = null
    private var previousFboBuffer: IntBuffer? = null
    /**
     * Full-screen quad used only for the final output draw; the input copy instead uses
     * vertexBuffer and the texture coordinates passed to onDraw.
     */
    private var rectDrawable = Drawable2d(Drawable2d.Prefab.FULL_RECTANGLE)
    private var textureTarget = 0
    private var outputWidth = 0
    private var outputHeight = 0


    /**
     * Set in onInit once the GL objects exist and cleared first in onDestroy; drawFrame returns at
     * once while it is false.
     */
    private var ready = false

    /**
     * Holds the list object given to setElbeDexRenderDelegateList itself, not a copy.
     */
    private var delegateList = ArrayList<IElbeDexRenderDelegate>()

    /**
     * Exposes the gift renderer created in createFilters; it is null before onInit.
     */
    fun getBeautyEffectProcessor(): ArGiftRenderer? {
        return beautyEffectProcessor
    }

    /**
     * Sized from RenderQuadData.vertexCoords() at construction and filled in onInit; drawQuad
     * rewinds it before each use.
     */
    private var vertexBuffer: FloatBuffer =
        ByteBuffer.allocateDirect(RenderQuadData.vertexCoords().size * Float.SIZE_BYTES)
            .order(ByteOrder.nativeOrder()).asFloatBuffer()

    private var faceDetectionProducer: FaceDetectionProducer? = null
    /**
     * Handler on the looper of the thread that called onInit. Every public setter checks that it
     * exists and that its thread is alive; if not, the value is kept in a pending field instead of
     * being posted.
     */
    private var glHandler: Handler? = null

    override fun setListener(listener: IPreProcessListener?) {
        this.listener = listener
    }

    /**
     * Receives finishInit at the end of onInit and destroy at the start of onDestroy.
     */
    private var elbeDexStatus: IElbeDexStatus? = null

    fun setElbeDexStatus(elbeDexStatus: IElbeDexStatus?) {
        this.elbeDexStatus = elbeDexStatus
    }

    /**
     * Only read by createFilters, so it must be set before onInit to have any effect. When true,
     * the face-lift filters and the avatar are never created, their ids stay 0, and the passes and
     * refresh steps that test those ids skip them.
     */
    private var lightweightMode = false

    fun setLightweightMode(lightweightMode: Boolean) {
        this.lightweightMode = lightweightMode
    }

    /**
     * Only records the request; nothing touches the context here. Example: Level_2 sets
     * pendingPerformanceLevel to Level_2, and the next drawFrame sees it differ from
     * performanceLevel, copies it, rebuilds the filters and reapplies the stored values. Null or
     * any other value maps to Level_0.
     */
    fun setPerformanceLevel(performanceLevel: PerformanceLevel?) {
        pendingPerformanceLevel = when (performanceLevel) {
            PerformanceLevel.Level_2 -> PhonePerformanceLevel.Level_2
            PerformanceLevel.Level_1 -> PhonePerformanceLevel.Level_1
            else -> PhonePerformanceLevel.Level_0
        }
    }

    /**
     * Read once per processed frame inside synchronized(this) in drawFrame.
     */
    fun setFaceDetectionProducer(faceDetectionProducer: FaceDetectionProducer?) {
        this.faceDetectionProducer = faceDetectionProducer
    }

    /**
     * Must run on the GL thread with a current context, before any draw. The context comes first
     * because every filter, effect and helper needs its id. The handler is created before the
     * pending values are replayed because those replays go through setters that check it.
     */
    override fun onInit(textureTarget: Int, outputWidth: Int, outputHeight: Int) {
        VideoEffectLogger.get().i(TAG, "onInit OF")
        createFilters()
        VideoEffectLogger.get().i(TAG, "mOfContextId=$contextId")
        this.textureTarget = textureTarget
        this.outputWidth = outputWidth
        this.outputHeight = outputHeight
        // Swapping the shader source here, before shaderProgram is compiled below, is what lets
        // the copy pass sample an external camera texture.
        if (textureTarget == GLES11Ext.GL_TEXTURE_EXTERNAL_OES) {
            fragmentShaderSource = RenderQuadData.externalFragmentShader()
        }
        vertexBuffer.put(RenderQuadData.vertexCoords()).position(0)
        fboIdBuffer = IntBuffer.allocate(1)
        // A single framebuffer; its id is read back each frame and handed to frameTexture.bindFBO.
        GLES20.glGenFramebuffers(1, fboIdBuffer)
        shaderProgram = GLShaderProgram()
            .apply {
                setProgram(
                    "attribute vec4 aPosition;\nattribute vec4 aTextureCoord;\nvarying vec2 vTexCoord;\n\nvoid main()\n{\n    gl_Position = aPosition;\n    vTexCoord = aTextureCoord.xy;\n}",
                    fragmentShaderSource
                )
            }
        outputShaderProgram = GLShaderProgram()
            .apply {
                setProgram(
                    "attribute vec4 aPosition;\nattribute vec4 aTextureCoord;\nvarying vec2 vTexCoord;\n\nvoid main()\n{\n    gl_Position = aPosition;\n    vTexCoord = aTextureCoord.xy;\n}",
                    "precision mediump float;\nvarying vec2 vTexCoord;\nuniform sampler2D uTexture0;\n\nvoid main()\n{\n    vec4 color = texture2D(uTexture0, vTexCoord);\n    gl_FragColor = color; //vec4(color.y, color.y, color.y, 1.0);\n}"
                )
            }
        previousFboBuffer = IntBuffer.allocate(1)
        // Captures this thread's looper; from now on the setters post their work here instead of
        // storing pending values.
        glHandler = Handler(Looper.myLooper())
        ready = true
        // Pushes the current performance level into the context and rebuilds the filters that were
        // already created, before the pending values below are applied to them.
        refreshFilters()
        pendingWitnessEffectPath?.let {
            applyWitnessEffectPath(it)
            pendingWitnessEffectPath = null
        }
        // Unlike the other pending fields this one is not cleared, since lookupTablePath also
        // records the path currently in use.
        lookupTablePath?.let {
            applyLookupTablePath(it)
        }

        pendingBeauty5Effect?.let {
            applyBeauty5EffectPath(it)
            pendingBeauty5Effect = null
        }

        // setStickerDirPath sees the live handler created above, so it posts applyStickerDir; the
        // sticker therefore loads on a later turn of this looper rather than during onInit.
        pendingStickerDirPath?.let {
            setStickerDirPath(it)
            pendingStickerDirPath = null
        }
        pendingFaceLiftValue?.let {
            applyFaceLiftValuesInternal(it)
            pendingFaceLiftValue = null
        }
        pendingFaceLiftValueOpt?.let {
            applyFaceLiftOptValuesInternal(it)
            pendingFaceLiftValueOpt = null
        }
        // These run even when nothing was requested, with the pending fields still at 0, which
        // writes each filter's minimum intensity; e.g. a range of 0.2 to 1.0 with value 0 gives
        // 0.2 + 0.8 * 0 = 0.2. setThinFaceParam and setLookupTableParam post their work, while
        // setBeautyEffectParams applies at once. The posted lookup step also sets useLookupTable
        // from its value, so a table loaded above stays off until a positive strength arrives.
        setBeautyEffectParams(pendingBeautyParam, pendingWitnessParam)
        setThinFaceParam(pendingThinFaceParam)
        setLookupTableParam(pendingLookupTableParam)
        elbeDexStatus?.finishInit()
        VideoEffectLogger.get().i(TAG, "onInit OF success")
    }

    /**
     * Frame counter for periodic logging: frames 1 to 300 do not log, and the 301st resets it to 0
     * and logs, so the dump appears once every 301 ready frames, processed or not.
     */
    private val mFrameCount = AtomicInteger()
    /**
     * Clears ready first so that a draw arriving afterwards returns early, then frees the GL
     * objects before releaseResources tears down the ElbeDex side.
     */
    override fun onDestroy() {

        VideoEffectLogger.get().i(TAG, "onDestroy OF Render")
        ready = false
        elbeDexStatus?.destroy()
        fboIdBuffer?.let {
            GLES20.glDeleteFramebuffers(1, it)
        }
        frameTexture?.let {
            // frameTexture and backTexture are created together in drawFrame, so a non-null
            // frameTexture means backTexture exists too.
            it.destory()
            backTexture!!.destory()
        }
        shaderProgram?.destory()
        outputShaderProgram?.destory()
        releaseResources()

    }

    /**
     * 创建滤镜
     */
    private fun createFilters(): Int {
        // All later ids belong to this context. The two LookUpTableFilter instances share a type
        // but keep separate ids: one holds the witness table, the other the user's lookup table.
        // The return value is always 0 and onInit ignores it.
        contextId = ElbeDex.createContext()
        ElbeDex.setConfigBool(contextId, 3, false)
        // These helpers receive the context id at construction, so they must be built after
        // createContext.
        beautyEffectProcessor = ArGiftRenderer(contextId)
        arJoyPKRender = ARJoyPKRender(contextId)
        witnessFilterId = ElbeDex.createFilter(contextId, "LookUpTableFilter")
        lookupTableFilterId = ElbeDex.createFilter(contextId, "LookUpTableFilter")
        thinFaceFilterId = ElbeDex.createFilter(contextId, "BasicThinFaceFilter")
        beautyFilterId = ElbeDex.createFilter(contextId, "BeautyFilter5")
        beauty6Processor.setContext(contextId)
        VideoEffectLogger.get().i(TAG, "createOF $lightweightMode")
        if (!lightweightMode) {
            faceLiftFilterId = ElbeDex.createFilter(contextId, "FaceLiftingFilter")
            faceLiftOptFilterId = ElbeDex.createFilter(contextId, "FaceLiftingOptFilter")
            avatarId = ElbeDex.createAvatar(contextId, "", 1)
        }
        return 0
    }


    /**
     * Effects, filters and the avatar are destroyed before the context they live in, and each id
     * is reset to 0 so that its block is skipped if this runs again.
     */
    private fun releaseResources() {
        if (stickerEffectId != 0) {
            ElbeDex.destroyEffect(contextId, stickerEffectId)
            stickerEffectId = 0
        }
        if (stickerLutEffectId != 0) {
            ElbeDex.destroyEffect(contextId, stickerLutEffectId)
            stickerLutEffectId = 0
        }
        if (lookupTableFilterId != 0) {
            ElbeDex.destroyFilter(contextId, lookupTableFilterId)
            lookupTableFilterId = 0
        }
        if (witnessFilterId != 0) {
            ElbeDex.destroyFilter(contextId, witnessFilterId)
            witnessFilterId = 0
        }
        if (thinFaceFilterId != 0) {
            ElbeDex.destroyFilter(contextId, thinFaceFilterId)
            thinFaceFilterId = 0
        }
        if (beautyFilterId != 0) {
            ElbeDex.destroyFilter(contextId, beautyFilterId)
            beautyFilterId = 0
        }
        if (beauty5EffectHandle != 0) {
            ElbeDex.destroyEffect(contextId, beauty5EffectHandle)
            beauty5EffectHandle = 0
            // The filter id comes from inside the effect, so it is cleared along with the handle
            // rather than destroyed on its own.
            beauty5EffectId = 0
        }
        if (faceLiftFilterId != 0) {
            ElbeDex.destroyFilter(contextId, faceLiftFilterId)
            faceLiftFilterId = 0
        }
        if (faceLiftOptFilterId != 0) {
            ElbeDex.destroyFilter(contextId, faceLiftOptFilterId)
            faceLiftOptFilterId = 0
        }
        if (avatarId != 0) {
            ElbeDex.destroyAvatar(contextId, avatarId)
            avatarId = 0
        }
        beautyEffectProcessor?.release()
        arJoyPKRender?.release()
        beauty6Processor.release()
        if (delegateList.size > 0) {
            VideoEffectLogger.get().i(TAG, "[Beauty  ]onDestroy mDelegateList.size(): ${delegateList.size}")
            // Each delegate is torn down and removed; since the list is the caller's own object,
            // this empties the caller's list as well.
            val iterator = delegateList.iterator()
            while (iterator.hasNext()) {
                val delegate = iterator.next()
                delegate.tearDown()
                iterator.remove()
            }
        }
        if (contextId != -1) {
            ElbeDex.destroyContext(contextId)
        }
    }


    /**
     * Both buffers are rewound because they may be shared and advanced elsewhere; each vertex has
     * 2 floats and the strip of 4 vertices covers the quad. Disabling the attributes afterwards
     * keeps them from carrying over into the next program's draw.
     */
    private fun drawQuad(shaderProgram: GLShaderProgram?, vertexBuffer:FloatBuffer, texCoordBuffer:FloatBuffer) {
        vertexBuffer.position(0)
        shaderProgram?.setVertexAttribPointer("aPosition",
            2, GLES20.GL_FLOAT, false, 0, vertexBuffer)

        texCoordBuffer.position(0)
        shaderProgram?.setVertexAttribPointer("aTextureCoord",
            2, GLES20.GL_FLOAT, false, 0, texCoordBuffer)

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)

        shaderProgram?.disableVertexAttribPointer("aPosition")
        shaderProgram?.disableVertexAttribPointer("aTextureCoord")
    }

    /**
     * Uses the member vertexBuffer for positions and the caller's texture coordinates for the
     * input copy.
     */
    override fun onDraw(textureId: Int, textureBuffer: FloatBuffer) {
        drawFrame(textureId, vertexBuffer, textureBuffer)
    }

    /**
     * One frame: make the textures match the output size, pick up a level change, bail out or copy
     * the input into frameTexture, prepare face data, run the selected passes, run the face-info
     * renderers and delegates, report status, then draw frameTexture into the framebuffer that was
     * bound on entry.
     */
    private fun drawFrame(
        textureId: Int,
        vertexBuffer: FloatBuffer,
        texBuffer: FloatBuffer
    ) {
        if (!ready) {
            VideoEffectLogger.get().e(TAG, "onDraw not ready")
            return
        }

        // Textures are created lazily on the first ready frame.
        if (frameTexture == null || backTexture == null) {
            frameTexture = GLTexture(GLES20.GL_TEXTURE_2D)
            backTexture = GLTexture(GLES20.GL_TEXTURE_2D)
        }
        // Size changes from onOutputSizeChanged only take effect here; e.g. going from 720x1280 to
        // 1080x1920 reallocates both textures at the new size on the next frame. Checking only
        // frameTexture is enough because both are always created with the same size.
        if (frameTexture!!.width != outputWidth
            || frameTexture!!.height != outputHeight
        ) {
            frameTexture!!.create(outputWidth, outputHeight, GLES20.GL_RGBA)
            backTexture!!.create(outputWidth, outputHeight, GLES20.GL_RGBA)
            VideoEffectLogger.get().i(TAG, "[Beauty  ][sjc] mOutputWidth: $outputWidth ,mOutputHeight: $outputHeight")
        }

        // Level changes are applied on the GL thread at a frame boundary: refreshFilters recreates
        // the filters under the new level and reapplyFilterValues restores the parameters the new
        // filters would otherwise lack.
        if (performanceLevel != pendingPerformanceLevel) {
            performanceLevel = pendingPerformanceLevel
            refreshFilters()
            reapplyFilterValues()
        }

        var log = false
        if (mFrameCount.incrementAndGet() > 300) {
            mFrameCount.set(0)
            log = true
        }
        // With nothing enabled, an external-texture input is drawn straight into the current
        // framebuffer with the copy shader; a 2D input draws nothing here, leaving the target
        // untouched.
        if (!shouldProcess()) {
            if (textureTarget == GLES11Ext.GL_TEXTURE_EXTERNAL_OES) {
                shaderProgram!!.useProgram()
                shaderProgram!!.setUniformTexture("uTexture0", 0, textureId, textureTarget)

                drawQuad(shaderProgram, vertexBuffer, texBuffer)
                GLES20.glBindTexture(textureTarget, 0)
            }
            if (log) {
                VideoEffectLogger.get().i(TAG, "Current not need ElbeDex")
            }
            return
        }

        if (log) {
            logBuilder.delete(0, logBuilder.length)
            logBuilder.append("\n**********************\n")
                .append("hasFaceProducer=${faceDetectionProducer != null}\n")
                .append("hasFace=${hasFace}\n")
                .append("mIsUseSticker=$useSticker path=$stickerEffectPath\n")
                .append("mIsUseLookupTable=$useLookupTable path=$lookupTablePath\n")
                .append("mIsUseBeauty=$useBeauty\n")
                .append("mIsUseThinFace=$useThinFace\n")
                .append("mIsUseFaceLift=$useFaceLift\n")
                .append("mIsUseFaceLiftOpt=$useFaceLiftOpt")
            VideoEffectLogger.get().i(TAG, logBuilder.toString())
        }

        // Saved before binding our own framebuffer so that the result can be drawn back into
        // whatever the caller had bound.
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, previousFboBuffer)
        // 操作自己的frame_buffer
        frameTexture!!.bindFBO(fboIdBuffer!!.get(0))
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

        // Copying the input into frameTexture turns an external camera texture into a
        // GL_TEXTURE_2D, which every ElbeDex pass below assumes.
        shaderProgram!!.useProgram()
        shaderProgram!!.setUniformTexture("uTexture0", 0, textureId, textureTarget)
        drawQuad(shaderProgram, vertexBuffer, texBuffer)

        // This local frameData shadows the member of the same name. It stays null unless faces
        // were found, and the passes below receive that null, while prepareFrameData is given the
        // member's default data instead.
        var facePointInfo: FacePointInfo? = null
        var frameData: ElbeDex.OF_FrameData? = null
        // The lock is on this object, so other code synchronizing on it cannot interleave with the
        // producer read and frame-data preparation.
        synchronized(this) {
            facePointInfo = faceDetectionProducer?.getFacePointInfo()

            val info = facePointInfo
            if (info != null) {
                if (info.faceCount > 0) {
                    hasFace = true
                    frameData = info.frameData

                    ElbeDex.prepareFrameData(contextId, outputWidth, outputHeight, frameData)
                } else {
                    hasFace = false
                    ElbeDex.prepareFrameData(contextId, outputWidth, outputHeight, this@BeautyElbeDex.frameData)
                }
            } else {
                hasFace = false
                ElbeDex.prepareFrameData(contextId, outputWidth, outputHeight, this@BeautyElbeDex.frameData)
            }

        }

        // Needs only that the producer returned info, even with no faces; applyStickerEffects then
        // takes its no-face path.
        if (useSticker && facePointInfo != null) {
            applyStickerEffects(frameData)
        }

        // One of three chains runs. Face lift needs Level_0, thin face needs any level but
        // Level_2, and face-lift-opt takes the third branch whenever it is on. Example:
        // useFaceLift and useThinFace both true at Level_1 skips the first branch and runs thin
        // face. The first branch runs the adjustment filters unconditionally, the second only when
        // beauty or the lookup table is on.
        if (!useFaceLiftOpt && useFaceLift && facePointInfo != null
            && pendingPerformanceLevel == PhonePerformanceLevel.Level_0
        ) {
            applyAdjustmentFilters()
            applyFaceLiftFilter(frameData)
        } else if (!useFaceLiftOpt && useThinFace && facePointInfo != null
            && pendingPerformanceLevel != PhonePerformanceLevel.Level_2
        ) {
            if (useBeauty || useLookupTable) {
                applyAdjustmentFilters()
            }
            applyThinFaceFilter(frameData)
        } else {
            // Here the opt filter runs before the adjustment filters, the reverse of the face-lift
            // branch; at Level_2 or without face info only the adjustment filters run.
            if (useFaceLiftOpt) {
                if (facePointInfo != null && pendingPerformanceLevel != PhonePerformanceLevel.Level_2) {
                    applyFaceLiftOptFilter(frameData)
                }
                applyAdjustmentFilters()
            } else {
                // Both cases run the same adjustment chain; with neither flag on, no pass runs
                // here.
                when {
                    useBeauty -> {
                        applyAdjustmentFilters()
                    }
                    useLookupTable -> {
                        applyAdjustmentFilters()
                    }
                }
            }
        }

        // These run only when the producer returned info. The joy renderer and the delegates get
        // the info's own frameData even when faceCount is 0, while the gift renderer and beauty6
        // get the local frameData, which is null in that case.
        facePointInfo?.let {
            arJoyPKRender?.applyFrame(frameTexture, backTexture, outputWidth, outputHeight, it.frameData, hasFace)
            GlUtil.checkGlError("[sjc]delegate draw start.....")
            for (delegate in delegateList) {
                // Called on every frame, right before applyBuffer, on the GL thread.
                delegate.prepareInOpenglThread(contextId)
                delegate.applyBuffer(
                    frameTexture,
                    backTexture,
                    outputWidth,
                    outputHeight,
                    it.frameData,
                    hasFace
                )
            }
            GlUtil.checkGlError("[sjc]delegate draw end.....")
            beautyEffectProcessor?.render(frameTexture, backTexture, outputWidth, outputHeight, frameData, hasFace)

            beauty6Processor.applyFrame(frameTexture!!, backTexture!!, outputWidth, outputHeight, frameData, hasFace)

        }

        // Status is reported on every processed frame, before the output draw.
        notifyPreProcessStatus()
        // Restores the caller's framebuffer and draws frameTexture over the full rectangle into
        // it.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, previousFboBuffer!!.get(0))
        // 绘制出最终的结果
        outputShaderProgram?.useProgram()
        outputShaderProgram?.setUniformTexture("uTexture0", 0, frameTexture!!.textureId, frameTexture!!.target)
        drawQuad(outputShaderProgram, rectDrawable.getVertexArray(), rectDrawable.getTexCoordArray())
        GLES20.glBindTexture(textureTarget, 0)

    }

    /**
     * Only records the new size; the textures are reallocated on the next drawFrame.
     */
    override fun onOutputSizeChanged(width: Int, height: Int) {
        VideoEffectLogger.get().i(TAG, "[Beauty  ]onOutputSizeChanged OF width: $width ,height: $height")
        outputWidth = width
        outputHeight = height
    }

    /**
     * Pushes the level into the context, then destroys and recreates each existing face and beauty
     * filter so that it is built under that level. Ids that are 0 stay 0, so filters skipped in
     * lightweight mode are not created here. The witness and lookup table filters are left alone,
     * so their loaded tables and strengths survive.
     */
    private fun refreshFilters() {
        applyPerformanceLevel(performanceLevel)
        if (thinFaceFilterId != 0) {
            ElbeDex.destroyFilter(contextId, thinFaceFilterId)
            thinFaceFilterId = ElbeDex.createFilter(contextId, "BasicThinFaceFilter")
        }
        if (beautyFilterId != 0) {
            ElbeDex.destroyFilter(contextId, beautyFilterId)
            beautyFilterId = ElbeDex.createFilter(contextId, "BeautyFilter5")
        }
        if (faceLiftFilterId != 0) {
            ElbeDex.destroyFilter(contextId, faceLiftFilterId)
            faceLiftFilterId = ElbeDex.createFilter(
                contextId,
                "FaceLiftingFilter"
            )
        }
        if (faceLiftOptFilterId != 0) {
            ElbeDex.destroyFilter(contextId, faceLiftOptFilterId)
            faceLiftOptFilterId = ElbeDex.createFilter(
                contextId,
                "FaceLiftingOptFilter"
            )
        }
    }

    /**
     * Restores what refreshFilters reset: beauty from the stored pair, thin face from its stored
     * value, and the last face-lift maps only when non-empty, since an empty map would take the
     * reset path.
     */
    private fun reapplyFilterValues() {
        setBeautyEffectParams(pendingBeautyParam, pendingWitnessParam)
        applyThinFaceParam(pendingThinFaceParam)
        lastFaceLiftValue?.takeIf { it.isNotEmpty() }?.let { applyFaceLiftValuesInternal(it) }
        lastFaceLiftValueOpt?.takeIf { it.isNotEmpty() }?.let { applyFaceLiftOptValuesInternal(it) }
    }

    /**
     * Without a face the sticker is drawn first and its LUT after, both without frame data; with a
     * face the LUT goes first, then the avatar if the sticker needs it, then the sticker with
     * frameData.
     */
    private fun applyStickerEffects(frameData: ElbeDex.OF_FrameData?) {
        if (!hasFace) {
            // 当人脸数据不存在时，使用Frame渲染贴纸
            ElbeDexWrapper.checkTextureId(frameTexture, backTexture)
            ElbeDex.applyEffect(
                contextId, stickerEffectId, frameTexture!!.textureId, GLES20.GL_TEXTURE_2D,
                backTexture!!.textureId, GLES20.GL_TEXTURE_2D, 0, 0, outputWidth, outputHeight,
                null
            )
            // 交换纹理
            ElbeDexWrapper.swap(frameTexture, backTexture)
            if (stickerLutEffectId != 0) {
                ElbeDexWrapper.checkTextureId(frameTexture, backTexture)
                ElbeDex.applyEffect(
                    contextId, stickerLutEffectId, frameTexture!!.textureId,
                    GLES20.GL_TEXTURE_2D, backTexture!!.textureId, GLES20.GL_TEXTURE_2D,
                    0, 0, outputWidth, outputHeight, null
                )
                // 交换纹理
                ElbeDexWrapper.swap(frameTexture, backTexture)
            }
        } else {
            if (stickerLutEffectId != 0) {
                ElbeDexWrapper.checkTextureId(frameTexture, backTexture)
                ElbeDex.applyEffect(
                    contextId,
                    stickerLutEffectId,
                    frameTexture!!.textureId,
                    GLES20.GL_TEXTURE_2D,
                    backTexture!!.textureId,
                    GLES20.GL_TEXTURE_2D,
                    0,
                    0,
                    outputWidth,
                    outputHeight,
                    frameData
                )
                ElbeDexWrapper.swap(frameTexture, backTexture)
            }
            ElbeDexWrapper.checkTextureId(frameTexture, backTexture)
            // Asks which frame data the sticker needs; when bit 0x100 is set, the avatar is
            // updated from frameData before the sticker is drawn. Kotlin's infix and binds tighter
            // than !=, so the test reads as (requireFeature and 0x100) != 0.
            val requireFeature =
                ElbeDex.getRequiredFrameData(contextId, intArrayOf(stickerEffectId))
            if (requireFeature and 0x100 != 0) {
                ElbeDex.applyAvatar(contextId, avatarId, frameData)
            }
            ElbeDex.applyEffect(
                contextId, stickerEffectId, frameTexture!!.textureId, GLES20.GL_TEXTURE_2D,
                backTexture!!.textureId, GLES20.GL_TEXTURE_2D, 0, 0, outputWidth, outputHeight,
                frameData
            )
            // 交换纹理
            ElbeDexWrapper.swap(frameTexture, backTexture)
        }

    }

    /**
     * Like applyFaceLiftFilter, this skips the pass when the id is 0.
     */
    private fun applyFaceLiftOptFilter(frameData: ElbeDex.OF_FrameData?) {
        // Also requires hasFace, so a frame whose info reports zero faces skips this pass even
        // though drawFrame only checked that info was present.
        if (hasFace && faceLiftOptFilterId != 0) {
            ElbeDexWrapper.checkTextureId(frameTexture, backTexture)
            ElbeDex.applyFilter(
                contextId,
                faceLiftOptFilterId,
                frameTexture!!.textureId,
                GLES20.GL_TEXTURE_2D,
                backTexture!!.textureId,
                GLES20.GL_TEXTURE_2D,
                0,
                0,
                outputWidth,
                outputHeight,
                frameData
            )
            ElbeDexWrapper.swap(frameTexture, backTexture)
        }
    }


    private fun applyFaceLiftFilter(frameData: ElbeDex.OF_FrameData?) {
        // Runs only with at least one face; with id 0 the texture check still runs but no pass or
        // swap happens.
        if (hasFace) {
            ElbeDexWrapper.checkTextureId(frameTexture, backTexture)
            if (faceLiftFilterId != 0) {
                ElbeDex.applyFilter(
                    contextId, faceLiftFilterId, frameTexture!!.textureId,
                    GLES20.GL_TEXTURE_2D,
                    backTexture!!.textureId,
                    GLES20.GL_TEXTURE_2D, 0, 0,
                    outputWidth,
                    outputHeight,
                    frameData
                )
                ElbeDexWrapper.swap(frameTexture, backTexture)
            }
        }
    }

    /**
     * 瘦脸开关
     * @param frameData FrameData?
     */
    private fun applyThinFaceFilter(frameData: ElbeDex.OF_FrameData?) {
        // Same rule as the face-lift pass: a face is required, and an id of 0 leaves the textures
        // unswapped.
        if (hasFace) {
            ElbeDexWrapper.checkTextureId(frameTexture, backTexture)
            if (thinFaceFilterId != 0) {
                ElbeDex.applyFilter(
                    contextId, thinFaceFilterId, frameTexture!!.textureId,
                    GLES20.GL_TEXTURE_2D, backTexture!!.textureId, GLES20.GL_TEXTURE_2D,
                    0, 0, outputWidth, outputHeight, frameData
                )
                // 交换纹理
                ElbeDexWrapper.swap(frameTexture, backTexture)
            }
        }
    }

    /**
     * Counts frames with a sticker but no face. Example: with the sticker on and no face for 11
     * frames, status 2 is sent from the 11th frame onward. A face frame sends 1 without resetting
     * the count; only a frame with stickers off, or with no listener set, resets it.
     */
    private var statusCounter = 0
    private fun notifyPreProcessStatus() {
        if (listener != null) {
            if (useSticker && hasFace) {
                listener!!.onPreProcessStatus(1)
            } else if (useSticker && !hasFace) {
                statusCounter++
                if (statusCounter > 10) {
                    listener!!.onPreProcessStatus(2)
                }
            } else {
                listener!!.onPreProcessStatus(0)
                statusCounter = 0
            }
        } else {
            statusCounter = 0
        }
    }

    /**
     * The path is stored before the handler check, so when the handler is missing onInit picks it
     * up from lookupTablePath.
     */
    override fun setLookupTable(effectPath: String) {
        lookupTablePath = effectPath
        val handler = glHandler
        if (handler == null || handler.looper == null || handler.looper.thread == null
            || !glHandler!!.looper.thread.isAlive
        ) {
            VideoEffectLogger.get().w(TAG, "GL thread handler is null or died, ignore setLookupTable")
            return
        }
        VideoEffectLogger.get().i(TAG, "[Beauty  ]isAlive:${glHandler?.looper?.thread?.isAlive}")
        glHandler!!.post {
            applyLookupTablePath(effectPath)
        }

    }

    /**
     * A non-empty path to an existing file loads it and turns the pass on; a missing file changes
     * nothing; null or empty only turns the pass off and leaves the table loaded.
     */
    private fun applyLookupTablePath(effectPath: String?) {
        VideoEffectLogger.get().i(TAG, "[Beauty  ]setLookupTable effectPath: $effectPath")
        if (effectPath != null && effectPath.isNotEmpty()) {
            VideoEffectLogger.get().i(
                TAG,
                "[Beauty  ]effectPath != null && !effectPath.isEmpty()"
            )
            val file =
                File(effectPath)
            if (file.exists()) {
                VideoEffectLogger.get().i(TAG, "[Beauty  ]effectFile != null && effectFile.exists()")
                useLookupTable = true
                VideoEffectLogger.get().i(TAG, "Perform the lookUpTable: $effectPath")
                ElbeDex.setLookupTable(contextId, lookupTableFilterId, effectPath)
                lookupTablePath = effectPath
            }
        } else {
            VideoEffectLogger.get().i(
                TAG,
                "[Beauty  ]mIsUseLookupTable = false"
            )
            useLookupTable = false
        }
    }

    private var pendingLookupTableParam = 0F

    /**
     * The pending value is stored only when the handler is missing; otherwise the posted block
     * sets the flag and the strength on the GL thread.
     */
    override fun setLookupTableParam(value: Float) {
        val handler = glHandler
        if (handler == null
            || !glHandler!!.looper.thread.isAlive
        ) {
            pendingLookupTableParam = value
            VideoEffectLogger.get().w(TAG, "GL thread handler is null or died, ignore setLookupParam")
            return
        }

        glHandler!!.post {
            VideoEffectLogger.get().i(TAG, "[Beauty  ]setLookupTableParam: $value")
            useLookupTable = value > 1e-5F
            if (lookupTableFilterId != 0) {
                ElbeDex.getFilterParamfData(
                    contextId,
                    lookupTableFilterId,
                    0,
                    paramf
                )
                // Maps 0..1 onto the filter's range. Example: minVal 0.2, maxVal 1.0 and value 0.5
                // give 0.2 + 0.8 * 0.5 = 0.6; a value at or below 1e-5 also turns the pass off.
                val intensity = paramf.minVal + (paramf.maxVal - paramf.minVal) * value
                ElbeDex.setFilterParamf(
                    contextId,
                    lookupTableFilterId,
                    0,
                    intensity
                )
            } else {
                VideoEffectLogger.get().w(
                    TAG,
                    "setLookupTableParam, mFilterLookUpTable is invalid"
                )
            }
        }
    }

    /**
     * Stored for onInit when the handler is missing; otherwise loaded on the GL thread.
     */
    override fun setBeauty5Effect(effectFile: String) {

        val handler = glHandler
        if (handler == null || handler.looper == null || handler.looper.thread == null
            || !glHandler!!.looper.thread.isAlive
        ) {
            pendingBeauty5Effect = effectFile
            VideoEffectLogger.get().w(TAG, "GL thread handler is null or died, ignore setBeauty5Effect")
            return
        }

        glHandler?.post {
            applyBeauty5EffectPath(effectFile)
        }
    }

    /**
     * A non-null path loads or reloads the effect; null destroys it so that the beauty pass falls
     * back to beautyFilterId.
     */
    private fun applyBeauty5EffectPath(effectFile: String?) {
        if (effectFile != null) {
            VideoEffectLogger.get().i(TAG, "[Beauty  ]setBeauty5Effect is true!")
            useBeauty5Effect = true
            // The resource directory is everything before the last '/', e.g. "/a/b/effect" gives
            // "/a/b"; the path must contain '/' or substring throws.
            val effectPath = effectFile.substring(0, effectFile.lastIndexOf("/"))
            // The first load creates the effect; later loads update it in place, so the handle
            // stays the same.
            if (beauty5EffectHandle == 0) {
                beauty5EffectHandle = ElbeDex.createEffectFromFile(
                    contextId,
                    effectFile,
                    effectPath
                )
            } else {
                ElbeDex.updateEffectFromFile(
                    contextId,
                    beauty5EffectHandle,
                    effectFile,
                    effectPath
                )
            }
            val result = ElbeDex.getEffectInfo(
                contextId,
                beauty5EffectHandle,
                effectInfo
            )
            // Only a zero result updates the filter id; otherwise the previous id is kept.
            if (result == 0) {
                beauty5EffectId = effectInfo.filterList[0]
                VideoEffectLogger.get().i(
                    TAG,
                    "get mBeauty5EffectId:$beauty5EffectId mBeauty5EffectHandle:$beauty5EffectHandle"
                )
            }
        } else {
            VideoEffectLogger.get().i(
                TAG,
                "[Beauty  ]setBeauty5Effect is false!"
            )
            useBeauty5Effect = false
            if (beauty5EffectHandle != 0) {
                ElbeDex.destroyEffect(contextId, beauty5EffectHandle)
                beauty5EffectHandle = 0
            }
            // Clears the shared effectInfo so that its first filter entry reads 0, then copies
            // that 0 into beauty5EffectId.
            effectInfo.filterList[0] = 0
            effectInfo.paramfCount = 0
            beauty5EffectId = effectInfo.filterList[0]
        }
    }

    /**
     * The pending fields hold values set before a live handler existed and are replayed and
     * cleared in onInit; the last fields keep the most recent face-lift maps so that
     * reapplyFilterValues can restore them after a level change.
     */
    private var pendingBeauty5Effect: String? = null
    private var pendingStickerDirPath: String? = null
    private var pendingFaceLiftValue: Map<Int, Float>? = null
    private var pendingFaceLiftValueOpt: Map<Int, Float>? = null
    private var lastFaceLiftValue: Map<Int, Float>? = null
    private var lastFaceLiftValueOpt: Map<Int, Float>? = null

    /**
     * Stored for onInit when the handler is missing; otherwise applied on the GL thread.
     */
    override fun setBeautyParam(beautyParam: Float, witnessParam: Float) {
        val handler = glHandler
        if (handler == null || handler.looper == null || handler.looper.thread == null
            || !glHandler!!.looper.thread.isAlive
        ) {
            pendingBeautyParam = beautyParam
            pendingWitnessParam = witnessParam
            VideoEffectLogger.get().w(TAG, "GL thread handler is null or died, ignore setBeautyParam")
            return
        }

        glHandler?.post {
            setBeautyEffectParams(beautyParam, witnessParam)
        }
    }

    private fun setBeautyEffectParams(beautyParam: Float, witnessParam: Float) {
        VideoEffectLogger.get().i(TAG, "[Beauty  ]setBeautyEffectParam:$beautyParam\u3001$witnessParam")
        // The parameter names are crossed. beautyParam drives the witness filter, and witnessParam
        // drives the beauty5 or beauty filter. useBeauty is set from both values after
        // setBeauty5Param has set it from witnessParam alone.
        pendingBeautyParam = beautyParam
        // Stored again here so that both onInit and reapplyFilterValues replay the latest pair.
        pendingWitnessParam = witnessParam
        setWitnessParam(beautyParam)
        setBeauty5Param(witnessParam)
        // Example: beautyParam 0 and witnessParam 0.3 give useBeauty true; both at 0 give false.
        useBeauty = beautyParam > 1e-5F || witnessParam > 1e-5F
    }

    private var pendingWitnessParam = 0F
    private var pendingBeautyParam = 0F
    /**
     * Scales beautyParam into the witness filter's range; does nothing when the filter id is 0.
     */
    private fun setWitnessParam(beautyParam: Float) {
        VideoEffectLogger.get().i(TAG, "[Beauty  ]setOnlyWitnessEffectParam:$beautyParam")
        if (witnessFilterId != 0) {
            ElbeDex.getFilterParamfData(
                contextId,
                witnessFilterId,
                0,
                paramf
            )
            val intensity = paramf.minVal + (paramf.maxVal - paramf.minVal) * beautyParam
            ElbeDex.setFilterParamf(
                contextId,
                witnessFilterId,
                0,
                intensity
            )
        }
    }

    /**
     * Targets the beauty5 effect's filter when an effect handle exists, otherwise beautyFilterId,
     * with the same min..max scaling as the other setters.
     */
    private fun setBeauty5Param(witnessParam: Float) {
        VideoEffectLogger.get().i(
            TAG,
            "[Beauty  ]setBeauty5Param:$witnessParam"
        )
        useBeauty = witnessParam > 1e-5F
        if (beauty5EffectHandle != 0) {
            ElbeDex.getFilterParamfData(
                contextId,
                beauty5EffectId,
                0,
                paramf
            )
            val intensity = paramf.minVal + (paramf.maxVal - paramf.minVal) * witnessParam
            ElbeDex.setFilterParamf(
                contextId,
                beauty5EffectId,
                0,
                intensity
            )
        } else {
            ElbeDex.getFilterParamfData(
                contextId,
                beautyFilterId,
                0,
                paramf
            )
            val intensity = paramf.minVal + (paramf.maxVal - paramf.minVal) * witnessParam
            ElbeDex.setFilterParamf(
                contextId,
                beautyFilterId,
                0,
                intensity
            )
        }
    }

    /**
     * Last thin-face strength; applyThinFaceParam also writes it, so reapplyFilterValues uses the
     * newest value.
     */
    private var pendingThinFaceParam = 0F


    /**
     * Stored for onInit when the handler is missing; otherwise applied on the GL thread.
     */
    override fun setThinFaceParam(value: Float) {
        val handler = glHandler
        if (handler == null || handler.looper == null || handler.looper.thread == null
            || !glHandler!!.looper.thread.isAlive
        ) {
            pendingThinFaceParam = value
            VideoEffectLogger.get().w(TAG, "GL thread handler is null or died, ignore setThinFaceParam")
            return
        }
        glHandler!!.post {
            applyThinFaceParam(value)
        }

    }

    /**
     * The flag turns on above 1e-5. Example: a range of 0 to 1 with param 0.4 writes 0.4; param 0
     * writes the minimum and turns thin face off.
     */
    private fun applyThinFaceParam(param: Float) {
        VideoEffectLogger.get().i(TAG, "[Beauty  ]setThinFaceParam: $param")
        useThinFace = param > 1e-5F
        pendingThinFaceParam = param
        if (thinFaceFilterId != 0) {
            ElbeDex.getFilterParamfData(
                contextId, thinFaceFilterId,
                0, paramf
            )
            val intensity = paramf.minVal + (paramf.maxVal - paramf.minVal) * param
            ElbeDex.setFilterParamf(
                contextId, thinFaceFilterId,
                0, intensity
            )
        } else {
            VideoEffectLogger.get().w(
                TAG, "setThinFace mFilterBasicThinFace == invalid"
            )
        }
    }

    /**
     * Uses !! on helpers that exist only after createFilters; drawFrame calls it after the ready
     * check, so it runs only after onInit.
     */
    private fun shouldProcess(): Boolean {
        val effectActive = beautyEffectProcessor!!.isEffectActive()
        val joyEnabled = arJoyPKRender!!.isEnabled()
        val beauty6Enabled = beauty6Processor.enabled
        return useBeauty || useThinFace || useSticker || effectActive
                || joyEnabled || needFace || useFaceLift || useFaceLiftOpt
                || useLookupTable || beauty6Enabled
    }

    /**
     * needFace ends true if any delegate needs a face: the loop stops at the first one that does
     * and writes false for each one before it. Example: no, yes, no gives true; an empty list
     * gives false.
     */
    override fun setElbeDexRenderDelegateList(delegateList: ArrayList<IElbeDexRenderDelegate>) {
        VideoEffectLogger.get().i(TAG, "[Beauty  ]delegateList: ${delegateList.size}")
        this.delegateList = delegateList
        for (delegate in this.delegateList) {
            if (delegate.needFace()) {
                needFace = true
                break
            } else {
                needFace = false
            }
        }

        if (this.delegateList.isEmpty()) {
            needFace = false
        }
    }

    /**
     * Stored for onInit when the handler is missing; otherwise applied on the GL thread.
     */
    override fun setFaceLiftValue(faceLiftValue: Map<Int, Float>) {
        val handler = glHandler
        if (handler == null || handler.looper == null || handler.looper.thread == null
            || !glHandler!!.looper.thread.isAlive
        ) {
            VideoEffectLogger.get().w(TAG, "GL thread handler is null, ignore setFaceLiftValue")
            pendingFaceLiftValue = faceLiftValue
            return
        }
        glHandler?.post {
            applyFaceLiftValuesInternal(faceLiftValue)
        }
    }

    /**
     * Keys 1 and 2 write raw values to the witness and beauty filters, without the min..max
     * scaling used by the other setters. Keys 3 to 10 write to fixed parameter indices of the
     * face-lift filter. Any other key is ignored.
     */
    private fun applyFaceLiftValuesInternal(map: Map<Int, Float>?) {
        // Stored even when null or empty; reapplyFilterValues skips those.
        lastFaceLiftValue = map
        // Any non-empty map turns face lift on, even if none of its keys is recognized.
        if (!map.isNullOrEmpty()) {
            useFaceLift = true
            for (key in map.keys) {
                when (key) {
                    1 -> {
                        val whiteness = map[key]!!
                        // Key 1 also decides useWhiteness, which gates the witness pass in
                        // applyAdjustmentFilters.
                        useWhiteness = whiteness > 1e-5F
                        ElbeDex.setFilterParamf(
                            contextId,
                            witnessFilterId,
                            0,
                            whiteness
                        )
                        VideoEffectLogger.get().i(
                            TAG,
                            "[sjc]..FaceLift.WHITENESS: $whiteness , mIsUseWhiteNess: $useWhiteness"
                        )
                    }
                    2 -> {
                        val dermabarsion = map[key]!!
                        useDermabrasion = dermabarsion > 1e-5F
                        ElbeDex.setFilterParamf(
                            contextId,
                            beautyFilterId,
                            0,
                            dermabarsion
                        )
                        VideoEffectLogger.get().i(
                            TAG,
                            "[sjc]..FaceLift.DERMABARSION: $dermabarsion mIsUseDermabrasion: $useDermabrasion"
                        )
                    }
                    3 -> {
                        val bigEyes = map[key]!!
                        ElbeDex.setFilterParamf(
                            contextId,
                            faceLiftFilterId,
                            8,
                            bigEyes
                        )
                        VideoEffectLogger.get().i(
                            TAG,
                            "[sjc]..FaceLift.BIG_EYES: $bigEyes"
                        )
                    }
                    4 -> {
                        val thinFace = map[key]!!
                        ElbeDex.setFilterParamf(
                            contextId,
                            faceLiftFilterId,
                            0,
                            thinFace
                        )
                        VideoEffectLogger.get().i(
                            TAG,
                            "[sjc]..FaceLift.THIN_FACE: $thinFace"
                        )
                    }
                    5 -> {
                        val smallFace = map[key]!!
                        ElbeDex.setFilterParamf(
                            contextId,
                            faceLiftFilterId,
                            5,
                            smallFace
                        )
                        VideoEffectLogger.get().i(
                            TAG,
                            "[sjc]..FaceLift.SMALL_FACE: $smallFace"
                        )
                    }
                    6 -> {
                        val forehead = map[key]!!
                        ElbeDex.setFilterParamf(
                            contextId,
                            faceLiftFilterId,
                            24,
                            forehead
                        )
                        VideoEffectLogger.get().i(
                            TAG,
                            "[sjc]..FaceLift.FOREHEAD: $forehead"
                        )
                    }
                    7 -> {
                        val cheekbones = map[key]!!
                        ElbeDex.setFilterParamf(
                            contextId,
                            faceLiftFilterId,
                            18,
                            cheekbones
                        )
                        VideoEffectLogger.get().i(
                            TAG,
                            "[sjc]..FaceLift.CHEEKBONES: $cheekbones"
                        )
                    }
                    8 -> {
                        val nose = map[key]!!
                        ElbeDex.setFilterParamf(
                            contextId,
                            faceLiftFilterId,
                            12,
                            nose
                        )
                        VideoEffectLogger.get().i(TAG, "[sjc]..FaceLift.NOSE: $nose")
                    }
                    9 -> {
                        val mouth = map[key]!!
                        ElbeDex.setFilterParamf(
                            contextId,
                            faceLiftFilterId,
                            15,
                            mouth
                        )
                        VideoEffectLogger.get().i(
                            TAG,
                            "[sjc]..FaceLift.MOUTH: $mouth"
                        )
                    }
                    10 -> {
                        val chin = map[key]!!
                        ElbeDex.setFilterParamf(
                            contextId,
                            faceLiftFilterId,
                            21,
                            chin
                        )
                        VideoEffectLogger.get().i(
                            TAG,
                            "[sjc]..FaceLift.CHIN: $chin"
                        )
                    }
                }
            }
        } else {
            VideoEffectLogger.get().i(
                TAG,
                "[sjc]..not use FaceLift...."
            )
            // Parameters are zeroed only if face lift was active, so an empty map while it is off
            // just clears the flag. The lookup table strength is zeroed too, although no key of
            // this map writes it.
            if (useFaceLift) {
                // 美白 Whiteness
                ElbeDex.setFilterParamf(contextId, witnessFilterId, 0, 0f)
                // 磨皮 Dermabrasion
                ElbeDex.setFilterParamf(contextId, beautyFilterId, 0, 0f)
                // lookupFilter
                ElbeDex.setFilterParamf(contextId, lookupTableFilterId, 0, 0f)
                // 大眼
                ElbeDex.setFilterParamf(
                    contextId, faceLiftFilterId,
                    8, 0f
                )
                // 瘦脸
                ElbeDex.setFilterParamf(
                    contextId, faceLiftFilterId,
                    0, 0f
                )
                // 小脸
                ElbeDex.setFilterParamf(
                    contextId, faceLiftFilterId,
                    5, 0f
                )
                // 额头
                ElbeDex.setFilterParamf(
                    contextId, faceLiftFilterId,
                    24, 0f
                )
                // 颧骨
                ElbeDex.setFilterParamf(
                    contextId, faceLiftFilterId,
                    18, 0f
                )
                // 鼻子
                ElbeDex.setFilterParamf(
                    contextId, faceLiftFilterId,
                    12, 0f
                )
                // 嘴
                ElbeDex.setFilterParamf(
                    contextId, faceLiftFilterId,
                    15, 0f
                )
                // 下巴
                ElbeDex.setFilterParamf(
                    contextId, faceLiftFilterId,
                    21, 0f
                )
            }
            useFaceLift = false
            // Both flags are left on, so applyAdjustmentFilters keeps running the witness and
            // beauty passes at whatever strength they now hold.
            useWhiteness = true
            useDermabrasion = true
        }
    }

    override fun setFaceLiftValueOpt(faceLiftValueOpt: Map<Int, Float>) {
        val handler = glHandler
        if (handler == null || handler.looper == null || handler.looper.thread == null
            || !glHandler!!.looper.thread.isAlive
        ) {
            pendingFaceLiftValueOpt = faceLiftValueOpt
            VideoEffectLogger.get().w(TAG, "GL thread handler is null, ignore setFaceLiftValueOpt")
            return
        }
        glHandler?.post {
            applyFaceLiftOptValuesInternal(faceLiftValueOpt)
        }
    }

    /**
     * Unlike the face-lift setter, most keys here are the parameter indices themselves, e.g. key
     * 18 writes index 18; keys 101 and 102 go to the lookup table and beauty filters unscaled.
     * Other keys are ignored.
     */
    private fun applyFaceLiftOptValuesInternal(map: Map<Int, Float>) {
        lastFaceLiftValueOpt = map
        if (map.isEmpty()) {
            VideoEffectLogger.get().i(
                TAG,
                "[sjc]..not use FaceLiftOpt...."
            )
            // Resets only when the opt mode was active; dermabrasion goes through
            // setBeautyFilterIntensity, so it reaches the beauty5 effect when one is loaded.
            if (useFaceLiftOpt) {
                // 磨皮 Dermabrasion
                setBeautyFilterIntensity(0f)
                // lookupFilter lookup类型的美白
                ElbeDex.setFilterParamf(contextId, lookupTableFilterId, 0, 0f)
                // 美白 Whiteness
                ElbeDex.setFilterParamf(contextId, witnessFilterId, 0, 0f)
                // 大眼
                ElbeDex.setFilterParamf(contextId, faceLiftOptFilterId, 18, 0f)
                // 瘦脸
                ElbeDex.setFilterParamf(contextId, faceLiftOptFilterId, 1, 0f)
                // 小脸
                ElbeDex.setFilterParamf(contextId, faceLiftOptFilterId, 6, 0f)
                // 额头
                ElbeDex.setFilterParamf(contextId, faceLiftOptFilterId, 12, 0f)
                // 颧骨
                ElbeDex.setFilterParamf(contextId, faceLiftOptFilterId, 9, 0f)
                // 鼻子
                ElbeDex.setFilterParamf(contextId, faceLiftOptFilterId, 26, 0f)
                // 嘴
                ElbeDex.setFilterParamf(contextId, faceLiftOptFilterId, 32, 0f)
                // Index 23, the one written by key 23.
                ElbeDex.setFilterParamf(contextId, faceLiftOptFilterId, 23, 0f)
                // 下巴
                ElbeDex.setFilterParamf(contextId, faceLiftOptFilterId, 37, 0f)
            }
            // As in the face-lift reset, the whiteness and dermabrasion flags are left on.
            useFaceLiftOpt = false
            useWhiteness = true
            useDermabrasion = true
        } else {
            useFaceLiftOpt = true
            for (key in map.keys) {
                when (key) {
                    1 -> {
                        val thinFace = map[key]!!
                        ElbeDex.setFilterParamf(
                            contextId,
                            faceLiftOptFilterId,
                            1,
                            thinFace
                        )
                        VideoEffectLogger.get().i(
                            TAG,
                            "[sjc]..FaceLift.THIN_FACE: $thinFace"
                        )
                    }
                    6 -> {
                        val smallFace = map[key]!!
                        ElbeDex.setFilterParamf(
                            contextId,
                            faceLiftOptFilterId,
                            6,
                            smallFace
                        )
                        VideoEffectLogger.get().i(
                            TAG,
                            "[sjc]..FaceLift.SMALL_FACE: $smallFace"
                        )
                    }
                    9 -> {
                        val cheekbones = map[key]!!
                        ElbeDex.setFilterParamf(
                            contextId,
                            faceLiftOptFilterId,
                            9,
                            cheekbones
                        )
                        VideoEffectLogger.get().i(
                            TAG,
                            "[sjc]..FaceLift.CHEEKBONES: $cheekbones"
                        )
                    }
                    12 -> {
                        val forehead = map[key]!!
                        ElbeDex.setFilterParamf(
                            contextId,
                            faceLiftOptFilterId,
                            12,
                            forehead
                        )
                        VideoEffectLogger.get().i(
                            TAG,
                            "[sjc]..FaceLift.FOREHEAD: $forehead"
                        )
                    }
                    18 -> {
                        val bigEyes = map[key]!!
                        ElbeDex.setFilterParamf(
                            contextId,
                            faceLiftOptFilterId,
                            18,
                            bigEyes
                        )
                        VideoEffectLogger.get().i(
                            TAG,
                            "[sjc]..FaceLift.BIG_EYES: $bigEyes"
                        )
                    }
                    23 -> {
                        val noseLift = map[key]!!
                        ElbeDex.setFilterParamf(
                            contextId,
                            faceLiftOptFilterId,
                            23,
                            noseLift
                        )
                        VideoEffectLogger.get().i(TAG, "[sjc]..FaceLift.NOSE: $noseLift")
                    }
                    26 -> {
                        val nose = map[key]!!
                        ElbeDex.setFilterParamf(
                            contextId,
                            faceLiftOptFilterId,
                            26,
                            nose
                        )
                        VideoEffectLogger.get().i(TAG, "[sjc]..FaceLift.NOSE: $nose")
                    }
                    32 -> {
                        val mouth = map[key]!!
                        ElbeDex.setFilterParamf(
                            contextId, faceLiftOptFilterId,
                            32, mouth
                        )
                        VideoEffectLogger.get().i(TAG, "[sjc]..FaceLift.MOUTH: $mouth")
                    }
                    37 -> {
                        val chin = map[key]!!
                        ElbeDex.setFilterParamf(
                            contextId,
                            faceLiftOptFilterId,
                            37,
                            chin
                        )
                        VideoEffectLogger.get().i(TAG, "[sjc]..FaceLift.CHIN: $chin")
                    }
                    101 -> {
                        val whiteness = map[key]!!
                        // Key 101 drives the lookup table filter and its flag, not the witness
                        // filter.
                        useLookupTable = whiteness > 1e-5F
                        ElbeDex.setFilterParamf(
                            contextId,
                            lookupTableFilterId,
                            0,
                            whiteness
                        )
                        VideoEffectLogger.get().i(
                            TAG,
                            "[sjc]..FaceLift.WHITENESS: $whiteness , mIsUseLookupTable: $useLookupTable"
                        )
                    }
                    102 -> {
                        val dermabrasion = map[key]!!
                        useDermabrasion = dermabrasion > 1e-5F
                        setBeautyFilterIntensity(dermabrasion)
                        VideoEffectLogger.get().i(
                            TAG,
                            "[sjc]..FaceLift.DERMABARSION: $dermabrasion mIsUseDermabrasion: $useDermabrasion"
                        )
                    }
                }
            }
        }
    }

    /**
     * Stored for onInit when the handler is missing; otherwise applied on the GL thread.
     */
    override fun setWitnessEffect(effectPath: String) {
        val handler = glHandler
        if (handler == null || handler.looper == null || handler.looper.thread == null
            || !glHandler!!.looper.thread.isAlive
        ) {
            pendingWitnessEffectPath = effectPath
            VideoEffectLogger.get().w(TAG, "GL thread handler is null or died, ignore setWitnessEffect")
            return
        }
        glHandler?.post {
            applyWitnessEffectPath(effectPath)
        }

    }

    /**
     * A repeat of the current path only sets the flag; a new path loads a table into the witness
     * filter; null turns the pass off without unloading.
     */
    private fun applyWitnessEffectPath(effectFile: String?) {
        VideoEffectLogger.get().i(TAG, "[Beauty  ]setWitnessEffect effectPath: $effectFile")
        if (effectFile != null) {
            useWhiteness = true
            if (effectFile == witnessEffectPath) {
                VideoEffectLogger.get().i(
                    TAG,
                    "[Beauty  ]the effectPath is the same..."
                )
            } else {
                ElbeDex.setLookupTable(contextId, witnessFilterId, effectFile)
                witnessEffectPath = effectFile
            }
        } else {
            useWhiteness = false
        }

    }

    /**
     * 设置美颜滤镜强度
     * @param intensity Float
     */
    private fun setBeautyFilterIntensity(intensity: Float) {
        // Writes intensity as is, with no min..max scaling, to the beauty5 effect's filter when an
        // effect is loaded, else to beautyFilterId.
        if (beauty5EffectHandle != 0) {
            ElbeDex.setFilterParamf(
                contextId, beauty5EffectId,
                0, intensity
            )
        } else {
            ElbeDex.setFilterParamf(
                contextId, beautyFilterId,
                0, intensity
            )
        }
    }

    /**
     * With a beauty5 effect loaded, the whole effect runs through applyFrame using one-element
     * input and output texture descriptions built from frameTexture and backTexture; otherwise
     * only beautyFilterId runs.
     */
    private fun applyBeautyFilterChain() {
        if (beauty5EffectHandle != 0) {
            ElbeDexWrapper.checkTextureId(frameTexture, backTexture)
            val of_textures =
                arrayOf(ElbeDex.OF_Texture())
            of_textures[0].textureID = frameTexture!!.textureId
            of_textures[0].format = GLES20.GL_RGBA
            of_textures[0].width = outputWidth
            of_textures[0].height = outputHeight
            of_textures[0].target = GLES20.GL_TEXTURE_2D
            val of_textures2 =
                arrayOf(ElbeDex.OF_Texture())
            of_textures2[0].textureID = backTexture!!.textureId
            of_textures2[0].format = GLES20.GL_RGBA
            of_textures2[0].width = outputWidth
            of_textures2[0].height = outputHeight
            of_textures2[0].target = GLES20.GL_TEXTURE_2D
            ElbeDex.applyFrame(contextId, beauty5EffectHandle, of_textures, of_textures2)
            ElbeDexWrapper.swap(frameTexture, backTexture)
        } else {
            ElbeDexWrapper.checkTextureId(frameTexture, backTexture)
            ElbeDex.applyFilter(
                contextId, beautyFilterId, frameTexture!!.textureId,
                GLES20.GL_TEXTURE_2D, backTexture!!.textureId, GLES20.GL_TEXTURE_2D,
                0, 0, outputWidth, outputHeight, null
            )
            ElbeDexWrapper.swap(frameTexture, backTexture)
        }
    }

    /**
     * 调理滤镜
     */
    private fun applyAdjustmentFilters() {
        // Fixed order: witness, then beauty, then lookup table, each followed by its own swap.
        // Level_2 drops the witness and beauty passes but keeps the lookup table. Example:
        // whiteness and lookup table on at Level_2 runs only the lookup table pass.
        if (useWhiteness && pendingPerformanceLevel != PhonePerformanceLevel.Level_2) {
            ElbeDexWrapper.checkTextureId(frameTexture, backTexture)
            ElbeDex.applyFilter(
                contextId, witnessFilterId, frameTexture!!.textureId,
                GLES20.GL_TEXTURE_2D, backTexture!!.textureId, GLES20.GL_TEXTURE_2D,
                0, 0, outputWidth, outputHeight, null
            )
            ElbeDexWrapper.swap(frameTexture, backTexture)
        }
        if (useBeauty || useDermabrasion) {
            if (pendingPerformanceLevel != PhonePerformanceLevel.Level_2) {
                applyBeautyFilterChain()
            }
        }
        if (useLookupTable) {
            ElbeDexWrapper.checkTextureId(frameTexture, backTexture)
            ElbeDex.applyFilter(
                contextId, lookupTableFilterId, frameTexture!!.textureId,
                GLES20.GL_TEXTURE_2D, backTexture!!.textureId,
                GLES20.GL_TEXTURE_2D, 0, 0, outputWidth, outputHeight, null
            )
            ElbeDexWrapper.swap(frameTexture, backTexture)
        }
    }

    /**
     * Stored for onInit when the handler is missing; otherwise parsed and loaded on the GL thread.
     */
    override fun setStickerDirPath(dir: String) {
        val handler = glHandler
        if (handler == null || handler.looper == null || handler.looper.thread == null
            || !glHandler!!.looper.thread.isAlive
        ) {
            VideoEffectLogger.get().w(TAG, "GL thread handler is null or died, ignore setStickerDirPath")
            pendingStickerDirPath = dir
            return
        }
        glHandler?.post {
            applyStickerDir(dir)
        }
    }

    /**
     * Reads effectconfig.conf in the given directory and takes its "sticker" and "sticker_lut"
     * entries. Each present path must get 0 from isSupportEffect; any other result, or a context
     * id of 0, returns false before loading, with the path fields already updated. A null dir
     * clears both paths and removes any loaded sticker. The posted caller discards the result.
     */
    private fun applyStickerDir(dir: String?): Boolean {
        VideoEffectLogger.get().i(TAG, "[sjc] setStickerDirPath: $dir")
        if (dir != null) {
            val effectConfigPath = StringBuilder(dir)
                .append("/").append("effectconfig.conf").toString()

            val maps = FileUtil.checkEffectConfig(dir, effectConfigPath)

            this.stickerEffectPath = maps["sticker"]
            stickerLutEffectPath = maps["sticker_lut"]
        } else {
            stickerLutEffectPath = null
            this.stickerEffectPath = null
        }

        this.stickerEffectPath?.let {

            if (contextId == 0) {
                VideoEffectLogger.get().i(TAG, "[sjc] setStickerDirPath: mOfContextId == 0 \u4e0d\u80fd\u4f7f\u7528")
                return false
            }
            val supportValue = ElbeDex.isSupportEffect(contextId, it)
            VideoEffectLogger.get().i(
                TAG, "[sjc] setStickerDirPath mStickerEffect supportValue = $supportValue mStickerEffect $stickerEffectPath"
            )
            if (supportValue != 0) {  // 0 is legal
                VideoEffectLogger.get().i(TAG, "[sjc] setStickerDirPath mStickerEffect isSupportEffect == false")

                return false
            }
        }

        this.stickerLutEffectPath?.let {

            if (contextId == 0) {
                VideoEffectLogger.get().i(TAG, "[sjc] setStickerDirPath: mOfContextId == 0 \u4e0d\u80fd\u4f7f\u7528")
                return false
            }
            val supportValue = ElbeDex.isSupportEffect(contextId, it)
            VideoEffectLogger.get().i(
                TAG, "[sjc] setStickerDirPath mStickerLutEffect supportValue = $supportValue mStickerEffect $stickerEffectPath"
            )
            if (supportValue != 0) {  // 0 is legal
                VideoEffectLogger.get().i(TAG, "[sjc] setStickerDirPath mStickerLutEffect isSupportEffect == false")
                return false
            }
        }

        applySticker(this.stickerEffectPath, stickerLutEffectPath)
        return true
    }


    /**
     * A non-null sticker creates or updates its effect and the LUT follows it; a null sticker
     * destroys both. Every call ends by reporting status 6 to the listener.
     */
    private fun applySticker(stickerEffect: String?, stickerLutEffect: String?) {
        VideoEffectLogger.get().i(
            TAG,
            "[Beauty  ] stickerEffect: $stickerEffect ,stickerLutEffect:$stickerLutEffect"
        )
        if (stickerEffect != null) {
            VideoEffectLogger.get().i(TAG, "[Beauty  ]useSticker is true!")
            useSticker = true
            // 切换新的贴纸
            val effectPath = stickerEffect.substring(0, stickerEffect.lastIndexOf("/"))
            if (stickerEffectId == 0) {
                stickerEffectId = ElbeDex.createEffectFromFile(
                    contextId, stickerEffect, effectPath
                )
            } else {
                ElbeDex.updateEffectFromFile(
                    contextId, stickerEffectId, stickerEffect, effectPath
                )
            }
            if (stickerLutEffect != null) {
                if (stickerLutEffectId == 0) {
                    stickerLutEffectId = ElbeDex.createEffectFromFile(
                        contextId, stickerLutEffect, effectPath
                    )
                } else {
                    ElbeDex.updateEffectFromFile(
                        contextId, stickerLutEffectId, stickerLutEffect, effectPath
                    )
                }
            } else if (stickerLutEffectId != 0) {
                ElbeDex.destroyEffect(contextId, stickerLutEffectId)
                stickerLutEffectId = 0
            }
            // 旧版本的特效需要开启镜像模式
            val result = ElbeDex.getEffectInfo(
                contextId, stickerEffectId, effectInfo
            )
            if (result == 0) {
                // Effects reporting a version below 4 get mirror mode 1; newer ones are left as
                // they are.
                if (effectInfo.version < 4) {
                    ElbeDex.setEffectMirrorMode(
                        contextId, stickerEffectId, 1
                    )
                }
            }
        } else {
            VideoEffectLogger.get().i(
                TAG,
                "[Beauty  ]useSticker is false!"
            )
            useSticker = false
            if (stickerEffectId != 0) {
                ElbeDex.destroyEffect(contextId, stickerEffectId)
                stickerEffectId = 0
            }
            if (stickerLutEffectId != 0) {
                ElbeDex.destroyEffect(contextId, stickerLutEffectId)
                stickerLutEffectId = 0
            }
            effectInfo.paramfCount = 0
        }
        listener?.onPreProcessStatus(6)
    }

    /**
     * 设置当前的性能等级
     * @param phoneLevel PhonePerformanceLevel
     */
    private fun applyPerformanceLevel(phoneLevel: PhonePerformanceLevel) {
        // Writes 0, 1 or 2 under config key 9 for the three levels.
        VideoEffectLogger.get().i(
            TAG,
            "[Beauty  ][sjc] ,mCurrentPhoneLevel:$phoneLevel"
        )
        if (phoneLevel == PhonePerformanceLevel.Level_0) {
            ElbeDex.setConfigInt(
                contextId,
                9,
                0
            )
        } else if (phoneLevel == PhonePerformanceLevel.Level_1) {
            ElbeDex.setConfigInt(
                contextId,
                9,
                1
            )
        } else if (phoneLevel == PhonePerformanceLevel.Level_2) {
            ElbeDex.setConfigInt(
                contextId,
                9,
                2
            )
        }
    }


    /**
     * Forwards directly without posting to the GL thread, so it runs on the caller's thread.
     */
    fun setFilterBeauty6Param(value: Float) {
        VideoEffectLogger.get().i(
            TAG,
            "setFilterBeauty6Param $value"
        )
        beauty6Processor.setBeautyLevel(value)
    }


    companion object {
        /**
         * Log tag shared by every message here.
         */
        private const val TAG = "GPUImageBeautyElbeDex"
    }

}
