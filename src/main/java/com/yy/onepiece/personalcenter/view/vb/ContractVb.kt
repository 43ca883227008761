/*
 * Binds signed-contract rows: a title built from area and name, a start-to-end date period, and a
 * status label with a click action chosen by status code. Rows pending confirmation open a confirm
 * dialog. The dialog's message links to the contract page through ContractLinkSpan, and its OK
 * button reports back through Handler. The other handled statuses open the contract page through
 * OpenContractConsumer. Row and OK clicks pass through RxBinding's throttleFirst, so only the
 * first tap in each 500 ms window acts.
 */
package com.yy.onepiece.personalcenter.view.vb

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import com.cynelix.core.contract.ContractProtocols.ContractVo
import com.cynelix.core.util.DateFormatter
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.ui.widget.dialog.DialogManager
import java.util.concurrent.TimeUnit

/**
 * 签约合同数据绑定
 */
class ContractVb(val handler: Handler) : ItemViewBinder<ContractVo, ContractVb.ViewHolder>() {


    protected override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.item_my_contracts, parent, false))

    @SuppressLint("SetTextI18n")
    protected override fun onBindViewHolder(holder: ViewHolder, item: ContractVo) {
        holder.titleText.setText("${item.liveCenterArea}-${item.liveCenterName}")
        holder.periodText.setText("${formatDate(item.day)} ~ ${formatDate(item.endTime)}")

        // Only 200, 400, 500 and 600 are handled. Any other status clears the status text and
        // click handling of this recycled view.
        when (item.status) {
            200 -> {
                holder.statusText.setText("待确认") // "待确认"
                holder.statusText.setTextColor(Color.parseColor("#303030"))
                // Taps on a status-200 row open the confirm dialog rather than the contract page.
                holder.itemView.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe { showConfirmDialog(holder, item) }
            }
            400 -> {
                holder.statusText.setText("待生效")
                holder.statusText.setTextColor(Color.parseColor("#303030"))
                // Statuses 400, 500 and 600 differ only in label and color, and all three open the
                // contract's actionUrl.
                bindContractClick(holder, item)
            }
            500 -> {
                holder.statusText.setText("已生效")
                holder.statusText.setTextColor(Color.parseColor("#22b05e"))
                bindContractClick(holder, item)
            }
            600 -> {
                holder.statusText.setText("已终止")
                holder.statusText.setTextColor(Color.parseColor("#999999"))
                bindContractClick(holder, item)
            }
            else -> {
                holder.statusText.setText("")
                holder.itemView.setOnClickListener(null)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun bindContractClick(holder: ViewHolder, contract: ContractVo) {
        holder.itemView.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(OpenContractConsumer(holder, contract))
    }


    private fun formatDate(time: Long): String {
        return DateFormatter.getDateFormat("yyyy-MM-dd").format(time)
    }

    @SuppressLint("CheckResult")
    private fun showConfirmDialog(holder: ViewHolder, contract: ContractVo) {
        val context = holder.itemView.context
        // createDialog may yield null, in which case nothing is shown.
        val dialog = DialogManager(context).createDialog()
        dialog?.apply {
            setCancelable(true)
            setCanceledOnTouchOutside(false)
            show()

            // The dialog layout is set on the window after show(), and the button and message
            // views are looked up from that layout.
            window.setContentView(R.layout.layout_dialog_signed_seller_confirm)
            val btnOk = window.findViewById<View>(R.id.btnOk)
            val btnClose = window.findViewById<View>(R.id.btnClose)
            val tvMsg = window.findViewById<TextView>(R.id.tvMsg)

            val spannableString = SpannableStringBuilder()

            val tip = SpannableString("请仔细阅读")
            tip.setSpan(ForegroundColorSpan(Color.parseColor("#a6a6a6")), 0, tip.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.append(tip)
            val link = SpannableString("《星河平台签约主播须知》")
            link.setSpan(ForegroundColorSpan(Color.parseColor("#42a4ff")), 0, link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            link.setSpan(ContractLinkSpan(holder, contract), 0, link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.append(link)
            // LinkMovementMethod is what routes taps to the ContractLinkSpan's onClick; without it
            // the link text would not react.
            tvMsg.movementMethod = LinkMovementMethod.getInstance()
            tvMsg.setText(spannableString)

            btnOk.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    // adapterPosition is read at tap time, so it reflects the row's current place
                    // and may be RecyclerView.NO_POSITION once the row has left the adapter. The
                    // dialog is dismissed after the handler returns.
                    handler.onConfirmClick(holder.adapterPosition, contract, btnOk)
                    this.dismiss()
                }
            // The close button only dismisses the dialog and does not notify the handler.
            btnClose.setOnClickListener(DialogDismissClickListener(this))
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleText: TextView = view.findViewById(R.id.contractTitle)
        val periodText: TextView = view.findViewById(R.id.contractPeriod)
        val statusText: TextView = view.findViewById(R.id.contractState)

    }

    /**
     * Receives confirmations from the dialog's OK button, with the row position, the contract and
     * the button view.
     */
    interface Handler {
        fun onConfirmClick(position: Int, contract: ContractVo, view: View)
    }
}
