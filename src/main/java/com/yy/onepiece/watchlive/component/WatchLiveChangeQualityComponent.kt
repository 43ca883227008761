/*
 * Shows a popup where the viewer picks one of up to four stream quality levels, each on its own
 * radio button. updateQualityOptions runs when the content view is created and on
 * IMediaWatchVideoNotify events. It reads the CDN stream level list from the media engine's live
 * data, shows and labels one button per level, and checks the button for the current player's
 * definition. onCheckedChanged re-reads the same list and plays the level at the checked button's
 * position, so the buttons map to list indices 0 to 3.
 */
package com.yy.onepiece.watchlive.component

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import com.cynelix.core.media.watch.IMediaWatchVideoNotify
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.basicchanneltemplate.TemplateManager
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import com.yy.onepiece.stream.MediaAdapter
import com.yy.onepiece.stream.getOPStreamLevelList
import com.yy.onepiece.stream.getQualityStringByValue
import com.yy.onepiece.watchlive.behavior.IWatchLiveVideoBehavior
import kotlinx.android.synthetic.main.popup_watch_video_change_quality.*

/**
 * <p> 清晰度选择 </p>
 *
 */
class WatchLiveChangeQualityComponent : PopupComponent<Nothing?>(), RadioGroup.OnCheckedChangeListener {

    // Returns createPresenter(), which is null, so this popup runs without a presenter.
    override fun getPresenter(): BasePresenter<*>? {
        return createPresenter()
    }

    override fun createContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.popup_watch_video_change_quality, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Sets the window animation resource to 0, replacing the animation style the dialog's
        // theme would supply.
        dialog.window?.setWindowAnimations(0)
        return dialog
    }

    override fun onContentViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)
        // A tap on the root view closes the popup; dismissAllowingStateLoss still dismisses after
        // the host's state has been saved.
        view?.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Runs only after the content view exists, because the synthetic button references resolve
        // against it.
        updateQualityOptions()
    }

    @Observe(cls = IMediaWatchVideoNotify::class)
    fun updateQualityOptions() {
        // A missing stream state or CDN stream yields an empty list, which hides all four buttons
        // below.
        val streamList = MediaAdapter.instance.mediaEngine.streamStateLiveData.value?.cdnStream?.let {
            it.getOPStreamLevelList()
        } ?: arrayListOf()
        val size = streamList.size
        // Button i is shown only when the list has more than i entries; for example, size 2 shows
        // low and medium and hides high and super.
        rbLowQuality.visibility = if (size > 0) View.VISIBLE else View.GONE
        if (size > 0) {
            // If no label exists for the level value, the button keeps its current text.
            getQualityStringByValue(streamList[0])?.let { rbLowQuality.text = it }
        }
        rbMediumQuality.visibility = if (size > 1) View.VISIBLE else View.GONE
        if (size > 1) {
            // A 30 dp end margin is set on a button only when a following button is shown, so it
            // spaces neighbouring options.
            rbLowQuality.layoutParams = (rbLowQuality.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginEnd = 30.toDp()
            }
            getQualityStringByValue(streamList[1])?.let { rbMediumQuality.text = it }
        }
        rbHighQuality.visibility = if (size > 2) View.VISIBLE else View.GONE
        if (size > 2) {
            rbMediumQuality.layoutParams = (rbMediumQuality.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginEnd = 30.toDp()
            }
            getQualityStringByValue(streamList[2])?.let { rbHighQuality.text = it }
        }
        rbSuperQuality.visibility = if (size > 3) View.VISIBLE else View.GONE
        if (size > 3) {
            rbHighQuality.layoutParams = (rbHighQuality.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginEnd = 30.toDp()
            }
            getQualityStringByValue(streamList[3])?.let { rbSuperQuality.text = it }
        }

        rgChangeQuality.setOnCheckedChangeListener(null)
        // The stream player comes from the current template's IWatchLiveVideoBehavior and may be
        // null.
        val defaultStream = TemplateManager.getInstance().currentTemplate?.getBehavior(IWatchLiveVideoBehavior::class.java)?.getStreamPlayer()
        // a definition missing from the list selects the lowest option
        when (streamList.indexOf(defaultStream?.getDefinition() ?: -1)) {
            -1, 0 -> rbLowQuality.isChecked = true
            // Index k checks the button for level k. For example, a definition equal to
            // streamList[2] checks rbHighQuality, and an index of 4 or more falls to the else
            // branch, which checks rbHighQuality.
            1 -> rbMediumQuality.isChecked = true
            2 -> rbHighQuality.isChecked = true
            3 -> rbSuperQuality.isChecked = true
            else -> rbHighQuality.isChecked = true
        }
        rgChangeQuality.setOnCheckedChangeListener(this)
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // The list is read again when the user clicks, so each size check below skips playback if
        // the list no longer has that position.
        val streamList = MediaAdapter.instance.mediaEngine.streamStateLiveData.value?.cdnStream?.let { it.getOPStreamLevelList() }
                ?: arrayListOf()

        val defaultStream = TemplateManager.getInstance().currentTemplate?.getBehavior(IWatchLiveVideoBehavior::class.java)?.getStreamPlayer()

        when (checkedId) {
            rbLowQuality.id -> {
                // A null player makes the play call a no-op.
                if (streamList.isNotEmpty()) defaultStream?.play(streamList[0])
            }
            rbMediumQuality.id -> {
                if (streamList.size > 1) defaultStream?.play(streamList[1])
            }
            rbHighQuality.id -> {
                if (streamList.size > 2) defaultStream?.play(streamList[2])
            }
            rbSuperQuality.id -> {
                if (streamList.size > 3) defaultStream?.play(streamList[3])
            }
        }
    }

    override fun createPresenter(): Nothing? {
        return null
    }
}
