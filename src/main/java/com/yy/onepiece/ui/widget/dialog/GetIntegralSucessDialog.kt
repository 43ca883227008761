/*
 * Shows a small centred dialog announcing points gained, read from the int argument "scorce" and
 * shown as "+N". It has no factory, so the caller fills the arguments bundle itself. The button
 * opens the integral web page, reports event "2" and dismisses. The close icon reports event "3"
 * and dismisses. Its window is sized from 262 by 302 through DensityUtil.dp2px and uses the
 * DialogAnimation style.
 */
package com.yy.onepiece.ui.widget.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.yy.common.ui.widget.tagview.DensityUtil
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseDialogFragment
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.utils.NavigationUtils
import com.cynelix.core.consts.ApiUrls

class GetIntegralSucessDialog: BaseDialogFragment() {


    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view:View? = inflater?.inflate(R.layout.dialog_get_integral_sucess, null)

        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called in onCreate so the full-screen style is in place before onCreateDialog builds the
        // dialog.
        setStyle(android.support.v4.app.DialogFragment.STYLE_NORMAL, R.style.Dialog_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent)
            // The fixed size replaces the full-screen layout the style would give, and the gravity
            // set after this block centres it.
            window.setLayout(DensityUtil.dp2px(window!!.context, 262f), DensityUtil.dp2px(window!!.context, 302f))
            window.setWindowAnimations(R.style.DialogAnimation)

        }
        dialog.window?.setGravity(Gravity.CENTER)
        return dialog
    }

    @SuppressLint("SetTextI18n")
    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        // A missing "scorce" key reads as 0, so the text becomes "+0".
        val scorce:Int? = arguments?.getInt("scorce", 0)

        view?.findViewById<TextView>(R.id.getScore)?.text = "+$scorce"

        // The page opens and the event is reported before dismiss(), while the fragment's context
        // is still attached.
        view?.findViewById<Button>(R.id.integralToWebPage)?.setOnClickListener { NavigationUtils.openWebPageSimple(context, ApiUrls.INTEGRAL_PAGE_URL);StatisticReporter.reportEvent0301Seventeen("2");dismiss() }

        view?.findViewById<ImageView>(R.id.integralClose)?.setOnClickListener { StatisticReporter.reportEvent0301Seventeen("3");dismiss() }

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object

}
