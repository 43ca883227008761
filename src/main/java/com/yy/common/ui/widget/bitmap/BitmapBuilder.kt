/*
 * Renders an inflated layout into a bitmap off the main thread, after filling chosen ImageViews
 * with images loaded through Glide. Callers chain withCallBack and addImage, then call build. Each
 * addImage stores a deferred load that runs only once build has inflated, measured and laid out
 * the view at the fixed size. build runs the loads one by one with blockingGet on the io scheduler
 * and collects the failures. It then lays the view out again and emits the bitmap and the failed
 * tasks.
 */
package com.yy.common.ui.widget.bitmap

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.view.drawToBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.yy.common.mLog.LogHelper
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.schedulers.Schedulers

class BitmapBuilder(@LayoutRes val layoutRes: Int, val width: Int, val height: Int) {

    private val logTag = "BitmapBuilderGenerator"

    /**
     * Invoked once with the laid-out view before the images load, then cleared, so a second build
     * skips it.
     */
    private var callBack: ((View) -> Unit)? = null
    /**
     * Set inside build; the deferred loads read it only when pulled, so images added before build
     * still find their view.
     */
    private var layoutView: View? = null
    private val imageTasks = arrayListOf<ImageTask>()

    fun withCallBack(callBack: (View) -> Unit): BitmapBuilder {
        this.callBack = callBack
        return this
    }

    fun addImage(@IdRes resId: Int, url: String, requestOptions: RequestOptions? = null): BitmapBuilder {
        val it = ImageTask()
        it.url = url
        it.resId = resId
        // The returned Single is cold: nothing is fetched here, only when build calls blockingGet
        // on it.
        it.loadTask = loadImage(resId, url, requestOptions)
        it.requestOptions = requestOptions
        imageTasks.add(it)
        return this
    }

    fun build(context: Context): Single<BuildBitmapCallbackInfo> {
        return Single.create(SingleOnSubscribe<BuildBitmapCallbackInfo> {
            layoutView = LayoutInflater.from(context).inflate(layoutRes, null, false)
            val layoutView = layoutView ?: run {
                it.onError(IllegalStateException("mLayoutView is null"))
                return@SingleOnSubscribe
            }
            layoutView.layoutParams = ViewGroup.LayoutParams(width, height)
            layoutView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            layoutView.layout(0, 0, width, height)
            callBack?.invoke(layoutView)
            callBack = null
            //pick up fail task
            val failedTasks = arrayListOf<ImageTask>()
            imageTasks.forEach {
                val task = it.loadTask
                // A missing task or a load yielding false both count as failures, and that task's
                // load is dropped.
                if (task?.blockingGet() != true) {
                    it.loadTask = null
                    failedTasks.add(it)
                }
            }
            // lay out again now that the images are set
            layoutView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            layoutView.layout(0, 0, width, height)
            val bitmap = layoutView.drawToBitmap(Bitmap.Config.RGB_565)
            it.onSuccess(BuildBitmapCallbackInfo(failedTasks, bitmap))
        }).subscribeOn(Schedulers.io())
    }

    private fun loadImage(@IdRes resId: Int, url: String, requestOptions: RequestOptions?): Single<Boolean> {
        return Single.just(url).map {
            LogHelper.logVerbose(logTag, "loadImage $it $resId")
            var result = false
            // If the view is not inflated yet or the id does not resolve to an ImageView, result
            // stays false.
            layoutView?.let { view ->
                val imageView: ImageView? = view.findViewById(resId)
                if (imageView != null) {
                    try {
                        // MATCH_PARENT and WRAP_CONTENT are negative, so only fixed sizes use
                        // submit(width, height): 120x80 requests a 120x80 bitmap, and anything
                        // else loads at the original size.
                        val height = imageView.layoutParams?.height ?: 0
                        val width = imageView.layoutParams?.width ?: 0
                        LogHelper.logVerbose(logTag, "loadImage $width $height $imageView ")
                        val requestBuilder: RequestBuilder<Bitmap> = Glide.with(imageView).asBitmap().load(url)
                        if (requestOptions != null) requestBuilder.apply(requestOptions)
                        val futureTarget = if (height > 0 && width > 0) {
                            requestBuilder.submit(width, height).get()
                        } else {
                            requestBuilder.submit().get()
                        } ?: return@map false
                        imageView.setImageBitmap(futureTarget)
                        result = true
                    } catch (e: Exception) {
                        return@map false
                    }
                }
            }
            result
        }
    }
}
