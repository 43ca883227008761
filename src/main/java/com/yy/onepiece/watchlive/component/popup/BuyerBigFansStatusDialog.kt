/*
 * Shows a popup telling a buyer that their big-fans membership has expired or will soon expire.
 * newInstance stores two flags in the arguments. initViews copies them into fields with
 * readArguments, then bindStatusViews uses them to pick the title image and the text. The submit
 * button opens the fans homepage and closes the dialog. The window is a transparent, centred popup
 * of 329 by 400 toDp.
 */
package com.yy.onepiece.watchlive.component.popup

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseDialogFragment
import com.yy.onepiece.utils.PopupWebViewUtils
import kotlinx.android.synthetic.main.dialog_buyer_big_fans_status.*

class BuyerBigFansStatusDialog : BaseDialogFragment() {

    // These defaults, expired with zero days left, apply when no arguments are present, so a bare
    // constructor shows the expired version.
    private var expired = true
    private var remainDay = 0

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.dialog_buyer_big_fans_status, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog_Fullscreen)
    }

    override fun initViews(root: View?, savedInstanceState: Bundle?) {
        super.initViews(root, savedInstanceState)
        // readArguments has to run first. Otherwise bindStatusViews sees only the default values.
        readArguments()
        bindStatusViews()
    }

    private fun bindStatusViews() {
        titleIcon.setImageResource(if (expired) R.drawable.big_fans_expired_title else R.drawable.big_fans_will_expired_title)

        // remainDay appears only in the text for not yet expired. For example, expired false with
        // remainDay 3 shows 3 days left, while expired true ignores remainDay.
        big_fans_dialog_title.text = if (expired) "您的店铺大哥团已经过期,快续费大哥团继续享受以下权益吧~" else "大哥团有效期剩余${remainDay}天,以下权益即将失效:"

        bigFanSubmit.setOnClickListener {
            // dismiss is inside the let, so with no activity the click does nothing and the dialog
            // stays open.
            activity?.let {
                PopupWebViewUtils.openFansHomepage(it, "")
                dismissAllowingStateLoss()
            }
        }
    }

    private fun readArguments() {
        arguments?.let {
            // The fallback values for missing keys match the field defaults.
            expired = it.getBoolean("IS_EXPIRE", true)
            remainDay = it.getInt("REMAIN_DAY", 0)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog.window?.apply {
            setBackgroundDrawableResource(R.color.transparent)
            setWindowAnimations(R.style.DialogAnimation)
            setGravity(Gravity.CENTER)

            setLayout(329.toDp(), 400.toDp())
        }

        return dialog
    }

    companion object {

        @JvmStatic
        fun newInstance(expired: Boolean, remainDay: Int) = BuyerBigFansStatusDialog().apply {
            val bundle = Bundle()

            // These keys have to match the ones read in readArguments.
            bundle.putBoolean("IS_EXPIRE", expired)
            bundle.putInt("REMAIN_DAY", remainDay)

            arguments = bundle
        }

    }

}
