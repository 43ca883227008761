/*
 * Decides whether to prompt a distributor to complete shop certification, and shows that prompt as
 * a 280 by 233 dp centered dialog. shouldShowDialog checks the bean's fee fields, a saved "no
 * remind" record in CommonPreferences and the last bean seen in this process; newInstance then
 * passes the same bean as the "data" argument. In the dialog, the certify button opens
 * ApiUrls.shopExaminedHomeUrl. The no-remind link stamps the bean with the current time and saves
 * it, and that saved record is what shouldShowDialog reads on later checks.
 */
package com.yy.onepiece.ui.widget.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.cynelix.core.consts.ApiUrls
import com.cynelix.core.user.bean.DistributorBean
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.util.TimeFormatter
import com.yy.common.util.prefs.CommonPreferences
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseDialogFragment
import com.yy.onepiece.utils.NavigationUtils

class ShopCertificationDialog : BaseDialogFragment() {

    override fun onCreateContentView(layoutInflater: LayoutInflater?, container: ViewGroup?, state: Bundle?): View? {
        return layoutInflater?.inflate(R.layout.dialog_shop_certification, null)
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
            setLayout(280.toDp(), 233.toDp())
        }
        dialog.window?.setGravity(Gravity.CENTER)
        return dialog
    }

    override fun initViews(view: View?, bundle: Bundle?) {
        super.initViews(view, bundle)
        requireView().findViewById<ShapeTextView>(R.id.goToCertification).setOnClickListener {
            NavigationUtils.openWebPageSimple(context, ApiUrls.shopExaminedHomeUrl)
            dismissAllowingStateLoss()
        }

        requireView().findViewById<ImageView>(R.id.close).setOnClickListener{
            dismissAllowingStateLoss()
        }

        // If the argument is missing, noRemindMe only dismisses and saves nothing.
        val arg = arguments?.getSerializable("data")
        val bean = arg as? DistributorBean

        requireView().findViewById<TextView>(R.id.noRemindMe).setOnClickListener{
            bean?.let { bean ->
                bean.showTime = System.currentTimeMillis()

                CommonPreferences.getInstance().putObject("SAVE_SHOP_CERTIFICATION_DIALOG_SHOW", bean)
            }
            dismissAllowingStateLoss()
        }
    }

    companion object {
        /**
         * Holds the last bean that reached the end of shouldShowDialog; it lives for the process
         * lifetime and stops the dialog from showing twice in a row for the same uid.
         */
        var distributorBean : DistributorBean? = null

        /**
         * 判断是否显示弹窗
         */
        @JvmStatic
        fun shouldShowDialog(bean : DistributorBean?) : Boolean {
            bean?.let {
                //收费开关关闭
                if (it.feeOnOff == 0L) {
                    return false
                }

                // Together these checks pass only feeStatus 301 with the fee switch on and
                // trialDays of zero or less; for example, status 301 with 5 trial days returns
                // false.
                if (it.feeStatus != 301L) {
                    return false
                }

                //还有试用天数
                if (it.feeStatus == 301L && it.trialDays > 0){
                    return false
                }

                //同一用户3天内不重复弹出
                val saveBean = CommonPreferences.getInstance().getObject<DistributorBean>("SAVE_SHOP_CERTIFICATION_DIALOG_SHOW", DistributorBean::class.java)
                saveBean?.let {
                    val compareTime = saveBean.showTime
                    val nowTime = System.currentTimeMillis()

                    // Compares against the record saved by no-remind: if the same uid was saved
                    // two days ago, daysBetween gives 2, which is at most 3, so the result is
                    // false. A different uid ignores the record.
                    if (bean.uid == saveBean.uid && TimeFormatter.daysBetween(compareTime, nowTime) <= 3) {
                        return false
                    }
                }


                // True when no bean was seen yet or the uid changed, so two calls with the same
                // uid return true and then false. The early returns above leave distributorBean
                // unchanged.
                val result = distributorBean == null || distributorBean!!.uid != bean.uid

                //不管要不要弹此窗，都要置distributorBean
                distributorBean = bean

                return result
            }

            return false
        }

        @JvmStatic
        fun newInstance(bean:DistributorBean) :ShopCertificationDialog {
            val dialog = ShopCertificationDialog()
            val bundle = Bundle()
            bundle.putSerializable("data", bean)
            dialog.arguments = bundle
            return dialog
        }

    }
}
