/*
 * Captures one or two product photos through an embedded camera fragment, previews each shot, and
 * hands the file paths on when the user confirms. initViews reads the newInstance arguments into
 * the mode and codes, embeds CameraFragment, and registers a capture callback that stores each
 * path in pathList and switches to the recorded UI. The reset and done buttons then either clear a
 * slot or finish. In BOTH mode, done calls NavigationUtils.openValuationConfirm once both paths
 * exist; in the other modes it posts the pair on RxBus. A layout listener resizes the bottom panel
 * whenever the camera area changes height.
 */
package com.yy.onepiece.cameraview.view

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.yy.common.rx.RxBus
import com.yy.common.util.ScreenUtils
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.valuation.CollectionType
import com.yy.onepiece.valuation.ValuationConfirmFragment
import kotlinx.android.synthetic.main.layout_capture_frag.*
import org.jetbrains.anko.sdk19.coroutines.onClick

class CapturePicFragment : BaseFragment() {

    private lateinit var mCameraFragment: CameraFragment

    private var stepCallback: IStepCallback? = null

    /**
     * Last offset applied by adjustBottomLayout, so the panel is only resized when the offset
     * changes; because it starts at 0, an offset of exactly 0 on the first layout leaves the XML
     * sizes untouched.
     */
    private var lastBottomOffset = 0
    /**
     * Slot 0 holds the front photo and slot 1 the back photo; an empty entry counts as not yet
     * taken.
     */
    private var pathList = arrayListOf("", "")
    private var dfCode = ""
    private var productType = ""
    private var collectType = CollectionType.VIDEO.toString()

    private var mode = Mode.BOTH

    enum class Mode(val str: String) {
        BOTH("BOTH"),
        FRONT("FRONT"),
        BACK("BACK")
    }

    companion object {

        /**
         * modeStr is later passed to Mode.valueOf, so it must be exactly a constant name or
         * initViews throws IllegalArgumentException; an empty string keeps BOTH.
         */
        fun newInstance(dfCode: String = "", productTypeStr: String = "", modeStr: String = Mode.BOTH.toString(), collectTypeStr: String = CollectionType.VIDEO.toString(), isBuqi: Boolean = false): CapturePicFragment {
            return CapturePicFragment().apply {
                val bundle = Bundle()
                bundle.putString("key_df_code", dfCode)
                bundle.putString("key_product_type", productTypeStr)
                bundle.putString("key_mode", modeStr)
                bundle.putString("key_collect_type", collectTypeStr)
                bundle.putBoolean("key_is_buqi", isBuqi)
                arguments = bundle
            }
        }
    }

    fun setStepCallback(callback: IStepCallback?) {
        stepCallback = callback
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.layout_capture_frag, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        if (arguments != null) {
            dfCode = arguments!!.getString("key_df_code", "")
            productType = arguments!!.getString("key_product_type", "")
            collectType = arguments!!.getString("key_collect_type", CollectionType.VIDEO.toString())
            arguments!!.getString("key_mode", "").apply {
                if (!TextUtils.isEmpty(this)) {
                    mode = Mode.valueOf(this)
                }
            }
        }

        mCameraFragment = CameraFragment.newInstance().apply {
            // The camera preview replaces whatever sits in the content container, and its height
            // drives adjustBottomLayout.
            this@CapturePicFragment.childFragmentManager.beginTransaction().replace(com.syroren.im.R.id.content, this).commit()
            callback = object : CameraFragment.ITakePictureCallback {
                override fun pictureTaken(picPath: String) {

                    if (mode == Mode.FRONT) {
                        pathList[0] = picPath
                    } else if (mode == Mode.BACK) {
                        pathList[1] = picPath
                    } else {
                        // In BOTH mode the first shot fills the front slot and every later shot
                        // goes to the back slot.
                        if (TextUtils.isEmpty(pathList[0])) {
                            pathList[0] = picPath
                        } else {
                            pathList[1] = picPath
                        }
                    }

                    loadPreview(true, picPath)
                    applyRecordedUi()
                }
            }
        }

        // This fires on every layout pass, not just once; adjustBottomLayout's offset check keeps
        // repeated passes cheap.
        content.viewTreeObserver.addOnGlobalLayoutListener {
            adjustBottomLayout()
        }
        showTips(mode == Mode.BOTH || mode == Mode.FRONT)
        applyIdleUi()
        initClickListeners()
    }

    private fun adjustBottomLayout() {
        // 动态调整底部的按钮位置
        val screenHeight = ScreenUtils.getRealHeight(activity)
        val realCaptureHeight = screenHeight - content.height
        // Example: with a screen height of 2000, content at 1500 and 167.toDp() returning 501,
        // realCaptureHeight is 500 and the offset is -1. The else branch then gives fl_bottom 501,
        // bg_blur 1 and bg_black 500.
        val currentOffset = realCaptureHeight - 167.toDp()

        if (currentOffset != lastBottomOffset) {
            lastBottomOffset = currentOffset

            // A positive offset means the space under the camera is taller than the 167 panel, so
            // the panel fills all of it and no blur strip is shown.
            if (currentOffset > 0) {
                fl_bottom.layoutParams.height = realCaptureHeight
                bg_blur.layoutParams.height = 0
                bg_black.layoutParams.height = screenHeight - content.height
            } else {
                fl_bottom.layoutParams.height = 167.toDp()
                bg_blur.layoutParams.height = -currentOffset
                bg_black.layoutParams.height = 167.toDp() + currentOffset
            }

            fl_bottom.requestLayout()
        }
    }

    private fun initClickListeners() {
        btRecord.onClick {
            mCameraFragment.takePicture()
        }

        btnReset.onClick {
            mCameraFragment.resetZoomFocus()
            loadPreview(false)
            applyIdleUi()
            // Undoes the most recent shot: the back slot is cleared if filled, otherwise the
            // front. The single-side modes clear both slots.
            if (mode == Mode.BOTH) {
                if (!TextUtils.isEmpty(pathList[1])) {
                    pathList[1] = ""
                } else {
                    pathList[0] = ""
                }
            } else {
                pathList = arrayListOf("", "")
            }
        }

        btRecordDone.onClick {
            if (mode == Mode.BOTH) {
                // If only the front exists, done returns to capture mode and prompts for the back
                // side instead of leaving.
                if (!TextUtils.isEmpty(pathList[0]) && !TextUtils.isEmpty(pathList[1])) {
                    val isBuqi = arguments?.getBoolean("key_is_buqi", false) ?: false
                    NavigationUtils.openValuationConfirm(context, dfCode, productType, collectType, "", pathList, false, isBuqi)
                    activity?.finish()
                } else {
                    loadPreview(false)
                    applyIdleUi()
                    showTips(false)
                }
            } else {
                // Only the slot for the current mode is filled here; the other side of the pair is
                // an empty string.
                RxBus.get().post(ValuationConfirmFragment.PicturePairEvent(Pair(pathList[0], pathList[1])))
                activity?.finish()
            }
        }
    }

    private fun showTips(isFront: Boolean) {
        val tips = if (isFront) {
            "请拍摄产品正面图片"
        } else {
            "请拍摄产品背面图片"
        }
        val ss = SpannableString(tips)
        // 高亮“正面”/“背面”两字
        ss.setSpan(ForegroundColorSpan(Color.parseColor("#FCC968")), 5, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_tips.text = ss
        // Tells the host which side is now being requested, on both the first prompt and the
        // switch to the back side.
        stepCallback?.step(isFront)
    }

    /**
     * Passing need=false hides the preview right away. Showing it happens only when the Glide load
     * completes in PreviewTarget, so need=true has no direct effect.
     */
    fun loadPreview(need: Boolean, path: String? = null) {
        if (path != null) {
            // context!! throws if the fragment is detached. The override sizes the decoded image
            // to the camera area's measured size.
            GlideUtils.getGlideRequests(context!!)
                    .load(path)
                    .override(content.measuredWidth, content.measuredHeight)
                    .into(PreviewTarget(iv_preview, this))
        }

        if (!need) {
            iv_preview.visibility = if (need) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * Keeps a reference to the fragment so it can reach iv_preview when the image arrives.
     */
    private class PreviewTarget(view: ImageView, private val fragment: CapturePicFragment) : CustomViewTarget<ImageView, Drawable>(view) {

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            showResource(resource, transition)
        }

        fun showResource(resource: Drawable, transition: Transition<in Drawable>?) {
            fragment.iv_preview.visibility = View.VISIBLE
            fragment.iv_preview.setImageDrawable(resource)
        }

        override fun onResourceCleared(placeholder: Drawable?) {
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
        }
    }

    /**
     * Ready-to-shoot state: the shutter is enabled, and reset and done are hidden along with their
     * hints.
     */
    private fun applyIdleUi() {
        btRecord.alpha = 1f
        btRecord.isEnabled = true
        btnReset.visibility = View.GONE
        btnResetHint.visibility = View.GONE
        btRecordDone.visibility = View.GONE
        btRecordDoneHint.visibility = View.GONE
    }

    /**
     * After a shot the shutter is dimmed and disabled, so only one photo is taken per round until
     * reset or done.
     */
    private fun applyRecordedUi() {
        btRecord.alpha = 0.2f
        btRecord.isEnabled = false
        btnReset.visibility = View.VISIBLE
        btnResetHint.visibility = View.VISIBLE
        btRecordDone.visibility = View.VISIBLE
        btRecordDoneHint.visibility = View.VISIBLE
    }

    interface IStepCallback {
        fun step(isFront: Boolean)
    }
}
