/*
 * Plays a one-shot SVGA level-up animation for each buyer upgrade broadcast, along with the
 * buyer's name and level name. Messages come from the level-up holder when the view is created and
 * from bus events afterwards, and all of them pass through onLevelUp. Only one animation runs at a
 * time. The playing flag and the container's visibility make later messages wait in
 * pendingMessages. When an animation finishes or its file fails to parse, dismissAndShowNext hides
 * the container and starts the oldest waiting message, so the queue drains in arrival order.
 */
package com.yy.onepiece.watchlive.component.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cynelix.core.channel.yyp.ChannelMessages
import com.cynelix.core.channel.yyp.YypChannelCore
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.yy.common.mLog.LogHelper
import com.yy.onepiece.R
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.basicchanneltemplate.component.Component
import com.yy.onepiece.utils.medal.MedalUtil
import java.net.URL

/**
 * 播放用户升级动画
 */
class UserLevelUpComponent : Component<TemplatePresenter<PresenterView>>() {

    override fun getPresenter(): BasePresenter<PresenterView>? {
        return createPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.component_user_level_up, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Replays upgrades the holder already has, so they go through the same queueing as live
        // events.
        val playList = YypChannelCore.instance.getLevelUpHolder().getMessages()
        if (playList.size > 0) {
            for (l in playList) {
                onLevelUp(l)
            }
        }
    }

    /**
     * Upgrades waiting for the current animation, oldest first.
     */
    private val pendingMessages = arrayListOf<ChannelMessages.BuyerUpgradeBroadcast>()
    /**
     * Set before the asynchronous decode starts. The container only becomes visible in onComplete,
     * so without this flag a second message arriving during decoding would start another playback.
     */
    private var playing = false

    @BusEvent
    fun onLevelUp(bc: ChannelMessages.BuyerUpgradeBroadcast) {
        if (requireView().findViewById<ConstraintLayout>(R.id.flUserLevelUp).visibility == View.VISIBLE || playing) {
            pendingMessages.add(bc)
            return
        }
        playLevelUpAnimation(bc)
    }
    private fun playLevelUpAnimation(b: ChannelMessages.BuyerUpgradeBroadcast) {
        // With no context the message is dropped and playing stays false.
        context?.let {
            playing = true
            val parser = SVGAParser(it)
            // The animation file is chosen by the buyer's level through MedalUtil and decoded from
            // that URL; the result arrives in a callback.
            parser.decodeFromURL(URL(MedalUtil.getLevelSvgaUrl(b.level)), object : com.opensource.svgaplayer.SVGAParser.ParseCompletion {
                @SuppressLint("")
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // Stops here if the view was torn down while the file was decoding.
                    if (view?.findViewById<ConstraintLayout>(R.id.flUserLevelUp) == null || view?.findViewById<TextView>(R.id.tvName) == null || view?.findViewById<TextView>(R.id.tvMessage) == null) {
                        return
                    }
                    requireView().findViewById<ConstraintLayout>(R.id.flUserLevelUp)?.visibility = View.VISIBLE
                    // Names longer than 8 characters keep only their first 8; a 10-character
                    // nickname shows its first 8 characters.
                    requireView().findViewById<TextView>(R.id.tvName).text =
                            if (b.nickName.length > 8) b.nickName.substring(0, 8) else b.nickName
                    requireView().findViewById<TextView>(R.id.tvMessage)?.text = "" + b.levelName + "]"
                    var drawable = SVGADrawable(videoItem)
                    // One loop, so onFinished fires after a single pass and moves the queue
                    // forward.
                    requireView().findViewById<SVGAImageView>(R.id.ivSVGAPlayer).setLoops(1)
                    requireView().findViewById<SVGAImageView>(R.id.ivSVGAPlayer).setImageDrawable(drawable)
                    requireView().findViewById<SVGAImageView>(R.id.ivSVGAPlayer).startAnimation()
                    requireView().findViewById<SVGAImageView>(R.id.ivSVGAPlayer).callback = object:SVGACallback {
                        // When playback ends, the player is stopped and the next upgrade is
                        // started, if the view still exists.
                        override fun onFinished() {
                            if (view?.findViewById<SVGAImageView>(R.id.ivSVGAPlayer) != null) {
                                requireView().findViewById<SVGAImageView>(R.id.ivSVGAPlayer).stopAnimation()
                                dismissAndShowNext()
                            }
                        }
                        override fun onPause() {
                        }
                        override fun onRepeat() {
                        }
                        override fun onStep(frame: Int, percentage: Double) {
                        }
                    }
                }
                override fun onError() {
                    LogHelper.e(TAG, "SVGAParser parse onError!")
                    // A parse failure still advances the queue, so later upgrades are not held
                    // back by a broken file.
                    dismissAndShowNext()
                }
            })
        }
    }

    private fun dismissAndShowNext() {
        // Works only while the view exists; otherwise the container, the flag and the queue are
        // left untouched.
        if (view?.findViewById<ConstraintLayout>(R.id.flUserLevelUp) != null) {
            requireView().findViewById<ConstraintLayout>(R.id.flUserLevelUp)?.visibility = View.GONE
            playing = false

            if (pendingMessages.size > 0) {
                // Calls playLevelUpAnimation directly, because playing was just cleared and the
                // next item must not go back through the queue.
                val next = pendingMessages.removeAt(0)
                playLevelUpAnimation(next)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun createPresenter(): TemplatePresenter<PresenterView>? {
        return null
    }

    companion object {
        private const val TAG = "UserLevelUpComponent"
    }
}
