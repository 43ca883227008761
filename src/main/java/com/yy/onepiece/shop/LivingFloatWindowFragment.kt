/*
 * Shows a small draggable window that plays a live session's stream and opens the full live room
 * when tapped. The creator passes the session, sub-session, cover, silent flag and anchor uid
 * through newInstance, and onCreate reads them back from the arguments. Each onResume hides the
 * video, restarts the player and observes its player info, so the container becomes visible only
 * once onChanged reports a play state that needs video. onPause stops playback and onDestroyView
 * destroys the player, while the close button only reports a close event on the bus.
 */
package com.yy.onepiece.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.yy.common.notification.NotificationCenter
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.stream.audience.video.applyPlayerConfig
import com.yy.onepiece.stream.audience.video.bean.LiveRoomVideoPlayerInfo
import com.yy.onepiece.utils.NavigationUtils
import kotlinx.android.synthetic.main.fragment_living_float_window.*
import org.jetbrains.anko.sdk19.coroutines.onClick
import kotlin.math.max
import kotlin.math.min

class LivingFloatWindowFragment : BaseFragment(), Observer<LiveRoomVideoPlayerInfo> {

    /**
     * Each is read from the arguments in onCreate and stays null only when the fragment has no
     * arguments bundle.
     */
    private var sessionId: Long? = null
    private var subSessionId: Long? = null
    private var coverUrl: String? = null
    private var silent: Boolean? = null
    private var anchorUid: Long? = null

    /**
     * Called by the player info LiveData observed in updatePlayer; every new value goes straight
     * to the visibility check.
     */
    override fun onChanged(t: LiveRoomVideoPlayerInfo?) {
        updateVideoVisibility(t)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sessionId = arguments?.getLong("sid")
        subSessionId = arguments?.getLong("ssid")
        coverUrl = arguments?.getString("cover")
        silent = arguments?.getBoolean("silent")
        anchorUid = arguments?.getLong("anchorUid")
        // Registered here and removed in onDestroy, so the two calls must stay paired over the
        // same lifecycle span.
        NotificationCenter.addObserver(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        NotificationCenter.removeObserver(this)
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, bundle: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_living_float_window, container, false)
    }

    override fun initViews(view: View?, bundle: Bundle?) {
        super.initViews(view, bundle)
        // The close button only posts a CloseEvent; whatever listens on RxBus decides how the
        // window goes away.
        close.setOnClickListener(CloseClickListener)
        // The drag listener consumes every touch, so the click handler below runs only through its
        // performClick on a short, still tap.
        video_container.setOnTouchListener(DragTouchListener())
        video_container.onClick {
            // The non-null assertions require an arguments bundle, which newInstance supplies;
            // without a context the tap is ignored.
            NavigationUtils.openWatchLiveFromSeller(context?: return@onClick, sessionId!!, subSessionId!!, anchorUid!!, 9)
            StatisticReporter.reportEvent0801Twelve(anchorUid!!)
        }
    }

    /**
     * Empty marker type posted on RxBus when the close button is pressed.
     */
    class CloseEvent

    /**
     * Drags the view inside its parent; a short touch without movement is passed on as a click.
     */
    class DragTouchListener : View.OnTouchListener {

        /**
         * Raw screen coordinates of the previous event, used to compute the step of each move.
         */
        private var lastX = 0
        private var lastY = 0

        /**
         * Set true on down and cleared as soon as any move changes the raw position, so true on
         * release means the finger stayed still.
         */
        private var moved = false

        private var downTime = 0L

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    this.lastX = event.rawX.toInt()
                    this.lastY = event.rawY.toInt()
                    moved = true
                    downTime = System.currentTimeMillis()
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL-> {
                    // Example: a release 80 ms after the down with no position change triggers a
                    // click; a cancel, any movement, or a hold of 100 ms or more does not.
                    if (event.action == MotionEvent.ACTION_UP && moved && System.currentTimeMillis() - downTime < 100) {
                        v.performClick()
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    val positionX = event.rawX.toInt()
                    val positionY = event.rawY.toInt()

                    val dX = positionX - lastX
                    val dY = positionY - lastY

                    if (Math.abs(dX) > 0 || Math.abs(dY) > 0) {
                        moved = false
                    }

                    lastX = positionX
                    lastY = positionY

                    val positionXTemp = v.x + dX
                    val positionYTemp = v.y + dY

                    val parent = v.parent as ViewGroup
                    // Clamps into the parent: with a parent 1080 wide and a view 300 wide, x stays
                    // within 0..780, so a drag to 900 lands at 780 and one to -20 lands at 0.
                    v.x = min(
                            max(
                                    0f,
                                    positionXTemp
                            ),
                            parent.width.toFloat() - v.width
                    )
                    v.y = min(
                            max(
                                    0f,
                                    positionYTemp
                            ),
                            parent.height.toFloat() - v.height
                    )
                    v.requestLayout()
                }
            }
            // Returning true claims the whole gesture, so the later move and up events also reach
            // this listener.
            return true
        }
    }

    override fun onResume() {
        super.onResume()
        // The silent icon shows only when silent is exactly true; null or false hide it.
        silent.let {
            requireView().findViewById<ImageView>(R.id.silent)?.visibility = if (it == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        // Hiding first keeps the container invisible until the player reports a state that needs
        // video.
        hideVideo()
        updatePlayer()
    }

    private fun updatePlayer() {
        // A missing session id falls back to 0, and audio plays only when silent is explicitly
        // false, so a null flag also mutes.
        video_view?.applyPlayerConfig(
                sid = sessionId ?: 0,
                playVideo = true,
                playAudio = (silent == false)
        )
        // Observes with this fragment as lifecycle owner, so LiveData drops the observer on its
        // own when the fragment is destroyed.
        video_view?.mStreamPlayer?.playerInfo?.observe(this, this)
    }

    override fun onPause() {
        super.onPause()
        hideVideo()
    }

    /**
     * Stops video and audio without destroying the player, so updatePlayer can restart it on the
     * next resume.
     */
    private fun hideVideo() {
        video_container?.visibility = View.INVISIBLE
        video_view?.applyPlayerConfig(
                playVideo = false,
                playAudio = false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the player together with the view that holds it.
        video_view?.destroy()
    }

    fun updateVideoVisibility(info: LiveRoomVideoPlayerInfo?) {
        // Shown only when a play state exists and checkNeedShowVideo returns true; isVisible false
        // sets GONE, unlike the INVISIBLE used by hideVideo.
        video_container?.isVisible = info?.playState?.checkNeedShowVideo() == true
    }

    companion object {
        /**
         * The fragment must be built here, because onCreate and the click handler read these keys
         * back.
         */
        fun newInstance(sid: Long, ssid: Long, livingCover: String, silent: Boolean, anchorUid: Long): LivingFloatWindowFragment {
            return LivingFloatWindowFragment().apply {
                arguments = Bundle().apply {
                    putLong("sid", sid)
                    putLong("ssid", ssid)
                    putString("cover", livingCover)
                    putBoolean("silent", silent)
                    putLong("anchorUid", anchorUid)
                }
            }
        }
    }
}
