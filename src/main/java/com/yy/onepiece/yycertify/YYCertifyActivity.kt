/*
 * Hosts a real-name certification flow. On creation it sets up the title bar and builds a
 * YYCertifyConfig. It passes that config to a CertifyHelper, with this activity as both the
 * auth-info source and the result listener, and binds the layout's WebView. It then either starts
 * a certificate with the EXTRA_PARAM intent extra or loads the certify URL. The helper is kept in
 * yyCertifySDK, which onNewIntent and the photo callbacks reuse. Photo requests from the SDK open
 * the album or camera picker, and the first chosen path is handed back to the helper.
 */
package com.yy.onepiece.yycertify

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.cynelix.core.auth.AuthCore
import com.cynelix.core.auth.InternationalAuthCore
import com.cynelix.core.consts.EnvSettings
import com.cynelix.core.consts.EnvUriSetting
import com.yy.certify.YYCertifyAuthInfo
import com.yy.certify.YYCertifyAuthInfoListener
import com.yy.certify.YYCertifyConfig
import com.yy.certify.YYCertifyListener
import com.yy.certify.YYCertifyPhotoSourceType
import com.yy.certify.YYCertifyType
import com.yy.common.mLog.LogHelper
import com.yy.common.util.BasicConfig
import com.yy.onepiece.R
import com.yy.onepiece.album.PhotoPicker
import com.yy.onepiece.album.event.PhotoPickListener
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.splash.PrivacyNoticeTexts
import kotlinx.android.synthetic.main.activity_yycertify.*

class YYCertifyActivity : BaseActivity(), YYCertifyAuthInfoListener, YYCertifyListener {

    companion object {
        private const val TAG = "YYCertifyActivity"
    }

    // Optional EXTRA_PARAM string from the launching intent; whether it is null decides which
    // start path startCertification takes.
    private var extraParam: String? = null
    // Assigned only in startCertification; onNewIntent and the photo pick callbacks read it, and
    // reading it before that assignment throws UninitializedPropertyAccessException.
    private lateinit var yyCertifySDK: CertifyHelper

    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_yycertify)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // titleBar and webView are synthetic references into activity_yycertify, so that layout
        // must already be set when these calls run.
        initTitleBar()
        startCertification()
        PrivacyNoticeTexts.showRealNameNotice()
    }

    private fun initTitleBar() {
        titleBar.setTitle("实名认证")
        titleBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, View.OnClickListener {
            onBackPressed()
        })
    }

    private fun startCertification() {
        extraParam = intent?.getStringExtra("EXTRA_PARAM")

        val config = YYCertifyConfig().apply {
            // appid is the current uid from InternationalAuthCore as a string, while getAuthInfo
            // takes its uid from AuthCore instead.
            appid = InternationalAuthCore.getInstance().getUid().toString()
            payAppid = "YOUR_PAY_APPID"
            certifyRetUrl = "onepiece://yycertifysdk/result"
            // Only the Tencent SDK certify type is offered to the helper.
            supportedCertifyType = arrayOf(YYCertifyType.CERTIFY_TYPE_TENCENT_SDK)
            tencentKeyLicence = "YOUR_TENCENT_KEY_LICENCE"
        }

        yyCertifySDK = CertifyHelper().apply {

            // The activity is passed as both listeners, so getAuthInfo, onCertifyResult and
            // onGetPhotoFromSource below are the helper's callbacks into this screen.
            configure(config, YYCertifyLogger(), this@YYCertifyActivity, this@YYCertifyActivity)
            // SDK test mode is only used outside the production environment
            setTestEnv(BasicConfig.getInstance().isTestEnv && EnvSettings.getEnvUri() != EnvUriSetting.Product)
            bindWebView(webView, this@YYCertifyActivity)
            // Any non-null extra, even an empty string, goes to startZmCertificate; only a missing
            // extra falls back to loadCertifyUrl.
            if (null != extraParam) {
                startZmCertificate(extraParam!!)
                LogHelper.logVerbose(TAG, "startCertification $extraParam")
            } else {
                loadCertifyUrl()
                LogHelper.logVerbose(TAG, "startCertification")
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        LogHelper.logVerbose(TAG, "onNewIntent")
        // Every new intent delivered to this activity is handed to the helper to check for a
        // certification result; certifyRetUrl above is the custom-scheme address configured for
        // that return.
        yyCertifySDK.handleResultIntent(intent)
    }

    // Built fresh on each call, so uid and ticket reflect the login state at that moment; it never
    // actually returns null despite the nullable type.
    override fun getAuthInfo(): YYCertifyAuthInfo? {
        return YYCertifyAuthInfo().apply {
            uid = AuthCore.getInstance().userId
            ticket = InternationalAuthCore.getInstance().token
        }
    }

    override fun onCertifyResult(success: Boolean, code: Int) {
        // The result is only logged; the activity neither finishes nor changes any state here.
        LogHelper.logVerbose(TAG, "onCertifyResult $success $code")
    }

    override fun onGetPhotoFromSource(type: YYCertifyPhotoSourceType) {
        LogHelper.logVerbose(TAG, "onGetPhotoFromSource $type")

        // Only album and camera requests are handled; any other source type is ignored and no
        // photo is loaded.
        if (type == YYCertifyPhotoSourceType.PHOTO_TYPE_ALBUM) {
            // runOnUiThread makes the picker open on the main thread, whichever thread the SDK
            // calls from.
            YYCertifyActivity@this.runOnUiThread(object : Runnable {
                override fun run() {
                    // The album picker is limited to one selection and only photoPaths[0] is
                    // passed back; an empty list or a cancel leaves the SDK without a photo.
                    PhotoPicker
                            .builder()
                            .setSelectedLimit(1)
                            .setPickListener(object : PhotoPickListener {
                                override fun onPhotoPick(photoPaths: ArrayList<String>) {
                                    LogHelper.logVerbose(TAG, "onPhotoPick $photoPaths")
                                    if (photoPaths.isNotEmpty()) {
                                        yyCertifySDK.loadPhotoFromSource(type, photoPaths[0])
                                    }
                                }

                                override fun onPickCancel() {
                                    LogHelper.logVerbose(TAG, "onPickCancel")
                                }

                            })
                            .openAlbum(this@YYCertifyActivity)
                }

            })
        } else if (type == YYCertifyPhotoSourceType.PHOTO_TYPE_CAMERA) {
            YYCertifyActivity@this.runOnUiThread(object : Runnable {
                override fun run() {
                    // No selection limit is set for the camera picker; as with the album, only the
                    // first returned path is used.
                    PhotoPicker
                            .builder()
                            .setPickListener(object : PhotoPickListener {
                                override fun onPhotoPick(photoPaths: ArrayList<String>) {
                                    LogHelper.logVerbose(TAG, "onPhotoPick $photoPaths")
                                    if (photoPaths.isNotEmpty()) {
                                        yyCertifySDK.loadPhotoFromSource(type, photoPaths[0])
                                    }
                                }

                                override fun onPickCancel() {
                                    LogHelper.logVerbose(TAG, "onPickCancel")
                                }

                            })
                            .openCamera(this@YYCertifyActivity)
                }

            })

        }
    }
}
