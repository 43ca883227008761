/*
 * Applies beauty and sticker effects to camera capture textures through a BeautyElbeDex that is
 * registered with the ThunderEngine as its capture texture observer. start() builds and configures
 * that object, stop() unregisters and drops it, and the setters check for it inside
 * synchronized(this). Effect renders and the filter beauty value that arrive while it is absent
 * are buffered and replayed from its finishInit callback. AR gift, face point and default face
 * calls are dropped instead. Construction may also copy and unzip effect data from assets into the
 * cache directory on a background task.
 */
package tv.athena.live.videoeffect.thunder

import android.content.Context
import android.util.Log
import com.thunder.livesdk.ThunderEngine
import java.io.File
import java.io.FilenameFilter
import kotlinx.coroutines.CoroutineScope
import tv.athena.live.videoeffect.log.VideoEffectLogger
import tv.athena.live.videoeffect.api.PlayARGiftEffectListener
import tv.athena.live.videoeffect.api.render.EffectConfig
import tv.athena.live.videoeffect.api.render.EffectRender
import tv.athena.live.videoeffect.thunder.beauty.AssetCopier
import tv.athena.live.videoeffect.thunder.beauty.BeautyElbeDex
import tv.athena.live.videoeffect.thunder.beauty.FileSnapshotHelper
import tv.athena.live.videoeffect.thunder.beauty.IElbeDexStatus
import tv.athena.live.videoeffect.thunder.beauty.IPreProcessListener
import tv.athena.live.videoeffect.thunder.face.FaceDetectionProducer
import tv.athena.live.videoeffect.thunder.files.FileDeleter
import tv.athena.live.videoeffect.thunder.files.UnzipFileUtil
import tv.athena.util.taskexecutor.TaskBuilder

/**
 * 视频处理模块(美颜，贴纸)
 */
internal class FaceBeautyConsumer(
        private val context: Context,
        private val mVideoEffectConfig: EffectConfig,
        private val thunderEngine: ThunderEngine
) {

    /**
     * Null before start() and after stop(); the setters read it inside synchronized(this).
     */
    private var gpuBeauty: BeautyElbeDex? = null

    /**
     * Kept so that a producer set before start() is handed to the BeautyElbeDex that start()
     * creates.
     */
    private var faceDetectionProducer: FaceDetectionProducer? = null

    /**
     * Last effect given to consume() while no BeautyElbeDex existed. A later call overwrites it,
     * even with null, and stop() clears it.
     */
    private var pendingEffect: EffectRender? = null

    /**
     * Last value given to setFilterBeautyParam() while no BeautyElbeDex existed. stop() leaves it
     * in place, so it can still be replayed after the next start().
     */
    private var filterBeautyParam: Float? = null

    init {
        // An empty file name skips the cache copy entirely.
        if (mVideoEffectConfig.effectDataFileName.isNotEmpty()) {
            copyEffectData()
        }
    }

    fun start() {
        VideoEffectLogger.get().i(TAG, "*** FaceBeautyConsumer.start() ***")
        // Created outside the lock, so the null check below sees null only if stop() cleared the
        // field in between.
        gpuBeauty = BeautyElbeDex()
        synchronized(this) {
            if (gpuBeauty == null) {
                VideoEffectLogger.get().i(TAG, "start()--------mGpuBeauty == null")
                return
            }

            gpuBeauty?.setPerformanceLevel(mVideoEffectConfig.performanceLevel)
            gpuBeauty?.setLightweightMode(mVideoEffectConfig.lightweightMode)

            // 传递默认的美颜的参数
            gpuBeauty?.setFaceLiftValue(mVideoEffectConfig.defaultFaceLiftValue)

            // 传递默认的美颜优化参数
            gpuBeauty?.setFaceLiftValueOpt(mVideoEffectConfig.defaultFaceLiftValueOpt)

            // 人脸检测
            gpuBeauty?.setFaceDetectionProducer(faceDetectionProducer)

            // From here the engine hands capture textures to this BeautyElbeDex; stop() undoes
            // this by registering null.
            thunderEngine.registerVideoCaptureTextureObserver(gpuBeauty)

            gpuBeauty?.setElbeDexStatus(object : IElbeDexStatus {
                // Replays nothing if stop() has already nulled gpuBeauty by the time this runs.
                override fun finishInit() {
                    VideoEffectLogger.get().i(TAG, " === mGpuBeauty finishInit() === ")
                    // Replays what consume() and setFilterBeautyParam() buffered while no filter
                    // existed. Each buffered value is replayed independently of the other.
                    if (gpuBeauty != null) {
                        if (pendingEffect != null) {
                            // consume() clears pendingEffect on its non-null path, so this replay
                            // happens once.
                            consume(pendingEffect)
                        }
                        filterBeautyParam?.let {
                            // Cleared before the call: on success nothing stays buffered, and if
                            // gpuBeauty is gone again, the call buffers the value once more.
                            filterBeautyParam = null
                            setFilterBeautyParam(it)
                        }
                    }
                }

                override fun destroy() {

                }
            })

        }
    }

    fun stop() {
        VideoEffectLogger.get().i(TAG, "*** FaceBeautyConsumer.stop() ***")
        thunderEngine.registerVideoCaptureTextureObserver(null)
        synchronized(this) {
            gpuBeauty = null
        }
        // Cleared outside the lock; filterBeautyParam is left as it is.
        pendingEffect = null
    }

    /**
     * Only stop() plus a log line, so a later start() can build a new BeautyElbeDex.
     */
    fun destroy() {
        stop()
        VideoEffectLogger.get().i(TAG, "*** FaceBeautyConsumer.destroy() ***")
    }

    /**
     * Applies only to the current BeautyElbeDex. A listener set before start() is not stored and
     * is not carried over to a later one.
     */
    fun setPreProcessListener(preProcessListener: IPreProcessListener?) {
        synchronized(this) { gpuBeauty?.setListener(preProcessListener) }
    }

    fun setFaceDetectionProducer(faceDetectionProducer: FaceDetectionProducer?) {
        this.faceDetectionProducer = faceDetectionProducer
        synchronized(this) { gpuBeauty?.setFaceDetectionProducer(faceDetectionProducer) }
    }

    /**
     * Without a BeautyElbeDex the effect, null included, is buffered for finishInit. With one, a
     * null effect resets sticker, lookup table, beauty strength and both face lift maps, and
     * leaves pendingEffect as it was.
     */
    fun consume(effectRender: EffectRender?) {
        synchronized(this) {
            if (gpuBeauty == null) {
                VideoEffectLogger.get().i(TAG, "GpuBeauty null")
                pendingEffect = effectRender
                return
            }

            if(null == effectRender){
                gpuBeauty?.setStickerDirPath("")
                gpuBeauty?.setLookupTable("")
                gpuBeauty?.setBeautyParam(0f, 0f)
                gpuBeauty?.setFaceLiftValue(emptyMap())
                gpuBeauty?.setFaceLiftValueOpt(emptyMap())
                VideoEffectLogger.get().i(TAG, "consume null param")
                return
            }
            pendingEffect = null
            VideoEffectLogger.get().i(TAG, "consume->$effectRender")

            effectRender.also {
                // A path equal to "invalid" is left unchanged, so a render can change only the
                // lookup table without clearing the sticker.
                if (INVALID != it.stickerDirPath) {
                    gpuBeauty?.setStickerDirPath(it.stickerDirPath)
                }
                if (INVALID != it.witnessEffectPath) {
                    gpuBeauty?.setWitnessEffect(it.witnessEffectPath)
                }
                if (INVALID != it.lookupTablePath) {
                    gpuBeauty?.setLookupTable(it.lookupTablePath)
                }

                // -1f keeps the current level; any other value, 0f included, is applied.
                if (it.effectParams.thinFaceParam != -1f) {
                    // 瘦脸
                    gpuBeauty?.setThinFaceParam(it.effectParams.thinFaceParam)
                }

                if (it.effectParams.lookupTableParam != -1f) {
                    // 查找表(filter 滤镜)
                    gpuBeauty?.setLookupTableParam(it.effectParams.lookupTableParam)
                }

                if (it.effectParams.beautyParam != -1f) {
                    // 美颜
                    gpuBeauty?.setBeautyParam(it.effectParams.beautyParam, it.effectParams.beautyExtraParam)
                }

                if (it.effectParams.thinFaceParam != -1f) {
                    // 美型
                    gpuBeauty?.setThinFaceParam(it.effectParams.thinFaceParam)
                }

                // Only one face lift map is applied. A non-empty optimised map wins, the plain map
                // is used only when the optimised one is empty, and if both are empty neither is
                // set.
                if (it.faceLiftValueOpt.isNotEmpty()) {

                    // 优先使用美型优化值
                    gpuBeauty?.setFaceLiftValueOpt(it.faceLiftValueOpt)
                } else if (it.faceLiftValue.isNotEmpty()) {
                    // 美型值
                    gpuBeauty?.setFaceLiftValue(it.faceLiftValue)
                }
            }
        }
    }

    /**
     * Keeps only the latest value while no BeautyElbeDex exists; for example, 0.3f then 0.7f
     * buffers 0.7f for finishInit.
     */
    fun setFilterBeautyParam(value: Float) {

        synchronized(this) {
            if (gpuBeauty == null) {
                VideoEffectLogger.get().i(TAG, "setFilterBeauty6Param gpuBeauty mGpuBeauty = null")
                filterBeautyParam = value
                return
            }

            gpuBeauty?.setFilterBeauty6Param(value)
        }
    }

    /**
     * Unlike consume(), calls made before start() or after stop() are logged and dropped rather
     * than buffered, and the listener is not passed on. The two methods below behave the same way.
     */
    fun playARGiftEffect(effectFile: String?, listener: PlayARGiftEffectListener?) {
        synchronized(this) {
            if (gpuBeauty == null) {
                VideoEffectLogger.get().i(TAG, "playARGiftEffect gpuBeauty mGpuBeauty = null")
                return
            }

            val arGiftRender = gpuBeauty?.getBeautyEffectProcessor()
            if (arGiftRender == null) {
                VideoEffectLogger.get().i(TAG, "playARGiftEffect arGiftRender = null")
                return
            }

            arGiftRender.playGiftEffect(effectFile,listener)
        }
    }

    fun setNeedDefaultFace(needDefaultFace: Boolean) {
        synchronized(this) {
            if (gpuBeauty == null) {
                VideoEffectLogger.get().i(TAG, "setNeedDefaultFace gpuBeauty mGpuBeauty = null")
                return
            }

            val arGiftRender = gpuBeauty?.getBeautyEffectProcessor()
            if (arGiftRender == null) {
                VideoEffectLogger.get().i(TAG, "setNeedDefaultFace arGiftRender = null")
                return
            }

            arGiftRender.setNeedDefaultFace(needDefaultFace)
        }
    }

    fun setFacePoints(facepointsPortrait: FloatArray?, facepointsHorizontal: FloatArray?) {
        synchronized(this) {
            if (gpuBeauty == null) {
                VideoEffectLogger.get().i(TAG, "setFacePoints gpuBeauty mGpuBeauty = null")
                return
            }

            val arGiftRender = gpuBeauty?.getBeautyEffectProcessor()
            if (arGiftRender == null) {
                VideoEffectLogger.get().i(TAG, "setFacePoints arGiftRender = null")
                return
            }

            arGiftRender.setFacePoints(facepointsPortrait, facepointsHorizontal)
        }
    }

    /**
     * On a background task, a verified snapshot of the target directory skips the copy. Otherwise
     * the directory is deleted, the asset directory is copied in, the zip inside it is unzipped in
     * place and a snapshot is written.
     */
    private fun copyEffectData() {
        // 特效数据相关
        val cacheDir = context.cacheDir
        // One directory per effectDataId; for example, id 3 gives <cacheDir>/effectData_3.
        val effectDataPath = cacheDir.path + "/effectData_" + mVideoEffectConfig.effectDataId
        TaskBuilder<Array<File>?> {
            if (FileSnapshotHelper.verifySnapshot(effectDataPath)) {
                VideoEffectLogger.get().i(TAG, "effect {$effectDataPath} is exist, ignore copy")
            } else {
                try {
                    // Removes output left by an earlier run before copying again.
                    FileDeleter.delete(File(effectDataPath))
                    val effectDataFileName = mVideoEffectConfig.effectDataFileName
                    AssetCopier.copyAssetDir(context, effectDataFileName, effectDataPath)
                    // Takes the part after the first slash, so "beauty/data.zip" gives "data.zip".
                    // With no slash, indexOf returns -1, the substring starts at 0 and the whole
                    // name is kept.
                    val zipFileName = effectDataFileName.substring(effectDataFileName.indexOf("/") + 1)
                    val zipPath = "$effectDataPath/$zipFileName"
                    val file = File(zipPath)
                    if (!file.exists()) {
                        VideoEffectLogger.get().e(TAG, "effect zip not exist: $zipPath")
                        return@TaskBuilder null
                    }
                    if (!UnzipFileUtil.unzip(zipPath, effectDataPath)) {
                        VideoEffectLogger.get().e(TAG, "effect unzip failed: $zipPath")
                        return@TaskBuilder null
                    }
                    // Reached only after a successful unzip, so the early returns and exceptions
                    // above skip writing a snapshot.
                    val snapshot = FileSnapshotHelper.createSnapshot(effectDataPath)
                    VideoEffectLogger.get().i(TAG, "effect copy end\n$snapshot")
                } catch (e: Exception) {
                    VideoEffectLogger.get().i(TAG, ("effect copy error" + Log.getStackTraceString(e)).trimIndent())
                    return@TaskBuilder null
                }
            }

            // Also runs when the copy was skipped; the entries whose names contain ".filter" go to
            // EffectFilesCallback.
            File(effectDataPath).listFiles(FilterFileFilter)
        }
                .withTaskContext(TaskBuilder.fallbackContext)
                .withResultContext(TaskBuilder.fallbackContext)
                .withOnResponse(EffectFilesCallback)
                .execute(1000)
    }

    companion object {
        private const val TAG = "FaceBeautyConsumer"
        /**
         * Sentinel path value that consume() treats as no change.
         */
        private const val INVALID = "invalid"
    }

    private object FilterFileFilter : FilenameFilter {
        override fun accept(dir: File?, name: String?): Boolean {
            // A null name is rejected. The test is a substring match, so "a.filter.bak" also
            // passes.
            return name?.contains(".filter") ?: false
        }
    }

    private object EffectFilesCallback : Function1<Array<File>?, Unit> {
        override fun invoke(files: Array<File>?) {}
    }
}
