/*
 * Holds the state for trimming one video as LiveData: path, size, thumbnails, playback status and
 * a selected start and end. setVideoPath must come first, since decoding and the output path read
 * the stored path, and videoDuration must be set before the percent setters, which scale it. After
 * each percent change, adjustSelection keeps the span between 5000 and about 30000 units of
 * videoDuration.
 */
package com.yy.onepiece.smallvideo.edit.reduce

import androidx.lifecycle.MutableLiveData
import com.cynelix.core.smallvideo.SmallVideoPaths
import com.cynelix.core.smallvideo.SmallVideoUtils
import com.yy.common.util.CommonFileUtils
import com.yy.onepiece.base.mvvm.BaseViewModel
import com.yy.onepiece.smallvideo.bean.PlayStatus
import com.zalsaza.api.process.MediaProbe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SmallVideoReduceViewModel: BaseViewModel() {

    private val TAG = "SmallVideoReduceViewModel"

    var mFilePath: String = ""
        private set

    var videoDuration: Int = 0  //视频时长

    val videoWidth = MutableLiveData<Int?>()

    val videoHeight = MutableLiveData<Int?>()

    val snapshotPaths = MutableLiveData<ArrayList<String>>()

    val startPosition = MutableLiveData<Int>()
    val endPosition = MutableLiveData<Int>()

    val currentPosition = MutableLiveData<Int?>()

    val playStatus = MutableLiveData<PlayStatus?>()

    private val progress = MutableLiveData<Float?>() //裁剪进度

    init {
        snapshotPaths.value = arrayListOf()

        startPosition.value = 0
        endPosition.value = 0

        currentPosition.value = 0

        playStatus.value = PlayStatus.PLAY_STATUS_PAUSE
    }

    /**
     * The path is captured now; defer clears the folder and decodes only on subscription, on the
     * io scheduler, with results delivered on the main thread.
     */
    fun decodeVideoSnapshot(snapshotPath: String): Observable<String> {
        val filePath = mFilePath
        return Observable.defer {
            //清理目录下得所有图片
            CommonFileUtils.clearDirectory(snapshotPath)
            SmallVideoUtils.snapshotVideo(filePath, snapshotPath, 0.6f)
        }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun setVideoPath(path: String) {
        this.mFilePath = path

        // Probes off the main thread, then sets LiveData on Dispatchers.Main; a null result leaves
        // width and height unchanged.
        GlobalScope.launch {
            val infoLis = MediaProbe.getMediaInfo(mFilePath, true)
            infoLis?.let {
                GlobalScope.launch(Dispatchers.Main) {
                    videoWidth.value = it.width
                    videoHeight.value = it.height
                }
            }
        }
    }

    /**
     * Every ".mp4" in the file name is removed, so clip.mp4 gives snapshotDir/clip.
     */
    fun getOutputPath(): String {
        return "${SmallVideoPaths.snapshotDir}${File.separator}${
        File(mFilePath).name.replace(
            ".mp4",
            ""
        )}"
    }

    /**
     * Percent runs 0 to 100: zero or less is ignored, 100 or more snaps to the full duration, and
     * 50 of 60000 gives 30000.
     */
    fun setEndPercent(percent: Float) {
        if (percent <= 0) {
            return
        }
        if (percent >= 100) {
            endPosition.value = videoDuration
        } else {
            endPosition.value = (videoDuration * percent / 100).toInt()
        }

        adjustSelection()
    }

    /**
     * Unlike setEndPercent, no bounds are checked here; adjustSelection repairs the span.
     */
    fun setStartPercent(percent: Float) {
        startPosition.value = (videoDuration * percent / 100).toInt()

        adjustSelection()
    }

    private fun adjustSelection() {
        val start = startPosition.value ?: 0
        val end = endPosition.value ?: 0

        val duration = end - start
        // Too short: start 2000 and end 4000 give end 7000, since end is under 5000.
        if (duration < 5000) {
            if (end >= 5000) {
                startPosition.value = end - 5000
            } else {
                endPosition.value = start + 5000
            }
        } else if (duration >= 29001) {
            if (start + 30000 <= videoDuration) {
                endPosition.value = start + 30000
            } else {
                if (end - 30000 >= 0) {
                    startPosition.value = end - 30000
                }
            }
        }
    }

    companion object
}
