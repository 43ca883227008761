/*
 * Binds one auction product row in a product management list: the cover image, the status text,
 * the bid and price details, the schedule, and the buttons for edit, republish, showcase and a
 * "more" menu. onBindViewHolder fills every field from ProductManageInfo and its auctionInfo. It
 * then runs applyPunishState, updateBatchHandle and showCommission in that order, so the two mode
 * overrides win over the normal layout. The three constructor flags hold for every row this binder
 * draws. Taking a product off the shelf or deleting it calls ProductCore, and removeProduct drops
 * the row from the shared adapter list once the result says it succeeded.
 */
package com.yy.onepiece.product.manage.vb

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.ProductManageInfo
import com.yy.common.image.glide.transformation.RoundedCornersTransformation
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.rx.RxBus
import com.yy.common.ui.widget.ToastHelperHolder.ToastUtils
import com.yy.common.util.AppUtils
import com.yy.common.util.MoneyFormatter
import com.yy.common.util.SizeUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.product.ProductEditLauncher
import com.yy.onepiece.product.manage.ProductManagePagerFragment
import com.yy.onepiece.ui.widget.dialog.ButtonItem
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.utils.PriceFormatter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_product_manage_item_auction.*
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * 拍卖商品
 */
class AuctionProductVb(
        private val listType: Int,
        private val punishMode: Boolean,
        private val batchMode: Boolean
) : ItemViewBinder<ProductManageInfo, AuctionProductVb.ViewHolder>() {
    /**
     * Formats auctionInfo.beginTime and endTime for the fixed start-to-end schedule line; it is
     * built once and shared by all binds.
     */
    private val dateFormat = com.cynelix.core.util.DateFormatter.getDateFormat("yyyy-M-dd HH:mm")

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
     * only so the layout params resolve.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_product_manage_item_auction, parent, false)
        return ViewHolder(view)
    }

    /**
     * Set from outside; it is looked up by skuSeq on every bind, and when it is null or returns
     * null no commission line is shown.
     */
    var commissionCalculator: ((goodsId: String) -> Long?)? = null
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, item: ProductManageInfo) {
        val context = holder.itemView.context
        holder.tvProductSeq.text =
                AppUtils.getAppContext().getString(R.string.str_product_seq_format, item.skuSeq)
        // Copies skuSeq, the value shown in tvProductSeq, not productSeq.
        holder.btnCopy.onClick {
            AppUtils.copyToClipboard(AppUtils.getAppContext(), item.skuSeq)
            ToastUtil.showToast("已复制商品编号")
        }

        // Recycled holders keep their old image, so the else branch clears the view rather than
        // leaving another product's cover in place.
        if (!item.pics.isNullOrEmpty()) {
            GlideUtils.withView(holder.ivProductCover)
                    .load(item.pics[0])
                    .transform(CenterCrop(), RoundedCornersTransformation(SizeUtils.dpToPx(5f), 0))
                    .into(holder.ivProductCover)
        } else {
            GlideUtils.withView(holder.ivProductCover).clear(holder.ivProductCover)
        }
        holder.tvProductName.text = item.productName
        // The context is cast to Activity, so the row must be inflated with an Activity context;
        // the last argument is estimatePrice, or 0 when the item has no auctionInfo.
        val shareButton: ButtonItem = ButtonItem("分享", ButtonItem.OnClickListener {
            ProductEditLauncher.launch(
                context as Activity, item, "",
                    if (item.auctionInfo == null) 0 else item.auctionInfo!!.estimatePrice
            )
        })
        val downShelvesButton: ButtonItem = ButtonItem("下架", ButtonItem.OnClickListener {
            ProductCore.getInstance().soldoutProductRx(item.productSeq, AuthCore.getInstance().userId, item.isAuction)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        // The row is removed only when the first value of the result is true, and
                        // the error consumer shows a toast and leaves the row in place on failure.
                        if (it.first) {
                            removeProduct(item)
                        }
                    }, SoldoutErrorConsumer.instance)
        })
        // Same flow as the shelf removal: the row is removed only on a true first value, and
        // DeleteErrorConsumer handles failure.
        val deleteProductButton: ButtonItem = ButtonItem("删除", ButtonItem.OnClickListener {
            ProductCore.getInstance().deleteProductRx(AuthCore.getInstance().userId, item.productSeq,
                    item.isAuction)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        if (it.first) {
                            removeProduct(item)
                        }
                    }, DeleteErrorConsumer.instance)
        })
        // Built fresh on each bind and captured by the btnMore click, so the menu always matches
        // the item's current state; the share entry is always first.
        val moreItems: ArrayList<ButtonItem> = ArrayList<ButtonItem>()
        moreItems.add(shareButton)
        // The visibility and listener setup below runs only for items with auctionInfo; rows
        // without it keep whatever the recycled holder last showed for these views.
        if (item.auctionInfo != null) {
            // Being off the shelf is checked before auctionState, so an off-shelf item shows "已下架"
            // whatever its auction state.
            if (!item.isUpShelve) {
                holder.tvStatus.text = "已下架"
                holder.btnMore.visibility = View.VISIBLE
                holder.btnEdit.visibility = View.GONE
                holder.btnRepublish.visibility = View.VISIBLE
                moreItems.add(deleteProductButton)
            } else if (item.auctionInfo!!.auctionState == 0) {
                holder.tvStatus.text = "未开始"
                holder.btnMore.visibility = View.VISIBLE
                // Items with punishStatus 1 cannot be edited, and btnEdit's click handler enforces
                // the same rule.
                if (item.punishStatus == 1) {
                    holder.btnEdit.visibility = View.GONE
                } else {
                    holder.btnEdit.visibility = View.VISIBLE
                }
                holder.btnRepublish.visibility = View.GONE
                moreItems.add(downShelvesButton)
                moreItems.add(deleteProductButton)
            } else if (item.auctionInfo!!.auctionState == 1) {
                holder.tvStatus.text = "拍卖中"
                holder.btnMore.visibility = View.VISIBLE
                holder.btnEdit.visibility = View.GONE
                holder.btnRepublish.visibility = View.GONE
                // Once a bid exists, an item in state 1 offers neither shelf removal nor deletion,
                // leaving only share in the menu.
                if (item.auctionInfo!!.biddingCount == 0) {
                    moreItems.add(downShelvesButton)
                    moreItems.add(deleteProductButton)
                }
            } else if (item.auctionInfo!!.auctionState == 2) {
                holder.tvStatus.text = "已成交"
                holder.btnMore.visibility = View.VISIBLE
                holder.btnEdit.visibility = View.GONE
                holder.btnRepublish.visibility = View.VISIBLE
                moreItems.add(downShelvesButton)
                moreItems.add(deleteProductButton)
            } else if (item.auctionInfo!!.auctionState == 3) {
                holder.tvStatus.text = "已流拍"
                holder.btnMore.visibility = View.VISIBLE
                holder.btnEdit.visibility = View.GONE
                holder.btnRepublish.visibility = View.VISIBLE
                moreItems.add(downShelvesButton)
                moreItems.add(deleteProductButton)
            }

            // The zero-bid check comes first. For example, a state 2 item with biddingCount 0
            // shows "暂无出价", not a deal price.
            holder.tvAuctionPrice.text =
                    if (item.auctionInfo!!.biddingCount == 0) {
                        "暂无出价"
                    } else if (item.auctionInfo!!.auctionState == 2) {
                        "成交价：${PriceFormatter.formatPriceWithSymbol(item.auctionInfo!!.auctionPrice)}"
                    } else {
                        "最高出价：${PriceFormatter.formatPriceWithSymbol(item.auctionInfo!!.auctionPrice)}"
                    }

            // A beginTime of 0 gets the relative text built from timeDelaySecond instead of a date
            // range.
            if (item.auctionInfo!!.beginTime == 0L) {
                holder.tvStartEndTime.text =
                        "手动开始，开始后${formatDuration(item.auctionInfo!!.timeDelaySecond)}结束"
            } else {
                holder.tvStartEndTime.text = "${dateFormat.format(item.auctionInfo!!.beginTime)} 至 ${dateFormat.format(
                        item.auctionInfo!!.endTime)}"
            }

            holder.tvStartPrice.text = PriceFormatter.formatPriceWithSymbol(item.auctionInfo!!.price)
            holder.tvAddPrice.text = PriceFormatter.formatPriceWithSymbol(item.auctionInfo!!.increasePrice)
            holder.tvDeposit.text = PriceFormatter.formatPriceWithSymbol(item.auctionInfo!!.deposit)

            holder.tvBiddingBuyerCount.text =
                    AppUtils.getAppContext().getString(R.string.str_bidding_buyer_count_format, item.auctionInfo!!.biddingBuyerCount)
            holder.tvBiddingCount.text =
                    AppUtils.getAppContext().getString(R.string.str_bidding_count_format, item.auctionInfo!!.biddingCount)

            holder.cbChannelSell.visibility = if (item.isUpShelve) View.VISIBLE else View.GONE
            // The old listener is detached before isChecked is set. Otherwise, restoring a
            // recycled row's state would fire an add or remove showcase call.
            holder.cbChannelSell.setOnCheckedChangeListener(null)
            holder.cbChannelSell.isChecked = item.isShowcase
            holder.cbChannelSell.setOnCheckedChangeListener { buttonView, isChecked ->
                buttonView?.isChecked = !isChecked
                if (isChecked) {
                    ProductCore.getInstance().addShowcase(listOf(item.productSeq),
                            AuthCore.getInstance().userId,
                            item.isAuction)
                } else {
                    ProductCore.getInstance().removeShowcase(listOf(item.productSeq),
                            AuthCore.getInstance().userId,
                            item.isAuction)
                }
            }

            holder.btnEdit.onClick {
                if (item.punishStatus == 1) {
                    ToastUtil.showToast("商品审核中，无法编辑")
                    return@onClick
                }
                if (item.auctionInfo!!.auctionState == 0) {
                    // surplusStartTime is compared in milliseconds: 2 * 60 * 60 * 1000 =
                    // 7,200,000. For example, a startType 3 item with 1.5 h left (5,400,000) is
                    // refused.
                    if (item.auctionInfo!!.startType == 3 && item.auctionInfo!!.surplusStartTime <= 2 * 60 * 60 * 1000) {
                        ToastUtil.showToast("离拍品开始时间不足2小时，不可以修改")
                        return@onClick
                    }
                }
                NavigationUtils.openEditProductDefault(context, item.productSeq, item.skuSeq, item.isAuction)
            }
            holder.btnRepublish.onClick {
                if (item.punishStatus == 1) {
                    ToastUtils.showToast("商品审核中，无法编辑")
                    return@onClick
                }
                // Republish opens the same edit screen as btnEdit but passes the two extra flags
                // true and false.
                NavigationUtils.openEditProduct(context, item.productSeq, item.skuSeq, item.isAuction, true, false)
            }
            holder.btnMore.onClick {
                DialogManager(context).showPopupDialogWithFooter(moreItems, "取消")
            }
        }

        // The whole row opens the product detail page; applyPunishState later disables itemView
        // when punishMode is on.
        holder.itemView.onClick {
            NavigationUtils.openProductDetailBasic(context, item.productSeq, item.skuSeq, "", 0)
        }
        if (item.punishStatus == 1) {
            holder.audit.visibility = View.VISIBLE
        } else {
            holder.audit.visibility = View.GONE
        }
        // Only punishStatus 3 shows productPrice in tvStartPriceViolate, and every other status
        // hides it.
        if (item.punishStatus == 3) {
            holder.tvStartPriceViolate.visibility = View.VISIBLE
            holder.tvStartPriceViolate.setText(PriceFormatter.formatPriceWithSymbol(item.productPrice))
        } else {
            holder.tvStartPriceViolate.visibility = View.GONE
        }
        // These run after all normal binding because they override tvStatus text and hide layouts
        // that were set above.
        applyPunishState(holder, item)
        updateBatchHandle(holder, item)
        showCommission(holder, item)
    }

    /**
     * Status values other than 1 to 3 keep the text from the auction branch. The views hidden here
     * are never made visible again by this binder, which is consistent because punishMode is fixed
     * per binder.
     */
    private fun applyPunishState(holder: ViewHolder, info: ProductManageInfo) {
        if (punishMode) {
            when (info.punishStatus) {
                1 -> holder.tvStatus.setText(R.string.str_audit_ing)
                2 -> holder.tvStatus.setText(R.string.str_audit_succeed)
                3 -> holder.tvStatus.setText(R.string.str_audit_failed)
            }
            holder.itemView.setEnabled(false)
            holder.extraInfoLayout.visibility = View.GONE
            holder.bottomFunctionsLayout.visibility = View.GONE
            holder.tvStartEndTime.visibility = View.GONE
            holder.tvStartPrice.visibility = View.GONE
            holder.tvAddPrice.visibility = View.GONE
            holder.tvDeposit.visibility = View.GONE
        }
    }

    /**
     * topLayout and blur toggle the same checkbox. Each click writes the new state back to
     * item.isCheck, so it survives recycling, and posts a ProductManagePagerFragmentEvent on
     * RxBus. Nothing happens when batchMode is false.
     */
    private fun updateBatchHandle(holder: ViewHolder, item: ProductManageInfo) {
        if (batchMode) {
            holder.btnCopy.visibility = View.GONE
            holder.bottomFunctionsLayout.visibility = View.GONE
            holder.checkBoxCointainer.visibility = View.VISIBLE
            holder.checkBox.isChecked = item.isCheck
            holder.topLayout.onClick {
                holder.checkBox.isChecked = !holder.checkBox.isChecked
                item.isCheck = holder.checkBox.isChecked
                RxBus.getInstance().post(ProductManagePagerFragment.ProductManagePagerFragmentEvent())
            }
            holder.blur.onClick {
                holder.checkBox.isChecked = !holder.checkBox.isChecked
                item.isCheck = holder.checkBox.isChecked
                RxBus.getInstance().post(ProductManagePagerFragment.ProductManagePagerFragmentEvent())
            }
        }
    }

    /**
     * LayoutContainer lets the synthetic properties such as holder.tvStatus look up views within
     * containerView and cache them per holder.
     */
    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer


    /**
     * Splits a duration in seconds into hours, minutes and seconds and skips zero parts. For
     * example, 3725 becomes "1小时2分钟5秒", 3600 becomes "1小时" and 0 becomes an empty string. Exactly
     * 60 is caught first, so it reads "60秒" instead of "1分钟", while 120 still reads "2分钟".
     */
    private fun formatDuration(duration: Long): String {
        if (duration == 60L) {
            return "60秒"
        }

        val name: String
        val sb = StringBuilder()
        val hour = duration / TimeUnit.HOURS.toSeconds(1)
        val min = duration % TimeUnit.HOURS.toSeconds(1) / TimeUnit.MINUTES.toSeconds(1)
        val second = duration % TimeUnit.MINUTES.toSeconds(1)
        if (hour > 0) {
            sb.append(hour)
            sb.append("小时")
        }
        if (min > 0) {
            sb.append(min)
            sb.append("分钟")
        }
        if (second > 0) {
            sb.append(second)
            sb.append("秒")
        }
        name = sb.toString()
        return name
    }

    private fun showCommission(holder: ViewHolder, info: ProductManageInfo) {
        // A commission of zero or less, or null, leaves the line hidden; it is hidden first so a
        // recycled row never shows a stale value.
        var commission = commissionCalculator?.invoke(info.skuSeq)
        holder.commission_rate.visibility = View.GONE
        if (commission != null && commission > 0L) {
            holder.commission_rate.visibility = View.VISIBLE
            holder.commission_rate.text = "分销佣金：订单金额的${MoneyFormatter.formatPercent(commission)}"
        }
    }

    private fun removeProduct(item: ProductManageInfo) {
        // The position is found when the request completes, not captured at bind time, because
        // earlier removals may have shifted rows. indexOf uses equals, and -1 (already gone) is
        // ignored, so a second success for the same item does nothing.
        val position = adapter.items.indexOf(item)
        if (position >= 0) {
            adapter.items.removeAt(position)
            adapter.notifyItemRemoved(position)
        }
    }
}
