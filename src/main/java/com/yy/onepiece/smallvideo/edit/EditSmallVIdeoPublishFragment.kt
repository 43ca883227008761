/*
 * Drives the small-video edit preview screen by wiring its buttons to several actions: an
 * edit-mode switch, a background-music dialog, an exit confirmation, saving and publishing. Saving
 * and publishing both call exportVideo on the view model, which is shared with the activity. The
 * export runs on the io scheduler and its result is handled on the main thread. Each export keeps
 * its own Disposable, and isBusy checks both to refuse a second export while one is still active.
 * Before each export, a statistics event is reported with codes built from the current stickers
 * and the music path. Views are found through a lazily created id-to-view map, which is cleared
 * when the view is destroyed.
 */
package com.yy.onepiece.smallvideo.edit

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.cynelix.core.smallvideo.SmallVideoPaths
import com.yy.common.rx.RxBus
import com.yy.common.util.MediaUtils
import com.yy.common.util.ScreenUtils
import com.yy.common.util.ToastUtil
import com.yy.common.util.AppUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.mvvm.BaseMvvmFragment
import com.yy.onepiece.permission.PermissionUtils
import com.yy.onepiece.smallvideo.edit.event.PublishSmallVideoEvent
import com.yy.onepiece.smallvideo.edit.viewmodel.EditSmallVideoViewModel
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.ui.widget.dialog.DialogManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * 小视频编辑预览页，可设置背景音乐、编辑贴纸，并保存到本地或发布
 */
class EditSmallVIdeoPublishFragment : BaseMvvmFragment<EditSmallVideoViewModel>() {

    private var scopeJob: Job? = null
    private val logTag = "EditSmallVIdeoPublishFragment"
    /**
     * Subscription of the publish export; while it is non-null and not disposed, isBusy treats a
     * publish as running.
     */
    private var publishDisposable: Disposable? = null
    /**
     * Subscription of the local-save export, checked by isBusy in the same way as
     * publishDisposable.
     */
    private var saveDisposable: Disposable? = null

    override fun getLayoutId() = R.layout.layout_edit_small_video_preview

    /**
     * The view model is obtained from the hosting activity's ViewModelProviders scope, so every
     * fragment of that activity gets the same instance; with no activity attached, no binding pair
     * is returned.
     */
    override fun getBindingVariable(): Pair<Int, EditSmallVideoViewModel>? {
        return activity?.let {
            Pair(3, ViewModelProviders.of(it).get(EditSmallVideoViewModel::class.java))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (findCachedView(R.id.tvEditTagsMode) as TextView)
                .onClick {
                    EventStatisticReporter.reportStickerUse(2, 0, "", "")
                    viewModel?.editMode?.value = EditSmallVideoMode.EDIT_TAGS_MODE
                }

        (findCachedView(R.id.icBack) as ImageView)
                .onClick {
                    showExitConfirm()
                }

        (findCachedView(R.id.rl_save_to_local) as RelativeLayout)
                .onClick {
                    saveToLocal()
                }

        (findCachedView(R.id.tvBackgroundMusic) as TextView)
                .onClick {
                    EventStatisticReporter.reportStickerUse(1, 0, "", "")
                    activity?.run {
                        // Shown through the activity's fragment manager; nothing happens when the
                        // fragment has no activity.
                        BackgroundMusicSettingDialog().show(supportFragmentManager, "")
                    }
                }

        //小视频预览界面，点击发布
        (findCachedView(R.id.rl_publish) as RelativeLayout)
                .onClick {
                    publish()
                }


        (findCachedView(R.id.rlBack) as RelativeLayout).run {

            (layoutParams as ViewGroup.MarginLayoutParams)
                    .topMargin = ScreenUtils.getStatusBarHeight(AppUtils.getContext())
        }
    }

    private fun publish() {
        EventStatisticReporter.reportStickerUse(4,
                viewModel?.selectedFilterIndex ?: 0,
                buildFilterIds(),
                buildStickerType())

        getDialogManager().showPayingDialogDefault("生成中...")

        // Returns without starting another export if a publish or save subscription is still
        // active; isBusy shows its own toast in that case.
        if (isBusy()) return

        //释放上次
        publishDisposable?.dispose()
        // exportVideo(false) is the publish variant; bindToLifecycle ties the subscription to this
        // fragment's lifecycle, and a null viewModel leaves publishDisposable null.
        publishDisposable = viewModel?.exportVideo(false)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.`as`(bindToLifecycle())
                ?.subscribe({ filePath ->

                    ToastUtil.showToast("生成成功")
                    // The exported file path is posted on RxBus as a PublishSmallVideoEvent for a
                    // subscriber to pick up, then the activity is finished.
                    RxBus.getDefault().post(PublishSmallVideoEvent(filePath))
                    getDialogManager().dismissDialog()
                    activity?.finish()

                }, {
                    ToastUtil.showToast("生成失败")

                    getDialogManager().dismissDialog()
                })
    }

    /**
     * 如果有任务进行中则提示并阻断下一步，需要等待上一步完成或者失败才可以继续
     */
    private fun isBusy(): Boolean {
        // Publish is checked before save, so if both were active only the publishing toast
        // appears.
        publishDisposable?.let {
            if (!it.isDisposed) {
                ToastUtil.showToast("发布中，请稍后")
                return true
            }
        }

        saveDisposable?.let {
            if (!it.isDisposed) {
                ToastUtil.showToast("保存中，请稍后")
                return true
            }
        }

        return false
    }

    private fun saveToLocal() {
        // The save starts only from onAllGranted, so it runs once every storage permission has
        // been granted.
        PermissionUtils.requestPermissions(this, PermissionUtils.STORAGE_PERMISSIONS,
                object : PermissionUtils.PermissionCallback() {
                    override fun onAllGranted() {
                        super.onAllGranted()

                        EventStatisticReporter.reportStickerUse(3,
                                viewModel?.selectedFilterIndex ?: 0,
                                buildFilterIds(),
                                buildStickerType())

                        getDialogManager().showPayingDialogDefault("保存中...")

                        if (isBusy()) return

                        // exportVideo(true) is the local-save variant, with the same threading and
                        // lifecycle binding as publish.
                        saveDisposable = viewModel?.exportVideo(true)
                                ?.subscribeOn(Schedulers.io())
                                ?.observeOn(AndroidSchedulers.mainThread())
                                ?.`as`(bindToLifecycle())
                                ?.subscribe({ value ->
                                    viewModel?.stickerLayout?.value = viewModel?.stickerLayout?.value
                                    ToastUtil.showToast("保存成功")
                                    getDialogManager().dismissDialog()
                                    MediaUtils.scanFile(value)
                                }, {
                                    ToastUtil.showToast("保存失败")
                                    getDialogManager().dismissDialog()
                                })
                    }
                })
    }

    /**
     * Builds a comma-separated list of codes 1, 2 or 3, adding one entry per sticker whose
     * effectPath contains one of three fixed identifiers, compared case-insensitively. Stickers
     * that match none are skipped, and repeated codes are kept. For example, stickers matching the
     * third identifier, then none, then the first give "3,1". A null or empty sticker list gives
     * "".
     */
    private fun buildFilterIds(): String {
        var filterIds = ""
        viewModel?.stickers?.value?.let {
            it.forEachIndexed { index, sticker ->
                filterIds = when {
                    sticker.effectPath.contains("a737d30-c70d-46af-91b8-614c4961549f", true) -> {
                        if (filterIds.isEmpty()) "1" else "$filterIds,1"
                    }
                    sticker.effectPath.contains("559d4f4c-7ca9-4376-a3cf-ff3ddcdcf63f", true) -> {
                        if (filterIds.isEmpty()) "2" else "$filterIds,2"
                    }
                    sticker.effectPath.contains("7e58a4f1-46d0-457d-b093-0871f776d59e", true) -> {
                        if (filterIds.isEmpty()) "3" else "$filterIds,3"
                    }
                    else -> filterIds
                }
            }
        }

        return filterIds
    }

    /**
     * Maps the sticker layout's music path to one code, checked in order: "1" to "3" for the three
     * SmallVideoPaths music entries, "4" for a path containing .sticker/qrcode, and "" for a null,
     * empty or unmatched path.
     */
    private fun buildStickerType(): String {
        val music = if (viewModel == null || viewModel?.stickerLayout?.value == null) null else viewModel?.stickerLayout?.value?.musicFilePath
        return if (music.isNullOrEmpty()) return "" else
            music?.let { path ->
                when {
                    path.contains(SmallVideoPaths.firstMusicPair.second, true) -> "1"
                    path.contains(SmallVideoPaths.secondMusicPair.second, true) -> "2"
                    path.contains(SmallVideoPaths.thirdMusicPair.second, true) -> "3"
                    path.contains(".sticker/qrcode", true) -> "4"
                    else -> ""
                }
            } ?: ""
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Disposing both exports stops their callbacks from touching the dialog or finishing the
        // activity after the view is gone; cached views belong to the destroyed view, so they are
        // dropped.
        scopeJob?.cancel()
        publishDisposable?.dispose()
        saveDisposable?.dispose()
        clearViewCache()
    }

    override fun onBackPressed(): Boolean {
        showExitConfirm()
        // Always returns true after showing the confirmation; the activity is finished only from
        // the dialog's onOk.
        return true
    }

    private fun showExitConfirm() {
        getDialogManager().showOkCancelTwoButtonDialog("确认放弃编辑视频？", "确定", "取消",
                object : DialogManager.OkCancelDialogListener {
                    override fun onOk() {
                        activity?.finish()
                    }

                    override fun cancel() {
                    }
                }, true)
    }

    /* start of 绑定View的缓存*/
    private var viewCache73: HashMap<Int, View?>? = null
    /**
     * The map is created on first use. Because getOrPut treats a stored null as absent, an id
     * whose lookup gave null (for example before getView() exists) is searched again on the next
     * call.
     */
    override fun findCachedView(i: Int): View? {
        var viewCache = viewCache73
        if (viewCache == null) {
            viewCache = hashMapOf()
            viewCache73 = viewCache
        }

        return viewCache.getOrPut(i) {
            getView()?.findViewById(i)
        }
    }

    /**
     * Empties the map but keeps it, so ids are looked up afresh against the next view.
     */
    override fun clearViewCache() {
        viewCache73?.clear()
    }
    /* end of 绑定View的缓存*/
}
