/*
 * Shows a splash advertisement image with a skip countdown, while an AdvertisePresenter runs the
 * timer. onCreate reads the required ad bean and the optional live-room bean from the intent
 * extras, starts the countdown for the ad's duration and loads the image. It also makes the
 * countdown text a skip button and the image a click target. The presenter calls back through
 * IAdsView to update the countdown text, open the main screen or finish, and it reads the
 * live-room bean through getLiveRoomInfo.
 */
package com.yy.onepiece.advertise

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.request.RequestOptions
import com.cynelix.core.advertise.AdvertiseCore
import com.cynelix.core.advertise.bean.AdvertiseBean
import com.cynelix.core.advertise.bean.SplashLiveBean
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.base.mvp.BaseMvpActivity
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.utils.NavigationUtils

class AdvertiseActivity : BaseMvpActivity<IAdsView, AdvertisePresenter>(), IAdsView {
    /**
     * Set only when the launching intent carries KEY_ROOM; when it is present, the end of the
     * countdown opens the live room instead of the main screen.
     */
    private var liveInfo: SplashLiveBean? = null
    /**
     * If the KEY_AD extra is missing or of another type, the cast throws, and the activity opens
     * the main screen and returns before anything reads this field.
     */
    private lateinit var advertise: AdvertiseBean
    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_advertise)
    }

    override fun createPresenter(): AdvertisePresenter = createAdvertisePresenter()

    protected fun createAdvertisePresenter(): AdvertisePresenter {
        return AdvertisePresenter()
    }

    override fun onResume() {
        super.onResume()
        // resumeCountdown restarts the timer from the last remaining seconds the presenter stored,
        // but only while some remain.
        presenter?.resumeCountdown()
    }

    override fun getLiveRoomInfo(): SplashLiveBean? {
        return liveInfo
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            advertise = intent.getSerializableExtra(KEY_AD) as AdvertiseBean
        } catch (e: Throwable) {
            NavigationUtils.openMainActivity(getContext())
            finish()
            return
        }
        intent.getSerializableExtra(KEY_ROOM)?.let {
            liveInfo = it as SplashLiveBean
        }
        (presenter as AdvertisePresenter).startCountdown(advertise.duration)
        findViewById<TextView>(R.id.adsCountDown).setOnClickListener {
            // Skipping takes the same route as a finished countdown; it reports "2", while an
            // image click reports "1".
            presenter?.onCountdownFinished()
            StatisticReporter.reportEvent1101("2", advertise.id.toString(), "", "")
        }
        loadAdImage()
        findViewById<ImageView>(R.id.vAdsPic).setOnClickListener {
            presenter?.onAdClick(advertise, this)
        }
    }

    private fun loadAdImage() {
        val manager = AdvertiseCore.instance
        // The ad's thumb value is resolved to an image path by AdvertiseCore, and Glide then loads
        // it center-cropped into the ad view.
        val advrtisImgPath = manager.getAdvrtisImgPath(advertise.thumb)
        GlideUtils.withFragmentActivity(this)
                .load(advrtisImgPath)
                .apply(RequestOptions().centerCrop())
                .into(findViewById<ImageView>(R.id.vAdsPic))
    }

    override fun updateCountDonwTxt(txt: String) {
        val counteView = findViewById<TextView>(R.id.adsCountDown)
        counteView.text = txt
    }

    override fun toMainActivity() {
        NavigationUtils.openMainActivity(this)
        finish()
    }

    override fun toFinish() {
        finish()
    }

    companion object {
        const val KEY_AD = "ads_info"
        const val KEY_ROOM = "live_info"
    }
}
