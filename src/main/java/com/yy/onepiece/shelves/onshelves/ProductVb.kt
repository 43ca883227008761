/*
 * Binds each ProductRecord into a RecyclerView row for shelf management through the multitype
 * ItemViewBinder hooks, which hand off to two overridable methods. Each bind rebuilds the row from
 * the item: the product info, the SKU copy control, and then either the on-shelf controls
 * (showcase, take down, selected toggle) or the single shelve button, chosen by isUpShelve. Every
 * action goes to the ProductCore singleton, and the list itself is not changed here. A selectMode
 * flag shared by the whole binder switches rows to a checkable layout with no operations, and it
 * takes effect only when rows are bound.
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
import com.yy.common.util.AppUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.shelves.ProductInfoView
import com.yy.onepiece.ui.widget.dialog.ButtonItem
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.umeng.analytics.UmengAnalytics
import com.yy.onepiece.utils.NavigationUtils

open class ProductVb(
    private val fragment: Fragment,
    /**
     * 是否显示想要转卖/收藏
     */
    private val showResaleAndCollect: Boolean
) :
    ItemViewBinder<ProductRecord, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    )= inflateViewHolder(inflater, parent)

    /**
     * The cast holds because onCreateViewHolder returns inflateViewHolder, whose declared return
     * type is ProductRecordViewHolder, so subclasses that override it must return that type too.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ProductRecord
    ) = bindProductRecord(holder as ProductRecordViewHolder,item)

    /**
     * Shared by all rows of this binder and read only inside bindProductRecord, so rows already on
     * screen change mode only after they are rebound.
     */
    private var selectMode = false

    fun setSelectMode (isSelectMode:Boolean){
        selectMode = isSelectMode
    }

    protected open fun inflateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ProductRecordViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_product_record, parent, false)
        return ProductRecordViewHolder(view)
    }
    /**
     * Listeners and visibilities are reassigned on each call because holders are recycled across
     * items, and a branch that skipped a reset would show the previous item's state.
     */
    protected open fun  bindProductRecord(holder:ProductRecordViewHolder, item: ProductRecord) {
        with(holder.itemView.context) {
            holder.productInfoView.bind(item, showResaleAndCollect)
            // The extend value must be exactly the string true, so a value such as TRUE counts as
            // not selected.
            val isSelectedProduct =
                item.extend.containsKey("ISSELECTED") && item.extend.get(
                    "ISSELECTED"
                ).equals("true")
            val operationItems: MutableList<ButtonItem?>? = ArrayList<ButtonItem?>()
            // Reset on every bind because the ISACTIVITY branch below may have hidden these views
            // for an earlier item in this holder.
            holder.statusView.visibility = View.VISIBLE
            holder.actionIconView.visibility = View.VISIBLE
            // With no SKU the copy control is hidden, so its old tag and listener from an earlier
            // item cannot be triggered.
            if (TextUtils.isEmpty(item.skuSeq)) {
                holder.skuView.text = ""
                holder.skuCopyView.visibility = View.GONE
            } else {
                holder.skuCopyView.visibility = View.VISIBLE
                holder.skuView.text =
                    "" + item.skuSeq
                holder.skuCopyView.visibility = View.VISIBLE
                // ProductCopyClickListener reads the SKU back from this tag when the control is
                // tapped.
                holder.skuCopyView.tag = item.skuSeq
                holder.skuCopyView.setOnClickListener(ProductCopyClickListener)
            }

            // Built for every row and added to the popup last. A selected product asks for
            // confirmation before it is deleted, and any other product is deleted at once.
            val deleteItem = ButtonItem("", object : ButtonItem.OnClickListener {
                override fun onClick() {
                    if (isSelectedProduct) {
                        DialogManager(this@with).showOkCancelTwoButtonDialog(
                            getString(R.string.str_delete_selected_product_tips),
                            getString(R.string.ok),
                            getString(R.string.cancel),
                            object : DialogManager.OkCancelDialogListener {
                                override fun onOk() {
                                    deleteProduct(item)
                                }

                                override fun cancel() {
                                }
                            }, true
                        )
                    } else {
                        deleteProduct(item)
                    }
                }
            })
            // On-shelf rows get the showcase, take-down and selected-product controls, while
            // off-shelf rows get only the shelve button.
            if (item.isUpShelve) {
                holder.onShelvesView.setVisibility(View.GONE)
                holder.addShowcaseView.setVisibility(View.VISIBLE)
                // An item already in the showcase gets the muted color and a null listener, which
                // clears any listener a previous item left on this view.
                if (item.isShowCase) {
                    holder.addShowcaseView.setTextColor(
                        Color.parseColor("#FF949494")
                    )
                    holder.addShowcaseView.setOnClickListener(null)
                    holder.addShowcaseView.setText("")
                } else {
                    holder.addShowcaseView.setTextColor(
                        Color.parseColor("#FF303030")
                    )
                    holder.addShowcaseView.setText("添加到直播间")
                    holder.addShowcaseView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            // addShowcase takes a list, so the single productSeq is wrapped in
                            // one.
                            val productList = ArrayList<String>()
                            productList.add(item.productSeq)
                            ProductCore.getInstance()
                                .addShowcase(productList, item.ownerId, false)
                        }
                    })
                }
                // Taking down a selected product shows the same confirmation tip as deleting it.
                val downItem = ButtonItem("", object : ButtonItem.OnClickListener {
                    override fun onClick() {
                        if (isSelectedProduct) {
                            DialogManager(this@with).showOkCancelTwoButtonDialog(
                                getString(R.string.str_delete_selected_product_tips),
                                getString(R.string.ok),
                                getString(R.string.cancel),
                                object : DialogManager.OkCancelDialogListener {
                                    override fun onOk() {
                                        downProduct(item)
                                    }

                                    override fun cancel() {
                                    }
                                }, true
                            )
                        } else {
                            downProduct(item)
                        }
                    }
                })
                operationItems?.add(downItem)

                // Activity items hide the status and action icon with INVISIBLE, which keeps their
                // space so the row layout does not shift.
                if (item.extend.containsKey("ISACTIVITY") && item.extend.get(
                        "ISACTIVITY"
                    ).equals("true")
                ) {
                    holder.statusView.visibility = View.INVISIBLE
                    holder.actionIconView.visibility = View.INVISIBLE
                }
                holder.selectedProductView.setVisibility(View.VISIBLE)
                // Tapping toggles selection: a selected item is removed from the selected
                // products, and any other item is added.
                if (isSelectedProduct) {
                    holder.selectedProductView.setOnClickListener(object :
                        View.OnClickListener {
                        override fun onClick(view: View?) {
                            ProductCore.getInstance().removeSelectedProduct(item.productSeq)
                        }
                    })
                    holder.selectedProductView.text = ""
                    holder.selectedProductView.setTextColor(AppUtils.getContext().resources.getColor(R.color.color_949494))
                } else {
                    holder.selectedProductView.setOnClickListener(object :
                        View.OnClickListener {
                        override fun onClick(view: View?) {
                            UmengAnalytics.onEvent(
                                AppUtils.getContext(),""
                            )
                            // The first selection ever shows a tip that includes the configured
                            // recommendation maximum, and in that case the product is selected
                            // only on OK. The flag is saved as soon as the dialog opens, so even a
                            // cancel stops the tip from showing again.
                            val sp = PreferenceManager.getDefaultSharedPreferences(this@with)
                            if (!sp.getBoolean("pre_key_has_selected_product", false)) {
                                DialogManager(this@with).showOkCancelTwoButtonDialog(
                                    getString(
                                        R.string.str_first_select_product_tips,
                                        MobBaseConfig.getInstance().productRecommendationMax
                                    ),
                                    getString(R.string.ok),
                                    getString(R.string.cancel),
                                    object : DialogManager.OkCancelDialogListener {
                                        override fun onOk() {
                                            ProductCore.getInstance()
                                                .selectedProduct(item.productSeq)
                                        }

                                        override fun cancel() {
                                        }
                                    }, true
                                )
                                sp.edit()
                                    .putBoolean("pre_key_has_selected_product", true)
                                    .apply()
                            } else {
                                ProductCore.getInstance().selectedProduct(item.productSeq)
                            }
                        }
                    })
                    holder.selectedProductView.text = ""
                    holder.selectedProductView.setTextColor(AppUtils.getContext().getResources().getColor(R.color.color_303030))
                }
            } else {
                // The on-shelf controls are hidden explicitly because this holder may have shown
                // them for a previous item.
                holder.addShowcaseView.visibility = View.GONE
                holder.onShelvesView.visibility = View.VISIBLE
                holder.selectedProductView.visibility = View.GONE
                holder.onShelvesView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        ProductCore.getInstance()
                            .shelvesProduct(item!!.productSeq, item!!.ownerId)
                    }
                })
            }

            // Example: an on-shelf item gives the list [down, delete] and an off-shelf item gives
            // just [delete]. The popup receives this list when the icon is tapped.
            operationItems?.add(deleteItem)
            holder.actionIconView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    DialogManager(this@with).showPopupDialogWithFooter(operationItems,"")
                }
            })

            // Makes the same view changes as ProductRecordViewHolder.setSelectMode.
            if (selectMode){
                holder.checkView.visibility = View.VISIBLE
                holder.operationLayout.visibility = View.GONE
                holder.productInfoLayout.setBackgroundColor(Color.WHITE)
            }
            holder.statusView.setOnClickListener(object:View.OnClickListener{
                override fun onClick(v: View?) {
                    NavigationUtils.openEditProductDefault(this@with,item.productSeq,item.skuSeq,false)
                }
            })
        }
    }

    /**
     * The argument order differs between the two calls: deleteProduct takes ownerId first, and
     * soldoutProduct takes productSeq first.
     */
    private fun deleteProduct(item: ProductRecord?) {
        ProductCore.getInstance().deleteProduct(
            item!!.ownerId,
            item.productSeq,
            false
        )
    }

    private fun downProduct(item: ProductRecord?) {
        ProductCore.getInstance().soldoutProduct(
            item!!.productSeq,
            item.ownerId,
            false
        )
    }

    // 把标签中的商品编号复制到剪贴板
    private val ProductCopyClickListener =
        View.OnClickListener { view ->
            val sku: String =
                view.getTag() as String

            // The tag must be the String set during bind, or the cast above throws.
            AppUtils.copyToClipboard(view.getContext(), sku)
            ToastUtil.showToast("已复制商品编号")
        }

    /**
     * Looks up each child view once, when the holder is created. The layout must contain every id
     * used here, or construction throws on the cast.
     */
    class ProductRecordViewHolder : RecyclerView.ViewHolder,SelectableProductViewHolder {
        val productInfoView: ProductInfoView
        val selectedProductView: TextView
        val statusView: TextView
        val addShowcaseView: TextView
        val onShelvesView: TextView
        val actionIconView: ImageView
        val checkView: ImageView
        val operationLayout: View
        val productInfoLayout: View
        val skuView: TextView
        val skuCopyView: TextView

        constructor (view :View):super(view){
            productInfoView = view.findViewById<View>(R.id.product_info_view) as ProductInfoView
            selectedProductView = view.findViewById<View>(R.id.tv_selected_product) as TextView
            statusView = view.findViewById<View>(R.id.tv_status) as TextView
            addShowcaseView = view.findViewById<View>(R.id.tv_add_showcase) as TextView
            onShelvesView = view.findViewById<View>(R.id.tv_on_shelves) as TextView
            actionIconView = view.findViewById<View>(R.id.iv_action_icon) as ImageView
            checkView = view.findViewById<View>(R.id.iv_check) as ImageView
            operationLayout = view.findViewById(R.id.ll_operation)
            productInfoLayout = view.findViewById(R.id.ll_product_info)
            skuView = view.findViewById(R.id.ll_product_sku)
            skuCopyView = view.findViewById(R.id.ll_product_sku_copy)
        }

        /**
         * Puts the row in checkable form: operations hidden, check icon shown and a white
         * background.
         */
        override fun setSelectMode() {
            operationLayout.visibility = View.GONE
            checkView.visibility = View.VISIBLE
            productInfoLayout.setBackgroundColor(Color.WHITE)
        }

        /**
         * Only swaps the check icon; the checked state itself is not stored here.
         */
        override fun checkItem(isCheck: Boolean) {
            checkView.setImageResource(if(isCheck) R.drawable.ico_address_selected else R.drawable.ico_address_unselected)
        }
    }
}
