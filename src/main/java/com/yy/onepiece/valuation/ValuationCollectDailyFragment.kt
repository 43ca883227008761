/*
 * Shows a searchable, paged list of collection records for one product type, collection type and
 * date taken from the fragment arguments. These values build a CollectDailyPresenter and choose
 * which item binder draws InnerData rows: SIZE gets its own binder and every other type shares
 * one. A search edit, a scroll to the end, a retry tap or a ValuationUpdatedEvent from the bus
 * each ask the presenter to load. A result is applied only if it belongs to the current search
 * word.
 */
package com.yy.onepiece.valuation

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.SimpleTitleBar
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.ui.widget.SimpleStateLayout
import com.yy.onepiece.valuation.api.CollectionListDailyRes
import com.yy.onepiece.valuation.presenter.CollectDailyPresenter
import com.yy.onepiece.valuation.presenter.ValuationCollectDailyView
import com.yy.onepiece.valuation.vb.CollectDailySizeItemVb
import com.yy.onepiece.valuation.vb.CollectRecordDailyItemVb
import org.jetbrains.anko.sdk19.coroutines.onClick

class ValuationCollectDailyFragment : BaseMvpFragment<BasePresenter<*>, ValuationCollectDailyView>(),
    ValuationCollectDailyView {

    companion object {
        const val KEY_PRODUCT_TYPE = "KEY_PRODUCT_TYPE"
        const val KEY_COLLECTION_TYPE = "KEY_COLLECTION_TYPE"
        const val KEY_DATE = "KEY_DATE"
    }

    private var productType: ProductType? = null
    private var collectionType: CollectionType? = null
    private var date: Int? = null

    override fun createPresenter(): BasePresenter<*> {
        return createCollectDailyPresenter()
    }

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.fragment_valuation_collect_daily, container, false)
    }

    /**
     * The arguments are read before super.onCreate, so the fields are already set if the base
     * class builds the presenter there. createCollectDailyPresenter throws on any null field.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        productType = arguments?.getSerializable(KEY_PRODUCT_TYPE) as ProductType?
        collectionType = arguments?.getSerializable(KEY_COLLECTION_TYPE) as CollectionType?
        date = arguments?.getInt(KEY_DATE)
        super.onCreate(savedInstanceState)
    }

    private val adapter = MultiTypeAdapter()
    /**
     * Holds the latest query. Loads repeat it, and onDataLoaded uses it to drop results for older
     * queries.
     */
    private var searchWord = ""

    override fun initViews(
        rootView: View?,
        savedInstanceState: Bundle?
    ) {
        super.initViews(rootView, savedInstanceState)
        // Exactly one binder is registered for InnerData. The !! calls throw if either type
        // argument was missing.
        if (collectionType == CollectionType.SIZE) {
            adapter.register(
                CollectionListDailyRes.InnerData::class.java,
                CollectDailySizeItemVb(
                    collectionType!!,
                    productType!!
                )
            )
        } else {
            adapter.register(
                CollectionListDailyRes.InnerData::class.java,
                CollectRecordDailyItemVb(
                    collectionType!!,
                    productType!!
                )
            )
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        // Near the end of the list this asks for more with the flag set to false. Search, retry
        // and bus reloads pass true.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addOnScrollListener(object : OnLoadMoreScrollListener() {
            override fun onLoadMore() {
                super.onLoadMore()
                (presenter as CollectDailyPresenter).loadData(searchWord, false)
            }
        })
        requireView().findViewById<SimpleTitleBar>(R.id.titleBar).setLeftBtnWithListener(
            R.drawable.ico_return_selsctor,
            View.OnClickListener {
                activity!!.finish()
            })
        requireView().findViewById<SimpleTitleBar>(R.id.titleBar).setTitle("我的采集列表")

        // Clearing the text fires afterTextChanged, which reloads with an empty word and hides
        // this button.
        requireView().findViewById<ImageView>(R.id.delete_all).onClick {
            requireView().findViewById<EditText>(R.id.search_edit).text.clear()
        }

        requireView().findViewById<SimpleStateLayout>(R.id.state_layout).showLoading()
        requireView().findViewById<EditText>(R.id.search_edit).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Every edit starts a load at once, with no debounce. The clear button is shown only
            // while the word is non-empty.
            override fun afterTextChanged(s: Editable?) {
                searchWord = s?.toString() ?: ""
                (presenter as CollectDailyPresenter).loadData(searchWord, true)
                requireView().findViewById<ImageView>(R.id.delete_all).visibility =
                    if (searchWord.length > 0) View.VISIBLE else View.GONE
            }

        })
    }

    /**
     * Throws NullPointerException if any argument is missing. A date key left out of otherwise
     * present arguments arrives here as 0.
     */
    protected fun createCollectDailyPresenter(): CollectDailyPresenter {
        return CollectDailyPresenter(productType!!, collectionType!!, this.date!!)
    }

    /**
     * Stale replies are ignored. Example: the user types "a" and then "ab"; a reply for "a" that
     * arrives later fails the TextUtils.equals check and is dropped. A non-empty list replaces the
     * adapter items as given. An empty list shows the not-found text and leaves the adapter items
     * as they were.
     */
    override fun onDataLoaded(word: String, list: List<Any>) {
        if (TextUtils.equals(word, searchWord)) {
            if (list.isNotEmpty()) {
                requireView().findViewById<SimpleStateLayout>(R.id.state_layout).showContent()
                adapter.setItems(list)
                adapter.notifyDataSetChanged()
            } else {
                requireView().findViewById<SimpleStateLayout>(R.id.state_layout).showErrorText("没找到相关的采集")
            }
        }
    }

    /**
     * If nothing is listed yet, the state layout offers a tap-to-retry that reloads the current
     * word from the start. Otherwise the list stays visible and only a toast appears.
     */
    override fun showError() {
        requireView().findViewById<SimpleStateLayout>(R.id.state_layout).showContent()
        if (adapter.getItems().size == 0) {
            requireView().findViewById<SimpleStateLayout>(R.id.state_layout)
                .showEmptyWithClick("网络异常", View.OnClickListener {
                    (presenter as CollectDailyPresenter).loadData(searchWord, true)
                })
        } else {
            ToastUtil.show("网络异常")
        }
    }

    override fun hideState() {
        requireView().findViewById<SimpleStateLayout>(R.id.state_layout).showContent()
    }

    /**
     * An update from the confirm screen shows the loading state and reloads the current search
     * from the start.
     */
    @BusEvent
    fun onConfirmEvent(event: ValuationConfirmFragment.ValuationUpdatedEvent) {
        requireView().findViewById<SimpleStateLayout>(R.id.state_layout).showLoading()
        (presenter as CollectDailyPresenter).loadData(searchWord, true)
    }
}
