/*
 * Drives the video card on a product detail page. bindView inflates the layout and wires up the
 * player, and playVideo loads the cover and may start auto-play. reset and enableAutoPlay release
 * the player. The autoPlayed flag lives in the companion object and is shared by every instance:
 * once any player reports playing, no instance auto-plays again until enableAutoPlay clears it.
 */
package com.yy.onepiece.product.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.yy.common.ui.widget.shapeview.ShapeRelativeLayout
import com.yy.common.util.AppUtils
import com.yy.common.util.BasicConfig
import com.yy.common.util.NetworkUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.vod.DefaultPlayerCallback
import com.yy.onepiece.vod.VodPlayer

class ProductVideoLogic {

    var itemView: View? = null
        private set

    private var player: VodPlayer? = null

    private var coverImage: ImageView? = null

    private var playIcon: ImageView? = null

    private var volumeIcon: ImageView? = null

    private var volumeLayout: ShapeRelativeLayout? = null

    var muteAudioCallBack: IMuteAudioCallBack? = null

    fun bindView(viewRoot: ViewGroup) {
        // The view is inflated without attaching to viewRoot, so the caller must add itemView.
        // bindView must run before playVideo, or player is null and nothing plays.
        itemView = LayoutInflater.from(AppUtils.getAppContext()).inflate(R.layout.item_product_detail_video, viewRoot, false)
        player = itemView?.findViewById(R.id.json_player) as VodPlayer?
        coverImage = itemView?.findViewById(R.id.coverImg) as ImageView?
        playIcon = itemView?.findViewById(R.id.playIcon) as ImageView?
        volumeIcon = itemView?.findViewById(R.id.playVolumeIcon) as ImageView?
        volumeLayout = itemView?.findViewById(R.id.playVolume) as ShapeRelativeLayout?
        volumeLayout?.setOnClickListener{ v:View ->
            player?.let {
                if (it.isMuted) {
                    it.setIsMuted(false)
                    volumeIcon?.setImageResource(R.drawable.play_not_mute)
                    muteAudioCallBack?.isMuteAudio(false)
                } else {
                    it.setIsMuted(true)
                    volumeIcon?.setImageResource(R.drawable.play_mute)
                    muteAudioCallBack?.isMuteAudio(true)
                }
            }
            // The click is reported to analytics after the mute state has flipped.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        player?.setPlayerCallback(object : DefaultPlayerCallback {
            override fun onPlayStateChanged(isPlaying: Boolean, isStopped: Boolean) {
                if (!isPlaying) {
                    playIcon?.visibility = View.VISIBLE
                } else {
                    // Any start of playback, manual or automatic, blocks later auto-play in all
                    // instances.
                    setAutoPlayed(true)
                }
            }

            override fun onFirstFramePresented() {
                coverImage?.visibility = View.GONE
                playIcon?.visibility = View.GONE
            }

            override fun onPlayEnd() {
                coverImage?.visibility = View.VISIBLE
                playIcon?.visibility = View.VISIBLE
            }
        })
    }

    fun playVideo(video: String, cover: String) {
        (if (NetworkUtils.getNetworkTypeCode(BasicConfig.getInstance().context) == 1) {
            player?.takeIf { !autoPlayed && !it.playing }
        } else {
            null
        })?.run {
            setIsMuted(true)
            play(video)
        }

        coverImage?.also {
            GlideUtils.getGlideRequests(it.context)
                    .load(cover)
                    .into(it)
        }
    }

    fun reset() {
        coverImage?.visibility = View.VISIBLE
        playIcon?.visibility = View.VISIBLE
        // Restores the idle look before the player is released.
        player?.release()
    }

    fun enableAutoPlay() {
        // Clearing the flag lets the next playVideo on a qualifying network auto-play again.
        autoPlayed = false
        player?.release()
    }



    interface IMuteAudioCallBack {
        fun isMuteAudio(mFlag: Boolean)
    }

    companion object {
        private var autoPlayed: Boolean = false

        fun setAutoPlayed(autoPlayed: Boolean) {
            this.autoPlayed = autoPlayed
        }
    }
}
