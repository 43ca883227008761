/*
 * Makes sure seven face model files exist under the app root directory, downloading and unzipping
 * an archive if any is missing, then hands their paths to a caller on the main thread. init
 * subscribes to loadModels, which either returns the known paths at once or returns a cached
 * download stream that concurrent callers share through pendingLoad under lock. ModelUnzipper runs
 * on the io scheduler, extracts the archive and sets the volatile modelFileExist flag so later
 * calls skip the download. Errors are only logged, and a failed stream is cleared from pendingLoad
 * so the next init call starts a new download.
 */
package com.yy.onepiece.stream.anchor.video.beauty.face

import com.yy.common.http.HttpManager
import com.yy.common.mLog.LogHelper
import com.yy.common.util.BasicConfig
import com.yy.common.util.CommonFileUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.File

object FaceDetectionManager {
    private val modelDir = BasicConfig.getInstance().rootDir.absolutePath + File.separator + "venus_model"
    private val faceDataDir = modelDir + File.separator + "venus_face_data" + File.separator
    private val modelPaths = arrayOf(
            faceDataDir + "model0.vnmodel",
            faceDataDir + "model1.vnmodel",
            faceDataDir + "model2.vnmodel",
            faceDataDir + "model3.vnmodel",
            faceDataDir + "model4.vnmodel",
            faceDataDir + "model5.vnmodel",
            faceDataDir + "model6.vnmodel")
    /**
     * Starts true only when every one of the seven paths already exists on disk; a partial set
     * counts as missing and leads to a download.
     */
    @Volatile
    private var modelFileExist = (modelPaths.size == findExistingModels().size)

    private val lock = Object()

    /** The download and unzip in flight, shared by every init call until it completes. */
    private var pendingLoad: Observable<Array<String>>? = null

    fun init(action: (Array<String>) -> Unit) {
        loadModels()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        PathsCallbackConsumer(action),
                        InitErrorConsumer()
                )
    }

    private fun loadModels(): Observable<Array<String>> {
        LogHelper.logVerbose("FaceDetectionManager", "init called, modelFileExist = $modelFileExist")
        // Read first without the lock as a fast path, then read again inside it because another
        // thread may have finished unzipping between the two checks.
        return if (!modelFileExist) {
            synchronized(lock) {
                if (modelFileExist) {
                    LogHelper.logVerbose("FaceDetectionManager", "had unzipped")
                    Observable.just(modelPaths)
                } else {
                    LogHelper.logVerbose("FaceDetectionManager", "start unzipping")
                    // Reuses an in-flight stream if there is one; otherwise builds a new one whose
                    // cache() lets every later subscriber share a single download and unzip result
                    // instead of starting another.
                    pendingLoad ?: HttpManager.getInstance().download("https://download.example/YjI0ZmM1MGYtNGZiMy00ZWJmLWE0YmUtNTg5ODkyYTBiNWUx.zip")
                            .subscribeOn(Schedulers.io())
                            .map(ModelUnzipper())
                            .doOnError { synchronized(lock) { pendingLoad = null } }
                            .cache()
                            .also { pendingLoad = it }
                }
            }
        } else {
            LogHelper.logVerbose("FaceDetectionManager", "had unzipped")
            Observable.just(modelPaths)
        }
    }

    private fun findExistingModels() = mutableListOf<String>().also { list ->
        modelPaths.forEach {
            val f = File(it)
            LogHelper.logVerbose("FaceDetectionManager", "checkFile called, f.exists() = ${f.exists()}, path = $it")
            if (f.exists()) {
                list.add(it)
            }
        }
    }.toTypedArray()

    private fun ensureModelDir(): File {
        return File(modelDir).also {
            if (!it.exists()) {
                it.mkdirs()
            }
        }
    }

    private class ModelUnzipper : Function<String, Array<String>> {
        override fun apply(it: String): Array<String> {
            CommonFileUtils.unzip(it, ensureModelDir().absolutePath, "")
            // Set right after extraction, so later loadModels calls take the unlocked fast path
            // and never touch pendingLoad again.
            modelFileExist = true
            LogHelper.logVerbose("FaceDetectionManager", "unzipp ok")
            return modelPaths
        }
    }

    private class PathsCallbackConsumer(private val callback: (Array<String>) -> Unit) : Consumer<Array<String>> {
        override fun accept(t: Array<String>) {
            LogHelper.logVerbose("FaceDetectionManager", "running callback")
            callback.invoke(t)
        }
    }

    private class InitErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            LogHelper.logInfo("FaceDetectionManager", "init error! $t")
        }
    }
}
