/*
 * Binds auction product records into list rows inside a multitype adapter. onCreateViewHolder
 * inflates the auction row layout, and onBindViewHolder hands each record to bindProductRecord.
 * That method first fills the shared fields through bindRecordState, then wires the shelf,
 * showcase, selection, edit and overflow-menu actions. Every action goes to a ProductCore
 * singleton call, and most are guarded by auction-status checks repeated in each click handler.
 * The selectMode flag is read only at bind time, so setSelectMode takes effect on rows as they are
 * next bound.
 */
package com.yy.onepiece.shelves.onshelves

import android.graphics.Color
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.config.model.MobBaseConfig
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.ProductRecord
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.ui.widget.PriceView
import com.yy.common.util.AppUtils
import com.yy.common.util.PriceUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.ui.widget.dialog.ButtonItem
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.umeng.analytics.UmengAnalytics
import com.yy.onepiece.utils.NavigationUtils

/**
 * Row binder for ProductRecord items; showResaleAndCollect is handed to bindRecordState on every
 * bind to decide whether the collect count row appears.
 */
class AuctionProductVb(
    private val fragment: Fragment,
    private val showResaleAndCollect: Boolean

) : ItemViewBinder<ProductRecord, AuctionProductVb.ProductRecordViewHolder>() {
    /**
     * Read only inside bindProductRecord; when true the bound row shows its check icon, hides the
     * operation bar and paints the info area.
     */
    private var selectMode: Boolean = false

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ProductRecordViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: ProductRecordViewHolder, item: ProductRecord) {
        bindProductRecord(holder, item)

    }

    fun setSelectMode(selectMode: Boolean) {
        this.selectMode = selectMode
    }

    /**
     * Inflates from the parent's context with attachToRoot false, because RecyclerView attaches
     * the row itself; the passed inflater is not used.
     */
    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ProductRecordViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_auction_product_record, parent, false)
        return ProductRecordViewHolder(v)
    }

    /**
     * Binding order matters: bindRecordState fills name, price, image and tag first, then each
     * action view is reset and given listeners that capture this record, so a recycled holder
     * never fires for the previous item.
     */
    protected fun bindProductRecord(holder: ProductRecordViewHolder, item: ProductRecord) {
        val containerView = holder.itemView
        val context = containerView.context
        val productRecord = item
        bindRecordState(productRecord, showResaleAndCollect, holder)

        // The flag lives in the extend string map; a missing key or any value other than the exact
        // text "true" counts as not selected, e.g. "TRUE" gives false.
        val isSelectedProduct = if (!item.extend.containsKey("ISSELECTED")) false else item.extend["ISSELECTED"] == "true"
        // Overflow-menu entries are built fresh per bind: shelved records get two entries (take
        // off shelf, then delete), unshelved records only the delete entry.
        val items = ArrayList<ButtonItem>()

        // Reset to visible because holders are recycled; the ISACTIVITY and auctionStatus checks
        // below may hide them again.
        holder.editProductView.visibility = View.VISIBLE
        holder.moreMenuIcon.visibility = View.VISIBLE

        // With no SKU the copy button is hidden; otherwise the SKU is stored in the button's tag
        // for the shared copy listener.
        if (TextUtils.isEmpty(item.skuSeq)) {
            holder.skuText.text = ""
            holder.skuCopyView.visibility = View.GONE
        } else {
            holder.skuCopyView.visibility = View.VISIBLE
            holder.skuText.text = "" + item.skuSeq
            holder.skuCopyView.visibility = View.VISIBLE
            holder.skuCopyView.tag = item.skuSeq
            holder.skuCopyView.setOnClickListener(CopySkuClickListener)
        }

        // Shelved records show the showcase and selection controls; the else branch hides them.
        if (productRecord.isUpShelve) {
            holder.onShelvesView.visibility = View.GONE
            holder.addShowcaseView.visibility = View.VISIBLE
            // For a record already in the showcase, the click listener is cleared so a recycled
            // row cannot re-add it.
            if (productRecord.isShowCase) {
                val addShowcaseViewTextColor = Color.parseColor("#FF949494")
                holder.addShowcaseView.setTextColor(addShowcaseViewTextColor)
                holder.addShowcaseView.setOnClickListener(null)
                holder.addShowcaseView.setText("")
            } else {
                val addShowcaseViewTextColor = Color.parseColor("#FF303030")
                holder.addShowcaseView.setTextColor(addShowcaseViewTextColor)
                holder.addShowcaseView.setText("添加到直播间")
                holder.addShowcaseView.setOnClickListener({
                    val productSeqs = ArrayList<String>()
                    productSeqs.add(productRecord.productSeq)
                    // addShowcase takes a list, so a single-element list is built for this record
                    // along with its ownerId.
                    ProductCore.getInstance().addShowcase(productSeqs, productRecord.ownerId, true)
                })
            }

            // Takes the record off the shelf. The guards refuse an auction already running (status
            // 1) and a status-0, start-type-3 auction within 7,200,000 ms of starting, e.g.
            // 3,600,000 is refused while 7,200,001 passes. A selected product must be confirmed
            // first.
            items.add(ButtonItem("") {
                if (productRecord.auctionStatus == 1) {
                    ToastUtil.show(" 商品已开始拍卖，不可以修改")
                } else if (productRecord.auctionStatus == 0 && productRecord.auctionStartType == 3 && productRecord.surplusStartTime <= 7200000) {
                    // 7200000 ms is two hours before the auction starts
                    ToastUtil.show("离拍品开始时间不足2小时，不可以修改")
                } else {
                    // Selected products need an OK in the confirmation dialog before
                    // soldoutProduct runs; cancel does nothing.
                    if (isSelectedProduct) {
                        val dialogManager = DialogManager(context)
                        dialogManager.showOkCancelTwoButtonDialog(context.getString(R.string.str_delete_selected_product_tips),
                                context.getString(R.string.ok),
                                context.getString(R.string.cancel),
                                object : DialogManager.OkCancelDialogListener {
                                    override fun onOk() {
                                        ProductCore.getInstance().soldoutProduct(productRecord.productSeq, productRecord.ownerId, true)
                                    }

                                    override fun cancel() {

                                    }
                                }, true)
                    } else {
                        ProductCore.getInstance().soldoutProduct(productRecord.productSeq, productRecord.ownerId, true)
                    }
                }
            })

            // Activity products hide edit and the menu with INVISIBLE rather than GONE, so the row
            // keeps its layout space.
            if (item.extend.containsKey("ISACTIVITY")) {
                if (item.extend["ISACTIVITY"] == "true") {
                    holder.editProductView.visibility = View.INVISIBLE
                    holder.moreMenuIcon.visibility = View.INVISIBLE
                }
            }


            // Tapping toggles the recommendation state: a selected product is removed at once, an
            // unselected one goes through the first-time tip below.
            holder.selectedProductText.visibility = View.VISIBLE
            if (isSelectedProduct) {
                holder.selectedProductText.setOnClickListener(View.OnClickListener {
                    ProductCore.getInstance().removeSelectedProduct(productRecord.productSeq)
                })
                holder.selectedProductText.setText("")
                holder.selectedProductText.setTextColor(AppUtils.getContext().getResources().getColor(R.color.color_949494))
            } else {
                holder.selectedProductText.setOnClickListener(View.OnClickListener {
                    UmengAnalytics.onEvent(AppUtils.getContext(), "")
                    // The preference flag is written true right after the tip dialog is shown,
                    // whether the user presses OK or cancel, so only the first tap on any row sees
                    // the tip and later taps call selectedProduct directly.
                    val hasSelected = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pre_key_has_selected_product", false)
                    if (!hasSelected) {
                        val dialogManager = DialogManager(context)
                        // The tip text is formatted with the configured productRecommendationMax.
                        dialogManager.showOkCancelTwoButtonDialog(context.getString(R.string.str_first_select_product_tips, MobBaseConfig.getInstance().productRecommendationMax),
                                context.getString(R.string.ok),
                                context.getString(R.string.cancel),
                                object : DialogManager.OkCancelDialogListener {
                                    override fun onOk() {
                                        ProductCore.getInstance().selectedProduct(productRecord.productSeq)
                                    }

                                    override fun cancel() {

                                    }
                                }, true)
                        PreferenceManager.getDefaultSharedPreferences(context).edit()
                                .putBoolean("pre_key_has_selected_product", true)
                                .apply()
                    } else {
                        ProductCore.getInstance().selectedProduct(productRecord.productSeq)
                    }
                })
                holder.selectedProductText.setText("")
                holder.selectedProductText.setTextColor(AppUtils.getContext().getResources().getColor(R.color.color_303030))
            }

            // Status 2 always hides edit; otherwise edit is shown unless ISACTIVITY is "true", in
            // which case it stays INVISIBLE from the check above.
            if (productRecord.auctionStatus == 2) {
                holder.editProductView.visibility = View.GONE
            } else if (item.extend["ISACTIVITY"] != "true") {
                holder.editProductView.visibility = View.VISIBLE
            }
        } else {
            // Unshelved rows hide every action view; only the on-shelf listener is attached,
            // calling shelvesProduct for this record.
            holder.addShowcaseView.visibility = View.GONE
            holder.onShelvesView.visibility = View.GONE
            holder.editProductView.visibility = View.GONE
            holder.selectedProductText.visibility = View.GONE
            holder.onShelvesView.setOnClickListener { v ->
                ProductCore.getInstance().shelvesProduct(productRecord.productSeq, productRecord.ownerId)
            }

        }

        // Delete entry, added for every record, with the same two status guards as the take-off
        // entry. Note that deleteProduct takes ownerId before productSeq, the reverse of
        // soldoutProduct.
        items.add(ButtonItem("") {

            if (productRecord.auctionStatus == 1) {
                ToastUtil.show(" 商品已开始拍卖，不可以修改")
            } else if (productRecord.auctionStatus == 0 && productRecord.auctionStartType == 3 && productRecord.surplusStartTime <= 7200000) {
                ToastUtil.show("离拍品开始时间不足2小时，不可以修改")
            } else {

                if (isSelectedProduct) {
                    val dialogManager = DialogManager(context)
                    dialogManager.showOkCancelTwoButtonDialog(context.getString(R.string.str_delete_selected_product_tips),
                            context.getString(R.string.ok),
                            context.getString(R.string.cancel),
                            object : DialogManager.OkCancelDialogListener {
                                override fun onOk() {
                                    ProductCore.getInstance().deleteProduct(productRecord.ownerId, productRecord.productSeq, true)
                                }

                                override fun cancel() {

                                }
                            }, true)
                } else {
                    ProductCore.getInstance().deleteProduct(productRecord.ownerId, productRecord.productSeq, true)
                }
            }
        })
        // The popup shows the items list captured at this bind, so menu contents match the
        // record's shelf state at that time.
        holder.moreMenuIcon.setOnClickListener(View.OnClickListener {
            val dialogManager = DialogManager(context)
            dialogManager.showPopupDialogWithFooter(items, "")
        })

        // Only switches the select-mode look on; it mirrors ProductRecordViewHolder.setSelectMode.
        if (selectMode) {
            holder.checkIcon.visibility = View.VISIBLE
            holder.operationLayout.visibility = View.GONE
            // -0x1 is the ARGB int 0xFFFFFFFF, opaque white.
            holder.productInfoLayout.setBackgroundColor(-0x1)
        }

        // Checks run in the reverse order of the menu guards, but the outcome is the same because
        // the two conditions need different statuses (0 and 1). The last argument tells the editor
        // whether auctionStatus is 3.
        holder.editProductView.setOnClickListener(View.OnClickListener {
            if (productRecord.auctionStatus == 0 && productRecord.auctionStartType == 3 && productRecord.surplusStartTime <= 7200000) {
                ToastUtil.show("离拍品开始时间不足2小时，不可以修改")
            } else if (productRecord.auctionStatus == 1) {
                ToastUtil.show(" 商品已开始拍卖，不可以修改")
            } else {
                NavigationUtils.openEditProductAuction(context, productRecord.productSeq, productRecord.skuSeq, true, productRecord.auctionStatus == 3)
            }

        })


        // Start price, increment and deposit all go through the same shared yuan formatter.
        holder.startPriceText.text = PriceUtils.formatYuanWithSymbolShared(productRecord.productPrice)
        holder.increasePriceText.text = PriceUtils.formatYuanWithSymbolShared(productRecord.increasePrice)
        holder.depositText.text = PriceUtils.formatYuanWithSymbolShared(productRecord.deposit)
        // Picks the state label from statuses 0 to 3, with a fallback for any other value.
        holder.auctionStateText.setText(when (productRecord.auctionStatus) {
            0 -> ""
            1 -> ""
            2 -> ""
            3 -> ""
            else -> ""
        })


    }

    /**
     * One stateless listener shared by all rows; the SKU comes from the clicked view's tag, not
     * from captured state.
     */
    object CopySkuClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // The cast needs a String tag, which bindProductRecord sets before attaching this
            // listener.
            val skuSeq = v.tag as String
            AppUtils.copyToClipboard(v.context, skuSeq)
            ToastUtil.show("已复制商品编号")
        }
    }


    /**
     * Fills the fields common to every row whatever its shelf state; bindProductRecord calls it
     * first.
     */
    fun bindRecordState(productRecord: ProductRecord, showResaleNum: Boolean, holder: ProductRecordViewHolder) {
        val productName = productRecord.productName
        setProductName(productName, holder)
        // The tag icon shows only when ISACTIVITY is exactly "true". Both other paths set GONE
        // explicitly so a recycled row drops a previous record's icon.
        if (productRecord.extend.containsKey("ISACTIVITY")) {
            if (productRecord.extend["ISACTIVITY"] == "true") {
                holder.tagIcon.visibility = View.VISIBLE
            } else {
                holder.tagIcon.visibility = View.GONE
            }
        } else {
            holder.tagIcon.visibility = View.GONE
        }
        setAuctionPrice(productRecord.auctionPrice, holder)

        // Only the first picture is loaded, and only when the list is non-null and non-empty.
        if (productRecord.pics != null && productRecord.pics.size > 0) {
            val imageUrl = productRecord.pics[0]
            loadPicture(imageUrl, holder)
        }


        // When false, the counts are not computed at all and the view is hidden.
        if (showResaleNum) {
            holder.collectAndResaleText.visibility = View.VISIBLE
            setCollectCounts(productRecord.collectCount, productRecord.reSaleCount, holder)
        } else {
            holder.collectAndResaleText.visibility = View.GONE
        }

    }

    /**
     * A positive price shows the PriceView fed in cents, e.g. 12345 goes to setValueInCent(12345).
     * Zero or a negative price shows the plain price text view instead.
     */
    fun setAuctionPrice(price: Long, holder: ProductRecordViewHolder) {
        if (price > 0) {
            holder.productPriceText.visibility = View.GONE
            holder.auctionPriceView.visibility = View.VISIBLE
            holder.auctionPriceView.setValueInCent(price)
        } else {
            holder.productPriceText.visibility = View.VISIBLE
            holder.auctionPriceView.visibility = View.GONE
        }
    }

    /**
     * Glide request built from the row's context, center-cropped into the product image view.
     */
    fun loadPicture(pic: String, holder: ProductRecordViewHolder) {
        GlideUtils.getGlideRequests(holder.itemView.context)
                .load(pic)
                .centerCrop()
                .into(holder.productImage)
    }

    fun setCollectCounts(collectCount: Int, reSaleCount: Int, holder: ProductRecordViewHolder) {

        // Counts above 99 are capped, e.g. 150 shows "99+" while 99 shows "99".
        holder.collectAndResaleText.setText("" + (if (collectCount > 99) "99+" else collectCount))
    }

    fun setProductName(productName: String, holder: ProductRecordViewHolder) {
        holder.productNameText.setText(productName)
    }

    /**
     * Holds every view the binder touches, looked up once per inflated row. It implements
     * SelectableProductViewHolder so selection state can be driven on the holder directly.
     */
    class ProductRecordViewHolder(view: View) : RecyclerView.ViewHolder(view), SelectableProductViewHolder {
        val selectedProductText: TextView

        val editProductView: TextView
        val addShowcaseView: TextView
        val onShelvesView: TextView
        val moreMenuIcon: ImageView
        val checkIcon: ImageView
        val operationLayout: View
        val productInfoLayout: View
        val skuText: TextView
        val skuCopyView: TextView
        val productNameText: TextView
        val auctionPriceView: PriceView
        val productImage: ImageView
        val tagIcon: ImageView
        val collectAndResaleText: TextView
        val startPriceText: TextView
        val increasePriceText: TextView
        val depositText: TextView
        val auctionStateText: TextView
        val productPriceText: TextView

        /**
         * Each lookup runs once per row; a cast throws if the layout lacks the id or the view has
         * another type.
         */
        init {
            selectedProductText = view.findViewById<View>(R.id.tv_selected_product) as TextView
            editProductView = view.findViewById<View>(R.id.tv_edit_product) as TextView
            addShowcaseView = view.findViewById<View>(R.id.tv_add_showcase) as TextView
            onShelvesView = view.findViewById<View>(R.id.tv_on_shelves) as TextView
            moreMenuIcon = view.findViewById<View>(R.id.iv_more_menu) as ImageView
            checkIcon = view.findViewById<View>(R.id.iv_check) as ImageView
            operationLayout = view.findViewById(R.id.ll_operation)
            productInfoLayout = view.findViewById(R.id.ll_product_info)
            skuText = view.findViewById(R.id.ll_product_sku)
            skuCopyView = view.findViewById(R.id.ll_product_sku_copy)
            productNameText = view.findViewById<View>(R.id.tv_product_name) as TextView
            auctionPriceView = view.findViewById<View>(R.id.pv_auction_price) as PriceView
            productImage = view.findViewById<View>(R.id.iv_product_image) as ImageView
            tagIcon = view.findViewById<View>(R.id.iv_tag) as ImageView
            collectAndResaleText = view.findViewById<TextView>(R.id.tvCollectAndResale)
            startPriceText = view.findViewById(R.id.tv_start_auction_price)
            increasePriceText = view.findViewById(R.id.tv_add_auction_price)
            depositText = view.findViewById(R.id.tv_deposit)
            auctionStateText = view.findViewById(R.id.tv_auction_state)
            productPriceText = view.findViewById(R.id.tv_product_price)
        }

        /**
         * Same effect as the binder's selectMode block: operation bar hidden, check icon shown,
         * info area painted opaque white.
         */
        override fun setSelectMode() {
            operationLayout.visibility = View.GONE
            checkIcon.visibility = View.VISIBLE
            productInfoLayout.setBackgroundColor(-0x1)

        }

        /**
         * Only swaps the check drawable; visibility of the icon is left to setSelectMode.
         */
        override fun checkItem(isChecked: Boolean) {
            checkIcon.setImageResource(if (isChecked) R.drawable.ico_address_selected else R.drawable.ico_address_unselected)
        }
    }

    companion object

}
