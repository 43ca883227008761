/*
 * Shows a web page in a dialog over the live room. newInstance stores the URL and a pixel height
 * in the arguments. onCreateDialog sizes the window from that height, and initViews embeds a
 * WebViewFragment whose finish callback dismisses the dialog.
 */
package com.yy.onepiece.shop.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.yy.common.util.AppUtils
import com.yy.common.util.ScreenUtils
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment
import com.yy.onepiece.web.WebViewFragment

class ShowWebInLiveRoomDialog : BaseFullDialogFragment() {

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_dialog_web_info, container,false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window ?: return dialog
        // The window always matches the parent's width. It falls back to the SHOP_DETAIL_WEB
        // height when the arguments or the WEB_TYPE key are absent.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, arguments?.getInt(WEB_TYPE, WebInLiveRoomType.SHOP_DETAIL_WEB.high) ?: WebInLiveRoomType.SHOP_DETAIL_WEB.high)
        return dialog
    }

    override fun initViews(root: View?, savedInstanceState: Bundle?) {
        super.initViews(root, savedInstanceState)
        val url = arguments?.getString(WEB_URL, "")
        // With a null or empty URL the container stays empty and no web fragment is added.
        if (url.isNullOrEmpty()){
            return
        }
        // The commits allowing state loss let this run even after the host has saved its state.
        childFragmentManager.beginTransaction().replace(R.id.shopWebContainer, WebViewFragment.newInstance(Bundle().apply { putString("yyweburl", url); putBoolean("is_support_zoom", true) }).apply {
            setFinishCallback(object : WebViewFragment.FinishCallback{
                override fun finishWeb() {
                    dismissAllowingStateLoss()
                }
            })
        }, "tag_web_fragment").commitAllowingStateLoss()

    }

    companion object {

        @JvmStatic
        fun newInstance(webType: WebInLiveRoomType, url: String): ShowWebInLiveRoomDialog {
            return ShowWebInLiveRoomDialog().apply {
                arguments = Bundle().apply {
                    putString(WEB_URL,url)
                    // Only the height is stored, not the enum constant, so onCreateDialog reads a
                    // pixel value directly.
                    putInt(WEB_TYPE,webType.high)
                }
            }
        }

        private const val WEB_URL = "WEB_URL"
        private const val WEB_TYPE = "WEB_TYPE"
    }

    /** The dialog height used for each kind of web page. */
    enum class WebInLiveRoomType(val high :Int){
        /**
         * Evaluated once when the enum is first loaded, from the screen height at that moment
         * minus 160dp in pixels.
         */
        SHOP_DETAIL_WEB(ScreenUtils.getScreenHeight(AppUtils.getContext()) -160.toDp()),
        GOLDEN_DEDUCT_WEB(500.toDp())
    }
}
