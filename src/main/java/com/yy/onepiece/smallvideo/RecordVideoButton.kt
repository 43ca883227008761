/*
 * Offers a "record video" menu button when both the small-video config flag and the Venus library
 * are ready, and passes the published video event to the callback. A click registers this object
 * with NotificationCenter and then opens the recorder. The subscription ends when the event
 * arrives, or when the activity resumes after being stopped.
 */
package com.yy.onepiece.smallvideo

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.cynelix.core.config.model.MobBaseConfig
import com.yy.common.notification.NotificationCenter
import com.yy.common.util.ToastUtil
import com.yy.common.util.Utils
import com.yy.onepiece.R
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.smallvideo.edit.event.PublishSmallVideoEvent
import com.yy.onepiece.soloader.so.VenusSoConfig
import com.yy.onepiece.ui.widget.dialog.ButtonItem
import com.yy.onepiece.utils.NavigationUtils

class RecordVideoButton(private var mCallBack: (event: PublishSmallVideoEvent) -> Unit) {

    @BusEvent
    fun onVideoEvent(event: PublishSmallVideoEvent) {
        // Unsubscribes before calling back, so each click delivers at most one event.
        NotificationCenter.removeObserver(this)
        mCallBack(event)
    }

    fun createRecordButton(multiSelect: Boolean, activity: FragmentActivity): ButtonItem? {
        // If either flag is false, no button is created and the method returns null.
        if (MobBaseConfig.getInstance().isSmallVideoOpen && VenusSoConfig.getInstance().isReady) {
            return ButtonItem(
                Utils.getContext().resources.getString(R.string.select_video_from_record),
                object : ButtonItem.OnClickListener {
                    override fun onClick() {
                        if (!multiSelect) {
                            ToastUtil.showToast("仅能选择一个视频")
                            return
                        }
                        registerObservers(activity)
                        NavigationUtils.openRecordVideo(activity)
                    }
                })
        }
        return null
    }

    /**
     * Listens for the published video event until the activity comes back to the foreground
     * after having been stopped.
     */
    private fun registerObservers(activity: FragmentActivity) {
        // Removes before adding, so repeated clicks do not subscribe this object twice.
        NotificationCenter.removeObserver(this)
        NotificationCenter.addObserver(this)
        // Captured at click time, usually RESUMED. The catch-up onResume sent on registration
        // therefore leaves the subscription in place. The recorder then stops the activity, onStop
        // sets CREATED, and the next onResume unsubscribes.
        var state = activity.lifecycle.currentState
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                if (state != Lifecycle.State.RESUMED) {
                    activity.lifecycle.removeObserver(this)
                    NotificationCenter.removeObserver(this@RecordVideoButton)
                }
            }

            override fun onStop(owner: LifecycleOwner) {
                state = Lifecycle.State.CREATED
            }

            override fun onDestroy(owner: LifecycleOwner) {
                state = Lifecycle.State.DESTROYED
            }
        })
    }
}
