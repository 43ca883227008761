/*
 * Shows the photo paths passed in the intent in a preview fragment, and can offer a re-shoot
 * button that closes this screen and reopens the valuation capture screen. The fragment is
 * committed synchronously, so it is attached before onCreate returns. The capture mode read from
 * the intent is used only when re-shoot is tapped.
 */
package com.yy.onepiece.valuation

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.yy.onepiece.R
import com.yy.onepiece.album.PhotoPreviewFragment
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.cameraview.view.CapturePicFragment
import com.yy.onepiece.utils.NavigationUtils

import kotlinx.android.synthetic.main.activity_valuation_photo_preview.*
import org.jetbrains.anko.sdk19.coroutines.onClick

class ValuationPhotoPreviewActivity : BaseActivity() {
    companion object
    private var photoFragment: PhotoPreviewFragment? = null
    private var showReShoot = false;
    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_valuation_photo_preview)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or empty "key_mode" extra falls back to the string form of
        // CapturePicFragment.Mode.BOTH.
        var mode = intent.getStringExtra("key_mode")
        if (TextUtils.isEmpty(mode)) {
            mode = CapturePicFragment.Mode.BOTH.toString()
        }
        val photos = intent.getStringArrayListExtra("extra_photos")
        val curPosition = intent.getIntExtra("extra_cur_position", 0)
        // All intent extras are handed to the fragment as well, not just the photo list and
        // position.
        photoFragment = PhotoPreviewFragment.newInstance(photos, curPosition, false, intent.extras)
        // commitNowAllowingStateLoss runs the transaction at once and does not throw if the state
        // was already saved.
        supportFragmentManager.beginTransaction().add(R.id.content, photoFragment!!).commitNowAllowingStateLoss()
        showReShoot = intent.getBooleanExtra("key_show_re_shoot", false)
        tv_re_shoot.visibility = if (showReShoot) View.VISIBLE else View.GONE
        // The button is hidden unless "key_show_re_shoot" is true, so this handler can only fire
        // when re-shooting was requested.
        tv_re_shoot.onClick {
            finish()
            NavigationUtils.openValuationCapture(context, mode)
        }
    }
}
