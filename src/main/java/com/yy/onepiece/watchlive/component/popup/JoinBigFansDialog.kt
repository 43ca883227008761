/*
 * Shows a centred popup built from a JSON string passed as a fragment argument, and reports a tap
 * on the confirm button to a callback the caller supplies. newInstance stores the string under
 * PASS_PARAM. initViews then parses it into three fields, fills in the icon, HTML text and button
 * label, wires the button and asks the channel's big-fans controller to load data for the current
 * anchor. The fields must be parsed before populateViews reads them, and the fixed call order in
 * initViews ensures this.
 */
package com.yy.onepiece.watchlive.component.popup

import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.cynelix.core.channel.ChannelCore
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseDialogFragment
import kotlinx.android.synthetic.main.fragment_join_fans_club.*
import org.json.JSONObject

class JoinBigFansDialog : BaseDialogFragment() {

    /**
     * Filled from the JSON "uri" key and used only to choose the notice icon.
     */
    private var openType = ""
    private var content = ""
    private var buttonText = ""

    /**
     * Read at tap time, so it can be set any time before the tap; when null, a tap only dismisses
     * the dialog.
     */
    var callback: ((JSONObject) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, R.style.Dialog_Fullscreen)
    }

    override fun initViews(rootView: View?, savedInstanceState: Bundle?) {
        super.initViews(rootView, savedInstanceState)
        parseArguments()
        populateViews()
        bindConfirmClick()
        enableBigFansMode()
    }

    private fun enableBigFansMode() {
        // Uses the uid of the anchor of the channel that is current when the views are
        // initialised.
        ChannelCore.getInstance().bigFansController.loadBigFans(ChannelCore.getInstance().currentChannelAnchorUid, true)
    }

    private fun parseArguments() {
        val args = arguments
        if (args != null) {
            val passParam = args.getString(PASS_PARAM)
            try {
                // A parse failure, or a missing "data" object making the next lookup throw, is
                // swallowed by the catch. Fields assigned before the failure keep their values:
                // with no "data" key, openType is set but content and buttonText stay empty.
                val json = JSONObject(passParam)
                openType = json.optString("uri")
                val data = json.optJSONObject("data")
                content = data.optString("content")
                buttonText = data.optString("button1")
            } catch (e: Throwable) {
            }

        }
    }

    private fun populateViews() {
        // Only the exact value "openBuyDagetuan" picks the open icon; any other value, including
        // an empty one, picks the recharge icon.
        if (openType == "openBuyDagetuan") {
            noticeIcon.setImageResource(R.drawable.big_fan_open_notice)
        } else {
            noticeIcon.setImageResource(R.drawable.big_fan_recharge_notice)
        }
        // content is treated as HTML markup, not as plain text.
        noticeContent.text = Html.fromHtml(content)
        confirm.text = buttonText
    }

    private fun bindConfirmClick() {
        confirm.setOnClickListener {
            val cb = callback
            if (cb != null) {
                val jsonObject = JSONObject()
                jsonObject.put("index", "1")
                cb(jsonObject)
            }
            // Allowing state loss means the dismissal does not throw if the host's state has
            // already been saved.
            dismissAllowingStateLoss()
        }
    }


    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_join_fans_club, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent)
            window.setWindowAnimations(R.style.DialogAnimation)
            window.setGravity(Gravity.CENTER)
            // The width is a fixed 300 dp converted to pixels, and the height follows the content.
            window.setLayout(300.toDp(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val PASS_PARAM = "pass_param"

        @JvmStatic
        fun newInstance(param: String): JoinBigFansDialog {
            val joinBigFansDialog = JoinBigFansDialog()
            val bundle = Bundle()
            bundle.putString(PASS_PARAM, param)
            joinBigFansDialog.arguments = bundle
            return joinBigFansDialog
        }
    }


}
