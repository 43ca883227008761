/*
 * Displays a fixed 280 by 364 dp dialog about updated seller rules, centered on a transparent
 * background and closable by touching outside. When the views are built, the lead character of
 * four text paragraphs is restyled. The confirm button opens ApiUrls.shopLevelUrl in a web page,
 * the close icon dismisses, and the preference that showIfNeeded checks is written.
 */
package com.yy.onepiece.ui.widget.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.yy.common.richtext.Align
import com.yy.common.richtext.AlignedSizeSpan
import com.yy.common.util.prefs.CommonPreferences
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseDialogFragment
import com.yy.onepiece.utils.NavigationUtils
import com.cynelix.core.consts.ApiUrls

/**
 * A one-time notice: showIfNeeded shows it only while the preference flag is true, and initViews clears
 * that flag.
 */
class SellerRulesUpdateDialog : BaseDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.Dialog_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.apply {
            setBackgroundDrawableResource(R.color.transparent)
            setLayout(280.toDp(), 364.toDp())
        }
        dialog.window?.setGravity(Gravity.CENTER)
        return dialog
    }

    override fun onCreateContentView(layoutInflater: LayoutInflater?, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        return layoutInflater?.inflate(R.layout.dialog_seller_rules_update, null)
    }

    override fun initViews(view: View?, bundle: Bundle?) {
        super.initViews(view, bundle)
        applyTextStyles()

        // Confirm both navigates and closes, while the close icon only closes.
        requireView().findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            NavigationUtils.openWebPageSimple(view?.context, ApiUrls.shopLevelUrl)
            dismiss()
        }

        requireView().findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }

        //不再显示弹窗
        CommonPreferences.getInstance().putBoolean("key_rules_update_need_show", false)
    }

    private fun applyTextStyles() {
        requireView().findViewById<TextView>(R.id.text1).let {
            applyTextStyle(it)
        }

        requireView().findViewById<TextView>(R.id.text2).let {
            applyTextStyle(it)
        }

        requireView().findViewById<TextView>(R.id.text3).let {
            applyTextStyle(it)
        }

        requireView().findViewById<TextView>(R.id.text4).let {
            applyTextStyle(it)
        }
    }

    /**
     * Only the span range 0 to 1, the first character, is dimmed to #D5D5D5 and drawn at half
     * size, centered, through AlignedSizeSpan; the rest keeps the layout's styling.
     */
    private fun applyTextStyle(textView: TextView) {
        val stringBuilder = SpannableString(textView.text)
        // Empty text is left unstyled, because a span ending at index 1 cannot be set on a
        // zero-length string.
        if(stringBuilder.isNotEmpty()) {
            stringBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#D5D5D5")), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            stringBuilder.setSpan(AlignedSizeSpan(0.5f, Align.Center), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        textView.text = stringBuilder
    }

    companion object {
        @JvmStatic
        fun showIfNeeded(fragmentManger: FragmentManager) {
            // A missing key reads as true, so the dialog shows on first run and keeps showing
            // until initViews writes false.
            if (CommonPreferences.getInstance().getBoolean("key_rules_update_need_show", true)) {
                val updateDialog = SellerRulesUpdateDialog()
                updateDialog.show(fragmentManger, "SellerRulesUpdateDialog")
            }
        }
    }
}
