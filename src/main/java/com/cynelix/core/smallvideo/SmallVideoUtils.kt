/*
 * Prepares filter effect packages and wraps media SDK calls for short videos as RxJava streams.
 * loadEffects maps a fixed table of effect descriptors on an I/O thread. Each package is checked
 * under videoDir/sceneId/md5, downloaded and unzipped there when the check fails, and then
 * searched for its .ofeffect file to build the VideoEffectInfo list that is delivered on the main
 * thread. snapshotVideo and exportVideo start the media SDK work only when subscribed, forward its
 * listener callbacks into the emitter, and release the SDK object once it ends or fails.
 * checkEffectFiles, downloadEffect and findEffectFile all rely on the same sceneId/md5 directory
 * layout.
 */
package com.cynelix.core.smallvideo

import com.cynelix.core.smallvideo.bean.VideoEffectInfo
import com.zalsaza.api.process.IMediaListener
import com.zalsaza.api.process.MediaProbe
import com.zalsaza.api.process.VideoExporter
import com.zalsaza.api.process.VideoSnapshot
import com.zalsaza.common.FileUtils
import com.yy.common.http.HttpManager
import com.yy.common.mLog.LogHelper
import com.yy.common.proguard.ProguardKeepClass
import com.yy.common.rx.RxUtils
import com.yy.common.util.AppUtils
import com.yy.common.util.BasicConfig
import com.yy.common.util.FP
import com.yy.common.util.CommonFileUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList

/**
 * EFFECTS lists, for each package, a zip file name, a display name, a scene id used as a folder
 * name, an md5 used as the subfolder name, and a download URL.
 */
object SmallVideoUtils {
    /**
     * 特效包资源
     */
    private val EFFECTS = arrayOf(
        EffectInfo(
            "yuantu.zip", "原图", "local1", "661929e6834990925277f6aba9f4a435",
            "https://files.example/OGQxYTc5M2EtY2U1ZS00Njc0LThhODEtMzliYzBjMDZiMGM5.zip"
        ),
        EffectInfo(
            "meibai.zip", "美白", "local2", "f6d56ee622661475ed05870d112434ad",
            "https://files.example/NjgzNTM2NDUtZjQxNC00MzlmLTgyMjEtMzhiNzY1YTI3NjE1.zip"
        ),
        EffectInfo(
            "movie.zip", "电影", "local3", "346330687a6e03157e7756fad3b17289",
            "https://files.example/Y2NlOWY0NzktMDdlOS00NTY2LWExY2ItYjQzMTZhMjVkYmJi.zip"
        ),
        EffectInfo(
            "caomulv.zip", "草木绿", "local4", "661929e6834990925277f6aba9f4a435",
            "https://files.example/YzEzNWRlYjEtOGFhMi00NjlhLTgyYjUtYzQ3MzMwMjA4Yzhh.zip"
        ),
        EffectInfo(
            "ziran.zip", "自然", "local5", "ae5093989a27bc51d0d3edb63d0e1c23",
            "https://files.example/ZmZmOTYzMjUtYjVhOC00MjRiLWEwNzItYTU0YmRlZDM0YzM3.zip"
        ),
        EffectInfo(
            "heibai.zip", "黑白", "local6", "674c1793b0ec0ad6374e10b99c4498d5",
            "https://files.example/ODRkNDkyYWYtMzc3Ni00MDBkLWE3MmYtZjA0NzBmOTUwNzZj.zip"
        ),
    )

    private var TAG = "SmallVideoUtils"

    /**
     * 填充滤镜信息
     */
    private object EffectListMapper : Function<Array<EffectInfo>, ArrayList<VideoEffectInfo>> {
        /**
         * Runs with the whole EFFECTS array on each subscription to loadEffects, on the io
         * scheduler, so the disk checks and downloads below stay off the main thread.
         */
        override fun apply(t: Array<EffectInfo>): ArrayList<VideoEffectInfo> = buildEffectList(t)

        private fun buildEffectList(effects: Array<EffectInfo>): ArrayList<VideoEffectInfo> {
            val list = ArrayList<VideoEffectInfo>()

            // Entries are handled in array order, so the returned list keeps that order, minus any
            // entry whose .ofeffect file could not be found.
            effects.forEach {
                // Passing true lets a failed first step clear the scene folder through deleteDir
                // before the download unzips into it.
                if (!checkEffectFiles(it.sceneId, it.md5, true)) {
                    downloadEffect(it.url, it.sceneId, it.md5)
                }

                // The lookup runs as soon as downloadEffect returns, so a package appears in the
                // list only if its .ofeffect file is already on disk at that point; otherwise it
                // is left out without an error.
                val effect = findEffectFile(it.effectName, it.sceneId, it.md5)
                if (effect != null) {
                    list.add(effect)
                }
            }
            return list
        }
    }

    /**
     * @brief 取滤镜包资源
     */
    @Synchronized
    @JvmStatic
    fun loadEffects(): Single<ArrayList<VideoEffectInfo>> {
        // The map step runs only when subscribed, on Schedulers.io(), and the result is delivered
        // on the Android main thread. The @Synchronized lock covers only the building of this
        // chain, not the mapping.
        return Single.just(EFFECTS)
            .map(EffectListMapper)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    /**
     * @brief 检查滤镜包资源（是否需要删除非法资源）
     *
     * @param sceneId 场景ID
     * @param md5 资源包md5
     * @param isAutoDelete 是否删除非法资源
     */
    private fun checkEffectFiles(sceneId: String, md5: String, isAutoDelete: Boolean): Boolean {
        // Gives the same path as getEffectDir without the md5 part: videoDir/sceneId.
        val sceneIdDir = BasicConfig.getInstance().videoDir.absolutePath + File.separator + sceneId
        val file = File(sceneIdDir)
        // 1. 判断 md5 是否在 sceneIdDir 中
        if (!CommonFileUtils.exists(file) || !CommonFileUtils.containsName(file, md5)) {
            // Deleting the whole scene folder, not just the md5 entry, also removes any other
            // content under that scene id.
            if (isAutoDelete) {
                CommonFileUtils.deleteDir(sceneIdDir)
            }
            return false
        }
        // 2. 判断 effectDir 里面是 ofeffect 和 png 文件
        val effectDir = sceneIdDir + File.separator + md5

        // An entry named md5 that is a plain file rather than a folder is rejected, and it is not
        // deleted even when isAutoDelete is true.
        if (CommonFileUtils.isFile(effectDir)) {
            return false
        }

        val effectFiles = File(effectDir).listFiles()
        // An md5 folder with no entries fails the check too; like the plain-file case, it is not
        // deleted.
        if (FP.isEmpty(effectFiles)) {
            return false
        }

        // 3. 确保有 ofeffect 和 png 文件就可以
        var hasPng = false
        var hasOfEffect = false
        // Only regular files directly inside the md5 folder count, and subfolders are skipped.
        // Example: [a.png, b.ofeffect] returns true as soon as both have been seen, while [a.png,
        // sub/b.ofeffect] returns false even though findEffectFile would find the nested file.
        for (effectFile in effectFiles) {
            val name = effectFile.name

            if (CommonFileUtils.isFile(effectFile)) {
                if (name.endsWith(".ofeffect")) {
                    hasOfEffect = true
                }
                if (name.endsWith(".png")) {
                    hasPng = true
                }

                if (hasPng && hasOfEffect) {
                    return true
                }
            }
        }

        // Reached when the loop ends without both suffixes, for example when the folder holds only
        // .ofeffect files.
        return false
    }

    /**
     * @brief 下载滤镜资源
     */
    fun downloadEffect(url: String, sceneId: String, md5: String) {
        //  下载
        val effectDir = getEffectDir(sceneId, md5)

        // The try catches only exceptions thrown while building or subscribing to the download.
        // Failures reported later through the stream go to RxUtils.errorConsumer() instead of the
        // log line below.
        try {
            HttpManager.getInstance().download(url)
                .subscribe(UnzipConsumer(url, effectDir), RxUtils.errorConsumer())
        } catch (e: Exception) {
            LogHelper.logInfo(TAG, "decompressBaseEffectFilterFile unzip Error : " + e.message)
        }
    }

    /**
     * 拿到扩展包的下载目录
     *
     * @return 滤镜包资源下载目录
     */
    private fun getEffectDir(sceneId: String, md5: String): String {
        // Gives videoDir/sceneId/md5, the folder that checkEffectFiles inspects, UnzipConsumer
        // fills and findEffectFile searches.
        val filterDir = BasicConfig.getInstance().videoDir.absolutePath
        return filterDir + File.separator + sceneId + File.separator + md5
    }

    /**
     * 解压下载好的滤镜资源
     */
    private class UnzipConsumer(private val url: String, private val dir: String) : Consumer<String> {
        /**
         * Receives the value emitted by the download stream, used as the local path of the zip,
         * and unzips it into the md5 folder given at construction.
         */
        override fun accept(path: String) {
            unzipTo(path)
        }

        private fun unzipTo(filePath: String) {
            // 解压资源
            CommonFileUtils.unzip(filePath, dir, "")
        }
    }

    /**
     * @brief 查找下载好的滤镜特效资源
     *
     * @param effectName 特效中文名(美白等)
     * @param sceneId  场景id
     * @param md5   资源包校验id
     */
    private fun findEffectFile(effectName: String, sceneId: String, md5: String): VideoEffectInfo? {
        // 通过逐层遍历查找 xxx.ofeffect
        val effectDir = getEffectDir(sceneId, md5)
        // The search goes at most one level down, through top-level files and the files inside
        // each top-level folder, and returns the first .ofeffect found. Because File.listFiles has
        // no fixed order, several candidates give no defined winner.
        val file = File(effectDir)

        // A missing folder, for example after a failed or unfinished download, yields null, so the
        // caller drops the effect.
        if (!FileUtils.isFileExists(file)) {
            return null
        }
        val files = file.listFiles()
        if (FP.isEmpty(files)) {
            return null
        }

        for (fileAsset in files) {
            // Top-level folders are searched only one level deep; folders nested inside them are
            // not opened.
            if (fileAsset.isDirectory) {
                // 遍历每一层查找
                val innerFiles = fileAsset.listFiles()
                if (FP.isEmpty(innerFiles)) {
                    continue
                }
                for (innerFile in innerFiles) {
                    if (FileUtils.isFileExists(innerFile)) {
                        val name = innerFile.name
                        if (name.endsWith(".ofeffect")) {
                            return VideoEffectInfo(innerFile.absolutePath, effectName)
                        }
                    }
                }
            } else if (FileUtils.isFileExists(fileAsset)) {
                val name = fileAsset.name
                if (name.endsWith(".ofeffect")) {
                    return VideoEffectInfo(fileAsset.absolutePath, effectName)
                }
            }
        }

        // No .ofeffect file was found at either level.
        return null
    }


    /**
     * 获取视频快照
     *
     * @param filePath      视频文件的路径
     * @param snapshotPath  快照文件的路径
     * @param timePercent   生成快照的时间百分比（取值范围：[0, 1]），若取值为0.1，
     * 则取视频长度*0.1 = t ，在时间t处的快照
     */
    @JvmStatic
    fun snapshotVideo(
        filePath: String,
        snapshotPath: String,
        timePercent: Float
    ): Observable<String> =
        Observable.create(
            SnapshotSubscriber(
                filePath,
                snapshotPath,
                timePercent
            )
        )

    /**
     * 导出视频
     *
     * @param filePath      视频文件的路径
     * @param outPutFilePath  导出文件的路径
     */
    @JvmStatic
    fun exportVideo(
        filePath: String,
        outPutFilePath: String
    ): Single<String> {
        LogHelper.logVerbose(TAG, "exportVideo filePath:$filePath")
        // Each subscription builds its own VideoExporter, so subscribing twice exports twice to
        // the same output path. The listener releases the exporter before signalling, and success
        // carries outPutFilePath unchanged.
        return Single.create(SingleOnSubscribe<String> { emitter ->
            val exporter = VideoExporter(
                AppUtils.getContext(),
                filePath,
                outPutFilePath, null
            )
            exporter.setMediaListener(object : IMediaListener {
                override fun onProgress(percent: Float) {
                    LogHelper.logVerbose(TAG, "exportProgress progress$percent")
                }

                override fun onError(errorType: Int, error: String?) {
                    LogHelper.logVerbose(TAG, "onError $errorType string $error")
                    exporter.release()
                    // The SDK error type and message are passed on only inside the exception text.
                    emitter.onError(java.lang.NullPointerException("onError $errorType string $error"))
                }

                override fun onEnd() {
                    LogHelper.logVerbose(TAG, "onEnd ")
                    exporter.release()
                    emitter.onSuccess(outPutFilePath)
                }
            })
            exporter.export()
        })
    }

    /**
     * Each subscription probes the file and starts its own VideoSnapshot. snapshotPath is public
     * so that SnapshotListener can emit it when the snapshot ends.
     */
    private class SnapshotSubscriber(
        private val filePath: String,
        val snapshotPath: String,
        private val timePercent: Float
    ) :
        ObservableOnSubscribe<String> {
        override fun subscribe(emitter: ObservableEmitter<String>) {
            val mediaInfo = MediaProbe.getMediaInfo(filePath, true)
            // Fails fast when probing gives nothing or a duration that truncates to 0, since both
            // the snapshot time and the range are derived from duration.
            if (mediaInfo == null || mediaInfo.duration.toInt() == 0) {
                emitter.onError(IllegalStateException("file $filePath is not correct file"))
                return
            }

            mediaInfo?.apply {
                val snapshotUtil = VideoSnapshot(true)
                snapshotUtil.setPath(filePath, snapshotPath)
                snapshotUtil.setFileNamePrefix("1_")
                // Example: a duration of 10000 with timePercent 0.1 gives 1000, in whatever unit
                // MediaProbe reports. Values outside [0, 1] are passed through unchecked.
                val snapshotTime = (duration * timePercent).toInt()
                snapshotUtil.setSnapshotTime(snapshotTime)
                // The output keeps the source frame size, with quality 90 and file names prefixed
                // "1_".
                snapshotUtil.setSnapshotSize(width, height)
                snapshotUtil.setQuality(90)
                snapshotUtil.setMediaListener(SnapshotListener(snapshotUtil, this@SnapshotSubscriber, emitter))
                // The range handed over spans the whole video, from 0 to duration; the time point
                // chosen above is set separately.
                snapshotUtil.snapshot(0, duration.toInt())
            }
        }

        private class SnapshotListener(
            private val snapshotUtil: VideoSnapshot,
            private val subscriber: SnapshotSubscriber,
            private val emitter: ObservableEmitter<String>,
        ) :
            IMediaListener {
            /**
             * Progress arrives as a fraction and is emitted as a whole-percent string, so 0.456
             * becomes "45". Subscribers must tell these items apart from the path emitted in
             * onEnd.
             */
            override fun onProgress(percent: Float) {
                // 返回百分比数据给 RxJava 的 Observable
                emitter.onNext((percent * 100).toInt().toString())
            }

            /**
             * Releases the snapshot tool before failing the stream; unlike onEnd, it leaves the
             * listener attached.
             */
            override fun onError(errorType: Int, error: String) {
                LogHelper.logInfo(TAG, "error snapshotVideo = errorType = $errorType, error = $error")
                snapshotUtil.release()
                emitter.onError(IllegalStateException(error))
            }

            /**
             * The listener is detached and the tool released first; then the snapshot path is sent
             * as the last onNext before onComplete, so the final item is the path rather than a
             * percentage.
             */
            override fun onEnd() {
                LogHelper.logVerbose(TAG, "end snapshotVideo ")
                snapshotUtil.setMediaListener(null as IMediaListener?)
                snapshotUtil.release()
                emitter.onNext(subscriber.snapshotPath)
                emitter.onComplete()
            }
        }
    }

    /**
     * @param fileName   名称
     * @param effectName 特效名称
     * @param sceneId    场景id
     * @param url        下载url
     */
    @ProguardKeepClass
    data class EffectInfo(
        val fileName: String,
        val effectName: String,
        val sceneId: String,
        val md5: String,
        val url: String
    )
}
