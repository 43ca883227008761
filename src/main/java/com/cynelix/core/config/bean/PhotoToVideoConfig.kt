/*
 * Holds the photo-to-video switch, the FFmpeg thread count and the background music set. Callers
 * fill musicUrls and call loadMusic. Entries already on disk are recorded at once. The rest are
 * downloaded on the io scheduler and recorded on the main thread when done, so localMusicFilePaths
 * collects the usable files. The core count behind the thread count is read once, from the CPU
 * directories under /sys.
 */
package com.cynelix.core.config.bean

import com.cynelix.core.product.ProductCore
import com.yy.common.http.HttpManager
import com.yy.common.mLog.LogHelper
import com.yy.common.util.CommonFileUtils
import com.yy.onepiece.soloader.so.FfmpegSoConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileFilter
import java.util.regex.Pattern

class PhotoToVideoConfig() {

    private val logTag = "PhotoToVideoConfig"
    val localMusicFilePaths = arrayListOf<String>()
    /**
     * These are the download subscriptions from the last load, kept so the next load can dispose
     * of them before it starts.
     */
    private val pendingDownloads = arrayListOf<Disposable?>()

    /**
     * This is read once at construction, and is 0 when the core count could not be read.
     */
    private val cpuCoreCount: Int = countCpuCores()
    private val defaultThreadCount: Int = 15
    var enabled = false // 是否开启图片合成视频
    /**
     * True only when the switch is on and the FFmpeg native library reports ready.
     */
    val isAvailable: Boolean get() = enabled && FfmpegSoConfig.configInfo.isReady
    val musicUrls = arrayListOf<String>()
    var musicReady = false // 音乐是否已经加载下来了
    /** A merge takes at most this many images, the first ones. */
    val maxImageCount = 15

    init {
        LogHelper.logVerbose(logTag, "cpuCoreSize:$cpuCoreCount")
    }

    /**
     * FFmpeg支持多线程处理，通常情况线程数与核心数相等，在移动端建议线程数为"1.5*CPU核心数"，但要注意，线程最多不要超过15个
     */
    fun getThreadCount(): Int {
        // For example, 4 cores give 6.0, truncated to 6, and 12 cores give 18, capped to 15. An
        // unreadable count (0) falls back to 15.
        return if (cpuCoreCount > 0) {
            val count = 1.5 * cpuCoreCount
            val countInt = count.toInt()
            if (countInt > defaultThreadCount) defaultThreadCount else countInt
        } else {
            defaultThreadCount
        }
    }

    /**
     * Leaves localMusicFilePaths and any downloads still running untouched.
     */
    fun reset() {
        enabled = false
        musicReady = false
        musicUrls.clear()
    }

    fun loadMusic() {
        LogHelper.logVerbose("ProductCore", "initProductMusic musics:$musicUrls")
        musicUrls.run {
            // An empty list returns without touching localMusicFilePaths or the running downloads.
            if (size > 0) {
                downloadMusic(this)
            }
        }
    }

    private fun downloadMusic(musics: ArrayList<String>) {
        // 下载前清空本地音频列表并取消之前的下载
        localMusicFilePaths.clear()
        pendingDownloads.forEach {
            it?.dispose()
        }
        musics.forEach {
            // The whole music entry is appended as the file name under the product music folder,
            // so it also acts as the cache key on later loads.
            val newPath = "${ProductCore.productMusicPath}${File.separator}$it"
            if (CommonFileUtils.exists(newPath)) {
                // Files found on disk are added right away, so they come before downloaded ones
                // whatever their order in musicUrls.
                localMusicFilePaths.add(newPath)
                LogHelper.logVerbose("ProductCore", "add local end")
            } else {
                // A failed download is only logged, so that entry never reaches
                // localMusicFilePaths.
                val downjob = HttpManager.getInstance().download(it, newPath)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(DownloadedMusicConsumer(newPath, this), Consumer<Throwable> { e ->
                        LogHelper.logVerbose("ProductCore", "download music failed: $e")
                    })
                pendingDownloads.add(downjob)
            }
        }
    }

    private fun countCpuCores(): Int {
        return try {
            // Get directory containing CPU info
            val dir = File("/sys/devices/system/cpu/")
            // Filter to only list the devices we care about
            val files = dir.listFiles(CpuDirFilter())
            // Return the number of cores (virtual CPU devices)
            files!!.size
        } catch (e: Exception) {
            // A missing directory makes listFiles return null, and the exception that follows also
            // lands here.
            0
        }
    }

    private class CpuDirFilter : FileFilter {
        /**
         * Pattern.matches needs the whole name to match, so only "cpu" plus one digit counts, and
         * entries such as cpufreq are left out.
         */
        override fun accept(pathname: File): Boolean {
            // Check if filename is "cpu", followed by a single digit number
            return Pattern.matches("cpu[0-9]", pathname.name)
        }
    }

    private class DownloadedMusicConsumer(
        private val path: String,
        private val owner: PhotoToVideoConfig
    ) : Consumer<String?> {

        override fun accept(t: String?) {
            onDownloaded(t)
        }

        fun onDownloaded(result: String?) {
            // The path is added whatever result the download emits, and because of observeOn this
            // runs on the main thread.
            owner.localMusicFilePaths.add(path)
        }
    }
}
