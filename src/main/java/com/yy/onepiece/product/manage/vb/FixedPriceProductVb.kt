/*
 * Binds one fixed-price product into a product-management list row. It fills the text, cover and
 * counts, and wires buttons and a dropdown that delist, delete, share or put the product on shelf;
 * when such a request reports success, the row is removed from the adapter. Three constructor
 * flags pick a mode (punish-status review, batch selection or coupon choosing), and their binders
 * run last to hide or disable parts of the row. An optional price resolver supplies the rate for
 * the estimated commission line. Checkbox, hot-push and share actions are handed to the small
 * listener classes in this package.
 */
package com.yy.onepiece.product.manage.vb

import android.annotation.SuppressLint
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.ProductManageInfo
import com.yy.common.image.glide.transformation.RoundedCornersTransformation
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.rx.RxBus
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.util.AppUtils
import com.yy.common.util.SizeUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.product.manage.IChooseItemCallback
import com.yy.onepiece.product.manage.ProductManagePagerFragment
import com.yy.onepiece.ui.widget.dialog.ButtonItem
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.utils.PriceFormatter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.extensions.LayoutContainer
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * 普通一口价商品
 */
class FixedPriceProductVb(private val isPunishStatus: Boolean = false,
                          private val isBatchHandle: Boolean = false,
                          private val isCouponChoose: Boolean = false,
                          private var chooseItemCallback: IChooseItemCallback? = null) : ItemViewBinder<ProductManageInfo, FixedPriceProductVb.ViewHolder>() {

    /**
     * Maps a skuSeq to a commission rate in ten-thousandths; if the resolver is null, returns null
     * or returns a value of 0 or less, the commission line stays hidden.
     */
    private var priceResolver: Function1<String, Long?>? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return createViewHolder(inflater, parent)
    }

    /**
     * Every bind goes through bindItem, which resets the per-item state and then applies the mode
     * binders.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: ProductManageInfo) {
        bindItem(holder, item)
    }

    /**
     * The resolver is read during each bind, so a new one affects only rows bound afterwards; rows
     * already on screen keep their commission text until they are rebound.
     */
    fun setPriceResolver(priceResolver: Function1<String, Long?>?) {
        this.priceResolver = priceResolver
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; parent only supplies the
     * layout params.
     */
    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(com.yy.onepiece.R.layout.item_product_manage_item_fixed_price, parent, false))
    }

    protected fun bindItem(holder: ViewHolder, item: ProductManageInfo) {
        val context = holder.itemView.context
        // The SKU sequence is formatted into str_product_seq_format, while the copy button below
        // puts the raw skuSeq on the clipboard.
        holder.containerView.findViewById<TextView>(R.id.tvProductSeq).setText(AppUtils.getApplication().getString(com.yy.onepiece.R.string.str_product_seq_format, item.skuSeq))

        holder.containerView.findViewById<ShapeTextView>(R.id.btnCopy).onClick {
            AppUtils.copyToClipboard(AppUtils.getApplication(), item.skuSeq)
            ToastUtil.show("已复制商品编号")
        }

        // Only the first picture becomes the cover. With null or empty pics no image load is
        // started, and the cover is cleared.
        val pics = item.pics
        if (!pics.isNullOrEmpty()) {
            GlideUtils.withView(holder.containerView.findViewById<ImageView>(R.id.ivProductCover))
                    .load(pics[0])
                    .transform(CenterCrop(), RoundedCornersTransformation(SizeUtils.dpToPx(5f), 0))
                    .into(holder.containerView.findViewById<ImageView>(R.id.ivProductCover))
        } else {
            GlideUtils.withView(holder.containerView.findViewById<ImageView>(R.id.ivProductCover))
                    .clear(holder.containerView.findViewById<ImageView>(R.id.ivProductCover))
        }

        holder.containerView.findViewById<TextView>(R.id.tvProductName).text = item.productName
        // The dropdown list is rebuilt on every bind. Share always comes first, delist is added
        // only for on-shelf items and delete always comes last, so an off-shelf item shows share,
        // then delete.
        val dropdownClickItem = ArrayList<ButtonItem>()
        dropdownClickItem.add(ButtonItem("分享", ShareClickListener(context, item)))
        // Delist calls soldoutProductRx and switches to the main thread before touching the
        // adapter.
        val bottomDropItem = ButtonItem("下架", object : ButtonItem.OnClickListener {
            override fun onClick() {
                ProductCore.getInstance().soldoutProductRx(item.productSeq, AuthCore.getInstance().userId, item.isAuction)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer<Pair<Boolean, String>> {
                            // Only a reply whose first value is true removes the row. A false
                            // reply leaves the row with no message, and stream errors go to
                            // SoldoutErrorConsumer, which shows a toast.
                            if (it.first) {
                                removeItem(item)
                            }
                        }, SoldoutErrorConsumer.instance)
            }
        })

        val bottomDropItem2 = ButtonItem("删除", object : ButtonItem.OnClickListener {
            override fun onClick() {
                // deleteProductRx takes userId before productSeq, the reverse of soldoutProductRx
                // and shelvesProductRx.
                ProductCore.getInstance().deleteProductRx(AuthCore.getInstance().userId, item.productSeq, item.isAuction).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer<Pair<Boolean, String>> {
                            if (it.first) {
                                removeItem(item)
                            }
                        }, DeleteErrorConsumer.instance)
            }
        })

        // Shelf status decides the status text, whether the showcase checkbox or the up-shelf
        // button shows, and whether delist joins the dropdown.
        if (item.isUpShelve) {
            holder.containerView.findViewById<TextView>(R.id.tvStatus).text = "销售中"
            holder.containerView.findViewById<AppCompatCheckBox>(R.id.cbChannelSell).visibility = View.VISIBLE
            holder.containerView.findViewById<ShapeTextView>(R.id.btnUpShelves).visibility = View.GONE
            dropdownClickItem.add(bottomDropItem)
        } else {
            holder.containerView.findViewById<TextView>(R.id.tvStatus).text = "已下架"
            holder.containerView.findViewById<AppCompatCheckBox>(R.id.cbChannelSell).visibility = View.GONE
            holder.containerView.findViewById<ShapeTextView>(R.id.btnUpShelves).visibility = View.VISIBLE
            holder.containerView.findViewById<ShapeTextView>(R.id.btnRecommend).visibility = View.GONE
        }
        // Delete is appended after the branch so it stays last in both states.
        dropdownClickItem.add(bottomDropItem2)

        holder.containerView.findViewById<TextView>(R.id.tvProductPrice).text = PriceFormatter.formatPriceWithSymbol(item.productPrice)
        holder.containerView.findViewById<TextView>(R.id.tvStock).text = item.canSaleStockCount.toString()
        holder.containerView.findViewById<TextView>(R.id.tvSells).text = item.soldStockCount.toString()
        holder.containerView.findViewById<TextView>(R.id.tvCollectCount).text = AppUtils.getApplication().getString(com.yy.onepiece.R.string.str_collect_count_format, item.collectCount)

        // Tapping the surrounding frame clicks the checkbox through ChannelSellClickListener,
        // which in turn fires the showcase listener attached below.
        holder.containerView.findViewById<FrameLayout>(R.id.flChannelSell).setOnClickListener(ChannelSellClickListener(holder))

        // The listener is detached before isChecked is set, so restoring a recycled row's state
        // does not fire ShowcaseCheckListener and send a showcase request for the new item.
        holder.containerView.findViewById<AppCompatCheckBox>(R.id.cbChannelSell).setOnCheckedChangeListener(null)
        holder.containerView.findViewById<AppCompatCheckBox>(R.id.cbChannelSell).isChecked = item.isShowcase
        // The listener is reattached only after the state is set, so only changes made by the user
        // reach the server.
        holder.containerView.findViewById<AppCompatCheckBox>(R.id.cbChannelSell).setOnCheckedChangeListener(ShowcaseCheckListener(item))
        // This runs after the shelf-status branch, so it alone decides btnRecommend's visibility:
        // the button shows for any showcase item, off-shelf ones included.
        holder.containerView.findViewById<ShapeTextView>(R.id.btnRecommend).visibility = if (item.isShowcase) View.VISIBLE else View.GONE
        holder.containerView.findViewById<ShapeTextView>(R.id.btnRecommend).text = if (item.isRecommend) "热推中" else "热推"
        // The listener reads isRecommend from this same item object at click time.
        holder.containerView.findViewById<ShapeTextView>(R.id.btnRecommend).setOnClickListener(RecommendClickListener(item, holder))
        holder.containerView.findViewById<ShapeTextView>(R.id.btnEdit).onClick {
            NavigationUtils.openEditProductDefault(context, item.productSeq, item.skuSeq, item.isAuction)
        }
        // On success the product leaves this list, as with delist and delete; errors go to
        // ShelvesErrorConsumer.
        holder.containerView.findViewById<ShapeTextView>(R.id.btnUpShelves).onClick {
            ProductCore.getInstance().shelvesProductRx(item.productSeq, AuthCore.getInstance().userId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<Pair<Boolean, String>> {
                        if (it.first) {
                            removeItem(item)
                        }
                    }, ShelvesErrorConsumer.instance)
        }
        // The popup shows the list captured at this bind; a rebind replaces both the listener and
        // the list.
        holder.containerView.findViewById<ImageView>(R.id.btnMore).onClick {
            val dm = DialogManager(context)
            dm.showPopupDialogWithFooter(dropdownClickItem, "取消")
        }
        // The row click opens product details. The punish-status and coupon binders disable the
        // row, and a disabled row does not fire this click.
        holder.itemView.onClick {
            NavigationUtils.openProductDetailBasic(context, item.productSeq, item.skuSeq, "", 0)
        }

        // punishStatus 1 shows the audit mark and hides edit; any other value restores both, which
        // a recycled row needs.
        if (item.punishStatus == 1) {
            holder.containerView.findViewById<ImageView>(R.id.audit).visibility = View.VISIBLE
            holder.containerView.findViewById<ShapeTextView>(R.id.btnEdit).visibility = View.GONE
        } else {
            holder.containerView.findViewById<ImageView>(R.id.audit).visibility = View.GONE
            holder.containerView.findViewById<ShapeTextView>(R.id.btnEdit).visibility = View.VISIBLE
        }

        // The mode binders run last so their hiding and disabling override the generic setup
        // above; bindCommission runs in every mode.
        bindPunishStatus(holder, item)

        bindBatchHandle(holder, item)

        bindCouponChoose(holder, item)

        bindCommission(holder, item)
    }

    /**
     * In punish-status mode, statuses 1 to 3 replace the shelf text with an audit string; any
     * other value keeps 销售中 or 已下架.
     */
    private fun bindPunishStatus(holder: ViewHolder, info: ProductManageInfo) {
        // The flags are fixed per binder, so every row this binder binds takes the same branch,
        // and views hidden here are never reset.
        if (isPunishStatus) {
            when (info.punishStatus) {
                1 -> holder.containerView.findViewById<TextView>(R.id.tvStatus).setText(R.string.str_audit_ing)
                2 -> holder.containerView.findViewById<TextView>(R.id.tvStatus).setText(R.string.str_audit_succeed)
                3 -> holder.containerView.findViewById<TextView>(R.id.tvStatus).setText(R.string.str_audit_failed)
            }
            // Disabling the row keeps its detail click from firing.
            holder.itemView.isEnabled = false
            holder.containerView.findViewById<ConstraintLayout>(R.id.extraInfoLayout).visibility = View.GONE
            holder.containerView.findViewById<ConstraintLayout>(R.id.bottomFunctionsLayout).visibility = View.GONE
            holder.containerView.findViewById<TextView>(R.id.tvStock).visibility = View.GONE
            holder.containerView.findViewById<ShapeTextView>(R.id.tvStockTag).visibility = View.GONE
            holder.containerView.findViewById<TextView>(R.id.tvSells).visibility = View.GONE
            holder.containerView.findViewById<ShapeTextView>(R.id.tvSellsTag).visibility = View.GONE
        }
    }

    /**
     * Batch mode swaps the copy button and bottom actions for a selection checkbox whose state
     * comes from info.isCheck.
     */
    private fun bindBatchHandle(holder: ViewHolder, info: ProductManageInfo) {
        if (isBatchHandle) {
            holder.containerView.findViewById<ShapeTextView>(R.id.btnCopy).visibility = View.GONE
            holder.containerView.findViewById<ConstraintLayout>(R.id.bottomFunctionsLayout).visibility = View.GONE
            holder.containerView.findViewById<ConstraintLayout>(R.id.checkBoxCointainer).visibility = View.VISIBLE
            holder.containerView.findViewById<CheckBox>(R.id.checkBox).isChecked = info.isCheck

            // The top area and the blur overlay have identical handlers. Each toggles the box,
            // writes the result back to info.isCheck so it survives rebinding, and posts an event
            // for ProductManagePagerFragment.
            holder.containerView.findViewById<View>(R.id.topLayout).onClick {
                holder.containerView.findViewById<CheckBox>(R.id.checkBox).isChecked = !holder.containerView.findViewById<CheckBox>(R.id.checkBox).isChecked
                info.isCheck = holder.containerView.findViewById<CheckBox>(R.id.checkBox).isChecked
                RxBus.getInstance().post(ProductManagePagerFragment.ProductManagePagerFragmentEvent())
            }

            holder.containerView.findViewById<FrameLayout>(R.id.blur).onClick {
                holder.containerView.findViewById<CheckBox>(R.id.checkBox).isChecked = !holder.containerView.findViewById<CheckBox>(R.id.checkBox).isChecked
                info.isCheck = holder.containerView.findViewById<CheckBox>(R.id.checkBox).isChecked
                RxBus.getInstance().post(ProductManagePagerFragment.ProductManagePagerFragmentEvent())
            }
        }
    }

    /**
     * Coupon mode sets up the same checkbox as batch mode but reports changes to
     * chooseItemCallback, which is skipped when null. With both flags set, these handlers replace
     * the batch ones because they are assigned later.
     */
    private fun bindCouponChoose(holder: ViewHolder, info: ProductManageInfo) {
        if (isCouponChoose) {
            holder.containerView.findViewById<ShapeTextView>(R.id.btnCopy).visibility = View.GONE
            holder.containerView.findViewById<ConstraintLayout>(R.id.bottomFunctionsLayout).visibility = View.GONE
            holder.containerView.findViewById<ConstraintLayout>(R.id.checkBoxCointainer).visibility = View.VISIBLE
            holder.containerView.findViewById<CheckBox>(R.id.checkBox).isChecked = info.isCheck

            holder.containerView.findViewById<View>(R.id.topLayout).onClick {
                holder.containerView.findViewById<CheckBox>(R.id.checkBox).isChecked = !holder.containerView.findViewById<CheckBox>(R.id.checkBox).isChecked
                info.isCheck = holder.containerView.findViewById<CheckBox>(R.id.checkBox).isChecked
                chooseItemCallback?.choosedStatedChange(info)
            }

            holder.containerView.findViewById<FrameLayout>(R.id.blur).onClick {
                holder.containerView.findViewById<CheckBox>(R.id.checkBox).isChecked = !holder.containerView.findViewById<CheckBox>(R.id.checkBox).isChecked
                info.isCheck = holder.containerView.findViewById<CheckBox>(R.id.checkBox).isChecked
                chooseItemCallback?.choosedStatedChange(info)
            }

            holder.containerView.findViewById<ConstraintLayout>(R.id.extraInfoLayout).visibility = View.GONE
            // The row is disabled here too, so only the top area and the overlay respond to taps.
            holder.itemView.isEnabled = false

        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindCommission(holder: ViewHolder, info: ProductManageInfo) {
        var rate = priceResolver?.invoke(info.skuSeq)
        // The line is hidden first so a recycled row never shows the previous product's
        // commission.
        holder.containerView.findViewById<TextView>(R.id.commission_text).visibility = View.GONE
        if (rate != null && rate > 0) {
            // 价格由分转为元，再按万分比计算佣金
            var price: Float = ((info.productPrice + info.expressFee).toFloat() / 100f) * rate / 10000f
            // Example: productPrice 9900 and expressFee 100 fen make 100 yuan, and rate 500 gives
            // 100 × 500 / 10000 = 5.0, shown as ¥5.00. A 1-yuan total at rate 50 gives 0.005,
            // which is below one fen, so the line stays hidden.
            if (price >= 0.01f) {
                holder.containerView.findViewById<TextView>(R.id.commission_text).visibility = View.VISIBLE
                holder.containerView.findViewById<TextView>(R.id.commission_text).text = "预估分销佣金：" + "\u00A5" + String.format("%.2f", price)
            }
        }
    }

    /**
     * Shared by the delist, delete and up-shelf success paths; it edits the adapter's items list
     * directly.
     */
    private fun removeItem(item: ProductManageInfo) {
        // indexOf returns the first element equal to item, or -1 when that element is already
        // gone.
        val position = adapter.items.indexOf(item)
        // The item is looked up when the reply arrives, so a holder rebound to another product
        // meanwhile does not remove that product's row.
        if (position >= 0) {
            adapter.items.removeAt(position)
            // Notifying with the same index keeps RecyclerView's animation in step with the list.
            adapter.notifyItemRemoved(position)
        }
    }

    /**
     * containerView is the inflated row; every lookup above calls findViewById on it at bind time.
     */
    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer
}
