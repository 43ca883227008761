package com.yy.onepiece.smallvideo.edit.viewmodel

import androidx.lifecycle.MutableLiveData

import com.cynelix.core.smallvideo.SmallVideoCore
import com.cynelix.core.smallvideo.SmallVideoPaths
import com.zalsaza.api.process.IMediaListener
import com.zalsaza.api.process.a
import com.zalsaza.api.process.b
import com.zalsaza.api.process.d
import com.zalsaza.api.process.e
import com.zalsaza.api.process.f
import com.zalsaza.gpuimagefilter.filter.t
import com.zalsaza.mediaprocess.FilterChainConfig
import com.yy.common.http.HttpManager
import com.yy.common.mLog.LogHelper
import com.yy.common.util.AppUtils
import com.yy.common.util.BasicConfig
import com.yy.common.util.FP
import com.yy.common.util.FileUtils3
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
import kotlinx.coroutines.aq
import kotlinx.coroutines.launch

import java.io.File
import java.util.ArrayList

/**
 * 视频编辑 ViewModel
 */
class EditSmallVideoViewModel : BaseViewModel() {

    private val logTag = "EditSmallVideoViewModel"

    var selectedFilterIndex = 0

    var stickerFilter : t? = null

    /**
     * 视频处理链
     */
    var mediaProcessor: FilterChainConfig? = null

    var stickerProvider: ((String,Int,Int,OrangeFillterStickerPosition)->EffectConfig)? = null

    /**
     * Stays 16/9 until extractFrames reads the media info. Only this class can change it.
     */
    var aspectRatio = 16f / 9f
        private set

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

    val stickerLayout = MutableLiveData<BackgroundMusicInfo>().apply {
        value = BackgroundMusicInfo(0.5f, 0.5f, "", openBackgroundMusic = false, openOrignMusic = true)
    }

    var pauseOrStartVideo: (play: Boolean) -> Unit = {}

    fun setProgress(progress: Float) {
        // Skips equal values so observers are not notified again for an unchanged progress.
        if (this.progress.value == progress) return
        this.progress.value = progress
    }

    //******************************************************/
    //                   数据获取区域                        */
    //******************************************************/

    private var mediaInfo: a? = null
    /**
     * 提取关键帧
     */
    fun extractFrames() {
        // replace removes every ".mp4" in the name, so "clip.mp4" gives the directory "clip".
        val outDir = "${SmallVideoPaths.snapshotDir}${File.separator}${File(mFilePath).name.replace(".mp4", "")}"
        mediaInfo = b.a(mFilePath, true)
        mediaInfo?.run {
            // Multiplying by 1f forces float division. For example, k = 1920 and j = 1080 give
            // about 1.78.
            this@EditSmallVideoViewModel.aspectRatio = k * 1f / j
            val snapshotVideo = f(true)
            snapshotVideo.a(mFilePath, outDir)
            snapshotVideo.a("1_")
            snapshotVideo.a((2 * e).toInt())
            snapshotVideo.a(j, k)
            snapshotVideo.b(90)
            snapshotVideo.a(SnapshotListener(snapshotVideo, this@EditSmallVideoViewModel, outDir))
            snapshotVideo.b(0, e.toInt())
        }
    }

    /**
     * 导出视频
     *
     * @param appendEnding 是否追加片尾
     */
    fun exportVideo(appendEnding: Boolean): Single<String> {
        // The transcode directory is emptied and removed before every export, so any earlier
        // export in it is lost.
        FileUtils3.clearDir(SmallVideoPaths.transcodeDir)
        FileUtils3.deleteFile(SmallVideoPaths.transcodeDir)
        val outputPath = "${SmallVideoPaths.transcodeDir}${File.separator}${File(mFilePath).name.replace(".mp4", "_export.mp4")}"

        return Single.create(SingleOnSubscribe<String> { emitter ->
            val imageExporter = e(AppUtils.getAppContext(), mFilePath, outputPath, mediaProcessor, true, true)
            imageExporter.a(object: IMediaListener {
                override fun onProgress(progress: Float) {
                    LogHelper.logVerbose(logTag, "exportProgress progress$progress")

                }

                override fun onError(errorType: Int, errorString: String?) {
                    LogHelper.logVerbose(logTag, "onError $errorType string $errorString")

                    // Export failures reach subscribers as a NullPointerException carrying the
                    // error type and message.
                    emitter.onError(NullPointerException("onError $errorType string $errorString"))
                }

                override fun onEnd() {
                    LogHelper.logVerbose(logTag, "onEnd ")

                    imageExporter.c()

                    // 先导出一份带贴纸的视频，再根据这个视频去追加片尾
                    appendEndingAndEmit(emitter, appendEnding, outputPath)
                }
            })

            // 追加片尾时，为导出器设置额外的特效配置
            if (appendEnding) {
                val stickerDir = SmallVideoCore.instance.unzipStickerPack().loadEffectInfos() as String?
                imageExporter.a().run {
                    a(stickerDir, b(), 0)
                }
            }

            // 带贴纸才需要设置贴纸
            if (!FP.isEmpty(stickerFilter?.c())) {
                imageExporter.a().run {
                    // stickerFilter is re-read here. If it became null after the emptiness check,
                    // this throws.
                    a(stickerFilter?.c() ?: throw NullPointerException())
                }
            }

            // Started only after the listener and all effect settings are attached.
            imageExporter.b()
        })
    }

    /**
     * Without an ending, the exported file is emitted as is. Otherwise the ending clip is merged
     * on and a different path is emitted.
     */
    private fun appendEndingAndEmit(emitter: SingleEmitter<String>, appendEnding: Boolean, outputPath: String) {
        if (!appendEnding) {
            emitter.onSuccess(outputPath)
            return
        }

        val outputPathLand = "${SmallVideoPaths.endVideoDir}${File.separator}onepiece_end_video.mp4"
        val outputPathVertical = "${SmallVideoPaths.endVideoDir}${File.separator}onepiece_end_land_video.mp4"
        FileUtils3.clearDir(SmallVideoPaths.endVideoDir)
        FileUtils3.deleteFile(SmallVideoPaths.endVideoDir)

        // Chooses the ending clip by comparing mediaInfo.j with mediaInfo.k. When mediaInfo is
        // null both sides become 0, so the else branch is used.
        val endVideoUrl = if (mediaInfo?.j ?: 0 > mediaInfo?.k ?: 0) {
            // 横屏

            if (!FileUtils3.exists(outputPathVertical)) {
                HttpManager.getInstance().download("https://media.example/ZjU0ZmRlMWQtYWE5My00MmVhLWFkOWYtYzdlNTQ3ZTBiNGY0.mp4", outputPathVertical).e()
            }
            // blockingLast blocks the calling thread until transcoding finishes. Here that is the
            // thread delivering the exporter's onEnd.
            SmallVideoCore.instance.transcodeSmallVideo(outputPathVertical).blockingLast()
        } else {
            if (!FileUtils3.exists(outputPathLand)) {
                HttpManager.getInstance().download("https://media.example/NDRjNmVjZDAtMmVkYS00MjM5LTkxZjItOTlkMjk3NGYwZTE1.mp4", outputPathLand).e()
            }

            SmallVideoCore.instance.transcodeSmallVideo(outputPathLand).blockingLast()
        }

        // The exported video is transcoded as well, so both inputs to the concatenation go through
        // transcodeSmallVideo.
        val tmpVideoPath = SmallVideoCore.instance.transcodeSmallVideo(outputPath).blockingLast()

        val realExportPath = "${BasicConfig.getInstance().videoDir.absolutePath}${File.separator}${File(mFilePath).name.replace(".mp4", "_real_export.mp4")}"
        // Order matters: the exported video plays first and the ending clip is appended after it.
        val mediaConcatVideos = d(AppUtils.getAppContext(), listOf(tmpVideoPath, endVideoUrl), realExportPath, 1)
        // outputPath is passed as the temporary file, which ExportListener deletes once the merged
        // file is written.
        mediaConcatVideos.a(ExportListener(emitter, mediaConcatVideos, outputPath, realExportPath))
        mediaConcatVideos.b()
    }

    private class SnapshotListener(
        private val snapshot: f,
        private val model: EditSmallVideoViewModel,
        private val outputDir: String
    ) : IMediaListener {

        override fun onProgress(progress: Float) {

        }

        override fun onError(errorType: Int, errorString: String) {
            LogHelper.logInfo(model.logTag, "error snapshotVideo = errorType = $errorType, error = $errorString")
        }

        override fun onEnd() {
            LogHelper.logVerbose(model.logTag, "end snapshotVideo ")
            snapshot.a(null as IMediaListener?)
            snapshot.a()
            val file = File(outputDir)
            model.framePaths.value?.clear()
            file.listFiles().forEach {
                if (!it.absolutePath.endsWith(".nomedia")) {
                    model.framePaths.value?.add(it.absolutePath)
                }
            }
            FileUtils3.deleteFile(outputDir)

            // clear and add change the list in place and notify no observer. Assigning the same
            // list back to value is what triggers observers.
            GlobalScope.launch(aq.b()) {
                model.framePaths.value = model.framePaths.value
            }
        }
    }

    private class ExportListener(
        private val emitter: SingleEmitter<String>,
        private val merger: d,
        private val tmpPath: String,
        private val resultPath: String
    ) : IMediaListener {
        override fun onProgress(progress: Float) {

        }

        override fun onError(errorType: Int, errorString: String?) {
            // A null error message becomes an empty string.
            emitter.onError(IllegalStateException(errorString ?: ""))
        }

        override fun onEnd() {
            // The merger is released first, then the intermediate export is deleted, and only then
            // is the merged path emitted.
            merger.a()
            FileUtils3.removeFile(tmpPath)
            emitter.onSuccess(resultPath)
        }
    }

}
