/*
 * Shows a fixed-size, centred tip dialog that the user cannot close by tapping outside or pressing
 * back; the only way out is the OK button. Tapping OK shows a progress dialog and runs
 * BigFansCoreImpl.initGoldenDeductPaySetting() on the io scheduler, with the result handled on the
 * main thread. On success it opens GoldenDeductPayInfoDialog, closes itself and tells ILiveNotify
 * observers to query the live room deduct pay rate. On failure it only closes the progress dialog
 * and itself.
 */
package com.yy.onepiece.watchlive.component.popup

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.cynelix.core.bigfans.BigFansCoreImpl
import com.cynelix.core.live.ILiveNotify
import com.yy.common.notification.NotificationCenter
import com.yy.common.util.SpanUtils
import com.yy.common.util.asFragmentActivity
import com.yy.common.util.parseColorOrDefault
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseDialogFragment
import com.yy.onepiece.marketingtools.GoldenDeductPayInfoDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * des 元宝抵扣玩法提示弹框
 */
class GoldenDeductPayTipDialog : BaseDialogFragment() {

    override fun onCreateContentView(inflater: LayoutInflater?,
                                     container: ViewGroup?,
                                     savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.dialog_golden_deduct_pay_tip, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Together with BackKeyListener, these settings block every user cancel, so this dialog
        // closes only from the request callbacks below.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.let {
            it.setBackgroundDrawableResource(R.color.transparent)
            it.setWindowAnimations(R.style.DialogAnimation)
            it.setGravity(Gravity.CENTER)
            // The window is fixed at 280 x 251 dp (converted to pixels by toDp), so the layout's
            // content must fit in that box.
            it.setLayout(280.toDp(), 251.toDp())
        }
        dialog.setOnKeyListener(BackKeyListener())
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle runs here because DialogFragment applies the style when it builds the dialog,
        // which happens after onCreate.
        setStyle(STYLE_NORMAL, R.style.Dialog_Fullscreen)
    }

    override fun initViews(container: View?, savedInstanceState: Bundle?) {
        super.initViews(container, savedInstanceState)
        setTipText()
        // The tap does not close the dialog; closing is left to the success or error callback of
        // the request.
        requireView().findViewById<TextView>(R.id.ok).setOnClickListener {
            loadDeductSetting()
        }
    }

    /**
     * 初始化元宝抵扣设置
     */
    private fun loadDeductSetting() {
        // The progress dialog is dismissed in both the success and the error branch, so it never
        // outlives the request.
        dialogManager.showProgressDialog(context)
        BigFansCoreImpl.getInstance().initGoldenDeductPaySetting()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe({
                // If there is no activity, or it is not a FragmentActivity, no info dialog opens
                // and this dialog stays open; the notify and progress dismissal below still run.
                activity?.asFragmentActivity()?.let {
                    GoldenDeductPayInfoDialog().show(it.supportFragmentManager, "")
                    dismissAllowingStateLoss()
                }
                // 直播间
                NotificationCenter.getObserver(ILiveNotify::class.java).queryLiveRoomDeductPayRate()
                dialogManager.dismissDialog()
            }, {
                // A failure has no retry or message; the progress dialog and this tip simply
                // close.
                dialogManager.dismissDialog()
                dismissAllowingStateLoss()
            })
    }

    /**
     * 设置提示文案
     */
    private fun setTipText() {
        // Only the "5%" segment is coloured, because the colour call comes straight after that
        // append; the text before and after keeps the default style.
        requireView().findViewById<TextView>(R.id.tipText).text = SpanUtils()
            .append("新增元宝抵扣玩法，用户购物时可使用元宝抵扣购物金额，促进用户复购与留存。商户可获得抵扣的元宝，该元宝可提现为现金，元宝抵扣比例初始值默认为")
            .append("5%").setForegroundColor("#FE4F32".parseColorOrDefault())
            .append("，商家可到玩法页面修改").create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object

    /**
     * 拦截返回键
     */
    private class BackKeyListener : DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // Returns true, consuming the event, for both the down and the up event of the back
            // key. All other keys return false and pass through.
            return keyCode == KeyEvent.KEYCODE_BACK
        }
    }
}
