/*
 * Drives the sticker-editing panel of the small video editor. It builds a horizontally scrolling
 * strip of frame thumbnails, keeps the strip's scroll offset in step with playback, and turns taps
 * on the sticker buttons into effect configs that are placed on the timeline. All shared state
 * lives in the activity-scoped EditSmallVideoViewModel: its LiveData (framePaths, loopCount,
 * playStatus, stickers, isExporting) trigger redraws and rescrolls, and user scrolling writes back
 * into progress. Scroll offset maps to progress as scrollX divided by itemWidth times the frame
 * count. Range views are kept in rangeViews, currentRangeView and rangeBar, and are dropped
 * whenever stickers are redrawn or the fragment is destroyed.
 */
package com.yy.onepiece.smallvideo.edit

import android.os.Bundle
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.cynelix.core.auth.AuthCore
import com.cynelix.core.smallvideo.SmallVideoCore
import com.cynelix.core.smallvideo.SmallVideoPaths
import com.prinoto.utils.CodeUtils
import com.yy.common.mLog.LogHelper
import com.yy.common.ui.widget.CustomHorizontalScrollView
import com.yy.common.ui.widget.MultiRangebar
import com.yy.common.ui.widget.RangeImageSelectedView
import com.yy.common.util.BasicConfig
import com.yy.common.util.CommonFileUtils
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.mvvm.BaseMvvmFragment
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.smallvideo.bean.EffectConfig
import com.yy.onepiece.smallvideo.bean.PlayStatus
import com.yy.onepiece.smallvideo.edit.bean.OrangeFillterStickerPosition
import com.yy.onepiece.smallvideo.edit.viewmodel.EditSmallVideoViewModel
import com.yy.onepiece.statistic.EventStatisticReporter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import android.graphics.Bitmap

import java.io.File

import kotlinx.android.synthetic.main.fragment_edit_small_video_tags.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.jetbrains.anko.sdk19.coroutines.onClick

class EditSmallVideoTagsFragment : BaseMvvmFragment<EditSmallVideoViewModel>() {

    private val tag = "EditSmallVideoTagsFragment"

    /**
     * Pixel size of one thumbnail. It sets both the thumbnail layout and computeScrollRange, so
     * changing it changes how scroll offset maps to progress.
     */
    val itemWidth = SizeUtils.dpToPx(27f)
    val itemHeight = SizeUtils.dpToPx(36f)

    private var currentRangeView: RangeImageSelectedView? = null
    private var rangeBar: MultiRangebar? = null
    /**
     * Keyed by sticker order, read by showRangeView and emptied by removeRangeViews.
     */
    private val rangeViews = SparseArray<RangeImageSelectedView>()


    /**
     * Scoping to the activity means the fragment gets the same view model instance as anything
     * else that asks the same activity for it. The result is null while the fragment is not
     * attached.
     */
    override fun getBindingVariable(): Pair<Int, EditSmallVideoViewModel>? =
        activity?.let {
            // binding variable id of the view model
            Pair(4, ViewModelProviders.of(it).get(EditSmallVideoViewModel::class.java))
        }

    override fun getLayoutId(): Int =
        R.layout.fragment_edit_small_video_tags

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClicks()
        loadStickerList()
        observeViewModel()
    }

    private fun observeViewModel() {
        // Every new frame list rebuilds the whole thumbnail strip.
        viewModel?.framePaths?.observe(this, Observer {
            showThumbnails(it)
        })
        // While paused, loop updates are ignored, so the strip stays where the user left it.
        viewModel?.loopCount?.observe(this, Observer {
            if (viewModel?.playStatus?.value == PlayStatus.PLAY_STATUS_PAUSE)
                return@Observer
            syncScrollPosition(it)
        })
        // A play/pause change re-syncs the strip with the latest loop count.
        viewModel?.playStatus?.observe(this, Observer {
            syncScrollPosition(viewModel?.loopCount?.value)
        })
        // This is a full rebuild: all range views are dropped before each sticker is placed again,
        // so repeated emissions do not stack views.
        viewModel?.stickers?.observe(this, Observer {
            removeRangeViews()
            (0 until it.size).forEach{
                idx ->
                placeSticker(it.get(idx))
            }
        })
        // Any export state change returns the strip to its start, whatever the emitted value is.
        viewModel?.isExporting?.observe(this, Observer {
            syncScrollPosition(0)
        })
    }

    /**
     * Maps the loop count to a fraction of selectedFilterIndex. For example, loop 30 of 120 gives
     * 0.25, and with a range of 3240 px the strip scrolls to 810. Nothing happens when the total
     * is 0 or below, so there is no division by zero, and no scroll is issued when the strip is
     * already at that fraction.
     */
    private fun syncScrollPosition(loop: Int?) {
        val computeScrollRange = computeScrollRange()
        val total = viewModel?.selectedFilterIndex ?: 0
        if (total > 0) {
            val percent = 1.0f * (loop ?: 0) / total
            if (percent != 1.0f * scrollView.scrollX / computeScrollRange) {
                scrollToPosition((percent * computeScrollRange).toInt())
            }
        }
    }

    private fun loadStickerList() {
        if ((viewModel?.framePaths?.value?.size ?: 0) > 0) {
            showThumbnails(viewModel?.framePaths?.value)
        }

        // Stickers download on the io scheduler and arrive on the main thread, tied to the
        // fragment lifecycle. The result goes to coverPaths, which clickSticker indexes by button.
        SmallVideoCore.instance.downloadStickers().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).`as`(bindToLifecycle()).subscribe{
            viewModel?.coverPaths?.value = it
        }

    }

    private fun initClicks() {
        // Removes every sticker effect from the filter, then empties the list. The empty list
        // triggers the stickers observer, which clears the range views. Finally it returns to
        // publish mode.
        tv_close.onClick {
            //删除所有的effect
            viewModel?.stickers?.value?.forEach {
                viewModel?.stickerFilter?.removeEffect(it.mode, it.layer)
            }
            viewModel?.stickers?.value = arrayListOf()
            viewModel?.editMode?.value = EditSmallVideoMode.EDIT_PUBLISH_MODE
        }

        video_label_edit_player_control.onClick {
            // The argument is true while the video is currently playing. What the flag means is
            // decided by pauseOrStartVideo.
            viewModel?.pauseOrStartVideo?.invoke(viewModel?.playStatus?.value ==PlayStatus.PLAY_STATUS_PLAYING)
        }

        // The first three buttons select coverPaths entries 0, 1 and 2. The fourth builds a QR
        // code sticker instead.
        rlSticker1.onClick {
            clickSticker(0)
        }
        rlSticker2.onClick {
            clickSticker(1)
        }
        rlSticker3.onClick {
            clickSticker(2)
        }
        rlSticker4.onClick {
            selectQrcodeSticker()
        }

        // Unlike close, this keeps the placed stickers and only switches mode.
        tv_complete.onClick {
            viewModel?.editMode?.value = EditSmallVideoMode.EDIT_PUBLISH_MODE
        }

    }

    /**
     * Does nothing until coverPaths is loaded, or when it has no entry at index i. For example,
     * tapping button 3 with only two paths loaded does nothing. Index 0 is placed at the left top
     * and every other index at the centre.
     */
    private fun clickSticker(i: Int) {
        EventStatisticReporter.reportRecordCancel()
        viewModel?.coverPaths?.value?.let {
            val (duration, startTime) = getStartAndDuration()
            LogHelper.logVerbose(tag, "clickSticker startTime:$startTime durationMillis:$duration")
            if (it.size > i) {
                val invoke = viewModel?.stickerProvider?.invoke(it.get(i),startTime,duration,if(i == 0) OrangeFillterStickerPosition.POSITION_LEFT_TOP else OrangeFillterStickerPosition.POSITION_CENTER)
                invoke?.let {
                    placeSticker(it)
                }
            }
        }

    }

    private fun getStartAndDuration(): Pair<Int, Int> {
        val pos = viewModel?.selectedFilterIndex?:0
        var durationMillis = 0 //当前贴纸的时间是固定的
        var startTime = pos
        return Pair(startTime, durationMillis)
    }

    private fun selectQrcodeSticker() {
        EventStatisticReporter.reportRecordCancel()
        // GlobalScope.launch without a dispatcher runs on Dispatchers.Default, so the unzip,
        // encoding and file writes stay off the main thread.
        GlobalScope.launch {
            if (!CommonFileUtils.isFileExists(SmallVideoPaths.qrCodeDir)) {

                val basicConfig = BasicConfig.getInstance()

                // The asset is extracted into the parent of qrCodeDir. For example,
                // ".../stickers/qrcode" becomes ".../stickers". The replace removes every
                // occurrence of the separator plus "qrcode", not only the last one.
                CommonFileUtils.unzipAsset(basicConfig.appContext, "qrcodeSticker.zip", SmallVideoPaths.qrCodeDir.replace(File.separator + "qrcode", "", false))
            }

            val IAuthCore = AuthCore.getInstance()
            val qrcodeUrl = "https://static.example/share_proxy/index.html?source=video&sellerId=" + IAuthCore.getUserId()

            val qrcodeBitmap = CodeUtils.createImage(qrcodeUrl, 200, 200, null)

            // A sticker is requested only when a non-empty bitmap was produced and saved as
            // qrcode.png. It spans from 0 to selectedFilterIndex and is placed at the left bottom.
            if (qrcodeBitmap != null && qrcodeBitmap.width != 0) {
                val path = SmallVideoPaths.qrCodeDir + File.separator + "qrcode.png"
                CommonFileUtils.prepareFile(path)
                val result = CommonFileUtils.saveBitmap(qrcodeBitmap, path, Bitmap.CompressFormat.PNG)
                if (result) {
                    GlobalScope.launch(Dispatchers.Default) {
                        val invoke = viewModel?.stickerProvider?.invoke(SmallVideoPaths.qrCodeDir,0,viewModel?.selectedFilterIndex?:0,OrangeFillterStickerPosition.POSITION_LEFT_BOTTOM)
                        invoke?.let {
                            placeSticker(it)
                        }
                    }

                }
            }


        }
    }

    /**
     * Converts times into percentages of selectedFilterIndex. With startTime 30 and pos 120, the
     * start is 25.0. The duration uses integer math, so 50 * 100 / 120 gives 41. Returning early
     * when pos is 0 avoids dividing by zero.
     */
    private fun placeSticker(sticker:EffectConfig) {
        val pos = viewModel?.selectedFilterIndex?:0
        if (pos == 0) return
        onStickerAdded(sticker.order, sticker.startTime * 100.0 / pos, sticker.duration * 100 / pos, 1, 0, sticker)
    }

    @Synchronized
    fun showThumbnails(paths: ArrayList<String>?) {
        // Posting defers the work until scrollView has been measured. The spacers on each side are
        // half the viewport wide, so the first and last frames can both reach the middle of the
        // view.
        seekbarList.post {
            seekbarList.removeAllViews()
            seekbarList.addView(View(context).apply {
                layoutParams = ViewGroup.LayoutParams(scrollView.measuredWidth / 2, ViewGroup.LayoutParams.MATCH_PARENT)
            })
            paths?.forEach { path ->
                val seekBarItem = ImageView(context)
                seekBarItem.scaleType = ImageView.ScaleType.CENTER_CROP

                GlideUtils.getGlideRequests(seekBarItem.context).load(path).into(seekBarItem)
                seekbarList.addView(seekBarItem, LinearLayout.LayoutParams(itemWidth, itemHeight).apply {
                    gravity = Gravity.CENTER_VERTICAL
                })

            }
            seekbarList.addView(View(context).apply {
                layoutParams = ViewGroup.LayoutParams(scrollView.measuredWidth / 2, ViewGroup.LayoutParams.MATCH_PARENT)
            })
            // This second post re-places the stickers only after the new thumbnails have been
            // added.
            seekbarList.post {
                viewModel?.stickers?.value?.let {
                    removeRangeViews()
                    (0 until it.size).forEach {
                        idx ->
                        placeSticker(it.get(idx))
                    }
                }


            }
            // The listener is rebound on every rebuild, replacing the previous one.
            bindScrollListener()
        }
    }

    private fun bindScrollListener() {
        scrollView.setOnScrollListener(object : CustomHorizontalScrollView.OnScrollListener {
            override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int, fromUser: Boolean) {
                // Only user-driven scrolls write progress. A zero range or an unchanged X is
                // skipped, which prevents division by zero and duplicate updates.
                if (fromUser) {
                    val scrollRange = computeScrollRange()

                    if (scrollRange > 0 && scrollX != oldScrollX) {
                        viewModel?.let {
                            it.progress.value = 1.0f * scrollView.scrollX / scrollRange
                        }
                    }
                }
            }

            override fun onScrollStop() {
                // When paused, the final resting offset is written once more after scrolling
                // stops.
                if (viewModel?.playStatus?.value == PlayStatus.PLAY_STATUS_PAUSE) {
                    LogHelper.logVerbose(tag, "onScrollStop ${scrollView.scrollX} ${computeScrollRange()}")
                    viewModel?.let {
                        it.progress.value = 1.0f * scrollView.scrollX / computeScrollRange()
                    }
                }
            }
        })
    }

    /**
     * For example, 40 frames at 81 px each gives 3240. Because the two spacers together add
     * exactly one viewport width, this equals the farthest scrollX the strip can reach.
     */
    private fun computeScrollRange(): Int {
        return itemWidth * (viewModel?.framePaths?.value?.size ?: 0)
    }



    private fun scrollToPosition(target: Int) {
        // Skips redundant scrollTo calls and keeps the current Y offset.
        if (scrollView.scrollX != target) {
            scrollView.scrollTo(target, scrollView.scrollY)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        removeRangeViews()
    }

    private fun removeRangeViews() {
        // Membership is checked before removal because the views may already be detached. The
        // references and the map are reset in either case.
        if (currentRangeView != null && (seekbarContainer?.indexOfChild(currentRangeView) ?: -1) != -1) {
            seekbarContainer.removeView(currentRangeView)
        }

        if (rangeBar != null && (seekbarContainer?.indexOfChild(rangeBar) ?: -1) != -1) {
            seekbarContainer.removeView(rangeBar)
        }
        currentRangeView = null
        rangeBar = null
        rangeViews.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    @Synchronized
    fun onStickerAdded(order:Int,start: Double, duration: Int, effectType: Int, id: Int, sticker: EffectConfig) {
    }

    private fun hideRangeView(id: Int) {
        // Detaches the current view, reports its id to onRangeReleased, then forgets it.
        seekbarContainer.removeView(currentRangeView)
        onRangeReleased(id)
        currentRangeView = null
    }


    fun showRangeView(order: Int) {
        LogHelper.logVerbose(tag, "visibleRangeView")
        // Returns early when the range view for this order is already showing. Otherwise the
        // current one is hidden before the stored view for order is attached.
        if (currentRangeView?.id == order) {
            return
        }
        currentRangeView?.let {
            hideRangeView(it.id)
        }
        rangeViews[order]?.let {
            currentRangeView = it
            seekbarContainer.addView(currentRangeView)
            // Evaluated after the switch, so this reads the change type of the newly shown view.
            if (1 == changeType) {
                rangeBar!!.removeRange(order)
            }
        }
    }

    val changeType: Int
        get() {
            // Falls back to -1 when no range view is current.
            return currentRangeView?.changeType ?: -1
        }

    fun onRangeReleased(id: Int) {

    }


}
