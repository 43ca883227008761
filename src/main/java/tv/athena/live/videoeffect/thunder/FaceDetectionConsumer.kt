/*
 * Runs face detection for the Thunder capture pipeline by giving a VenusMobileFaceDetectionWrapper
 * its model file paths, initialising it, and registering it as the engine's capture-frame observer
 * between start and stop. The model paths come straight from the config. When the config has none
 * but does have a zip asset path, a background task copies and unzips that asset into a versioned
 * cache folder, and the result callback then initialises the detector. Result observers are passed
 * on to the same wrapper. release stops capture, deinitialises the wrapper and makes any late
 * model result do nothing.
 */
package tv.athena.live.videoeffect.thunder

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.Observer
import com.thunder.livesdk.ThunderEngine
import com.thunder.livesdk.video.IVideoCaptureObserver
import java.io.File
import tv.athena.live.videoeffect.log.VideoEffectLogger
import tv.athena.live.videoeffect.api.render.EffectConfig
import tv.athena.live.videoeffect.api.vsprotocol.ATHFaceDetectionResult
import tv.athena.live.videoeffect.thunder.beauty.AssetCopier
import tv.athena.live.videoeffect.thunder.beauty.FileSnapshotHelper
import tv.athena.live.videoeffect.thunder.face.FaceDetectionProducer
import tv.athena.live.videoeffect.thunder.face.VenusMobileFaceDetectionWrapper
import tv.athena.live.videoeffect.thunder.files.FileDeleter
import tv.athena.util.taskexecutor.TaskBuilder

internal class FaceDetectionConsumer(private val context: Context,
                            private val config: EffectConfig,
                            private val thunderEngine: ThunderEngine) {

    private val appContext: Context = context.applicationContext
    private val faceDetector = VenusMobileFaceDetectionWrapper(appContext)
    /**
     * release writes this flag and the task response reads it on the result context, so it is
     * volatile.
     */
    @Volatile
    private var released = false

    /**
     * Explicit model paths take priority, and the zip asset is used only when that array is empty.
     * With neither set, the detector is never initialised.
     */
    init {
        if (config.faceModelPaths().isNotEmpty()) {
            initFaceModels(config.faceModelPaths())
        } else if (!TextUtils.isEmpty(config.faceModelZipPath())) {
            prepareFaceModels()
        }
    }

    private fun initFaceModels(faceModelPaths: Array<String>) {
        faceModelPaths.forEach {
            VideoEffectLogger.get().i(TAG, "->$it")
        }
        faceDetector.setFaceModelPaths(faceModelPaths)

        VideoEffectLogger.get().i(TAG, "setFaceModelSize: ${faceModelPaths.size}, FaceDetection.init()")
        faceDetector.init()
    }

    private fun prepareFaceModels() {
        // The folder name includes the model version, so a new version unpacks into a fresh folder
        // instead of reusing old files.
        val dataPath = context.cacheDir.path + "/venusFaceData_${config.faceModelVersion()}"
        TaskBuilder<Array<File>?> {
            // A valid snapshot means an earlier run finished copying and unzipping, so only the
            // listing below runs.
            if (FileSnapshotHelper.verifySnapshot(dataPath)) {
                VideoEffectLogger.get().i(TAG, "faceModeData {$dataPath} is exist, ignore copy")
            } else {
                try {
                    // Removes partial output left by an earlier failed attempt before copying
                    // again.
                    FileDeleter.delete(File(dataPath))
                    val faceModeZipAssets = config.faceModelZipPath()
                    AssetCopier.copyAssetDir(appContext, faceModeZipAssets, dataPath)
                    // The file name is the part after the first slash. For "face/models.zip",
                    // indexOf gives 4, so substring(5) is "models.zip". With no slash, indexOf is
                    // -1 and the whole path is kept.
                    val index = faceModeZipAssets.indexOf("/") + 1
                    val fileName = faceModeZipAssets.substring(index)
                    val faceModelPath = "$dataPath/$fileName"
                    val faceModelFile = File(faceModelPath)
                    if (!faceModelFile.exists()) {
                        VideoEffectLogger.get().e(TAG, "FaceMode zip not exist: $faceModelPath")
                        return@TaskBuilder null
                    }
                    val unzipResult = tv.athena.live.videoeffect.thunder.files.UnzipFileUtil.unzip(faceModelPath, dataPath)
                    if (!unzipResult) {
                        VideoEffectLogger.get().e(TAG, "FaceMode unzip failed: $faceModelPath")
                        return@TaskBuilder null
                    }
                    // The snapshot is written only after a successful unzip, which is what lets
                    // verifySnapshot skip this work next time.
                    val snapshot = FileSnapshotHelper.createSnapshot(dataPath)
                    VideoEffectLogger.get().i(TAG, "faceModeData copy end\n$snapshot")
                } catch (e: Exception) {
                    VideoEffectLogger.get().i(TAG, "faceModeData copy error ${Log.getStackTraceString(e)}".trimIndent())
                    return@TaskBuilder null
                }
            }
            // Lists only .vnmodel files; listFiles yields null if the folder is missing.
            File(dataPath).listFiles(ModelFileFilter)
        }
                .withTaskContext(TaskBuilder.fallbackContext)
                .withResultContext(TaskBuilder.defaultContext)
                .withOnResponse { faceModelFiles ->
                    if (released) {
                        return@withOnResponse
                    }
                    if (faceModelFiles == null || faceModelFiles.isEmpty()) {
                        VideoEffectLogger.get().i(TAG, "Face model copy failed, Ignore initVenus")
                        return@withOnResponse
                    }
                    // Exactly seven model files are required. The paths handed on are rebuilt as
                    // model0 to model6 in that folder rather than taken from the listing.
                    if (faceModelFiles.size != 7) {
                        VideoEffectLogger.get().i(TAG, "Face model count < 7, Ignore initVenus")
                        return@withOnResponse
                    }
                    val faceModelPaths = Array(7) { "$dataPath/model$it.vnmodel" }
                    faceModelPaths.forEach {
                        VideoEffectLogger.get().i(TAG, "->$it")
                    }
                    faceDetector.setFaceModelPaths(faceModelPaths)
                    VideoEffectLogger.get().i(TAG, "setFaceModelSize: ${faceModelPaths.size}, FaceDetection.init()")
                    faceDetector.init()
                }
                .execute(DELAY)
    }

    fun start() {
        thunderEngine.registerVideoCaptureFrameObserver(faceDetector)
        VideoEffectLogger.get().i(TAG, "*** FaceDetection.start() ***")
    }

    fun stop() {
        // Passing null leaves the engine with no capture observer, so frames stop reaching the
        // detector.
        thunderEngine.registerVideoCaptureFrameObserver(null)
        VideoEffectLogger.get().i(TAG, "*** FaceDetection.stop() ***")
    }

    fun release() {
        VideoEffectLogger.get().i(TAG, "FaceDetection release")
        // Set before deInit so that a model task still pending returns without initialising a
        // released detector.
        released = true
        stop()
        faceDetector.deInit()
    }

    fun getProducer(): FaceDetectionProducer = faceDetector

    fun addObserver(observer: Observer<ATHFaceDetectionResult>) {
        faceDetector.addFaceResultObserver(observer)
    }

    fun removeObserver(observer: Observer<ATHFaceDetectionResult>) {
        faceDetector.removeFaceResultObserver(observer)
    }

    companion object {
        private const val TAG = "FaceDetectionConsumer"
        private const val DELAY = 1000L
    }
}
