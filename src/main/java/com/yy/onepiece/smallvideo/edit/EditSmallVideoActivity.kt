/*
 * Hosts the small-video editing screen. It makes the status bar translucent and asks for camera
 * and microphone access. Only once both are granted does it place an EditSmallVideoFragment into
 * the layout's fragment container, built from the launching intent's extras. When PermissionUtils
 * reports a settings result instead, the activity closes.
 */
package com.yy.onepiece.smallvideo.edit

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.WindowManager

import com.yy.onepiece.R
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.permission.PermissionUtils

class EditSmallVideoActivity : BaseActivity() {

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
        PermissionUtils.requestPermissions(
            this, arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            ), object : PermissionUtils.PermissionCallback() {
                // hasRequiredPermission is not checked here; the activity finishes whatever the
                // settings result is.
                override fun onSettingsResult(hasRequiredPermission: Boolean) {
                    finish()
                }

                override fun onAllGranted() {
                    val editSmallVideoFragment = EditSmallVideoFragment()
                    val extras = intent.extras
                    // The fragment receives the same extras Bundle the activity was started with,
                    // so its arguments match the launch intent.
                    editSmallVideoFragment.arguments = extras
                    // commitAllowingStateLoss lets the commit go through even if the callback
                    // arrives after the activity state has been saved.
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.fragment, editSmallVideoFragment).commitAllowingStateLoss()
                }
            })
    }
}
