/*
 * Tracks segmented recording of a small video capped at 30 seconds and exposes the state as
 * LiveData for the recording page. Recorder callbacks move the status and the running progress.
 * pauseRecording saves the current segment's file path and its end point, as a percent of 30 s, in
 * two parallel lists. Those lists have one entry per segment. deleteLastSegment removes from both,
 * and concatVideos joins the segment files that still exist. createOutputPath must run before each
 * segment so that currentFilePath names the file that pauseRecording stores.
 */
package com.yy.onepiece.smallvideo.record.viewmodel

import androidx.lifecycle.MutableLiveData
import com.cynelix.core.smallvideo.SmallVideoPaths
import com.zalsaza.api.process.IMediaListener
import com.zalsaza.api.process.VideoConcatTool
import com.zalsaza.api.videorecord.IVideoRecordListener
import com.yy.common.mLog.LogHelper
import com.yy.common.util.AppUtils
import com.yy.common.util.CommonFileUtils
import com.yy.common.util.ScreenUtils
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.base.mvvm.BaseViewModel
import com.yy.onepiece.smallvideo.bean.RecordStatus
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecordSmallVideoViewModel : BaseViewModel(), IVideoRecordListener {

    private val TAG = "RecordSmallVideoViewModel"

    companion object {
        const val SP_KEY_RECORD_BEAUTY_PARAM = "small_video_record_beauty_param"
        const val SP_KEY_RECORD_THIN_PARAM = "small_video_record_thin_param"
    }

    // 录制状态
    val recordStatus = MutableLiveData<RecordStatus>()

    // 录制进度 seconds
    val recordProgress = MutableLiveData<Float>()

    // 每段录制结束时的进度百分比
    val progressList = MutableLiveData<ArrayList<Int>>()

    // 是否可以开始录制
    val canRecord = MutableLiveData<Boolean>()

    // 是否可以预览
    val canPreview = MutableLiveData<Boolean>()

    // 录制文件路径集合
    var outputFilePaths = ArrayList<String>()
        private set
    /**
     * Holds the path last returned by createOutputPath, which is the segment pauseRecording
     * appends.
     */
    private var currentFilePath = ""

    // 删除模式
    val selectDeleteMode = MutableLiveData<Boolean>()

    // 闪光灯开关与隐藏闪光灯按钮(录制页面布局绑定)
    val flashData = MutableLiveData<Boolean>()
    val hideData = MutableLiveData<Boolean>()

    // 磨皮参数
    var beautyParam = 0.5f

    // 美型参数
    var thinParam = 0.5f

    init {
        recordStatus.value = RecordStatus.RECORD_STATUS_INIT
        recordProgress.value = 0f
        canRecord.value = false
        progressList.value = ArrayList()
        canPreview.value = false
        selectDeleteMode.value = false
        // Stored as an integer percent with a default of 50, so the parameter is a fraction and
        // defaults to 0.5.
        beautyParam = CommonPreferences.getInstance().getInt(SP_KEY_RECORD_BEAUTY_PARAM, 50) / 100f
        thinParam = CommonPreferences.getInstance().getInt(SP_KEY_RECORD_THIN_PARAM, 50) / 100f
    }

    override fun onStart(success: Boolean) {
        recordStatus.value = RecordStatus.RECORD_STATUS_START
        // Starting a new segment cancels a pending delete confirmation.
        if (selectDeleteMode.value == true) {
            selectDeleteMode.value = false
        }
    }

    override fun onProgress(duration: Float) {
        // Ignored unless recording; duration is the current segment's length in seconds and is
        // added to the previous segment's end.
        if (recordStatus.value == RecordStatus.RECORD_STATUS_START) {
            val currentDuration = getCurrentProgress(duration)
            // Clamps to 30 s; e.g. previous end 40% is 12 s, and with a 19 s segment that gives
            // 31, stored as 30.
            recordProgress.value = if (currentDuration * 1000 >= 30000) {
                30f
            } else {
                currentDuration
            }
        }
    }

    override fun onStop(success: Boolean) {
    }

    fun pauseRecording() {
        LogHelper.checkNonNullQuiet(TAG, "onStop current:${convertToProgress(recordProgress.value!!)} ")
        // Saves only when progress is positive and beyond the previous segment's end, so the
        // segment has length. A path already in the list is not added again, so a repeated pause
        // adds nothing.
        if ((recordProgress.value ?: 0f) > 0 && getCurrentProgress(0f) < recordProgress.value!! && !outputFilePaths.contains(currentFilePath)) {
            outputFilePaths.add(currentFilePath)
            // The same list is assigned back so LiveData observers are notified.
            progressList.value = progressList.value?.apply {
                add(convertToProgress(recordProgress.value!!))
            }
        }
        recordStatus.value = RecordStatus.RECORD_STATUS_PAUSE
    }

    private fun getValidFilePaths(): ArrayList<String> {
        val validFilePaths = ArrayList<String>().apply {
            addAll(outputFilePaths)
        }
        outputFilePaths.forEach {
            if (!CommonFileUtils.fileExists(it)) {
                validFilePaths.remove(it)
            }
        }
        return validFilePaths
    }

    fun convertToProgress(duration: Float?): Int {
        // Converts seconds to a truncated percent of 30 s; e.g. 12 s gives 40 and 4.55 s gives 15.
        return ((duration ?: 0f) * 1000 / 30000 * 100).toInt()
    }

    // 上一段结束位置(百分比)换算成秒, 再加上当前段时长
    private fun getCurrentProgress(duration: Float): Float {
        var cur = 0f
        progressList.value?.let {
            if (it.size > 0) {
                // Converts the last stored percent back to seconds; e.g. 40 gives 40*30000/100000
                // = 12.0. A fraction lost to truncation in convertToProgress does not come back.
                cur = (it[it.size - 1] * 30000) / (100f * 1000)
            }
        }
        return cur + duration
    }

    fun createOutputPath(): String {
        createRecordDir(SmallVideoPaths.recordDir)
        // The name comes from the current time in milliseconds, in the same directory as
        // concatenation output.
        currentFilePath = SmallVideoPaths.recordDir + File.separator + System.currentTimeMillis() + ".mp4"
        return currentFilePath
    }

    private fun createRecordDir(path: String) {
        // Launched on GlobalScope, so createOutputPath returns without waiting for the directory
        // work.
        GlobalScope.launch {
            CommonFileUtils.createDirs(path)
            CommonFileUtils.createNoMedia(path)
        }
    }

    fun concatVideos(): Single<String> {
        val filePaths = getValidFilePaths()
        LogHelper.logVerbose(TAG, "concatVideo $filePaths")
        // Nothing runs until subscription. Subscription happens on the io scheduler and results
        // arrive on the main thread. The Single emits savePath on onEnd, or an
        // IllegalStateException carrying the tool's message.
        return Single.create(SingleOnSubscribe<String> { emitter ->
            val savePath = SmallVideoPaths.recordDir + File.separator + "contact_" + System.currentTimeMillis() + ".mp4"
            val videoTool = VideoConcatTool(AppUtils.getAppContext(), filePaths, savePath)
            videoTool.setMediaListener(object : IMediaListener {
                override fun onProgress(duration: Float) {
                }

                override fun onError(errorCode: Int, msg: String?) {
                    emitter.onError(IllegalStateException(msg ?: ""))
                }

                override fun onEnd() {
                    emitter.onSuccess(savePath)
                }
            })
            videoTool.start()
        }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
    }

    fun getProgressBarWidth(): Int {
        // Pixel width of 5 s on a bar spanning the screen for 30 s; e.g. 1080 px gives 180.
        return ScreenUtils.getScreenWidth(AppUtils.getAppContext()) * 5000 / 30000
    }

    fun formatDuration(duration: Float): String {
        // Rounds to one decimal using the default locale, e.g. 3.46 gives "3.5s".
        val formatDuration = String.format("%.1f", duration)
        return "${formatDuration}s"
    }

    fun canSaveSegment(recordTime: Float, recordStatus: RecordStatus): Boolean {
        // True only when time has been recorded and recording is not in progress.
        return recordTime > 0 && recordStatus != RecordStatus.RECORD_STATUS_START
    }

    // 获取上一次录制阶段的结束位置
    fun getLastProgress(deleteModeAvailable: Boolean): Int {
        // Gives 0 when delete mode is unavailable, recording is active or there are no segments;
        // otherwise gives the last segment's end percent.
        return if (!deleteModeAvailable || recordStatus.value == RecordStatus.RECORD_STATUS_START || progressList.value == null) {
            0
        } else {
            val tempList = progressList.value!!
            if (tempList.size > 0) {
                tempList[tempList.size - 1]
            } else {
                0
            }
        }
    }

    // 获取上上次录制阶段的结束位置
    fun getProgressBeforeLast(deleteModeAvailable: Boolean, recordProgress: Float): Int {
        // Falls back to the current progress as a percent. With exactly one segment the answer is
        // 0, the start of the bar; e.g. [40, 70] gives 40.
        return if (!deleteModeAvailable || recordStatus.value == RecordStatus.RECORD_STATUS_START || progressList.value == null) {
            convertToProgress(recordProgress)
        } else {
            val tempList = progressList.value!!
            if (tempList.size > 0) {
                if (tempList.size > 1) {
                    tempList[tempList.size - 2]
                } else {
                    0
                }
            } else {
                convertToProgress(recordProgress)
            }
        }
    }

    fun deleteLastSegment() {
        LogHelper.logVerbose(TAG, "deleteVideo ${recordStatus.value} mIsSelectDeleteVideoMode:${selectDeleteMode.value} mListProgress:${progressList.value} mRecordProgress:${recordProgress.value}")
        // Requires that recording is not active and that at least one segment is saved. The first
        // call only sets selectDeleteMode, and a second call deletes.
        if (recordStatus.value != RecordStatus.RECORD_STATUS_START && outputFilePaths.size != 0 && (progressList.value?.size ?: 0) != 0) {
            if (selectDeleteMode.value == true) {
                val videoPath = outputFilePaths.removeAt(outputFilePaths.size - 1)
                GlobalScope.launch(Dispatchers.IO) {
                    if (outputFilePaths.size > 0) {
                        CommonFileUtils.deleteFile(videoPath)
                    }
                }
                progressList.value = progressList.value?.apply {
                    removeAt(size - 1)
                }
                // Progress rewinds to the new last end; e.g. [40, 70] becomes [40], which is 12 s.
                recordProgress.value = getCurrentProgress(0f)
                selectDeleteMode.value = false
            } else {
                selectDeleteMode.value = true
            }
        }
    }

    fun deleteAllVideo() {
        // Deletes every listed file on the IO dispatcher; outputFilePaths and progressList keep
        // their entries.
        GlobalScope.launch(Dispatchers.IO) {
            outputFilePaths?.let {
                for (path in it) {
                    CommonFileUtils.deleteFile(path)
                }
            }
        }
    }

    // duration以秒为单位
    fun isValidDuration(duration: Float): Boolean {
        // A duration counts as valid from 5 seconds.
        return duration >= 5
    }
}
