/*
 * Runs a collection flow: it scans a certificate code, checks it with the backend, then moves to
 * photo capture, video recording or a confirm page, depending on the collection type passed in the
 * intent. The intent extras set the layout and branching, and camera and audio permissions gate
 * the scan stage. A scanned code is first checked against the optional miss code, then sent to the
 * gateway, and the reply code picks the next action. Fragments are swapped in the same content
 * container, and the step bar is repainted as each stage advances.
 */
package com.yy.onepiece.valuation

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.reflect.TypeToken
import com.syroren.im.R as HummerR
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.media.live.LiveControl
import com.yy.common.http.HttpManager
import com.yy.common.http.impl.UnifiedGatewayResponse
import com.yy.common.rx.RxUtils
import com.yy.common.util.KeyboardUtils
import com.yy.common.util.json.JsonParser
import com.yy.common.util.launchIn
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.R
import com.yy.onepiece.cameraview.view.CapturePicFragment
import com.yy.onepiece.permission.PermissionUtils
import com.yy.onepiece.smallvideo.record.RecordVideoSimpleFragment
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.valuation.api.VerifyCodeRes
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.delay
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * Collection processing. Scan barcode or moves on to collect photos or video.
 */
class ValuationCollectProcessActivity : BaseActivity() {

    /**
     * Read from the intent in onCreate; submitVerifyCode dereferences it with !!, so a missing
     * extra throws once a scan is submitted.
     */
    private var productType: ProductType? = null

    /**
     * Chooses the layout in onInit and the branch in proceedToCollect: PHOTO, VIDEO, or anything
     * else (SIZE or null), which goes to the confirm page.
     */
    private var collectionType: CollectionType? = null

    /**
     * Optional miss barcode.
     * When non-empty, it's a 'miss collection' task.
     */
    private var missItemCode: String? = null

    /**
     * Set when the scan stage is shown and cleared once a collection fragment replaces it, so the
     * back button stops delegating to it.
     */
    private var scanFragment: ValuationScanFragment? = null
    private var videoFragment: RecordVideoSimpleFragment? = null
    private var photoFragment: CapturePicFragment? = null


    /**
     * Any value other than PHOTO, including null, gets the video layout, so SIZE collection also
     * uses it.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        if (collectionType == CollectionType.PHOTO) {
            setContentView(R.layout.activity_valuation_photo_collect_process)
        } else {
            setContentView(R.layout.activity_valuation_video_collect_process)
        }
    }


    /**
     * The extras are read before super.onCreate because onInit reads collectionType to pick the
     * layout; the views looked up below need that layout to be set first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        productType = intent.getSerializableExtra("key_product_type") as ProductType?
        collectionType = intent.getSerializableExtra("key_collection_type") as CollectionType?
        missItemCode = intent.getStringExtra("key_miss_item_code")

        super.onCreate(savedInstanceState)

        // The video fragment is checked first, then the scan fragment; activity != null means that
        // fragment is still attached. A fragment that returns false from onBackPressed has not
        // handled the press, so the activity closes. The photo stage has no check here and always
        // finishes.
        findViewById<ImageView>(R.id.back).onClick {

            if (videoFragment?.activity != null) {
                if (videoFragment?.onBackPressed() == false) {
                    finish()
                }
            } else if (scanFragment?.activity != null) {
                if (scanFragment?.onBackPressed() == false) {
                    finish()
                }
            } else {
                finish()
            }
        }

        // The scan stage is only built after both camera and audio are granted.
        PermissionUtils.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
                PermissionGrantHandler()
        )
    }

    private inner class PermissionGrantHandler : PermissionUtils.PermissionCallback() {

        override fun onAllGranted() {
            // Runs as a coroutine, so the one-second delay does not block the main thread before
            // the scan fragment is added.
            launchIn {
                if (LiveControl.getInstance().isLive()) {
                    // Waits a moment while a live session is running.
                    delay(1000L)
                }
                setupScanStage()
            }
        }

        /**
         * Returning from the settings screen always closes the activity, whatever the argument
         * says.
         */
        override fun onSettingsResult(recheckResultWhenReturning: Boolean) {
            finish()
        }
    }


    /**
     * Inflates the scanning UI.
     */
    private fun setupScanStage() {
        // The fragment fills the shared content container, which later collection fragments
        // replace.
        scanFragment = ValuationScanFragment.newInstance("证书条码", "证书号")
        scanFragment?.let {
            supportFragmentManager.beginTransaction()
                    .replace(HummerR.id.content, it)
                    .commit()
        }

        // SIZE hides the step bar, so it gets its own title and its own back icon, which closes
        // the activity directly.
        if (collectionType == CollectionType.SIZE) {
            // For size collection, the top bar is replaced by a plain title.
            findViewById<ConstraintLayout>(R.id.top_bar_container).visibility = View.GONE
            findViewById<View>(R.id.blur_head).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_title).text = "证书编号"
            findViewById<ImageView>(R.id.iv_back).onClick {
                finish()
            }
        } else {
            // Photo and video collection show the step progress.
            showStep1Active()
        }
    }


    /**
     * Receives and handles the scanned code, goes next.
     *
     * @param barcode Picture of the scanned barcode, may be null.
     *
     * @param code 证书号.
     */
    @Observe(cls = IScanNotify::class)
    fun onScanResult(barcode: Bitmap?, code: String) {

        // On a match, the callback passed along restarts the preview, so rescanning is possible
        // after any outcome that reports back. On a mismatch the code is never sent, and only
        // pressing OK resumes scanning. The bitmap is not used.
        if (this.isMissItemCodeMatched(code)) {
            submitVerifyCode(code) {
                // Allow rescanning
                scanFragment?.restartPreview()
            }
        } else {
            DialogManager(context).showOkMsgCenterDialog(
                    "当前证书号不匹配，请确认样品",
                    "知道了",
                    Color.parseColor("#FFFCC968"),
                    false,
                    object : DialogManager.OkDialogListener {
                        override fun onOk() {
                            // Allow rescanning
                            scanFragment?.restartPreview()
                        }
                    }
            )
        }
    }

    /**
     * Returns true when no miss code was given, so every scan passes. Otherwise the match is exact
     * and case-sensitive: a miss code "A1" against a scanned "a1" returns false.
     */
    private fun isMissItemCodeMatched(code: String): Boolean {

        if (this.missItemCode.isNullOrEmpty()) {
            return true // This is not a 'miss item' collection
        }

        return this.missItemCode.equals(code)
    }


    /**
     * Submits the code to backend for verification.
     */
    private fun submitVerifyCode(code: String, callback: () -> Unit) {

        // The gateway needs the auth token plus the code and both type values; the !! here throws
        // if either type extra was missing.
        val unifiedParams = HashMap<String, Any>()
        unifiedParams["token"] = AuthCore.getToken()
        unifiedParams["code"] = code
        unifiedParams["product_type"] = productType!!.value
        unifiedParams["collection_type"] = collectionType!!.value

        // Parses the reply into a typed response, then delivers the result on the main thread
        // because the handlers show dialogs and swap fragments. The subscription is bound to the
        // activity lifecycle.
        HttpManager.getInstance().unifiedGatewayApi
                .query("com.yy.onepiece.valuation.code.verify", unifiedParams)
                .map(VerifyResponseParser())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(
                        Consumer {
                            // With null data the next stage does not run, only the callback. The
                            // error handler invokes the callback as well.
                            val data = it.data
                            // Only a non-null payload reaches handleVerifyResult; a null payload
                            // just lets the user scan again.
                            if (data != null) {
                                handleVerifyResult(data, code, callback)
                            } else {
                                callback()
                            }
                        },
                        Consumer<Throwable> { e ->
                            RxUtils.defaultErrorHandler().accept(e)
                            // After the default error handling, the callback restarts scanning, so
                            // a failed request does not leave the preview stopped.
                            callback()
                        }
                )
    }


    /**
     * Decides the next action after submitting and receiving the verify result.
     */
    private fun handleVerifyResult(
            res: VerifyCodeRes, code: String, callback: () -> Unit
    ) {
        // Each branch either moves on to collection or ends by calling the callback to resume
        // scanning. Any code not listed falls through with no action, so the callback is not
        // called and the preview stays stopped.
        when (res.code) {

            /**
             * Goes to the collection stage.
             */
            10 -> {
                proceedToCollect(code)
            }

            /**
             * Asks whether to collect again:
             * confirming goes to the collection stage,
             * cancelling invokes the callback.
             */
            20 -> {
                // res.desc supplies the dialog message. The final false is passed through to the
                // dialog manager, as in the other dialogs.
                DialogManager(context).showOkCancelTitleDialog(
                        "确定重新采集吗？",
                        res.desc,
                        "重新采集", "取消",
                        object : DialogManager.OkCancelDialogListener {
                            override fun onOk() {
                                proceedToCollect(code)
                            }

                            override fun cancel() {
                                callback()
                            }
                        },
                        false
                )
            }

            /**
             * Shows the reason, acknowledging invokes the callback.
             */
            30 -> {
                // Both listener classes below only call the callback; the two branches differ only
                // in the button label passed to the dialog.
                DialogManager(context).showOkMsgCenterDialog(
                        res.desc,
                        "知道了",
                        Color.parseColor("#FFFCC968"),
                        false,
                        AcknowledgeOkListener(callback)
                )
            }

            /**
             * Shows the reason and offers to scan again.
             */
            35,
            40 -> {
                // Codes 35 and 40 are handled the same way.
                DialogManager(context).showOkMsgCenterDialog(
                        res.desc,
                        "重新扫描",
                        Color.parseColor("#FFFCC968"),
                        false,
                        RescanOkListener(callback)
                )
            }
        }
    }

    private class AcknowledgeOkListener(
            private val callback: () -> Unit
    ) : DialogManager.OkDialogListener {
        override fun onOk() {
            callback()
        }
    }

    private class RescanOkListener(
            private val callback: () -> Unit
    ) : DialogManager.OkDialogListener {
        override fun onOk() {
            callback()
        }
    }


    /**
     * Goes to the collection stage, which switches to the step 2.
     */
    private fun proceedToCollect(code: String) {
        // Without this check, SIZE would repaint a step bar that setupScanStage hid.
        if (collectionType != CollectionType.SIZE) {
            showStep1Done(code)
        }

        // Hides the soft keyboard if it is showing
        if (KeyboardUtils.isShowing(findViewById<EditText>(R.id.edit))) {
            KeyboardUtils.hide(findViewById<EditText>(R.id.edit))
        }

        if (collectionType == CollectionType.PHOTO) {
            // The last argument tells the fragment whether this is a miss collection; the same
            // flag goes to the video fragment and the confirm page.
            photoFragment = CapturePicFragment.newInstance(
                    code, productType!!.toString(),
                    CapturePicFragment.Mode.BOTH.toString(), collectionType!!.toString(),
                    !this.missItemCode.isNullOrEmpty()
            )
            photoFragment?.let {
                it.setStepCallback( object: CapturePicFragment.IStepCallback {
                    // The fragment reports each capture side: after the front side, step 2 stays
                    // active and step 3 is reset; after the back side, step 2 is marked done and
                    // step 3 is highlighted.
                    override fun step(isFront: Boolean) {
                        // Switches between step 2 and 3
                        if (isFront) {
                            // 正面->背面
                            advanceToStep2()
                        } else {
                            // 背面->完成
                            advanceToStep3()
                        }
                    }
                })

                supportFragmentManager.beginTransaction()
                    .replace(HummerR.id.content, it)
                    .commit()

                // Cleared after the replace so the back button no longer routes to the detached
                // scan fragment.
                scanFragment = null
            }
        } else if (collectionType == CollectionType.VIDEO) {
            videoFragment = RecordVideoSimpleFragment.newInstance(
                    code, productType!!.toString(), false,
                    collectionType!!.toString(),
                    !this.missItemCode.isNullOrEmpty()
            )
            videoFragment?.let {
                // The top bar is hidden while recording and shown again when recording stops.
                it.recordStatusListener = object : RecordVideoSimpleFragment.IRecordStatusListener {
                    override fun recordStatusUpdate(isRecording: Boolean) {
                        if (isRecording) {
                            findViewById<ConstraintLayout>(R.id.top_bar_container)
                                .visibility = View.GONE
                        } else {
                            findViewById<ConstraintLayout>(R.id.top_bar_container)
                                .visibility = View.VISIBLE
                        }
                    }
                }

                supportFragmentManager.beginTransaction()
                        .replace(HummerR.id.content, it)
                        .commit()

                scanFragment = null
            }
        } else {

            // SIZE, or any other type, skips capture and opens the confirm page with an empty
            // string and no media, then closes this screen. Both types were already checked
            // non-null in submitVerifyCode.
            NavigationUtils.openValuationConfirm(
                    this,
                    code,
                    productType.toString(),
                    collectionType.toString(),
                    "",
                    null,
                    false,
                    !this.missItemCode.isNullOrEmpty()
            )
            finish()
        }
    }


    /**
     * Highlights step 1 as in progress and shows step 2 as a dim ring with no text; this is the
     * starting state of the bar.
     */
    private fun showStep1Active() {

        findViewById<View>(R.id.step1)
                .setBackgroundResource(R.drawable.bg_valuation_step_circle_highlight)
        findViewById<TextView>(R.id.step1_title)
                .setTextColor(Color.parseColor("#FFFCC968"))
        findViewById<TextView>(R.id.step1_result)
                .setTextColor(Color.parseColor("#FFFCC968"))
        findViewById<TextView>(R.id.step1_result).text = "正在录入…"

        findViewById<View>(R.id.step2)
                .setBackgroundResource(R.drawable.bg_valuation_step_ring)
        findViewById<TextView>(R.id.step2_title)
                .setTextColor(Color.parseColor("#B3FFFFFF"))
        findViewById<TextView>(R.id.step2_result)
                .setTextColor(Color.parseColor("#B3FFFFFF"))
        findViewById<TextView>(R.id.step2_result).text = ""
    }

    /**
     * Marks step 1 done with the verified code as its result text and highlights step 2. Video
     * shows different step-2 text from photo.
     */
    private fun showStep1Done(result: String) {

        findViewById<View>(R.id.step1)
                .setBackgroundResource(R.drawable.bg_valuation_step_circle)
        findViewById<TextView>(R.id.step1_title)
                .setTextColor(Color.parseColor("#B3FFFFFF"))
        findViewById<TextView>(R.id.step1_result)
                .setTextColor(Color.parseColor("#B3FFFFFF"))
        findViewById<TextView>(R.id.step1_result).text = result

        findViewById<View>(R.id.step2)
                .setBackgroundResource(R.drawable.bg_valuation_step_circle_highlight)
        findViewById<TextView>(R.id.step2_title)
                .setTextColor(Color.parseColor("#FFFCC968"))
        findViewById<TextView>(R.id.step2_result)
                .setTextColor(Color.parseColor("#FFFCC968"))

        findViewById<TextView>(R.id.step2_result).text = when (collectionType) {
            CollectionType.VIDEO -> "正在采集…"
            else                 -> "正在录入…"
        }
    }

    /**
     * Called after the back side is captured: step 2 is marked complete and step 3 becomes active.
     */
    private fun advanceToStep3() {

        findViewById<View>(R.id.step2)
            .setBackgroundResource(R.drawable.bg_valuation_step_circle)
        findViewById<TextView>(R.id.step2_title)
            .setTextColor(Color.parseColor("#B3FFFFFF"))
        findViewById<TextView>(R.id.step2_result)
            .setTextColor(Color.parseColor("#B3FFFFFF"))
        findViewById<TextView>(R.id.step2_result).text = "已完成"

        findViewById<View>(R.id.step3)
            .setBackgroundResource(R.drawable.bg_valuation_step_circle_highlight)
        findViewById<TextView>(R.id.step3_title)
            .setTextColor(Color.parseColor("#FFFCC968"))
        findViewById<TextView>(R.id.step3_result)
            .setTextColor(Color.parseColor("#FFFCC968"))
        findViewById<TextView>(R.id.step3_result).text = "正在录入…"
    }

    /**
     * Called after the front side is captured: step 2 is set active again and step 3 is reset to
     * an empty ring.
     */
    private fun advanceToStep2() {
        findViewById<View>(R.id.step2)
            .setBackgroundResource(R.drawable.bg_valuation_step_circle_highlight)
        findViewById<TextView>(R.id.step2_title)
            .setTextColor(Color.parseColor("#FFFCC968"))
        findViewById<TextView>(R.id.step2_result)
            .setTextColor(Color.parseColor("#FFFCC968"))
        findViewById<TextView>(R.id.step2_result).text = "正在录入…"

        findViewById<View>(R.id.step3)
            .setBackgroundResource(R.drawable.bg_valuation_step_ring)
        findViewById<TextView>(R.id.step3_title)
            .setTextColor(Color.parseColor("#B3FFFFFF"))
        findViewById<TextView>(R.id.step3_result)
            .setTextColor(Color.parseColor("#B3FFFFFF"))
        findViewById<TextView>(R.id.step3_result).text = ""
    }


    /**
     * Runs in the map step, turning the raw gateway string into a typed response before the
     * subscriber sees it.
     */
    private class VerifyResponseParser : Function<String, UnifiedGatewayResponse<VerifyCodeRes>> {

        override fun apply(t: String): UnifiedGatewayResponse<VerifyCodeRes> {
            return parseResponse(t)
        }

        private fun parseResponse(it: String): UnifiedGatewayResponse<VerifyCodeRes> {
            return JsonParser.fromJson(it, VerifyResponseTypeToken().type)
        }

        /**
         * Subclassing Gson's TypeToken keeps the full generic type
         * UnifiedGatewayResponse<VerifyCodeRes> at runtime, which a plain class literal would
         * lose.
         */
        class VerifyResponseTypeToken : TypeToken<UnifiedGatewayResponse<VerifyCodeRes>>()
    }
}
