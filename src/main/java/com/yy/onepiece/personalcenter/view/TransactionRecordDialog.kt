/*
 * A popup menu for picking one of four transaction record types: all, success, service charge and
 * refund. The constructor inflates the layout, sizes the popup to fill the space below the anchor
 * view, and highlights the initial type without notifying the listener. Each row click goes
 * through updateSelection, which notifies the listener and restyles all four labels so only the
 * chosen one is highlighted. It then calls the overridden dismiss, which closes the popup after a
 * 200 ms delay. Tapping the background outside the rows closes the popup at once.
 */
package com.yy.onepiece.personalcenter.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cynelix.core.order.OrderPortocol
import com.yy.common.util.ScreenUtils
import com.yy.onepiece.R
import com.yy.onepiece.personalcenter.view.vb.TransactionRecordSelectedTypeVb

/**
 * 交易记录筛选菜单弹窗
 */
class TransactionRecordDialog(context: Context, view: View, type: OrderPortocol.TranRecordType, itemClickListener: IItemClickListener) : PopupWindow(context), TransactionRecordSelectedTypeVb.IItemClickListener {

    private val context: Context
    private val contentView: View

    private val allView: View
    /**
     * The label views are nullable, so every style method reaches them through safe calls and
     * simply skips a missing one.
     */
    private val allText: TextView?
    private val tranSuccessView: View
    private val tranSuccessText: TextView?
    private val serviceChargeView: View
    private val serviceChargeText: TextView?
    private val refundView: View
    private val refundText: TextView?

    private val l: IItemClickListener?

    interface IItemClickListener {
        fun onItemClick(type: OrderPortocol.TranRecordType)
    }

    init {
        this.context = context
        this.l = itemClickListener
        this.contentView = LayoutInflater.from(context).inflate(R.layout.layout_transaction_record, null)
        this.contentView.measure(0, 0)
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        // The height is the screen height minus the anchor's y, the anchor's height and the status
        // bar height, truncated to Int. For example, 1920 - 200 - 100 - 60 gives 1560, so the
        // popup covers the screen below the anchor.
        this.setHeight((ScreenUtils.getScreenHeight(context) - view.getY() - view.height - ScreenUtils.getStatusBarHeight(context)).toInt())
        this.setContentView(contentView)
        this.setTouchable(true)
        this.setOutsideTouchable(true)
        this.setFocusable(true)
        // Color value 0 is fully transparent; a background drawable is set so the popup can be
        // closed by outside touches and the back key.
        this.setBackgroundDrawable(ColorDrawable(0x0000000))
        this.allView = contentView.findViewById(R.id.rlAll)
        this.allText = contentView.findViewById(R.id.tvAll)
        this.tranSuccessView = contentView.findViewById(R.id.rlTranSuccess)
        this.tranSuccessText = contentView.findViewById(R.id.tvTranSuccess)
        this.serviceChargeView = contentView.findViewById(R.id.rlServiceCharge)
        this.serviceChargeText = contentView.findViewById(R.id.tvServiceCharge)
        this.refundView = contentView.findViewById(R.id.rlRefund)
        this.refundText = contentView.findViewById(R.id.tvRefund)

        //设置默认的样式
        updateSelection(true, type)
        // This calls the superclass dismiss directly, so tapping the background skips the 200 ms
        // delay that the row clicks get.
        contentView.setOnClickListener {
            super.dismiss()
        }
        //点击全部
        allView.setOnClickListener {
            // Passing false makes updateSelection notify the listener before the highlight
            // changes.
            updateSelection(false, OrderPortocol.TranRecordType.ALL)
            this.dismiss()
        }
        //点击交易成功
        tranSuccessView.setOnClickListener {
            updateSelection(false, OrderPortocol.TranRecordType.TRAN_SUCCESS)
            this.dismiss()
        }
        //点击服务费
        serviceChargeView.setOnClickListener {
            updateSelection(false, OrderPortocol.TranRecordType.SERVICE_CHARGE)
            this.dismiss()
        }
        //点击退款
        refundView.setOnClickListener {
            updateSelection(false, OrderPortocol.TranRecordType.REFUND)
            this.dismiss()
        }
    }

    /**
     * This callback from TransactionRecordSelectedTypeVb has an empty body; selection comes only
     * from the row click handlers above.
     */
    override fun onItemClick(transactionRecordSelectedType: TransactionRecordSelectedType?) {
    }


    override fun dismiss() {
        //延迟200毫秒后再关闭
        val handler = Handler(Looper.getMainLooper())
        // Each call to this dismiss, including the row handlers, closes the window only after 200
        // ms, so the new highlight is visible briefly first.
        handler.postDelayed({
            super@TransactionRecordDialog.dismiss()
        }, 200)
    }

    /**
     * 更新选中项
     */
    private fun updateSelection(isInit: Boolean, clickType: OrderPortocol.TranRecordType) {
        // During construction isInit is true, so showing the default type never triggers the
        // listener; only real clicks do.
        if (!isInit) l?.onItemClick(clickType)
        // All four tabs are restyled on every call, which turns off the previously highlighted tab
        // without tracking which one it was.
        styleAllTab(clickType)
        styleTranSuccessTab(clickType)
        styleServiceChargeTab(clickType)
        styleRefundTab(clickType)
    }

    /**
     * 全部
     */
    private fun styleAllTab(clickType: OrderPortocol.TranRecordType?) {
        // For example, with REFUND this label gets the gray background and the 303030 text color,
        // while only the refund label gets bg_tran.
        if (clickType == OrderPortocol.TranRecordType.ALL) {
            allText?.setBackgroundResource(R.drawable.bg_tran)
            allText?.setTextColor(ContextCompat.getColor(context, R.color.color_tran_text))
        } else {
            allText?.setBackgroundResource(R.drawable.bg_tran_gray)
            allText?.setTextColor(ContextCompat.getColor(context, R.color.color_303030))
        }
    }

    /**
     * 交易成功
     */
    private fun styleTranSuccessTab(clickType: OrderPortocol.TranRecordType?) {
        if (clickType == OrderPortocol.TranRecordType.TRAN_SUCCESS) {
            tranSuccessText?.setBackgroundResource(R.drawable.bg_tran)
            tranSuccessText?.setTextColor(ContextCompat.getColor(context, R.color.color_tran_text))
        } else {
            tranSuccessText?.setBackgroundResource(R.drawable.bg_tran_gray)
            tranSuccessText?.setTextColor(ContextCompat.getColor(context, R.color.color_303030))
        }
    }

    /**
     * 服务费
     */
    private fun styleServiceChargeTab(clickType: OrderPortocol.TranRecordType?) {
        if (clickType == OrderPortocol.TranRecordType.SERVICE_CHARGE) {
            serviceChargeText?.setBackgroundResource(R.drawable.bg_tran)
            serviceChargeText?.setTextColor(ContextCompat.getColor(context, R.color.color_tran_text))
        } else {
            serviceChargeText?.setBackgroundResource(R.drawable.bg_tran_gray)
            serviceChargeText?.setTextColor(ContextCompat.getColor(context, R.color.color_303030))
        }
    }

    /**
     * 退款
     */
    private fun styleRefundTab(clickType: OrderPortocol.TranRecordType?) {
        if (clickType == OrderPortocol.TranRecordType.REFUND) {
            refundText?.setBackgroundResource(R.drawable.bg_tran)
            refundText?.setTextColor(ContextCompat.getColor(context, R.color.color_tran_text))
        } else {
            refundText?.setBackgroundResource(R.drawable.bg_tran_gray)
            refundText?.setTextColor(ContextCompat.getColor(context, R.color.color_303030))
        }
    }
}
