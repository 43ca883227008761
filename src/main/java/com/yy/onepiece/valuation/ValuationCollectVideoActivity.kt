/*
 * Hosts a video recording screen: it asks for camera and microphone permissions, and once both are
 * granted it places a RecordVideoSimpleFragment in the content container. The top bar hides while
 * the fragment reports that it is recording and comes back when recording stops.
 */
package com.yy.onepiece.valuation

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cynelix.core.media.live.LiveControl
import com.yy.common.util.launchIn
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.permission.PermissionUtils
import com.yy.onepiece.smallvideo.record.RecordVideoSimpleFragment

import kotlinx.coroutines.delay

import org.jetbrains.anko.sdk19.coroutines.onClick

class ValuationCollectVideoActivity : BaseActivity() {

    private var recordFragment: RecordVideoSimpleFragment? = null

    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_valuation_scan)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<TextView>(R.id.top_title).text = "采集视频"
        findViewById<ImageView>(R.id.top_back).onClick {
            val fragment = recordFragment
            // The back button first lets the record fragment consume the press; if there is no
            // fragment yet, or the fragment declines, the activity finishes.
            val intercepted = fragment?.onBackPressed() ?: false
            if (!intercepted) {
                finish()
            }
        }
        PermissionUtils.requestPermissions(this, arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), VideoPermissionListener())
    }

    private inner class VideoPermissionListener : PermissionUtils.PermissionCallback() {
        override fun onAllGranted() {
            launchIn {
                // When a live session is active, the fragment is created one second later than it
                // would be otherwise.
                if (LiveControl.getInstance().isLive()) {
                    delay(1000L)
                }
                recordFragment =
                    RecordVideoSimpleFragment.newInstance()
                recordFragment?.run {
                    recordStatusListener = object : RecordVideoSimpleFragment.IRecordStatusListener {
                        override fun recordStatusUpdate(isRecording: Boolean) {
                            // The listener is attached before the fragment is committed, so status
                            // updates reach the top bar from the start.
                            this@ValuationCollectVideoActivity.findViewById<ConstraintLayout>(R.id.top_bar_container).visibility =
                                if (isRecording) View.GONE else View.VISIBLE
                        }
                    }
                    // Uses replace rather than add, so the content container holds only this
                    // recorder fragment.
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.content, this)
                        .commit()
                }
            }
        }

        /**
         * The activity finishes whichever way the settings result comes back, granted or not.
         */
        override fun onSettingsResult(granted: Boolean) {
            finish()
        }
    }
}
