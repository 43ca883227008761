/*
 * Shows a bottom-anchored popup that lists metric definitions for one of four data-center tabs.
 * The constructor's tab value selects one of four fixed string lists in the companion object.
 * onContentViewCreated registers ItemVb for String items and hands the chosen list to the shared
 * adapter. ItemVb builds each row as a TextView in code, with no layout file. The component
 * creates no presenter.
 */
package com.yy.onepiece.datacenter.overview

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.tagview.DensityUtil
import com.yy.common.util.ScreenUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import kotlinx.android.synthetic.main.dialog_data_center_rules_description.*

class RulesDescriptionPopupComponent(private val tab: Int) : PopupComponent<TemplatePresenter<PresenterView>>(), PresenterView {
    // Filled once in onContentViewCreated; it holds only the String lists from the companion
    // object, so ItemVb is its sole binder.
    private val adapter = MultiTypeAdapter()
    override fun getPresenter(): BasePresenter<*>? {
        // createPresenter returns null, so this popup always runs without a presenter.
        return createPresenter()
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.dialog_data_center_rules_description, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // Height is 58.2% of the screen height, truncated by toInt; for example, a 2000 px screen
        // gives a 1164 px tall sheet.
        dialog.window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (ScreenUtils.getScreenHeight(context) * 0.582f).toInt())
        dialog.window.setGravity(Gravity.BOTTOM)

        dialog.setCanceledOnTouchOutside(true)
        isCancelable = true

        // dimAmount only has an effect together with the FLAG_DIM_BEHIND added above, and the
        // edited attributes are assigned back so the window applies the 0.4 dim.
        val win = dialog.window
        val winParams = win.attributes
        winParams.dimAmount = 0.4f
        win.attributes = winParams
        return dialog
    }
    override fun onContentViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)

        // recyclerView comes from the inflated dialog_data_center_rules_description layout, so
        // this setup has to run after the content view exists.
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // String items are registered before setItems, because the adapter needs a binder for
        // every item class it is given.
        adapter.register(String::class.java, ItemVb())
        // A tab outside 1..4 matches no branch, so the list stays empty and the popup shows no
        // rows.
        when(tab) {
            1 -> {
                adapter.setItems(paymentRules)
            }
            2 -> {
                adapter.setItems(fanRules)
            }
            3 -> {
                adapter.setItems(liveRules)
            }
            4 -> {
                adapter.setItems(refundRules)
            }
        }
        recyclerView.adapter = adapter
    }

    protected override fun createPresenter(): TemplatePresenter<PresenterView>? {
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private val paymentRules = listOf(
                "支付总额(元)：当前所选时间范围内，订单实际支付的总金额(不含优惠券支付)",
                "交易完成总额(元)：当前所选时间范围内，订单状态变为交易完成的订单，买家实际支付的总金额",
                "退款总额(元)：当前所选时间范围内，实际退款成功的总金额",
                "新增可提收入(元)：当前所选时间范围内，走完结算流程的订单，扣除平台服务费后，实际结算给商家的总金额",
                "扣点金额(元)：当前所选时间范围内，走完结算流程的订单，扣除的平台服务费和分销佣金总金额")

        private val fanRules = listOf(
                "新增粉丝数：昨日新关注主播的粉丝人数",
                "净增粉丝数：昨日新关注主播的粉丝数，减去昨日取消关注主播的粉丝数",
                "成交用户数：昨日购买并支付成功的买家人数",
                "成交客单价：昨日购买并支付成功的买家，平均每人支付的金额",
                "店铺新客数：昨日购买并支付成功的买家，其中是首次在该店铺支付的人数",
                "新客客单价：昨日首次在该店铺付款的买家，平均每人支付的金额")

        private val liveRules = listOf(
                "开播时长：昨日0点~24点期间，累计开播的总时长",
                "封面点击率：昨日直播间封面在一件app/YY/小程序上的点击率",
                "累计观看人次：昨日一件开播期间，用户在各端观看的次数",
                "回访粉丝数：昨日观看用户中，其中是主播粉丝的人数",
                "人均观看时长：昨日各端观看用户，平均每人观看的总时长",
                "观看转化率：昨日观看用户中，有在该直播间成交的人数比例",
                "观看≥5分钟人数：昨日观看用户中，累计观看大于5分钟的人数",
                "直播成交人数：昨日观看用户中，有在该直播间成交的人数")

        private val refundRules = listOf(
                "处理中退款：截止至昨日，处于售后状态中(平台仲裁除外)尚未完结的订单数量",
                "平台介入：截止至昨日，处于平台仲裁中尚未完结的订单数量",
                "新增退款(发货前)：昨日新增加的，在发货前买家申请退款的订单数量",
                "新增退款(发货后)：昨日新增加的，在发货后买家申请退款或退货的订单数量",
                "近30天退款率：近30天买家支付成功的订单中，处于任意售后状态(含已退款)的订单支付总金额，占全部支付金额的比例"
        )
    }


    // Declared for Any, but it is registered only for String, which makes the cast in
    // onBindViewHolder hold.
    class ItemVb : ItemViewBinder<Any, ItemVb.VH>() {

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
            return createViewHolder(inflater, parent)
        }


        protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
            val v = TextView(parent.context)
            val linerLayoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Margins are given in dp and converted to pixels for this device's density: 10 dp
            // above each row and 12 dp on each side.
            linerLayoutParams.topMargin = DensityUtil.dip2px(parent.context, 10f)
            linerLayoutParams.marginStart = DensityUtil.dip2px(parent.context, 12f)
            linerLayoutParams.marginEnd = DensityUtil.dip2px(parent.context, 12f)
            v.layoutParams = linerLayoutParams
            v.textSize = 14f
            v.setTextColor(Color.parseColor("#FF303030"))
            return VH(v)
        }

        override fun onBindViewHolder(holder: VH, item: Any) {
            // Any non-String item would throw ClassCastException here.
            bind(holder, item as String)
        }

        protected fun bind(holder: VH, item: String) {
            holder.textView.text = item
        }

        class VH(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * This cast holds because createViewHolder always passes a plain TextView.
             */
            val textView = view as TextView
        }
    }

}
