/*
 * Binds seckill product entries to list rows for a multitype RecyclerView adapter, filling in the
 * cover, duration, sales progress, rank badge, prices and state-dependent buttons. Button clicks
 * go to SecKillProductCore Rx calls. A successful remove deletes the row from the adapter's item
 * list in place, and both remove and start post SecKillProductChangeEvent on RxBus so that
 * listeners can reload. Call setItemCount with the current total before rows bind, because the
 * rank badge numbers depend on it. Starting a seckill first asks the server whether another one is
 * running and asks for confirmation if so.
 */
package com.yy.onepiece.mobilelive.template.component.vb

import io.reactivex.functions.Consumer
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.seckill.SecKillProductCore
import com.cynelix.core.seckill.bean.BaseSecKillProductInfo
import com.cynelix.core.seckill.bean.SecKillProductState
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.rx.RxBus
import com.yy.common.util.ContextUtils
import com.yy.common.util.PriceUtils
import com.yy.common.util.SpanUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.mobilelive.template.component.bean.SecKillProductChangeEvent
import com.yy.onepiece.mobilelive.template.component.popup.EditSecKillProductPopupComponent
import com.yy.onepiece.mobilelive.template.component.util.DurationFormatter
import com.yy.onepiece.ui.widget.dialog.DialogManager
import kotlinx.android.synthetic.main.item_sec_kill_product.view.*
import org.jetbrains.anko.sdk19.coroutines.onClick

class SecKillProductVb constructor(
    private val activity: FragmentActivity
) : ItemViewBinder<BaseSecKillProductInfo, SecKillProductVb.ViewHolder>() {
    //产品总数
    private var itemCount = 0

    /**
     * The caller supplies the total. It is not read from the adapter, so it must be updated
     * whenever the list changes, or the badge numbers will drift.
     */
    fun setItemCount(itemCount: Int) {
        this.itemCount = itemCount
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup):
            ViewHolder {
        val itemView = inflater.inflate(
            R.layout.item_sec_kill_product, parent, false
        )
        return ViewHolder(itemView)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * 绑定商品信息
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, item: BaseSecKillProductInfo) {
        with(holder.itemView) {
            //商品封面
            ivProductCover.setImageResource(R.drawable.ic_image_default)
            // The default image is set before this point because row views are recycled. A blank
            // pic therefore keeps the default and never shows a stale cover.
            item.pic.takeIf {
                it.isNotBlank()
            }?.apply {
                GlideUtils.getGlideRequests(context).load(this)
                    .placeholder(R.drawable.ic_image_default).into(ivProductCover)
            }


            //限时时长
            tvLimitTime.text = "秒杀时长：${DurationFormatter.formatDuration(item.secKillTime / 1000)}"
            //商品名字
            tvProductName.text = item.productName
            //商品销售进度
            buyProgress.max = item.secKillStock
            // The max is assigned before the progress because ProgressBar clamps progress to its
            // max. If the order were reversed, a new sale count above the old max would be cut
            // down.
            buyProgress.progress = item.saleStock
            tvProgress.text = "${item.saleStock}/${item.secKillStock}"

            //顶部推荐标签
            if (holder.adapterPosition == 0 && hasRecommendedHead()) {
                // When the first item is a recommended product, that row gets the hot label
                // instead of a number.
                fl_tips.text = "热"
                fl_tips.setBackgroundResource(R.drawable.shape_hot_product_intro_round)
            } else {
                // Badges count down from itemCount. For example, with itemCount 5 and no
                // recommended head, position 0 shows 5 and position 4 shows 1. With a head,
                // position 1 shows 5 - 1 + 1 = 5.
                fl_tips.text = (itemCount - holder.adapterPosition + if (hasRecommendedHead()) 1 else 0).toString()
                fl_tips.setBackgroundResource(R.drawable.shape_product_intro_round)
            }
            //价格单位为分
            if (item.secKillPrice > 0) {
                //渲染折扣价格
                val cut = item.secKillPrice / 100
                // The price is in fen and is split into yuan and a zero-padded fraction. For
                // example, 1205 gives cut 12 and odd 5, which renders as ¥12.05 with a larger
                // integer part.
                val odd = item.secKillPrice % 100
                tvCutPrice.text = SpanUtils().append("¥").setFontSize(13, true).append(cut.toString()).setFontSize(17, true).append(
                    "." + if (odd > 9) odd.toString() else "0$odd").setFontSize(13, true).create()
            } else {
                tvCutPrice.text = ""
            }
            //渲染 原价
            if (item.productPrice > 0) {
                // The original price is shown in yuan with a strikethrough. It is only written
                // when it is positive.
                tvOrignPrice.text = SpanUtils().append("¥" + PriceUtils.formatYuanTrimmed(item.productPrice)).setStrikethrough().create()
            }

            //商品秒杀状态
            when (item.activityStatus) {
                // Not started shows both the start and edit buttons. Seckilling hides both. Sold
                // out and finished show only the restart button. A code that matches no branch
                // leaves the views as the previous binding left them.
                SecKillProductState.STATE_UN_START.code -> {
                    productState.setBackgroundResource(R.drawable.bg_sec_kill_product_state_unstart)
                    productState.text = "尚未开始"
                    tvStart.text = "开始秒杀"
                    tvStart.visibility = View.VISIBLE
                    tvEdit.visibility = View.VISIBLE
                }
                SecKillProductState.STATE_SEC_KILLING.code -> {
                    tvStart.visibility = View.GONE
                    tvEdit.visibility = View.GONE
                    productState.setBackgroundResource(R.drawable.bg_sec_kill_product_state_killing)
                    productState.text = "秒杀中"
                }
                SecKillProductState.STATE_SOLD_OUT.code -> {
                    tvStart.text = "再次秒杀"
                    tvStart.visibility = View.VISIBLE
                    tvEdit.visibility = View.GONE
                    productState.setBackgroundResource(R.drawable.bg_sec_kill_product_state_end)
                    productState.text = "已秒完"
                }
                SecKillProductState.STATE_FINISHED.code -> {
                    tvEdit.visibility = View.GONE
                    tvStart.text = "再次秒杀"
                    tvStart.visibility = View.VISIBLE
                    productState.setBackgroundResource(R.drawable.bg_sec_kill_product_state_finish)
                    productState.text = "已结束"
                }
            }

            //开始秒杀或重新编辑
            tvStart.onClick {
                // The same button either starts a pending seckill or, for sold out or finished
                // items, reopens the edit popup so the product can be run again.
                if (item.activityStatus == SecKillProductState.STATE_UN_START.code) {
                    confirmStartSecKill(item, context)
                } else {
                    openEditPopup(item, context)
                }
            }
            //编辑
            tvEdit.onClick {
                ContextUtils.getFragmentActivity(it?.context)?.apply {
                    // The edit popup is opened for this product's SKU on the hosting activity's
                    // fragment manager. Nothing happens if the view's context does not resolve to
                    // a FragmentActivity.
                    EditSecKillProductPopupComponent().showForProduct(item.productSku, supportFragmentManager)
                }
            }
            //移除
            tvRemove.onClick {
                ContextUtils.getFragmentActivity(context)?.apply {
                    // Removal only happens after the user confirms, and cancel does nothing.
                    DialogManager(this).showOkCancelTwoButtonDialog("确认移除商品", "移除", "取消", object : DialogManager.OkCancelDialogListener {
                        override fun onOk() {
                            SecKillProductCore.removeSecKill(item.productSku).subscribe(Consumer {
                                if (it.result == 0) {
                                    // The index is looked up when the server replies, not taken
                                    // from the bound position, because the list may have shifted
                                    // in the meantime. A negative index means the item is already
                                    // gone, so only the change event is posted.
                                    val position = adapter.items.indexOf(item)
                                    if (position >= 0) {
                                        adapter.items.removeAt(position)
                                        adapter.notifyItemRemoved(position)
                                    }
                                    RxBus.getDefault().post(SecKillProductChangeEvent())
                                } else if (it.msg.isNotBlank()) {
                                    ToastUtil.show(it.msg)
                                }
                            }, Consumer<Throwable> {
                                ToastUtil.show("网络异常，请稍后重试")
                            })
                        }

                        override fun cancel() {
                        }
                    }, true)
                }
            }
        }
    }


    private fun confirmStartSecKill(item: BaseSecKillProductInfo, context: Context) {
        // The server reports whether a product is currently in the seckilling state. If one is,
        // the user must confirm, because starting the new one ends the running one. Otherwise the
        // start goes ahead directly.
        SecKillProductCore.checkHasSecKillProduct().subscribe(Consumer {
            if (it.code == SecKillProductState.STATE_SEC_KILLING.code) {
                ContextUtils.getActivity(context)?.apply {
                    DialogManager(this).showOkCancelTwoButtonDialog("当前已有正在进行的秒杀商品,开启新秒杀后将立即结束正在进行的秒杀", "开启新秒杀", "取消", object : DialogManager.OkCancelDialogListener {
                        override fun onOk() {
                            startSecKill(item)
                        }

                        override fun cancel() {

                        }
                    }, false)
                }

            } else {
                startSecKill(item)
            }
        }, Consumer<Throwable> {
            ToastUtil.show("网络异常，请稍后重试")
        })

    }

    private fun startSecKill(item: BaseSecKillProductInfo) {
        // A result of 0 counts as success, shows a toast and broadcasts a list change. Any other
        // result shows the server message, or shows nothing when the message is blank. A failed
        // request shows a network error toast.
        SecKillProductCore.startSecKill(item.productSku)
            .subscribe(Consumer {
                if (it.result == 0) {
                    ToastUtil.show("开始秒杀成功")
                    notifyProductListChanged()
                } else if (it.msg.isNotBlank()) {
                    ToastUtil.show(it.msg)
                }
            }, Consumer<Throwable> {
                ToastUtil.show("网络异常，请稍后重试")
            })
    }

    /**
     * 重新打开编辑弹窗
     */
    private fun openEditPopup(item: BaseSecKillProductInfo, context: Context?) {
        ContextUtils.getFragmentActivity(context)?.apply {
            // This differs from the edit button because it passes true for the recreate flag.
            EditSecKillProductPopupComponent().showForProductWithRecreate(item.productSku, true, supportFragmentManager)
        }

    }

    private fun notifyProductListChanged() {
        // Rows that start a seckill do not change the local list. They rely on subscribers of this
        // event to reload it.
        RxBus.getDefault().post(SecKillProductChangeEvent())

    }

    private fun hasRecommendedHead(): Boolean {
        // This returns false for an empty list. It is true only when the first item is a
        // BaseSecKillProductInfo marked isRecommend, and that first row is the only one shifted
        // out of the numbering.
        return adapter.items.run {
            (size > 0) && (adapter.items[0] is BaseSecKillProductInfo) && (adapter.items[0] as BaseSecKillProductInfo).isRecommend
        }
    }


}
