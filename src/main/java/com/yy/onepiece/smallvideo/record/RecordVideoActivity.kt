package com.yy.onepiece.smallvideo.record

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import com.cynelix.core.media.live.LiveControl
import com.yy.common.util.launchIn
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.permission.PermissionUtils
import kotlinx.coroutines.delay

class RecordVideoActivity : BaseActivity() {

    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.layout_one_fragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        requestPermissions()
    }

    private fun requestPermissions() {
        PermissionUtils.requestPermissions(this, arrayOf(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO), object : PermissionUtils.PermissionCallback() {
            override fun onAllGranted() { // 拿到必要權限才繼續
                launchIn {
                    // When a live session is active, wait one second before attaching the recorder
                    // fragment.
                    if (LiveControl.getInstance().isLive) {
                        delay(1000)
                    }
                    // The recorder fragment receives the activity's intent extras as its
                    // arguments.
                    val recordVideoFragment = RecordVideoSimpleFragment().apply { arguments = intent.extras }
                    // The commit runs after a suspension point, possibly after state is saved,
                    // where commit() would throw IllegalStateException.
                    supportFragmentManager.beginTransaction().replace(R.id.fragment, recordVideoFragment).commitAllowingStateLoss()
                }
            }

            // Returning from settings always closes the screen, whether or not permission was
            // granted.
            override fun onSettingsResult(granted: Boolean) {
                finish()
            }
        })
    }
}
