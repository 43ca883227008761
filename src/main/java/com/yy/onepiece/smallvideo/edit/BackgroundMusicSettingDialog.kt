/*
 * Bottom-anchored dialog for editing the small-video sound settings held in the stickerLayout of
 * the activity-scoped EditSmallVideoViewModel. Each control copies the current value, changes it
 * with apply, and assigns it back to stickerLayout.value, so observers of that LiveData see every
 * change. The seek bar splits one progress range into an original-sound share and a
 * background-music share. The close button resets the settings; the complete button keeps them.
 */
package com.yy.onepiece.smallvideo.edit

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProviders
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.mvvm.BaseMvvmDialogFragment
import com.yy.onepiece.smallvideo.edit.viewmodel.EditSmallVideoViewModel
import kotlinx.android.synthetic.main.fragment_background_music_setting.*
import org.jetbrains.anko.sdk19.coroutines.onClick

class BackgroundMusicSettingDialog : BaseMvvmDialogFragment<EditSmallVideoViewModel>() {
    override fun getLayoutId(): Int = R.layout.fragment_background_music_setting
    /**
     * Binds the activity's view model rather than one scoped to this fragment, so edits are shared
     * with the edit screen. Returns null when the fragment has no activity.
     */
    override fun getBindingVariable(): Pair<Int, EditSmallVideoViewModel>? {
        activity?.run {
            return Pair(1, ViewModelProviders.of(this).get(EditSmallVideoViewModel::class.java))
        }
        return null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.run {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dpToPx(221f))
                setGravity(Gravity.BOTTOM)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bgVolume is stored in 0..1, so 0.3 puts the thumb at progress 3, and a missing value
        // starts at 0. The listener is attached after this line, so this initial set does not
        // write back.
        val volume = viewModel?.stickerLayout?.getValue()?.bgVolume ?: 0f
        // 设置背景音量
        mSeekBar.progress = (volume * 10).toInt()
        // 监听背景音量变化
        mSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // 更新原声与背景音量
                applyVolume(fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        rlOriginMusic.onClick {
            viewModel?.stickerLayout?.run {
                value = value?.apply {
                    openOrignMusic = !openOrignMusic
                }
            }
        }
        rlBackgroundMusic.onClick {
            viewModel?.stickerLayout?.value?.run {
                // Background music can only be toggled once a track has been chosen. A blank path
                // or a missing value leaves it unchanged.
                if (musicFilePath.isBlank()){
                    return@onClick
                }
            } ?: return@onClick
            viewModel?.stickerLayout?.run {
                value = value?.apply {
                    openBackgroundMusic = !openBackgroundMusic
                }
            }
        }
        rlMusicLibrary.onClick {
            activity?.apply {
                // Picking a track stores its path and switches background music on.
                SelectBackgroundMusicDialog.newInstance {
                    viewModel?.stickerLayout?.run {
                        value = value?.apply {
                            openBackgroundMusic = true
                            musicFilePath = it
                        }
                    }
                }.show(supportFragmentManager, "")
            }
        }
        music_store_close.onClick {
            viewModel?.stickerLayout?.run {
                value = value?.apply {
                    // Close discards the edits through reset before dismissing.
                    reset()
                }
            }
            dismissAllowingStateLoss()
        }
        music_store_complete.onClick {
            dismissAllowingStateLoss()
        }
    }

    private fun applyVolume(fromUser: Boolean) {
        // Only user drags write back; programmatic progress changes are ignored.
        if (fromUser) {
            viewModel?.stickerLayout?.run {
                value = value?.apply {
                    // With max 10 and progress 3, bgVolume becomes 0.3 and musicVolum becomes 0.7.
                    bgVolume = getOriginalVolume()
                    musicVolum = getBgMusicVolume()
                }
            }
        }
    }

    // 背景音量取进度条剩余部分，最大为 1
    fun getBgMusicVolume(): Float {
        // Shares above 10 are capped, so the result never exceeds 1.
        val percentageBgMusic = mSeekBar.max - mSeekBar.progress
        return (if (percentageBgMusic <= 10) percentageBgMusic else 10) / 10f
    }

    fun getOriginalVolume(): Float {
        val percentageOriMusic = mSeekBar?.progress ?: 1
        return (if (percentageOriMusic <= 10) percentageOriMusic else 10) / 10f
    }

    companion object {

    }
}
