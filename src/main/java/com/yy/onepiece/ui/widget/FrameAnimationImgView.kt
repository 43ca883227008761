/*
 * Plays a frame animation from a list of image file paths by decoding each file in turn and
 * showing it. startAnimation launches a coroutine that, for each frame, decodes the bitmap and
 * waits 60 ms in parallel on the IO dispatcher. It then sets the bitmap on the main thread,
 * advances frameIndex and calls itself again until every path has been shown. After the first
 * decode, later decodes pass options whose inBitmap is the first bitmap, asking the decoder to
 * reuse its memory. setImageFilePath cancels the running job and rewinds to frame 0, and detaching
 * from the window also cancels the job.
 */
package com.yy.onepiece.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.yy.common.mLog.LogHelper

import java.io.File
import java.util.ArrayList

import kotlin.jvm.JvmOverloads

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FrameAnimationImgView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    //动画异步任务
    private var animationJob: Job? = null

    //当前帧
    private var frameIndex = 0

    /**
     * Created right after the first frame is decoded, and its presence switches later decodes to
     * reusing that bitmap; setImageFilePath does not clear it, so a new list also decodes into it.
     */
    private var bitmapOptions: BitmapFactory.Options? =null;
    private var currentBitmap:Bitmap?=null

    private var filePaths:ArrayList<String>? = null

    init {//默认全屏显示，动画帧的宽高比例需要与视图大小一致
        scaleType = ImageView.ScaleType.FIT_XY
    }

    /**
     * An empty list keeps the previous paths, but the running job is still cancelled and the frame
     * index rewound to 0.
     */
    fun setImageFilePath(pList:ArrayList<String>){
        resetAnimation();
        if(pList.isNotEmpty()){
            filePaths = pList
        }
    }

    private fun resetAnimation(){
        animationJob?.cancel()
        frameIndex = 0
    }

    fun startAnimation(){
        animationJob?.cancel()
        if (!canStart()) {
            return
        }
        if (filePaths != null) {
            animationJob = GlobalScope.launch {
                showAdmin()
            }
        }

    }

    /**
     * Each call shows one frame: with three paths it runs three times, then stops once frameIndex
     * equals size. A frame lasts the longer of its decode time and 60 ms, since both run
     * concurrently.
     */
    private suspend fun showAdmin(){
        filePaths?.run {
            if (frameIndex < size) {
                withContext(Dispatchers.IO) {
                    val t = async{
                        loadCurrentBitmap()
                    }
                    val r = async{
                        waitFrameDelay()
                    }
                    t.await()
                    r.await()
                    //在UI线程设置Bitmap帧
                    launch(Dispatchers.Main){
                        setImageBitmap(currentBitmap)
                        frameIndex++
                        //播放下一帧
                        showAdmin()
                    }
                }

            }
        }

    }

    private suspend fun loadCurrentBitmap(){
        LogHelper.logVerbose("strong", "file is ${filePaths!![frameIndex]}");
        val file = File(filePaths!![frameIndex])
        if(file.exists()){
            LogHelper.logVerbose("strong", "is exit");
        }else{
            LogHelper.logVerbose("strong", "is not exit");
        }
        if (bitmapOptions == null) {
            // decodeFile returns null for a missing or unreadable file, and setImageBitmap(null)
            // then clears the view for that frame.
            currentBitmap = BitmapFactory.decodeFile(filePaths?.get(frameIndex))
            bitmapOptions = BitmapFactory.Options();
            bitmapOptions?.inBitmap = currentBitmap
            bitmapOptions?.inMutable = true
            bitmapOptions?.inSampleSize = 1
        } else {
            currentBitmap = BitmapFactory.decodeFile(
                filePaths?.get(
                    frameIndex
                ), bitmapOptions
            )
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops pending frames once the view leaves the window.
        animationJob?.cancel()
    }

    private suspend fun waitFrameDelay() {
        // Minimum time between frames, which caps playback at about 16.7 frames per second.
        delay(60)
    }

    private fun canStart() = true
}
