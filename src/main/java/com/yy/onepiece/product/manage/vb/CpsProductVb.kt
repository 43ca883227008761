/*
 * Binds one CPS product row in the product management list. It fills in the cover, name, price,
 * sales, store and platform text, and wires the shelf, showcase, hot-recommend, more-menu and
 * detail-navigation actions. Shelf and delete requests go through productLogic, and a true result
 * removes the row from the adapter through removeItem. Showcase and recommend requests go straight
 * to the ProductCore singleton with the user id from AuthCore. When punishStatus is set,
 * updateBatchHandle swaps the bottom controls for a selection checkbox, whose toggles write
 * isCheck on the item and post an event on RxBus.
 */
package com.yy.onepiece.product.manage.vb

import android.annotation.SuppressLint
import android.text.TextUtils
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.yy.common.image.glide.transformation.RoundedCornersTransformation
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.rx.RxBus
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.ui.widget.ToastHelperHolder.ToastUtils
import com.yy.common.util.AppUtils
import com.yy.common.util.SizeUtils
import com.yy.common.util.ToastUtil
import com.yy.common.yyp.ext.isSuccess
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.product.manage.ProductManagePagerFragment
import com.yy.onepiece.product.manage.logic.IProductLogic
import com.yy.onepiece.product.manage.logic.ProductLogicImpl
import com.yy.onepiece.productcps.logic.ProductCpsClick
import com.yy.onepiece.ui.widget.dialog.ButtonItem
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.utils.PriceFormatter
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.extensions.LayoutContainer
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * punishStatus is fixed per binder instance, so every row bound by one instance is in the same
 * mode: batch selection or normal actions. productLogic defaults to ProductLogicImpl and can be
 * replaced through the constructor.
 */
class CpsProductVb(private val punishStatus: Boolean = false, val productLogic: IProductLogic = ProductLogicImpl()) : ItemViewBinder<ProductManageInfo, CpsProductVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because RecyclerView adds the returned item view to the parent
        // itself.
        val root = inflater.inflate(R.layout.item_product_manage_item_fixed_price, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ProductManageInfo) {
        val context = holder.itemView.context
        val res = holder.containerView

        res.findViewById<TextView>(R.id.tvProductSeq).text = AppUtils.getContext().getString(R.string.str_product_seq_format, item.productSeq)
        val btnCopy = res.findViewById<ShapeTextView>(R.id.btnCopy)
        btnCopy.onClick {
            AppUtils.copyToClipboard(AppUtils.getContext(), item.productSeq)
            ToastUtil.show("已复制商品编号")
        }


        val pics = item.pics
        // When there is no picture, the pending Glide request is cleared and the drawable is
        // nulled. Without this, a recycled row could keep the previous product's cover, or a late
        // load could still land in it.
        if (!pics.isNullOrEmpty()) {
            // Only the first picture is used: it is center-cropped, then given 5dp rounded
            // corners.
            GlideUtils.withView(res.findViewById<ImageView>(R.id.ivProductCover)).load(item.pics[0]).transforms(CenterCrop(), RoundedCornersTransformation(SizeUtils.dpToPx(5f), 0)).into(res.findViewById<ImageView>(R.id.ivProductCover))
        } else {
            GlideUtils.withView(res.findViewById<ImageView>(R.id.ivProductCover)).clear(res.findViewById<ImageView>(R.id.ivProductCover))
            res.findViewById<ImageView>(R.id.ivProductCover).setImageDrawable(null)
        }

        res.findViewById<TextView>(R.id.tvProductName).text = item.productName
        res.findViewById<TextView>(R.id.tvProductPrice).text = PriceFormatter.formatPriceWithSymbol(item.productPrice)


        // salesNum is compared as a string, so only exactly "0" hides the tag. Any other value,
        // empty included, is shown raw after the tag: "12" displays as 已售 12.
        if (item.cpsSellerInfo.salesNum == "0") {
            res.findViewById<TextView>(R.id.tvStock).visibility = View.GONE
            res.findViewById<ShapeTextView>(R.id.tvStockTag).visibility = View.GONE
        } else {
            res.findViewById<ShapeTextView>(R.id.tvStockTag).visibility = View.VISIBLE
            res.findViewById<TextView>(R.id.tvStock).visibility = View.VISIBLE
            res.findViewById<ShapeTextView>(R.id.tvStockTag).text = "已售"
            res.findViewById<TextView>(R.id.tvStock).text = item.cpsSellerInfo.salesNum
        }
        // The sold tag, sells count and edit button are hidden on every bind for CPS rows.
        res.findViewById<ShapeTextView>(R.id.tvSellsTag).visibility = View.GONE
        res.findViewById<TextView>(R.id.tvSells).visibility = View.GONE
        res.findViewById<ShapeTextView>(R.id.btnEdit).visibility = View.GONE

        // commission_text is reused here to show the seller's store name.
        res.findViewById<TextView>(R.id.commission_text).visibility = View.VISIBLE
        res.findViewById<TextView>(R.id.commission_text).text = item.cpsSellerInfo.storeName

        // An empty or null platform name writes an empty string explicitly, so a recycled row does
        // not keep the previous platform.
        if (TextUtils.isEmpty(item.cpsSellerInfo.sourcePlatformName)) {
            res.findViewById<TextView>(R.id.tvCollectCount).text = ""
        } else {
            res.findViewById<TextView>(R.id.tvCollectCount).text = item.cpsSellerInfo.sourcePlatformName
        }
        // With status enabled, an on-shelf product shows the showcase checkbox and an off-shelf
        // one shows the up-shelve button. With status disabled, both are hidden and cpsEnableIcon
        // is shown instead.
        if (item.cpsSellerInfo.getStatusEnable()) {
            if (item.isUpShelve) {
                res.findViewById<AppCompatCheckBox>(R.id.cbChannelSell).visibility = View.VISIBLE
                res.findViewById<ShapeTextView>(R.id.btnUpShelves).visibility = View.GONE
            } else {
                res.findViewById<ShapeTextView>(R.id.btnUpShelves).visibility = View.VISIBLE
                res.findViewById<AppCompatCheckBox>(R.id.cbChannelSell).visibility = View.GONE
            }
            res.findViewById<ImageView>(R.id.cpsEnableIcon).visibility = View.GONE
        } else {
            res.findViewById<AppCompatCheckBox>(R.id.cbChannelSell).visibility = View.GONE
            res.findViewById<ShapeTextView>(R.id.btnUpShelves).visibility = View.GONE
            res.findViewById<ImageView>(R.id.cpsEnableIcon).visibility = View.VISIBLE
        }
        // The status text follows isUpShelve alone, whatever the enabled state is.
        res.findViewById<TextView>(R.id.tvStatus).text = if (item.isUpShelve) "销售中" else "已下架"

        // The listener is reassigned on every bind, so it captures the item currently in this row.
        // A true result removes the row. A failure goes to an empty error handler, so the row
        // stays and nothing is shown.
        res.findViewById<ShapeTextView>(R.id.btnUpShelves).setOnClickListener {

            productLogic.upOrOffShelvesProduct(item.productSeq, true)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                if (it) {
                                    removeItem(item)
                                }
                            },
                            { _ -> })
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // The old listener is detached before isChecked is restored from item.isShowcase.
        // Otherwise the programmatic set on a recycled row would fire an add or remove showcase
        // request.
        res.findViewById<AppCompatCheckBox>(R.id.cbChannelSell).setOnCheckedChangeListener(null)
        res.findViewById<AppCompatCheckBox>(R.id.cbChannelSell).isChecked = item.isShowcase
        // setChecked called while the box is already broadcasting a change does not notify
        // listeners again. So the revert inside this listener does not re-enter it, and the box
        // keeps its previous state. isChecked still holds the user's requested state and picks add
        // or remove.
        res.findViewById<AppCompatCheckBox>(R.id.cbChannelSell).setOnCheckedChangeListener { buttonView, isChecked ->
            buttonView?.isChecked = !isChecked
            if (isChecked) {
                // The single product sequence is wrapped in a one-element list, together with the
                // current user id and the auction flag.
                ProductCore.getInstance().addShowcase(listOf(item.productSeq), AuthCore.getInstance().userId, item.isAuction)
            } else {
                ProductCore.getInstance().removeShowcase(listOf(item.productSeq), AuthCore.getInstance().userId, item.isAuction)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }

        // The hot-recommend button exists only for products in the showcase. Its label reflects
        // whether the product is already recommended.
        res.findViewById<ShapeTextView>(R.id.btnRecommend).visibility = if (item.isShowcase) View.VISIBLE else View.GONE
        res.findViewById<ShapeTextView>(R.id.btnRecommend).text = if (item.isRecommend) "热推中" else "热推"
        res.findViewById<ShapeTextView>(R.id.btnRecommend).setOnClickListener {
            if (item.isRecommend) {
                ProductCore.getInstance().removeRecommendProduct(item.productSeq, AuthCore.getInstance().userId, item.isAuction, item.cpsSellerInfo.sourcePlatform)
            } else {
                // The first attempt passes false as the third argument. On success it toasts 保存成功.
                // A returnType of 7 opens a confirm dialog instead, whose OK repeats the call with
                // true. Any other failure toasts the server message.
                ProductCore.getInstance().recommendProductWithConfirm(AuthCore.getInstance().userId, item.productSeq, false, false, item.cpsSellerInfo.sourcePlatform)
                        .subscribe({ rsp ->
                            if (rsp.code.isSuccess) {
                                ToastUtils.showToast("保存成功")
                            } else if (rsp.returnType == 7) {
                                // Another product is already recommended: ask whether to replace it
                                val dialogManager = DialogManager(context)
                                // The server message is preferred as the dialog text. The fixed
                                // question is used only when that message is empty.
                                dialogManager.showOkCancelDialog(if (rsp.msg.isNotEmpty()) rsp.msg else "当前有热推商品,是否替换?",
                                        object : DialogManager.OkCancelDialogListener {
                                            @SuppressLint("CheckResult")
                                            override fun onOk() {
                                                ProductCore.getInstance().recommendProductWithConfirm(AuthCore.getInstance().userId,
                                                        item.productSeq, true, false, item.cpsSellerInfo.sourcePlatform).subscribe({ result ->
                                                    if (result.code.isSuccess) {
                                                        ToastUtils.showToast("保存成功")
                                                    } else {
                                                        // Both the server message and a text carrying the
                                                        // response code are passed to the failure toast.
                                                        ToastUtils.showToast(result.msg, "热推失败 ${result.code}")
                                                    }
                                                }, { _ -> })
                                            }

                                            // Cancelling sends nothing, so the existing
                                            // recommendation stays as it was.
                                            override fun cancel() {
                                            }

                                        }, true)
                            } else {
                                ToastUtils.showToast(rsp.msg, "热推失败 ${rsp.code}")
                            }
                        }, { _ -> })
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }




        // The take-off-shelf entry passes false to the same call the up-shelve button uses with
        // true. Its errors go to SoldoutErrorConsumer.instance.
        val buttonItem1 = ButtonItem("下架", ButtonItem.OnClickListener {
            productLogic.upOrOffShelvesProduct(item.productSeq, false).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                if (it) {
                                    removeItem(item)
                                }
                            },
                            SoldoutErrorConsumer.instance
                    )
        })

        // Delete uses the CPS-specific delete call, and its errors go to
        // DeleteErrorConsumer.instance. Like the shelf actions, it removes the row only on a true
        // result.
        val buttonItem2 = ButtonItem("删除", ButtonItem.OnClickListener {
            productLogic.deleteCpsProduct(item.productSeq).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                if (it) {
                                    removeItem(item)
                                }
                            },
                            DeleteErrorConsumer.instance
                    )
        })

        // The menu is rebuilt on each bind. An on-shelf product gets 下架 then 删除, and an off-shelf
        // product gets only 删除. The dialog adds a 取消 footer.
        val buttons = ArrayList<ButtonItem>()
        if (item.isUpShelve) {
            buttons.add(buttonItem1)
        }
        buttons.add(buttonItem2)
        res.findViewById<ImageView>(R.id.btnMore).onClick {
            DialogManager(context).showPopupDialogWithFooter(buttons, "取消")
        }
        // Batch mode is applied last, after the row's regular controls are set up.
        this.updateBatchHandle(holder, item)
        res.findViewById<ConstraintLayout>(R.id.productInfoContainer).setOnClickListener {
            // PinDuoDuo products go through ProductCpsClick with 4, which needs the row's context
            // to be a BaseActivity, since the cast throws otherwise. Every other product opens the
            // basic detail page with its sku sequence.
            if (item.cpsSellerInfo.isPinDuoDuo()) {
                ProductCpsClick.clickCpsProduct(item.productSeq, 4, context as BaseActivity)
            } else {
                NavigationUtils.openProductDetailBasic(context, item.productSeq, item.skuSeq, "", 0)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }


    /**
     * In punish mode, the copy button and the bottom function bar are hidden and the selection
     * checkbox is shown. Tapping topLayout or blur flips the box, copies the new state into
     * isCheck and posts ProductManagePagerFragmentEvent on RxBus.
     */
    private fun updateBatchHandle(holder: ViewHolder, productManageInfo: ProductManageInfo) {
        val vh = holder.containerView
        if (this.punishStatus) {
            vh.findViewById<ShapeTextView>(R.id.btnCopy).visibility = View.GONE
            vh.findViewById<ConstraintLayout>(R.id.bottomFunctionsLayout).visibility = View.GONE
            vh.findViewById<ConstraintLayout>(R.id.checkBoxCointainer).visibility = View.VISIBLE
            // The box is restored from the item on every bind because holders are recycled.
            // Without this, a row would show the previous product's selection.
            vh.findViewById<CheckBox>(R.id.checkBox).isChecked = productManageInfo.isCheck
            vh.findViewById<View>(R.id.topLayout).onClick {
                val c = vh.findViewById<CheckBox>(R.id.checkBox)
                c.isChecked = !c.isChecked
                productManageInfo.isCheck = c.isChecked
                RxBus.getDefault().post(ProductManagePagerFragment.ProductManagePagerFragmentEvent())

            }
            vh.findViewById<FrameLayout>(R.id.blur).onClick {
                val c = vh.findViewById<CheckBox>(R.id.checkBox)
                c.isChecked = !c.isChecked
                productManageInfo.isCheck = c.isChecked
                RxBus.getDefault().post(ProductManagePagerFragment.ProductManagePagerFragmentEvent())
            }

        } else {
            // Normal mode restores the views that punish mode hides, for a holder that was laid
            // out in the other state.
            vh.findViewById<ShapeTextView>(R.id.btnCopy).visibility = View.VISIBLE
            vh.findViewById<ConstraintLayout>(R.id.bottomFunctionsLayout).visibility = View.VISIBLE
            vh.findViewById<ConstraintLayout>(R.id.checkBoxCointainer).visibility = View.GONE
        }
    }

    /**
     * Looks the item up when the request finishes, because rows may have moved, been removed or
     * been rebound to another product meanwhile. An item no longer in the list is skipped.
     */
    private fun removeItem(item: ProductManageInfo) {
        // indexOf compares with equals, so if two equal items are in the list, the first match is
        // the one removed.
        val position = this.adapter.items.indexOf(item)
        if (position >= 0) {
            // The item leaves the backing list before notifyItemRemoved, so the adapter's count
            // already matches when RecyclerView animates the removal.
            this.adapter.items.removeAt(position)
            this.adapter.notifyItemRemoved(position)
        }
    }

    /**
     * Views are looked up with findViewById on containerView at each bind, and this holder caches
     * none of them.
     */
    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer
}
