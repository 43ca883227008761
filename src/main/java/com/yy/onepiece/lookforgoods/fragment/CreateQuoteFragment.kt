/*
 * Lets the user submit a quote for the requirement whose id arrives in the fragment arguments, and
 * closes the host activity when that id is missing or not positive. The add-product row opens a
 * shelf-product picker, passing the product sequences already chosen. The picked products come
 * back through the onProductsSelected bus event, which replaces the adapter's items. An adapter
 * observer re-checks the item count on each full data change and disables the add controls at
 * three products. The title bar's right action sends the content, both prices in hundredths and
 * one picture entry per product to createQuote, and finishes the activity when the response code
 * is 0.
 */
package com.yy.onepiece.lookforgoods.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.config.model.MobBaseConfig
import com.cynelix.core.lookforgood.ILookForGoodNotify
import com.cynelix.core.lookforgood.LookForGoodCoreImpl
import com.cynelix.core.lookforgood.PriceFormatter
import com.cynelix.core.lookforgood.bean.QuoteGoodPicInfo
import com.cynelix.core.product.bean.ProductInfo
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.notification.NotificationCenter
import com.yy.common.mLog.LogHelper
import com.yy.common.ui.widget.SimpleRightTextTitleBar
import com.yy.common.util.NumberParser
import com.yy.common.util.SizeUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.lookforgoods.model.ProductList
import com.yy.onepiece.lookforgoods.vb.QuoteSelectedProductVB
import com.yy.onepiece.utils.NavigationUtils
import org.jetbrains.anko.sdk19.coroutines.onClick

class CreateQuoteFragment : BaseFragment() {

    private val tag = "CreateQuoteFragment"
    /**
     * Stays 0 when the argument is absent, which makes onCreate close the activity.
     */
    private var requirementId: Long = 0L

    /**
     * Holds the selected ProductInfo items. They are read to build the picker's sequence list, to
     * decide whether adding is allowed, to place the last-item spacing and to build the picture
     * entries.
     */
    private var adapter: MultiTypeAdapter = MultiTypeAdapter()

    companion object {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if (it.containsKey("REQUIREMENT_ID")) {
                requirementId = it.getLong("REQUIREMENT_ID", 0)
            }
        }
        // A non-positive id, including the missing-argument default of 0, finishes the host
        // activity; onCreate itself still returns normally.
        if (requirementId <= 0) {
            LogHelper.logInfo(tag, "mRequirementId is <=0 finish")
            ToastUtil.show("")
            activity?.finish()
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_create_quote,container, false)
    }

    override fun initViews(root: View?, savedInstanceState: Bundle?) {
        super.initViews(root, savedInstanceState)
        setupTitleBar()
        requireView().findViewById<EditText>(R.id.etContent).hint = MobBaseConfig.getInstance().quoteContentHint
        requireView().findViewById<EditText>(R.id.etMinPrice).addTextChangedListener(PriceFormatter.watcher)
        requireView().findViewById<EditText>(R.id.etMaxPrice).addTextChangedListener(PriceFormatter.watcher)
        requireView().findViewById<RelativeLayout>(R.id.rlAddProduct).onClick {
            // Collects productSeq of every currently selected product, in adapter order, and
            // passes the list to the picker with the activity.
            val productSequences = arrayListOf<String>()
            for (data in adapter.items) {
                if (data is ProductInfo) {
                    productSequences.add(data.productSeq)
                }
            }
            NavigationUtils.openSelectShelfProduct(activity, productSequences)
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        adapter.register(ProductInfo::class.java, QuoteSelectedProductVB())
        //已选商品达到3个时禁用添加按钮
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Fires on notifyDataSetChanged, which onProductsSelected calls. For example, 2 items
            // gives 2 < 3, so both controls are enabled; 3 items disables them.
            override fun onChanged() {
                super.onChanged()
                requireView().findViewById<RelativeLayout>(R.id.rlAddProduct).isEnabled = adapter.items.size < 3
                requireView().findViewById<ImageView>(R.id.ivAdd).isEnabled = adapter.items.size < 3
            }
        })
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            //遍历最后一个项时，距离布局底部有10dp的距离
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // Only the view at the last adapter index gets 10dp of bottom spacing; with 4
                    // items, that is index 3.
                    if (parent.getChildAdapterPosition(view) == (this@CreateQuoteFragment.adapter.items.size - 1)) {
                        outRect.bottom = SizeUtils.dp2px(10f)
                    }
                }
            })
        }
    }


    private fun setupTitleBar() {
        requireView().findViewById<SimpleRightTextTitleBar>(R.id.titleBar).setLeftBtnWithListener(R.drawable.ic_back, View.OnClickListener { activity?.finish() })
        requireView().findViewById<SimpleRightTextTitleBar>(R.id.titleBar).setTitle("")
        requireView().findViewById<SimpleRightTextTitleBar>(R.id.titleBar).setRightTextWithListener("",View.OnClickListener {
            dialogManager.showPayingDialog("")
            // Prices are parsed as floats, scaled by 100 and rounded, so "12.34" becomes 1234.0
            // and then 1234. The content text is trimmed first.
            LookForGoodCoreImpl.getInstance()
                    .createQuote(requirementId, requireView().findViewById<EditText>(R.id.etContent).text.toString().trim(),
                            Math.round(NumberParser.parseFloat(requireView().findViewById<EditText>(R.id.etMinPrice).text.toString()) * 100.0),
                            Math.round(NumberParser.parseFloat(requireView().findViewById<EditText>(R.id.etMaxPrice).text.toString()) * 100.0),
                            buildPicInfos())
                    .subscribe({ response ->
                        dialogManager.dismissDialog()
                        // Code 0 means success. Observers of ILookForGoodNotify get
                        // onQuoteSuccess, then a toast shows and the activity finishes.
                        if (response.code == 0) {
                            NotificationCenter.getObserver(ILookForGoodNotify::class.java).onQuoteSuccess()
                            ToastUtil.show("")
                            activity?.finish()
                        } else {
                            // On a non-zero code the server message is shown and the screen stays
                            // open, so the user can submit again.
                            ToastUtil.show(response.message)
                        }
                    }, {
                        // On a failed request the progress dialog is closed and nothing else is
                        // shown.
                        dialogManager.dismissDialog()
                    })
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the shared PriceFormatter.watcher that initViews attached to both price fields.
        requireView().findViewById<EditText>(R.id.etMinPrice)?.removeTextChangedListener(PriceFormatter.watcher)
        requireView().findViewById<EditText>(R.id.etMaxPrice)?.removeTextChangedListener(PriceFormatter.watcher)
    }

    @BusEvent
    fun onProductsSelected(productList: ProductList) {
        // Clears first, so a ProductList with null products leaves the selection empty rather than
        // stale.
        adapter.items.clear()
        productList.products?.let {
            adapter.setItems(it)
        }
        // The full change notification triggers the observer set in initViews, which re-evaluates
        // the three-item limit.
        adapter.notifyDataSetChanged()
    }

    /**
     * Makes one QuoteGoodPicInfo per selected ProductInfo, in adapter order. Each entry takes the
     * product's first picture, or an empty string when it has none.
     */
    private fun buildPicInfos(): ArrayList<QuoteGoodPicInfo> {
        var picInfos = arrayListOf<QuoteGoodPicInfo>()
        for (data in adapter.items) {
            if (data is ProductInfo) {
                var picInfo = QuoteGoodPicInfo()
                picInfo.productSeq = data.productSeq
                picInfo.skuSeq = data.skuSeq
                picInfo.url =
                    if (data.pic.size > 0) data.pic.get(0) as String
                    else ""
                picInfos.add(picInfo)
            }
        }
        return picInfos
    }
}
