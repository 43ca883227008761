/*
 * Binds each reverse-auction record into a list row that shows its status, prices, time window,
 * refund policy and counters, and sets up the row's two action buttons according to status.
 * Pending rows (status 0) offer cancel, which goes through a confirm dialog, and start, which
 * calls the server directly. Finished or cancelled rows (status 2–4) offer remove, also behind a
 * dialog, and re-edit, which opens the creation component prefilled. Each successful server reply
 * shows a toast and posts onNotifyCutProductListChanged so observers can reload the list; failures
 * show a toast.
 */
package com.yy.onepiece.reverseauction.vb

import android.content.Context
import android.graphics.Color
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.product.IProductNotify
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.CreateCutProductInfo
import com.cynelix.core.product.bean.ReverseAuctionListInfo
import com.cynelix.core.statistic.HiidoStatisticCore
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.notification.NotificationCenter
import com.yy.common.util.PriceUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.basicchanneltemplate.ChannelTemplate
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.reverseauction.ReverseAuctionView
import com.yy.onepiece.reverseauction.popup.CreateReverseAuctionComponent
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.utils.NavigationUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * The template is used both to look up the ReverseAuctionView component while binding and to hand
 * to the edit component.
 */
class ReverseAuctionVb(private val fragmentManager: FragmentManager?, private val template: ChannelTemplate) :
    ItemViewBinder<ReverseAuctionListInfo, ReverseAuctionVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_reverse_auction_list, parent, false))
    }

    /**
     * Rows are recycled, so every visibility, text and enabled state is set on both branches. Any
     * status outside 0–4 gets an empty label.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: ReverseAuctionListInfo) {
        holder.tvStatus.text = when (item.status) {
            0 -> "待开始"
            1 -> "进行中"
            in 2..3 -> "已结束"
            4 -> "已取消"
            else -> ""
        }
        // Expects at least one picture, because indexing the first element of an empty list
        // throws.
        GlideUtils.withView(holder.itemView).load(item.pics[0]).centerCrop().into(holder.ivPic)
        holder.tvName.text = item.productName
        holder.tvStartPrice.text =
            "¥${PriceUtils.formatYuanTrimmed(item.productPrice)}"
        holder.tvLowestPrice.text =
            "¥${PriceUtils.formatYuanTrimmed(item.productLowestPrice)}"
        // Only codes 1–3 map to a minute window; any other code leaves the field blank.
        holder.tvEndTime.text = when (item.endTimeType) {
            1 -> "5~10分钟内"
            2 -> "10~15分钟内"
            3 -> "20~25分钟内"
            else -> ""
        }
        // Codes 300 and 400 produce the same label; unknown codes give an empty string.
        holder.tvRefund.text = when (item.refundPolicy) {
            100 -> "七天退货"
            200 -> "两天退货"
            300 -> "不退货"
            400 -> "不退货"
            else -> ""
        }
        holder.tvExpressFee.text =
            "邮费：¥${PriceUtils.formatYuanTrimmed(item.expressFee)}"
        holder.tvBiddingCount.text =
            "出价人数：${item.biddingBuyerCount}"
        holder.tvNewPerson.text =
            "新增客流：${item.inviteeCount}"
        // The label prefix depends only on whether status is 1. Every other status gets the second
        // label.
        holder.tvCurrentPrice.text =
            (if (item.status == 1) "最低出价" else "成交价格") +
                    "：${
                        PriceUtils.formatYuanTrimmed(item.biddingPrice)
                    }"
        // A new ArrayList is built from pics so the preview receives its own list, opened at the
        // first image.
        holder.ivPic.onClick {
            NavigationUtils.openPhotoPreview(
                holder.itemView.context,
                ArrayList(item.pics),
                0,
                bundleOf()
            )
        }
        // With no bidders there is no price to show, so the row is collapsed: a count of 0 hides
        // it, and 1 or more shows it.
        if (item.biddingBuyerCount == 0) {
            holder.tvCurrentPrice.visibility = View.GONE
        } else {
            holder.tvCurrentPrice.visibility = View.VISIBLE
        }
        // 显示新增客户人数
        holder.tvNewPerson.visibility =
            if (item.status in 0..1 || item.status == 4) View.GONE else View.VISIBLE
        // 隐藏编辑，移除操作
        if (item.status == 1) {
            // An in-progress auction (status 1) shows neither action button.
            holder.tvRemove.visibility = View.GONE
            holder.tvEdit.visibility = View.GONE
        } else {
            holder.tvRemove.visibility = View.VISIBLE
            holder.tvEdit.visibility = View.VISIBLE
        }
        // Pending rows map the left button to cancel and the right button to start.
        if (item.status == 0) {
            holder.tvRemove.text = "取消"
            holder.tvEdit.text = "开始"
            holder.tvRemove.onClick {
                showCancelDialog(item.productSeq, holder.itemView.context)
            }
            holder.tvEdit.onClick {
                startCutGame(item.productSeq)
            }
        } else if (item.status in 2..4) {
            // Statuses 2, 3 and 4 map the left button to remove and the right button to re-edit.
            holder.tvRemove.text = "删除"
            holder.tvEdit.text = "重新编辑"
            holder.tvRemove.onClick {
                showRemoveDialog(item.productSeq, holder.itemView.context)
            }
            holder.tvEdit.onClick {
                openEditPage(item)
            }
        }
        // findComponent can return null. A null result fails the == true test, so the edit button
        // stays enabled.
        val view = template.findComponent(ReverseAuctionView::class.java)
        // While the component is showing, only pending rows keep an active button. For example,
        // status 0 stays enabled with black text, while status 3 is disabled and greyed.
        if (view?.isShowing() == true && item.status != 0) {
            holder.tvEdit.isEnabled = false
            holder.tvEdit.setTextColor(Color.parseColor("#a6a6a6"))
        } else {
            holder.tvEdit.isEnabled = true
            holder.tvEdit.setTextColor(Color.BLACK)
        }
    }

    /**
     * Records a statistics event for the current user before asking for confirmation. Removal
     * happens only if the user confirms the dialog.
     */
    private fun showRemoveDialog(productSeq: String, context: Context) {
        HiidoStatisticCore.getInstance().sendEventStatistic(
            AuthCore.getInstance().userId, "0601", "0004",
            mapOf("key1" to "5")
        )
        DialogManager(context).showOkCancelTwoButtonDialog(
            "是否确认移除此条活动记录",
            "确认",
            "我再想想",
            RemoveProductDialogListener(productSeq),
            true
        )
    }

    /**
     * Sends a statistics event, then builds a fresh CreateCutProductInfo from the record's
     * creation fields. productSeq, status and the bidding figures are not carried over.
     */
    private fun openEditPage(info: ReverseAuctionListInfo) {
        HiidoStatisticCore.getInstance().sendEventStatistic(
            AuthCore.getInstance().userId, "0601", "0004",
            mapOf("key1" to "6")
        )
        val component = CreateReverseAuctionComponent()
        component.setTemplate(template)
        val productInfo = CreateCutProductInfo().apply {
            this.productName = info.productName
            this.pics = ArrayList(info.pics)
            this.productLowestPrice = info.productLowestPrice
            this.productPrice = info.productPrice
            this.endTimeType = info.endTimeType
            this.expressFee = info.expressFee
            this.refundPolicy = info.refundPolicy
            this.certificateType = info.certificateType
            this.certificateId = info.certificateId
            this.certificateAmount = info.certificateAmount
            this.productDesc = info.productDesc
        }
        // The component receives an edit flag and the prefilled info in its argument bundle.
        component.show(bundleOf("IS_EDIT" to true, "PRODUCT_INFO" to productInfo))
    }

    /**
     * Unlike removal, this path records no statistics event. The actual cancel happens only when
     * the user confirms.
     */
    private fun showCancelDialog(productSeq: String, context: Context) {
        DialogManager(context).showOkCancelTwoButtonDialog(
            "确定取消降价大作战？取消后可在活动记录中重新编辑发起",
            "确认",
            "我再想想",
            CancelCutGameDialogListener(productSeq),
            false
        )
    }

    /**
     * A nested class rather than an inner one, so it holds only the sequence number and no
     * reference to the binder. Dismissing the dialog does nothing.
     */
    class CancelCutGameDialogListener(private val productSeq: String) : DialogManager.OkCancelDialogListener {
        override fun onOk() {
            // Results are delivered on the Android main thread so the toast and the notification
            // run there.
            ProductCore.getInstance().cancelCutPriceGame(productSeq)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CancelCutGameResultConsumer, CancelCutGameErrorConsumer)
        }

        override fun cancel() {
        }

        /**
         * A stateless singleton shared by every cancel request. The Pair's first value is the
         * success flag and its second is the message shown on failure.
         */
        private object CancelCutGameResultConsumer : Consumer<Pair<Boolean, String>> {
            override fun accept(t: Pair<Boolean, String>) {
                handleResult(t)
            }

            private fun handleResult(result: Pair<Boolean, String>) {
                // On success the list observers are notified; on failure the server's message is
                // shown as is.
                if (result.first) {
                    ToastUtil.showToast("取消成功")
                    NotificationCenter.getObserver(IProductNotify::class.java).onNotifyCutProductListChanged()
                } else {
                    ToastUtil.showToast(result.second)
                }
            }
        }

        /**
         * The throwable is ignored and a fixed failure toast is shown.
         */
        private object CancelCutGameErrorConsumer : Consumer<Throwable> {
            override fun accept(t: Throwable) {
                handleError(t)
            }

            private fun handleError(it: Throwable) {
                ToastUtil.showToast("取消失败")
            }

        }
    }

    /**
     * Starting has no confirmation step: tapping the button sends the request at once.
     */
    private fun startCutGame(productSeq: String) {
        ProductCore.getInstance().beginCutPriceGame(productSeq)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(StartCutGameResultConsumer, StartCutGameErrorConsumer)
    }

    /**
     * Shared singleton; the throwable's contents are not shown to the user.
     */
    private object StartCutGameErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            handleError(t)
        }

        private fun handleError(it: Throwable) {
            ToastUtil.showToast("开始失败")
        }

    }

    /**
     * Same handling as the cancel result: a success toast plus a list-change notification, or the
     * server's message on failure.
     */
    private object StartCutGameResultConsumer : Consumer<Pair<Boolean, String>> {
        override fun accept(t: Pair<Boolean, String>) {
            handleResult(t)
        }

        private fun handleResult(result: Pair<Boolean, String>) {
            if (result.first) {
                ToastUtil.showToast("开始成功")
                NotificationCenter.getObserver(IProductNotify::class.java).onNotifyCutProductListChanged()
            } else {
                ToastUtil.showToast(result.second)
            }
        }
    }

    /**
     * Mirrors the cancel listener: the removal request is sent only on confirmation, and
     * dismissing does nothing.
     */
    class RemoveProductDialogListener(private val productSeq: String) : DialogManager.OkCancelDialogListener {
        override fun onOk() {
            // Results are observed on the main thread so the toast and the notification run there.
            ProductCore.getInstance().removeCutProduct(productSeq)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RemoveProductResultConsumer, RemoveProductErrorConsumer)
        }

        override fun cancel() {
        }

        private object RemoveProductResultConsumer : Consumer<Pair<Boolean, String>> {
            override fun accept(t: Pair<Boolean, String>) {
                handleResult(t)
            }

            /**
             * Same success and failure split as the other result consumers: a toast plus a
             * list-change notification, or the returned message.
             */
            private fun handleResult(result: Pair<Boolean, String>) {
                if (result.first) {
                    ToastUtil.showToast("移除成功")
                    NotificationCenter.getObserver(IProductNotify::class.java).onNotifyCutProductListChanged()
                } else {
                    ToastUtil.showToast(result.second)
                }
            }

        }

        /**
         * Unlike the other error consumers, this one shows the throwable's string form rather than
         * a fixed text.
         */
        private object RemoveProductErrorConsumer : Consumer<Throwable> {
            override fun accept(t: Throwable) {
                handleError(t)
            }

            private fun handleError(it: Throwable) {
                ToastUtil.showToast(it.toString())
            }
        }
    }

    /**
     * Looks up every child view once, when the holder is constructed. The layout must contain each
     * id, because a missing view would make construction fail on the non-null property types.
     */
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val rootView = v
        val tvStatus: TextView = rootView.findViewById(R.id.tv_status)
        val ivPic: ImageView = rootView.findViewById(R.id.iv_pic)
        val tvName: TextView = rootView.findViewById(R.id.tv_name)
        val tvStartPrice: TextView = rootView.findViewById(R.id.tv_start_price)
        val tvLowestPrice: TextView = rootView.findViewById(R.id.tv_lowest_price)
        val tvEndTime: TextView = rootView.findViewById(R.id.tv_end_time)
        val tvRefund: TextView = rootView.findViewById(R.id.tv_refund)
        val tvExpressFee: TextView = rootView.findViewById(R.id.tv_express_fee)
        val tvBiddingCount: TextView = rootView.findViewById(R.id.tv_bidding_count)
        val tvNewPerson: TextView = rootView.findViewById(R.id.tv_new_person)
        val tvCurrentPrice: TextView = rootView.findViewById(R.id.tv_current_price)
        val tvRemove: TextView = rootView.findViewById(R.id.tv_remove)
        val tvEdit: TextView = rootView.findViewById(R.id.tv_edit)
    }
}
