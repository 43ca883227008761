/*
 * Hosts a camera capture screen whose back button finishes it. Only after the camera permission is
 * granted does it build a CapturePicFragment with a mode read from the intent and place it in the
 * content container. It then changes the title text as the fragment reports front or back capture
 * steps.
 */
package com.yy.onepiece.valuation

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.cameraview.view.CapturePicFragment
import com.yy.onepiece.permission.PermissionUtils
import org.jetbrains.anko.sdk19.coroutines.onClick

class ValuationCaptureActivity : BaseActivity() {
    private var fragment: CapturePicFragment? = null
    /**
     * Used unchanged when the key_mode extra is missing or empty.
     */
    private var mode: CapturePicFragment.Mode = CapturePicFragment.Mode.BOTH
    companion object {}

    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_valuation_scan)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        findViewById<TextView>(R.id.top_title).text = "采集正面照"
        findViewById<ImageView>(R.id.top_back).onClick {
            finish()
        }
        val modeStr = intent.getStringExtra("key_mode")
        modeStr?.let {
            if (!TextUtils.isEmpty(it)) {
                // Enum valueOf throws IllegalArgumentException for a string that names no Mode
                // constant.
                mode = CapturePicFragment.Mode.valueOf(it)
            }
        }

        PermissionUtils.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), object : PermissionUtils.PermissionCallback() {
            override fun onAllGranted() {
                // The fragment is built and attached only inside this callback, so nothing is
                // shown until permission is granted.
                fragment =
                    CapturePicFragment.newInstance(
                        modeStr = mode.toString()
                    )
                fragment?.let {
                    supportFragmentManager.beginTransaction()
                        .replace(com.syroren.im.R.id.content, it)
                        .commit()

                    // The callback is registered after commit() is called, and it runs for every
                    // step the fragment reports.
                    it.setStepCallback(object : CapturePicFragment.IStepCallback {
                        override fun step(isFront: Boolean) {
                            findViewById<TextView>(R.id.top_title).text =
                                if (isFront) "采集正面照" else "采集背面照"
                        }

                    })
                }
            }

            // Runs after the user comes back from the permission settings, and the activity
            // finishes whatever the granted flag says.
            override fun onSettingsResult(granted: Boolean) {
                finish()
            }

        })

    }
}
