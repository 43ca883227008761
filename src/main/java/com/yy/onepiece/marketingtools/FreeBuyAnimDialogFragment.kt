/*
 * Plays a one-time SVGA animation full screen, with the given name drawn into it as text. When it
 * ends, the dialog runs a callback from the caller and closes. newInstance puts the name in the
 * arguments and the callback in a field. onCreate reads the name back, and initViews creates the
 * parser and starts loading. ParseCompletion then renders and plays the animation. On success or
 * on a parse error, it calls finishRun before goBack.
 */
package com.yy.onepiece.marketingtools

import android.app.Dialog
import android.os.Bundle
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.yy.common.mLog.LogHelper
import com.yy.common.util.parseColorOrDefault
import com.yy.common.util.truncate
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment
import java.net.URL

class FreeBuyAnimDialogFragment : BaseFullDialogFragment() {

    companion object Factory {
        private const val EXTRA_STRING_NAME = "EXTRA_STRING_NAME"

        /**
         * The name goes into the arguments bundle. The callback is only assigned to the field, so
         * an instance not built here keeps the empty default lambda.
         */
        fun newInstance(name: String, finishRun: () -> Unit) = FreeBuyAnimDialogFragment().apply {
            this.arguments = bundleOf(EXTRA_STRING_NAME to name)
            this.finishRun = finishRun
        }
    }

    private var name = ""
    private var finishRun: () -> Unit = {}
    private lateinit var svgaParser: SVGAParser

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also {
            // If the key is missing, the current value (an empty string) is kept.
            name = it.getString(EXTRA_STRING_NAME, name)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Touching outside does not cancel the dialog, so the animation can run to onFinished.
            setCanceledOnTouchOutside(false)
            window?.apply {
                // Passing 0 removes the window's enter and exit animations. The window then fills
                // the whole screen.
                setWindowAnimations(0)
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_dialog_free_buy_anim, container, false)
    }

    override fun initViews(rootView: View?, savedInstanceState: Bundle?) {
        super.initViews(rootView, savedInstanceState)
        rootView?.also { view ->
            svgaParser = SVGAParser(view.context)
            loadSvga()
        }
    }

    /**
     * If the SVGAImageView is not found, nothing is decoded and finishRun is never called.
     */
    private fun loadSvga() {
        (view?.findViewById<SVGAImageView>(R.id.ivSVGAPlayer))?.also { view ->
            svgaParser.decodeFromURL(URL("http://oss.example/YjQ0YzQxZmItNmZjNy00ZGFmLWIyOWQtODdhMjdkN2VmMzhj.svga"), ParseCompletion(view, this))
        }
    }

    private class ParseCompletion(private val view: SVGAImageView, private val fragment: FreeBuyAnimDialogFragment) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            // Stops any animation already playing before the drawable is replaced.
            view.stopAnimation()
            val dy = SVGADynamicEntity()
            // The name is cut with truncate(8) before it is drawn.
            val name = fragment.name.truncate(8)
            val paint = TextPaint().apply {
                color = parseColorOrDefault("#fdffdf")
                textSize = 32f
            }
            // The text is bound to the element keyed "wenben" in the SVGA file.
            dy.setDynamicText(name, paint, "wenben")
            view.setImageDrawable(SVGADrawable(videoItem, dy))
            view.visibility = View.VISIBLE
            // A single loop makes onFinished fire after one pass.
            view.loops = 1
            view.callback = object : SVGACallback {

                override fun onPause() {

                }

                // Hides the player, notifies the caller, then closes the dialog, in that order.
                override fun onFinished() {
                    view.visibility = View.GONE
                    fragment.finishRun()
                    fragment.goBack()
                }

                override fun onRepeat() {
                }

                override fun onStep(frame: Int, percentage: Double) {
                }
            }
            view.startAnimation()
        }

        /**
         * A failed parse still runs finishRun and goBack, so the caller's follow-up runs even
         * without the animation.
         */
        override fun onError() {
            LogHelper.logWarn(this, "lotteryAnim parse error!")
            fragment.finishRun()
            fragment.goBack()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
