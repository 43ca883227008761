/*
 * Shows the details of one consignor appointment. onCreate reads the appointment id and an
 * out-of-date flag from the launching intent, then asks VendorCore to query vendor info. When the
 * query result arrives, onQueryVendorInfo fills the views. The cancel button opens a reason dialog
 * whose confirm calls cancelAppointment, and the outcome is reported to onCancelResult, which
 * closes the screen on success. The dial button dials whatever onQueryVendorInfo last stored in
 * vendorId.
 */
package com.yy.onepiece.consignor

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.cynelix.core.vendor.IVendorCoreNotify
import com.cynelix.core.vendor.VendorCore
import com.cynelix.core.vendor.VendorProtocol
import com.yy.common.util.SizeUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.album.PhotoPreviewActivity
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.consignor.addVendorTime.InputRequestDialog
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.permission.PermissionUtils
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.utils.NavigationUtils

import kotlinx.android.synthetic.main.activity_vendor_detail.*
import org.jetbrains.anko.sdk19.coroutines.onClick
import org.json.JSONArray

class VendorDetailActivity : BaseActivity() {
    /**
     * Defaults to 0 when the intent carries no appointment id extra. Callers can read it, but only
     * this class sets it.
     */
    var appointmentId = 0L
        private set
    /**
     * Holds the contact description from the query result, not an id, and dialPhone receives it as
     * the number to call.
     */
    var vendorId = ""
        private set

    /**
     * Synthetic view fields such as tv_cancel and title_bar resolve against this layout.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_vendor_detail)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appointmentId = intent.getLongExtra(VendorDetailActivity.appointmentIdKey, 0)
        // Out-of-date appointments cannot be cancelled from here, so the button is removed. A
        // missing extra counts as not out of date.
        if (intent.getBooleanExtra(VendorDetailActivity.isOutOfDateKey, false)) {
            tv_cancel.setVisibility(View.GONE)
        }
        // The result is not returned here; the views are filled when onQueryVendorInfo is called.
        VendorCore.getVendorCore().queryVendorInfo(appointmentId)
        title_bar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, View.OnClickListener {
            finish()
        })
        title_bar.setTitle("货主预约")
        initClick()
    }

    fun initClick() {
        tv_cancel.onClick {
            val inputRequestDialog = InputRequestDialog()
            inputRequestDialog.setMessage("确认取消本次约货吗？")
            inputRequestDialog.setHint("填写取消原因")
            inputRequestDialog.setOkText("确认取消")
            inputRequestDialog.setCancelText("暂不取消")
            inputRequestDialog.setOkEnabled(false)

            inputRequestDialog.setListener(object : DialogManager.EditTextDialogListener {
                override fun onOk(txt: String?) {
                    // A null reason is sent as an empty string, and success or failure comes back
                    // through onCancelResult.
                    VendorCore.getVendorCore().cancelAppointment(appointmentId, txt ?: "")
                }

                override fun cancel() {
                }
            })
            inputRequestDialog.show(supportFragmentManager, "")
        }
        tv_dia.onClick {
            // Dialing happens only after every call permission is granted; this callback does
            // nothing on denial.
            PermissionUtils.requestPermissions(this@VendorDetailActivity, PermissionUtils.CALL_PHONE_PERMISSIONS, object : PermissionUtils.PermissionCallback() {
                override fun onAllGranted() {
                    NavigationUtils.dialPhone(context, vendorId)
                }
            })
        }
    }

    @Observe(cls = IVendorCoreNotify::class)
    fun onQueryVendorInfo(code: Int, msg: String, vendorInfo: java.util.HashMap<String, String>, extend: Map<String, String>) {
        if (code == 0) {
            vendorId = vendorInfo[VendorProtocol.QueryVendorInfoRes.keys.contactDescKey] ?: ""

            GlideUtils.getGlideRequests(context)
                    .load(vendorInfo[VendorProtocol.QueryVendorInfoRes.keys.avatarKey])
                    .centerCrop()
                    .into(iv_avatar)

            tv_nickname.text = vendorInfo[VendorProtocol.QueryVendorInfoRes.keys.nickNameKey]

            tv_main_category.text = vendorInfo[VendorProtocol.QueryStoreRes.keys.mainCategoryNameKey]

            tv_sell_type.text = vendorInfo[VendorProtocol.QueryVendorInfoRes.keys.sellTypeNameKey]
            tv_contact.text = vendorInfo[VendorProtocol.QueryVendorInfoRes.keys.contactDescKey]
            // Shows a range only when both bounds are present; for example, min "10" and max "50"
            // give "¥10-¥50", and otherwise the text is "无".
            tv_price.text = if (vendorInfo.containsKey(VendorProtocol.QueryVendorInfoRes.keys.minPriceKey)
                    && vendorInfo.containsKey(VendorProtocol.QueryVendorInfoRes.keys.maxPriceKey))
                "¥${vendorInfo[VendorProtocol.QueryVendorInfoRes.keys.minPriceKey]}-¥${vendorInfo[VendorProtocol.QueryVendorInfoRes.keys.maxPriceKey]}"
            else
                "无"
            tv_remark.text = vendorInfo[VendorProtocol.QueryVendorInfoRes.keys.remarkKey]
            // The value is parsed as a JSON array of category names, and each name becomes one
            // 44x20dp tag appended to gl_type.
            val goodTypes = JSONArray(vendorInfo[VendorProtocol.QueryVendorInfoRes.keys.goodCategoryKey])
            for (i in 0 until goodTypes.length()) {
                val tv = TextView(context)
                // The GridLayout params take their width and height from the wrapped LinearLayout
                // params.
                val params = GridLayout.LayoutParams(LinearLayout.LayoutParams(SizeUtils.dpToPx(44f), SizeUtils.dpToPx(20f)))
                params.rightMargin = SizeUtils.dpToPx(5f)
                params.topMargin = SizeUtils.dpToPx(2f)
                params.bottomMargin = SizeUtils.dpToPx(2f)
                tv.layoutParams = params
                tv.background = resources.getDrawable(R.drawable.bg_good_type)
                tv.text = goodTypes.getString(i)
                tv.gravity = Gravity.CENTER
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                tv.setTextColor(Color.parseColor("#efa61c"))
                gl_type.addView(tv)
            }
            // Each element is an object whose thumUrl is shown in the strip and whose url is
            // collected for full-size preview.
            var images = JSONArray(vendorInfo[VendorProtocol.QueryVendorInfoRes.keys.imagesKey])
            val previewUrls = ArrayList<String>()
            for (i in 0 until images.length()) {
                val json = images.getJSONObject(i)
                val image = ImageView(context)
                val params = LinearLayout.LayoutParams(SizeUtils.dpToPx(60f), SizeUtils.dpToPx(60f))
                params.rightMargin = SizeUtils.dpToPx(12f)
                image.layoutParams = params
                GlideUtils.getGlideRequests(context)
                        .load(json.getString("thumUrl"))
                        .centerCrop()
                        .into(image)
                previewUrls.add(json.getString("url"))
                // Each thumbnail keeps its own position, while previewUrls is shared and holds
                // every URL by the time a click happens; for example, the third thumbnail opens
                // the preview at index 2 over the whole list.
                val index = i
                image.onClick {
                    PhotoPreviewActivity.previewPhotos(context, previewUrls, index)
                }
                ll_images.addView(image)
            }
        } else {
            ToastUtil.showToast(msg)
        }
    }

    @Observe(cls = IVendorCoreNotify::class)
    fun onCancelResult(code: Int, msg: String) {
        // Code 0 confirms and closes the screen. Any other code leaves it open and shows the
        // returned message.
        if (code == 0) {
            ToastUtil.showToast("取消预约成功")
            finish()
        } else {
            ToastUtil.showToast(msg)
        }
    }

    companion object {
        /**
         * Intent extra keys read in onCreate, so launchers must use these names.
         */
        val isOutOfDateKey = "isOutOfDate"
        val appointmentIdKey = "appointmentId"
    }
}
