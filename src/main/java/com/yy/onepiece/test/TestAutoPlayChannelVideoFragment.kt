/*
 * Test screen that joins a live channel and plays its video into the layout's video view. A cover
 * image stays visible until playback reaches a state where video should be shown. The top and sub
 * channel ids come from the fragment arguments, but only the top id is used to join. The player's
 * state updates are watched through an observer tied to the fragment's lifecycle.
 */
package com.yy.onepiece.test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.stream.audience.video.bean.LiveRoomVideoPlayerInfo
import com.yy.onepiece.stream.audience.video.control.StreamPlayerController
import kotlinx.android.synthetic.main.item_home_single_live.*

class TestAutoPlayChannelVideoFragment : BaseFragment() {

    private var topSid: Long = 0
    private var subSid: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, both ids stay 0.
        arguments?.let {
            topSid = it.getLong(ARG_TOP_SID)
            subSid = it.getLong(ARG_SUB_SID)
        }
    }

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        bundle: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.item_home_single_live, container, false)
    }

    override fun initViews(view: View?, bundle: Bundle?) {
        super.initViews(view, bundle)
        GlideUtils.withView(ivCover)
            .load("http://img.example/Zjg4NDAxYjQtOGM2YS00YTY4LWFjZDEtMGMxYzc3ZGY2NGRi.jpg")
            .into(ivCover)
        StreamPlayerController.joinChannelAndPlay(topSid, true, false, videoView)
        // Observing with the fragment as owner ties updates to its lifecycle, so they stop when
        // that lifecycle ends.
        StreamPlayerController.playerInfo.observe(this@TestAutoPlayChannelVideoFragment, Observer {
            onPlayStateChanged(it.playState)
        })
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val ARG_TOP_SID = "extra_top_sid"
        private const val ARG_SUB_SID = "extra_sub_sid"
    }

    fun onPlayStateChanged(playState: LiveRoomVideoPlayerInfo.PlayState) {
        // The cover is only ever hidden here, never shown again. INVISIBLE keeps its layout space,
        // so the video view does not shift.
        if (playState.checkNeedShowVideo()) {
            ivCover.visibility = View.INVISIBLE
        }
    }
}
