/*
 * Shows a dialog offering three background tracks and hands the chosen track's local file path to
 * the caller's callback. A tap looks for the track's file name in a smallvideo folder under the
 * app music directory. If the file is there, the path is returned at once; otherwise the track is
 * first downloaded there behind a progress dialog. The callback is held only in a field set by
 * newInstance, so a choice reaches the caller only when the dialog was made through that factory.
 */
package com.yy.onepiece.smallvideo.edit

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.ViewModel

import com.cynelix.core.smallvideo.SmallVideoPaths
import com.yy.common.http.HttpManager
import com.yy.common.mLog.LogHelper
import com.yy.common.util.BasicConfig
import com.yy.common.util.CommonFileUtils
import com.yy.common.util.SizeUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.base.mvvm.BaseMvvmDialogFragment
import com.yy.onepiece.statistic.EventStatisticReporter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.jetbrains.anko.sdk19.coroutines.onClick

import java.io.File

class SelectBackgroundMusicDialog : BaseMvvmDialogFragment<ViewModel>() {

    private val tag = "SelectBackgroundMusicDialog"

    /**
     * Receives the absolute path of the chosen music file; while null, choices are made but
     * reported to no one.
     */
    private var callback: ((String) -> Unit)? = null

    companion object {
        /**
         * Evaluated once, when the companion object is first used, from BasicConfig's music
         * directory.
         */
        private val smallVideoDir =
            BasicConfig.getInstance().musicDir.absolutePath + File.separator + "smallvideo"

        fun getSmallVideoDir(): String {
            return smallVideoDir
        }

        fun newInstance(callBack: (String) -> Unit): SelectBackgroundMusicDialog {
            val fragment = SelectBackgroundMusicDialog()
            fragment.callback = callBack
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.let {
            // Full screen width, a fixed 221 dp tall, pinned to the bottom of the screen.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dpToPx(221f))
            it.setGravity(Gravity.BOTTOM)
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tvMusic1).onClick {
            selectMusic(SmallVideoPaths.firstMusicPair)
        }
        requireView().findViewById<TextView>(R.id.tvMusic2).onClick {
            selectMusic(SmallVideoPaths.secondMusicPair)
        }
        requireView().findViewById<TextView>(R.id.tvMusic3).onClick {
            selectMusic(SmallVideoPaths.thirdMusicPair)
        }
    }

    /**
     * pair.first is the download source and pair.second is the file name stored in smallVideoDir.
     */
    private fun selectMusic(pair: Pair<String, String>) {
        EventStatisticReporter.instance.reportRecordFinish()
        LogHelper.logVerbose(tag, "selectMusci music:$pair")
        val musicPath = smallVideoDir + File.separator + pair.second
        if (checkMusicExists(pair.second)) {
            callback?.invoke(musicPath)
            dismissAllowingStateLoss()
        } else {
            getDialogManager().showPayingDialog("加载中...")
            // Downloads on the IO scheduler and delivers the result on the main thread;
            // bindToLifecycle ties the subscription to this fragment's lifecycle. On failure only
            // the progress dialog is closed, so the music dialog stays open for another pick.
            HttpManager.getInstance().download(pair.first, musicPath)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .`as`(bindToLifecycle())
                .subscribe({
                    getDialogManager().dismissDialog()
                    callback?.invoke(musicPath)
                    dismissAllowingStateLoss()
                }, {
                    ToastUtil.show("加载失败")
                    getDialogManager().dismissDialog()
                })
        }
    }

    private fun checkMusicExists(musicName: String): Boolean {
        // Prepare the music directory in the background
        GlobalScope.launch {
            CommonFileUtils.createDirs(getSmallVideoDir())
            CommonFileUtils.createNoMedia(getSmallVideoDir())
        }
        val file = File(smallVideoDir)
        if (file.exists()) {
            file.let {
                for (f in it.listFiles()) {
                    // The name comparison ignores case, so a file whose name differs from
                    // musicName only in letter case still counts as present.
                    if (f.isFile && musicName.equals(f.name, true)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_select_music
    }

    /**
     * Returning null means the layout is used without a bound view model.
     */
    override fun getBindingVariable(): Pair<Int, ViewModel>? {
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
