/*
 * Tracks a segmented small-video recording and joins the kept segments into one file. The recorder
 * reports through the IVideoRecordListener callbacks. onStart switches to recording, and
 * onProgress turns the current segment's time into a running total capped at 20 seconds.
 * pauseRecording keeps the file from createVideoPath together with that total, stored as a
 * percentage of 20 seconds. videoPaths and the percentage list grow together, one entry per kept
 * segment, and computeProgress reads the last percentage back as seconds already recorded.
 * concatVideos joins the segments whose files still exist on an IO thread and delivers the output
 * path on the main thread.
 */
package com.yy.onepiece.smallvideo.record.viewmodel

import androidx.lifecycle.MutableLiveData
import com.cynelix.core.smallvideo.SmallVideoPaths
import com.zalsaza.api.process.IMediaListener
import com.zalsaza.api.process.VideoConcat
import com.zalsaza.api.videorecord.IVideoRecordListener
import com.yy.common.mLog.LogHelper
import com.yy.common.util.AppUtils
import com.yy.common.util.CommonFileUtils
import com.yy.common.util.ScreenUtils
import com.yy.common.util.TimeFormatter
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.base.mvvm.BaseViewModel
import com.yy.onepiece.smallvideo.bean.RecordStatus
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RecordVideoSimpleViewModel : BaseViewModel(), IVideoRecordListener {

    // 视频分段录制相关成员
    public val recordStatus = MutableLiveData<RecordStatus>()

    // 录制进度(0~20):
    public val mRecordProgress = MutableLiveData<Float>()
    /**
     * Cumulative percentage of the 20-second limit at the end of each kept segment, in the same
     * order as videoPaths; the last entry is the total so far.
     */
    private val mListProgress = MutableLiveData<ArrayList<Int>>()
    public val recordEnabled = MutableLiveData<Boolean>()
    public val cameraReady = MutableLiveData<Boolean>()
    /**
     * Files of kept segments; while this is empty, createVideoPath wipes the record directory
     * before creating it.
     */
    public val videoPaths = ArrayList<String>()
    /**
     * Path from the latest createVideoPath call; pauseRecording adds it to videoPaths at most
     * once.
     */
    private var currentFilePath = ""
    public val startPending = MutableLiveData<Boolean>()


    private var beautyParam = 0.5f
    private var thinParam = 0.5f


    init {
        recordStatus.value = RecordStatus.RECORD_STATUS_INIT
        mRecordProgress.value = 0f
        recordEnabled.value = false
        mListProgress.value = ArrayList()
        cameraReady.value = false
        startPending.value = false

        // 美颜和瘦脸参数默认50，这里转成0~1
        beautyParam = CommonPreferences.getInstance().getInt("small_video_record_beauty_param", 50) / 100f
        // A stored 30, for example, becomes 0.3.
        thinParam = CommonPreferences.getInstance().getInt("small_video_record_thin_param", 50) / 100f
    }

    override fun onProgress(progress: Float) {
        // Callbacks outside the recording state are ignored, so the total stays fixed while
        // paused.
        if (recordStatus.value == RecordStatus.RECORD_STATUS_START) {
            // Adds the seconds held by earlier segments: with 25 stored and 3 s in this segment,
            // the total is 8 s.
            var currentTimeMs = computeProgress(progress)
            // 使录制的时长不会超过限制
            if (currentTimeMs * 1000 >= 20 * 1000) {
                currentTimeMs = 20.0f
            }
            mRecordProgress.value = currentTimeMs
        }
    }

    /**
     * Sets the recording status whatever result is passed.
     */
    override fun onStart(result: Boolean) {
        recordStatus.value = RecordStatus.RECORD_STATUS_START
        // 开始录制结束，可以开始进行下一次开始录制
        if (startPending.value == true) {
            startPending.value = false
        }
    }

    override fun onStop(result: Boolean) {
    }

    /**
     * 暂停录制，在已录制视频队列中排除前一次录的视频，暂存当前进度
     */
    fun pauseRecording() {
        LogHelper.logDebug("RecordSmallVideoViewModel", "onStop current:" + toPercent(mRecordProgress.value!!) + " ")

        // Keeps the segment only when the total has grown past what earlier segments hold, so a
        // pause with no new recording adds nothing; the contains check stops the same file being
        // added twice.
        if ((mRecordProgress.value ?: 0f) > 0 && computeProgress(0f) < mRecordProgress.value!!) {
            if (!videoPaths.contains(currentFilePath)) {
                videoPaths.add(currentFilePath)
                val progressList = mListProgress.value
                progressList?.add(toPercent(mRecordProgress.value!!))
                mListProgress.value = progressList
            }
        }

        recordStatus.value = RecordStatus.RECORD_STATUS_PAUSE
    }

    /**
     * Works on a copy, so the stored videoPaths list is left unchanged while paths whose file is
     * missing are dropped.
     */
    private fun getValidVideoPaths(): ArrayList<String> {
        val validPaths = ArrayList<String>()
        validPaths.addAll(videoPaths)
        videoPaths.forEach {
            if (!CommonFileUtils.isFileExist(it)) {
                validPaths.remove(it)
            }
        }
        return validPaths
    }

    fun toPercent(progress: Float?): Int {
        // Converts seconds to a truncated integer percentage of 20 seconds: 5 s gives 25, 7.99 s
        // gives 39, and null counts as 0.
        return ((progress ?: 0f) * 1000 / (20 * 1000) * 100).toInt()
    }

    private fun computeProgress(progress: Float): Float {
        var time = 0f
        val progressList = mListProgress.value
        if (progressList != null && progressList.size > 0) {
            // 之前所有分段已录制的时间
            time = progressList[progressList.size - 1] * 20 * 1000 / 100000f
        }
        return time + progress
    }

    /**
     * 生成一段视频录制的路径
     */
    fun createVideoPath(): String {
        // The directory is ready before this returns; old files are cleared only when no segment
        // is kept.
        tryToCreateDir(SmallVideoPaths.recordDir) // 同时清除上次没有删除的视频缓存
        // Named by the current time in milliseconds with an .mp4 suffix.
        currentFilePath = SmallVideoPaths.recordDir + File.separator + System.currentTimeMillis() + ".mp4"
        return currentFilePath
    }

    private fun tryToCreateDir(recordDirPath: String) {
        if (videoPaths.isEmpty()) {
            CommonFileUtils.deleteDir(recordDirPath) // 先清除掉
        }
        // 然后创建该目录
        CommonFileUtils.createDir(recordDirPath)
    }

    fun concatVideos(): Single<String> {
        val validPaths = getValidVideoPaths()
        LogHelper.logVerbose("RecordSmallVideoViewModel", "concatVideo " + validPaths)
        // Nothing runs until something subscribes; the concat then runs on the IO scheduler, and
        // the result or error arrives on the main thread.
        return Single.create(VideoConcatSubscriber(validPaths))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getMaxRecordDuration(): Int {
        // Computes half the screen width in integer math, e.g. a width of 1080 gives 1080 * 10000
        // / 20000 = 540.
        return ((ScreenUtils.getScreenWidth(AppUtils.getContext()) * 10000) / (20 * 1000))
    }

    fun formatDuration(time: Float): String {
        // Takes seconds and passes milliseconds.
        return TimeFormatter.formatDuration((time * 1000).toLong())
    }

    fun canFinishRecording(progress: Float, status: RecordStatus): Boolean {
        // True only when some time is recorded and recording is not in progress.
        return (progress > 0 && status != RecordStatus.RECORD_STATUS_START)
    }

    fun isRecording(status: RecordStatus): Boolean {
        return (status == RecordStatus.RECORD_STATUS_START)
    }

    fun getLastProgress(supportDeleteLastSegment: Boolean): Int {
        // With segment-deletion support, outside recording and with at least one kept segment,
        // returns the last cumulative percentage; otherwise 0.
        if (supportDeleteLastSegment && recordStatus.value != RecordStatus.RECORD_STATUS_START && mListProgress.value != null && mListProgress.value?.size ?: 0 > 0) {
            mListProgress.value?.let {
                val lastProgress = it[it.size - 1]
                return lastProgress
            }
        }
        return 0
    }

    fun getPreviousProgress(supportDeleteLastSegment: Boolean, progress: Float): Int {
        if (supportDeleteLastSegment && recordStatus.value != RecordStatus.RECORD_STATUS_START && mListProgress.value != null && mListProgress.value?.size ?: 0 > 0) {
            mListProgress.value?.let {
                // With one segment the earlier total is 0; with [25, 60] it is 25.
                val lastProgress = if (it.size > 1) it[it.size - 2] else 0
                return lastProgress
            }
        }

        // Falls back to the given seconds as a percentage, e.g. 10 s gives 50.
        return toPercent(progress)
    }

    fun isLongEnough(progress: Float): Boolean {
        // With progress in seconds as in mRecordProgress, 10 is half the 20-second limit.
        return progress >= 10
    }

    fun isTooShort(): Boolean {
        // Applies the same threshold as isLongEnough to the current total, treating null as 0.
        return (mRecordProgress.value ?: 0f) < 10
    }

    fun deleteAllVideos() {
        mRecordProgress.value = 0f
        // Progress and the list are reset at once on the calling thread, while the files are
        // deleted later in the coroutine.
        mListProgress.value = ArrayList()
        // The copy lets videoPaths be cleared at once while the background deletion still knows
        // which files to remove; recordStatus and currentFilePath are left unchanged.
        val paths = ArrayList(videoPaths)
        videoPaths.clear()
        GlobalScope.launch(Dispatchers.IO) {
            for (path: String in paths) {
                CommonFileUtils.deleteFile(path)
            }
        }

    }

    private fun deleteVideo(filePath: String) {
        GlobalScope.launch {
            // The file is deleted only while at least one segment is kept, on GlobalScope's
            // default dispatcher.
            if (videoPaths.size > 0) {
                CommonFileUtils.deleteFile(filePath)
            }
        }
    }

    /**
     * Starts one concat per subscription; the Single completes only when the listener below
     * reports an end or an error.
     */
    private class VideoConcatSubscriber(private val list: ArrayList<String>) : SingleOnSubscribe<String> {

        override fun subscribe(emitter: SingleEmitter<String>) {
            val recordDir = SmallVideoPaths.recordDir
            // The output goes into the same record directory as the segments and is named with
            // "contact_" and the current time in milliseconds.
            val path = recordDir + File.separator + "contact_" + System.currentTimeMillis() + ".mp4"
            val concat = VideoConcat(AppUtils.getContext(), list, path)
            concat.setMediaListener(ConcatMediaListener(emitter, path))
            concat.execute()
        }

        private class ConcatMediaListener(private val emitter: SingleEmitter<String>,
                                          private val path: String) : IMediaListener {
            override fun onProgress(progress: Float) {

            }

            override fun onError(errorCode: Int, message: String?) {
                //合成失败
                emitter.onError(IllegalStateException(message
                        ?: ""))
            }

            override fun onEnd() {
                //合成完成
                emitter.onSuccess(path)
            }
        }

    }

    companion object {
    }

}
