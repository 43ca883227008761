/*
 * Popup card that loads one owner's vendor profile and, unless readOnly is set, lets the user
 * cancel that owner's appointment. The caller must set ownerId and readOnly before initViews runs,
 * because initViews sends the info query and decides whether the cancel action exists. Results
 * come back asynchronously through the two IVendorCoreNotify observers. Vendor info fills the
 * avatar and text fields, and a successful cancel shows a toast and closes the card.
 * onCreateDialog styles the window as a centered, dimmed card on a transparent background.
 */
package com.yy.onepiece.consignor.liveplan

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.cynelix.core.vendor.IVendorCoreNotify
import com.cynelix.core.vendor.VendorCore
import com.cynelix.core.vendor.VendorProtocol
import com.yy.common.util.SizeUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import com.yy.onepiece.glide.GlideApp
import com.yy.onepiece.ui.widget.dialog.DialogManager
import kotlinx.android.synthetic.main.layout_owner_info.*
import java.util.HashMap

class OwnerInfoCard : PopupComponent<BasePresenter<*>>() {

    /**
     * ownerId is used by the info query and by a confirmed cancel; readOnly is read once in
     * initViews.
     */
    var ownerId: Long = 0L;
    var readOnly = false;


    override fun createPresenter(): BasePresenter<*>? {
        return newPresenter()
    }

    /**
     * The card has no presenter; the Nothing? return type only admits null.
     */
    protected fun newPresenter(): Nothing? {
        return null
    }


    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.layout_owner_info, container, false);
    }

    /**
     * 在此方法中初始化view
     */
    override fun initViews(contentView: View?, savedInstanceState: Bundle?) {
        super.initViews(contentView, savedInstanceState)
        // Dismisses while allowing state loss, so closing after the state has been saved does not
        // throw.
        iv_close.setOnClickListener {
            dismissAllowingStateLoss()
        }


        // Sent each time the views are set up; the answer arrives in onVendorInfo.
        VendorCore.getVendorCore().queryVendorInfo(ownerId);

        // In read-only mode the cancel button and its divider are hidden, and no click listener is
        // attached.
        if (readOnly) {
            tv_cancel.visibility = View.GONE
            line.visibility = View.GONE

        } else {
            tv_cancel.setOnClickListener {
                // Asks for confirmation first. Only onOk sends cancelAppointment, with an empty
                // second argument, and onCancelAppointment handles the reply; choosing cancel does
                // nothing.
                DialogManager(context).showOkCancelDialog("确定取消此货主的预约?", object : DialogManager.OkCancelDialogListener {
                    override fun cancel() {

                    }

                    override fun onOk() {
                        VendorCore.getVendorCore().cancelAppointment(ownerId, "");
                    }
                }, true)

            }
        }

    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // 设置,点击外部可以dismiss。
        dialog.setCanceledOnTouchOutside(true)
        /// 无title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        /// 背景透明
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent)
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation)

        dialog.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // This sets 260x290dp, but the height below is then overwritten through the attributes, so
        // the final window is 260dp wide and 360dp high.
        dialog.window.setLayout(SizeUtils.dpToPx(260f), SizeUtils.dpToPx(290f))

        val window = dialog.window
        window.setGravity(Gravity.CENTER)
        val wl = window.attributes
        wl.height = SizeUtils.dpToPx(360f)
        // Together with FLAG_DIM_BEHIND, this dims the screen behind the card to half strength.
        wl.dimAmount = 0.5f
        window.attributes = wl
        return dialog
    }


    @Observe(cls = IVendorCoreNotify::class)
    fun onVendorInfo(resultCode: Int, msg: String, vendorInfo: HashMap<String, String>, extend: Map<String, String>) {
        // A result code of 0 means success. Each field is read by its protocol key, and a missing
        // key leaves null text. The avatar shows the default placeholder until loading ends, and
        // context!! throws if the card is already detached.
        if (resultCode == 0) {

            vendorInfo.let { info ->
                GlideApp.with(context!!).load(info[VendorProtocol.QueryVendorInfoRes.keys.avatarKey]).placeholder(R.drawable.default_avatar).dontAnimate().into(civ_user_card_head);
                tv_name.text = info[VendorProtocol.QueryVendorInfoRes.keys.nickNameKey]
                tv_category.text = info[VendorProtocol.QueryVendorInfoRes.keys.mainCategoryNameKey]
                tv_contact.text = info[VendorProtocol.QueryVendorInfoRes.keys.contactDescKey]
                tv_remark.text = info[VendorProtocol.QueryVendorInfoRes.keys.remarkKey]
                tv_sell_type.text = info[VendorProtocol.QueryVendorInfoRes.keys.sellTypeNameKey]
            }
        } else {
            // On failure it shows the returned message, or a generic failure text when the message
            // is empty.
            ToastUtil.show(if (msg.isEmpty()) "获取数据失败" else msg)
        }
    }


    @Observe(cls = IVendorCoreNotify::class)
    fun onCancelAppointment(resultCode: Int, msg: String) {
        // A successful cancel shows a toast and closes the card; a failure keeps the card open and
        // shows the message or a fallback text.
        if (resultCode == 0) {
            ToastUtil.show("取消预约成功")
            dismissAllowingStateLoss()
        } else {
            ToastUtil.show(if (msg.isEmpty()) "取消预约失败失败" else msg)
        }
    }


    /**
     * Same lazy id-to-view cache as in the fragment; it returns null while the card has no view.
     */
    private var viewCache: HashMap<Int, View?>? = null
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var view: View? = viewCache?.get(id)
        if (view == null) {
            val root = this.view ?: return null
            view = root.findViewById(id)
            viewCache?.put(id, view)
        }
        return view
    }

    fun clearViewCache() {
        this.viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptied after view destruction so a recreated dialog view never reuses stale views.
        clearViewCache()
    }


}
