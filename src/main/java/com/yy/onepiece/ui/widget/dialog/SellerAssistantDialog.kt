/*
 * Shows a centered 310dp-wide dialog with a seller assistant's WeChat title, description, QR code
 * image and WeChat number, taken from a DistributorHelpBean passed in the arguments bundle under
 * "data". newInstance writes that bundle. initViews reads it into helpBean before filling the
 * views, and closes the dialog with a toast when there is nothing to show. The save button
 * requests storage permissions; once they are granted, the QR code string goes through
 * StringToPairFunction on an IO thread, and on the main thread the returned path is scanned into
 * the media store and a toast is shown.
 */
package com.yy.onepiece.ui.widget.dialog

import android.app.Dialog
import android.os.Bundle
import android.util.Pair
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.cynelix.core.user.bean.DistributorHelpBean
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.ui.widget.toast.showToast
import com.yy.common.util.MediaUtils
import com.yy.common.util.AppUtils
import com.yy.common.util.ToastUtil
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseDialogFragment
import com.yy.onepiece.glide.GlideApp
import com.yy.onepiece.permission.PermissionUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 【卖家助手】微信信息弹窗
 */
class SellerAssistantDialog : BaseDialogFragment() {

    /**
     * Set only by loadArguments; the save-button listener reads it to decide whether to ask for
     * permissions at all.
     */
    var helpBean : DistributorHelpBean? = null
    private set

    override fun onCreateContentView(layoutInflater: LayoutInflater?, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        return layoutInflater?.inflate(R.layout.dialog_seller_assistant, null)
    }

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
            setLayout(310.toDp(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        dialog.window.setGravity(Gravity.CENTER)
        return dialog
    }

    override fun initViews(view: View?, bundle: Bundle?) {
        super.initViews(view, bundle)
        // loadArguments must run first, because showHelpInfo and the save listener both depend on
        // helpBean.
        loadArguments()
        showHelpInfo()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        requireView().findViewById<ImageView>(R.id.WechatClose).setOnClickListener {
            dismissAllowingStateLoss()
        }

        requireView().findViewById<ShapeTextView>(R.id.saveQrCode).setOnClickListener(SaveQrClickListener(this))
    }

    /**
     * 显示微信信息
     */
    private fun showHelpInfo() {
        helpBean.let {
            if (it == null) {
                showToast("暂无微信信息")
                dismissAllowingStateLoss()
                return
            }

            // A bean with neither a QR code nor a WeChat number is handled the same way as a
            // missing bean.
            if (it.qrCode.isNullOrEmpty() && it.wechatNo.isNullOrEmpty()) {
                showToast("暂无微信信息")
                dismissAllowingStateLoss()
                return
            }

            requireView().findViewById<TextView>(R.id.weChatHelpTitle).text = it.title

            requireView().findViewById<TextView>(R.id.wechatHelpDesc).text = it.desc

            val context = this.context!!

            GlideApp.with(context)
                    .load(it.qrCode)
                    .into(requireView().findViewById<ImageView>(R.id.qrCodeImage))

            // Without a WeChat number both the copy hint and the number label are hidden, leaving
            // only the QR code.
            if (it.wechatNo.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.copyWechatText).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.weChatText).visibility = View.GONE
            } else {
                // The number is copied to the clipboard as soon as the dialog is filled, without
                // any tap from the user.
                AppUtils.copyToClipboard(context, it.wechatNo)

                requireView().findViewById<TextView>(R.id.weChatText).text = "微信号:${it.wechatNo}"
            }
        }
    }

    /**
     * 加载Bundle
     */
    private fun loadArguments() {
        // If there are no arguments, or "data" is not a DistributorHelpBean, helpBean becomes null
        // and showHelpInfo dismisses the dialog.
        arguments?.getSerializable("data").let {
            helpBean = (it as? DistributorHelpBean)
        }
    }

    /**
     * Does nothing when helpBean is null or the fragment has no activity.
     */
    private class SaveQrClickListener(private val dialog: SellerAssistantDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.helpBean?.let {
                dialog.activity?.let {activity ->
                    PermissionUtils.requestPermissions(activity, PermissionUtils.STORAGE_PERMISSIONS,
                            SaveQrPermissionTask(it, this))
                }
            }
        }

        private class SaveQrPermissionTask(private val bean: DistributorHelpBean,
                                           private val listener: SaveQrClickListener) :
                PermissionUtils.PermissionCallback() {
            /**
             * A null QR code ends here without a toast; the mapping runs on Schedulers.io() and
             * the result is delivered on the main thread.
             */
            override fun onAllGranted() {
                val qrCode = bean.qrCode ?: return
                io.reactivex.Observable.just<String>(qrCode)
                        .map(StringToPairFunction)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { onSaved(it as Pair<Boolean, String>) }
            }

            /**
             * Only the second element is used, as a saved file path; the Boolean is ignored, and
             * an empty path means nothing is scanned or announced.
             */
            private fun onSaved(pair: Pair<Boolean, String>) {
                val path = pair.second
                if (path.isNotEmpty()) {
                    MediaUtils.scanFile(path)
                    listener.dialog.toast("二维码已保存至手机相册")
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(bean : DistributorHelpBean) : SellerAssistantDialog {
            // The bean travels as a Serializable fragment argument, so it is restored along with
            // the fragment rather than kept in a field.
            val sellerAssistantDialog = SellerAssistantDialog()
            sellerAssistantDialog.arguments = Bundle().apply {
                putSerializable("data", bean)
            }
            return sellerAssistantDialog
        }
    }
}
