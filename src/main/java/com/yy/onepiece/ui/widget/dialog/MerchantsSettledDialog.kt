/*
 * Shows a centred dialog inviting a merchant to settle in, built through newInstance from a
 * Serializable InviteUserInfo. initViews casts it back and fills the avatar and name. It wires the
 * confirm and close views only when both that info and a context exist; otherwise the taps do
 * nothing. Confirm opens the settle web page through the activity and dismisses; close dismisses
 * and shows a fixed toast.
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
import android.widget.ImageView
import android.widget.TextView
import com.yy.common.ui.widget.shapeview.ShapeImageView
import com.yy.common.ui.widget.tagview.DensityUtil
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseDialogFragment
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.union.bean.InviteUserInfo
import com.yy.onepiece.utils.NavigationUtils
import com.cynelix.core.consts.ApiUrls

class MerchantsSettledDialog: BaseDialogFragment() {


    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating against container with attachToRoot false uses it only to build layout params;
        // the fragment attaches the view itself.
        val view:View? = inflater?.inflate(R.layout.dialog_merchants_settled, container,false)
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(android.support.v4.app.DialogFragment.STYLE_NORMAL, R.style.Dialog_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent)
            // The window is sized from 300 by 266 through DensityUtil.dp2px, then centred by the
            // gravity set after this block.
            window.setLayout(DensityUtil.dp2px(window!!.context, 300f), DensityUtil.dp2px(window!!.context, 266f))
            window.setWindowAnimations(R.style.DialogAnimation)

        }
        dialog.window?.setGravity(Gravity.CENTER)
        return dialog
    }

    @SuppressLint("SetTextI18n")
    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        // The safe cast yields null when the key is missing or holds another type, which skips all
        // binding below.
        val inviteUserInfo = (arguments?.getSerializable("info")) as? InviteUserInfo

        inviteUserInfo?.let {
            context?.let { it1 ->
                GlideUtils.getGlideRequests(it1).load(it.avatar).dontAnimate().placeholder(R.drawable.default_avatar).into(view!!.findViewById<ShapeImageView>(R.id.SettleIcon))
                view?.findViewById<TextView>(R.id.SettleName)?.text = it.name
                view?.findViewById<TextView>(R.id.settleConfirm)?.setOnClickListener(ConfirmClickListener(it,this)  )
                view?.findViewById<ImageView>(R.id.close)?.setOnClickListener(CloseClickListener(it,this)  )
            }

        }


    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Holds the dialog so it can reach the activity for navigation and then dismiss it. The page
     * is opened before dismiss() so the activity reference is still set.
     */
    private class ConfirmClickListener(val info: InviteUserInfo,val dialog: MerchantsSettledDialog) : View.OnClickListener{
        override fun onClick(v: View) {
            NavigationUtils.openWebPageSimple(dialog.activity,ApiUrls.SETTLE_PAGE_URL)
            dialog.dismiss()
        }

    }

    /**
     * Dismisses first and then shows the toast through the context-free ToastUtil.show overload,
     * which does not depend on the fragment still being attached.
     */
    private  class CloseClickListener(val info: InviteUserInfo,val dialog: MerchantsSettledDialog) : View.OnClickListener{
        override fun onClick(v: View?) {
            dialog.dismiss()
            ToastUtil.show("你可以在个人主页进行入驻")
        }

    }



    companion object {
        @JvmStatic
        fun newInstance(info: InviteUserInfo): MerchantsSettledDialog {
            val fragment = MerchantsSettledDialog()
            val bundle = Bundle()
            // Stored as Serializable, so InviteUserInfo must implement Serializable for this put
            // and the later cast to work.
            bundle.putSerializable("info", info)
            fragment.arguments = bundle

            return fragment
        }


    }
}
