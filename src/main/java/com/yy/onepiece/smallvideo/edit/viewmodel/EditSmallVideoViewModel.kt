/*
 * Drives small-video editing: it probes the source clip, extracts preview frames into LiveData,
 * and exports the edited clip as an RxJava Single. mFilePath must be set first, because every
 * output name is built from it. extractFrames stores the probed MediaInfo, and export later reads
 * it to pick the ending clip's orientation. Export runs as a chain: VideoExporter applies the
 * filter chain and stickers, its onEnd calls appendEndingAndEmit, and that either emits the
 * exported path or concatenates it with a downloaded, transcoded ending through VideoConcat, whose
 * ExportListener completes the Single. The two private listener classes release their native
 * processors before touching results.
 */
package com.yy.onepiece.smallvideo.edit.viewmodel

import androidx.lifecycle.MutableLiveData

import com.cynelix.core.smallvideo.SmallVideoCore
import com.cynelix.core.smallvideo.SmallVideoPaths
import com.zalsaza.api.process.IMediaListener
import com.zalsaza.api.process.MediaInfo
import com.zalsaza.api.process.MediaProbe
import com.zalsaza.api.process.VideoConcat
import com.zalsaza.api.process.VideoExporter
import com.zalsaza.api.process.VideoSnapshot
import com.zalsaza.gpuimagefilter.filter.PlayerFilterSessionWrapper
import com.zalsaza.mediaprocess.FilterChainConfig
import com.yy.common.http.HttpManager
import com.yy.common.mLog.LogHelper
import com.yy.common.util.AppUtils
import com.yy.common.util.BasicConfig
import com.yy.common.util.FP
import com.yy.common.util.CommonFileUtils
import com.yy.onepiece.base.mvvm.BaseViewModel
import com.yy.onepiece.smallvideo.bean.EffectConfig
import com.yy.onepiece.smallvideo.bean.PlayStatus
import com.yy.onepiece.smallvideo.edit.EditSmallVideoMode
import com.yy.onepiece.smallvideo.edit.bean.BackgroundMusicInfo
import com.yy.onepiece.smallvideo.edit.bean.OrangeFillterStickerPosition

import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.io.File
import java.util.ArrayList

/**
 * 视频编辑 ViewModel
 */
class EditSmallVideoViewModel : BaseViewModel() {

    private val logTag = "EditSmallVideoViewModel"

    var selectedFilterIndex = 0

    /**
     * Its effect paths are copied onto the exporter's filter session during export; when null or
     * empty, no stickers are added.
     */
    var stickerFilter : PlayerFilterSessionWrapper? = null

    /**
     * 视频处理链
     */
    var mediaProcessor: FilterChainConfig? = null

    var stickerProvider: ((String,Int,Int,OrangeFillterStickerPosition)->EffectConfig)? = null

    /**
     * Stays at the 16/9 default until extractFrames probes a file, which then stores height
     * divided by width.
     */
    var aspectRatio = 16f / 9f
        private set

    /**
     * Source video path; the snapshot directory and all export file names are derived from its
     * file name.
     */
    var mFilePath = ""

    //******************************************************/
    //                   Live data 区域                     */
    //******************************************************/

    val framePaths = MutableLiveData<ArrayList<String>>().apply { value = ArrayList() }

    val loopCount = MutableLiveData<Int>().apply { value = 1 }

    val progress = MutableLiveData<Float>().apply { value = 0f }

    val isExporting = MutableLiveData<Boolean>()

    val playStatus = MutableLiveData<PlayStatus>().apply { value = PlayStatus.PLAY_STATUS_PAUSE }

    val editMode = MutableLiveData<EditSmallVideoMode?>().apply { value = EditSmallVideoMode.EDIT_PUBLISH_MODE }

    val coverPaths = MutableLiveData<ArrayList<String>>().apply { value = ArrayList() }

    val stickers = MutableLiveData<ArrayList<EffectConfig>>().apply { value = ArrayList() }

    /**
     * Starts with background music off and original audio on.
     */
    val stickerLayout = MutableLiveData<BackgroundMusicInfo>().apply {
        value = BackgroundMusicInfo(0.5f, 0.5f, "", openBackgroundMusic = false, openOrignMusic = true)
    }

    /**
     * No-op until a caller assigns a handler.
     */
    var pauseOrStartVideo: (play: Boolean) -> Unit = {}

    fun setProgress(progress: Float) {
        // Skips equal values so observers are not notified again for the same progress.
        if (this.progress.value == progress) return
        this.progress.value = progress
    }

    //******************************************************/
    //                   数据获取区域                        */
    //******************************************************/

    private var mediaInfo: MediaInfo? = null
    /**
     * 提取关键帧
     */
    fun extractFrames() {
        // Strips ".mp4" from the file name to name the frame directory, e.g. "/x/clip.mp4" gives
        // snapshotDir/clip.
        val outDir = "${SmallVideoPaths.snapshotDir}${File.separator}${File(mFilePath).name.replace(".mp4", "")}"
        // If probing returns null, the run block is skipped and no frames are produced.
        mediaInfo = MediaProbe.getMediaInfo(mFilePath, true)
        mediaInfo?.run {
            // For a 1080x1920 portrait clip this gives 1920/1080 ≈ 1.78.
            this@EditSmallVideoViewModel.aspectRatio = height * 1f / width
            val snapshotVideo = VideoSnapshot(true)
            snapshotVideo.setPath(mFilePath, outDir)
            snapshotVideo.setFileNamePrefix("1_")
            // Passes twice the probed duration truncated to Int, e.g. a duration of 7.5 gives 15.
            snapshotVideo.setSnapshotTime((2 * duration).toInt())
            snapshotVideo.setSnapshotSize(width, height)
            snapshotVideo.setQuality(90)
            snapshotVideo.setMediaListener(SnapshotListener(snapshotVideo, this@EditSmallVideoViewModel, outDir))
            // Snapshotting is asynchronous; the frame list is filled only when
            // SnapshotListener.onEnd runs.
            snapshotVideo.snapshot(0, duration.toInt())
        }
    }

    /**
     * 导出视频
     *
     * @param appendEnding 是否追加片尾
     */
    fun exportVideo(appendEnding: Boolean): Single<String> {
        // These deletions run as soon as exportVideo is called, not when the Single is subscribed.
        CommonFileUtils.clearDir(SmallVideoPaths.transcodeDir)
        CommonFileUtils.deleteFile(SmallVideoPaths.transcodeDir)
        val outputPath = "${SmallVideoPaths.transcodeDir}${File.separator}${File(mFilePath).name.replace(".mp4", "_export.mp4")}"

        // Nothing below runs until subscription, and the blocking calls inside tie up the
        // subscribing thread; the Single finishes only from a listener callback.
        return Single.create(SingleOnSubscribe<String> { emitter ->
            val imageExporter = VideoExporter(AppUtils.getAppContext(), mFilePath, outputPath, mediaProcessor, true, true)
            imageExporter.setMediaListener(object: IMediaListener {
                override fun onProgress(progress: Float) {
                    LogHelper.logVerbose(logTag, "exportProgress progress$progress")

                }

                override fun onError(errorType: Int, errorString: String?) {
                    LogHelper.logVerbose(logTag, "onError $errorType string $errorString")

                    imageExporter.release()
                    // Export failures reach the subscriber as a NullPointerException carrying the
                    // error type and text.
                    emitter.onError(NullPointerException("onError $errorType string $errorString"))
                }

                override fun onEnd() {
                    LogHelper.logVerbose(logTag, "onEnd ")

                    imageExporter.release()

                    // 先导出一份带贴纸的视频，再根据这个视频去追加片尾
                    appendEndingAndEmit(emitter, appendEnding, outputPath)
                }
            })

            // 追加片尾时，为导出器设置额外的特效配置
            if (appendEnding) {
                // Blocks until the sticker pack is unpacked, and only then is the effect added.
                val stickerDir = SmallVideoCore.instance.unzipStickerPack().blockingGet()
                imageExporter.getFilterSession().run {
                    addStickerEffect(stickerDir, nextLayer(), 0)
                }
            }

            // 带贴纸才需要设置贴纸
            if (!FP.isEmpty(stickerFilter?.getEffectPaths())) {
                imageExporter.getFilterSession().run {
                    addStickerEffects(stickerFilter?.getEffectPaths() ?: throw NullPointerException())
                }
            }

            // Completion is reported through the listener above: onEnd continues to
            // appendEndingAndEmit and onError fails the Single.
            imageExporter.export()
        })
    }

    /**
     * Runs on the exporter's onEnd callback thread and blocks it through downloads, transcoding
     * and the start of concatenation.
     */
    private fun appendEndingAndEmit(emitter: SingleEmitter<String>, appendEnding: Boolean, outputPath: String) {
        if (!appendEnding) {
            emitter.onSuccess(outputPath)
            return
        }

        val outputPathLand = "${SmallVideoPaths.endVideoDir}${File.separator}onepiece_end_video.mp4"
        val outputPathVertical = "${SmallVideoPaths.endVideoDir}${File.separator}onepiece_end_land_video.mp4"
        CommonFileUtils.clearDir(SmallVideoPaths.endVideoDir)
        CommonFileUtils.deleteFile(SmallVideoPaths.endVideoDir)

        // Elvis binds tighter than >, so this compares width ?: 0 with height ?: 0; a 1920x1080
        // clip takes the first branch, and a missing mediaInfo gives 0 > 0, taking the else
        // branch.
        val endVideoUrl = if (mediaInfo?.width ?: 0 > mediaInfo?.height ?: 0) {
            // 横屏

            if (!CommonFileUtils.exists(outputPathVertical)) {
                HttpManager.getInstance().download("https://media.example/ZjU0ZmRlMWQtYWE5My00MmVhLWFkOWYtYzdlNTQ3ZTBiNGY0.mp4", outputPathVertical).blockingSubscribe()
            }
            // blockingLast waits for the transcoding stream and uses its last emission as the
            // ending clip's path.
            SmallVideoCore.instance.transcodeSmallVideo(outputPathVertical).blockingLast()
        } else {
            if (!CommonFileUtils.exists(outputPathLand)) {
                HttpManager.getInstance().download("https://media.example/NDRjNmVjZDAtMmVkYS00MjM5LTkxZjItOTlkMjk3NGYwZTE1.mp4", outputPathLand).blockingSubscribe()
            }

            SmallVideoCore.instance.transcodeSmallVideo(outputPathLand).blockingLast()
        }

        // The sticker export is transcoded as well, so both concat inputs pass through the same
        // transcoding step.
        val tmpVideoPath = SmallVideoCore.instance.transcodeSmallVideo(outputPath).blockingLast()

        // The final file lands in the app video directory, e.g. clip.mp4 becomes
        // clip_real_export.mp4.
        val realExportPath = "${BasicConfig.getInstance().videoDir.absolutePath}${File.separator}${File(mFilePath).name.replace(".mp4", "_real_export.mp4")}"
        // Input order puts the edited video first and the ending after it.
        val mediaConcatVideos = VideoConcat(AppUtils.getAppContext(), listOf(tmpVideoPath, endVideoUrl), realExportPath, 1)
        // The intermediate export at outputPath is handed over as the temporary file to remove
        // once concatenation finishes.
        mediaConcatVideos.setMediaListener(ExportListener(emitter, mediaConcatVideos, outputPath, realExportPath))
        mediaConcatVideos.execute()
    }

    private class SnapshotListener(
        private val snapshot: VideoSnapshot,
        private val model: EditSmallVideoViewModel,
        private val outputDir: String
    ) : IMediaListener {

        override fun onProgress(progress: Float) {

        }

        /**
         * On failure framePaths is left unchanged and observers are not notified.
         */
        override fun onError(errorType: Int, errorString: String) {
            LogHelper.logInfo(model.logTag, "error snapshotVideo = errorType = $errorType, error = $errorString")
            // The listener is detached before release, so no further callbacks reach this object.
            snapshot.setMediaListener(null as IMediaListener?)
            snapshot.release()
        }

        override fun onEnd() {
            LogHelper.logVerbose(model.logTag, "end snapshotVideo ")
            snapshot.setMediaListener(null as IMediaListener?)
            snapshot.release()
            val file = File(outputDir)
            model.framePaths.value?.clear()
            // Files are added in listFiles order, and the .nomedia marker is excluded.
            file.listFiles().forEach {
                if (!it.absolutePath.endsWith(".nomedia")) {
                    model.framePaths.value?.add(it.absolutePath)
                }
            }
            CommonFileUtils.deleteFile(outputDir)

            // The list was changed in place, which LiveData does not detect; reassigning the same
            // value on the main thread notifies observers, and setValue must be called there.
            GlobalScope.launch(Dispatchers.Main) {
                model.framePaths.value = model.framePaths.value
            }
        }
    }

    private class ExportListener(
        private val emitter: SingleEmitter<String>,
        private val merger: VideoConcat,
        private val tmpPath: String,
        private val resultPath: String
    ) : IMediaListener {
        override fun onProgress(progress: Float) {

        }

        /**
         * Releases the merger and deletes the intermediate export first; a null message becomes an
         * IllegalStateException with empty text.
         */
        override fun onError(errorType: Int, errorString: String?) {
            merger.release()
            CommonFileUtils.removeFile(tmpPath)
            emitter.onError(IllegalStateException(errorString ?: ""))
        }

        /**
         * The intermediate export is removed before success, so only the concatenated file at
         * resultPath remains.
         */
        override fun onEnd() {
            merger.release()
            CommonFileUtils.removeFile(tmpPath)
            emitter.onSuccess(resultPath)
        }
    }

}
