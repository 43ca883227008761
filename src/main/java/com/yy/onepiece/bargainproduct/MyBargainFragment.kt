/*
 * Shows a short, non-scrolling list of users who helped cut the price of one product, identified
 * by the sequence string passed to newInstance. Once the view is built, the list is set up, the
 * sequence is read back from the arguments, and the user list is requested from ProductCore.
 * Replies arrive on the main thread and fill the MultiTypeAdapter with one JSONObject per user,
 * each drawn by MyBargainVb. Tapping the fragment opens MyBargainPopup for the same product and
 * reports a statistics event.
 */
package com.yy.onepiece.bargainproduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelix.core.product.ProductCore
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.statistic.StatisticReporter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_my_bargain.*
import org.jetbrains.anko.sdk19.coroutines.onClick
import org.json.JSONObject

class MyBargainFragment : BaseFragment() {

    /**
     * Others can read this, but it is only set inside this class, from the arguments in
     * onCreateViewDone; it stays empty until then, or if no sequence was passed.
     */
    var productSeq = ""
        private set

    companion object Factory {


        /**
         * Stores the sequence under the PRODUCT_SEQ key, which is the key onCreateViewDone reads,
         * so the two must change together.
         */
        fun newInstance(productSeq: String): MyBargainFragment {
            val f = MyBargainFragment()
            f.arguments = bundleOf("PRODUCT_SEQ" to productSeq)
            return f
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_my_bargain, container, false);
    }

    override fun onCreateViewDone(view: View?, savedInstanceState: Bundle?) {
        super.onCreateViewDone(view, savedInstanceState)
        setupRecyclerView()
        // Must run before loadBargainUsers, because that method sends productSeq in its request.
        productSeq = arguments?.getString("PRODUCT_SEQ") ?: ""
        loadBargainUsers();
        view?.onClick {
            MyBargainPopup.newInstance(productSeq)
            .show(fragmentManager!!, "")
            StatisticReporter.reportEvent0901Third(16);
        }
    }

    private fun setupRecyclerView(){
        recycler_view.adapter = MultiTypeAdapter().apply {
            register(JSONObject::class.java, MyBargainVb())
        }
        // Returning false stops the RecyclerView from scrolling vertically, so its rows stay fixed
        // inside the fragment's layout.
        recycler_view.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false;
            }
        }
    }

    private fun loadBargainUsers() {
        // The last argument is 3 here and 20 in MyBargainPopup. A successful reply with an empty
        // or missing list shows the empty-state prompt, and an unsuccessful reply leaves the view
        // unchanged.
        ProductCore.getInstance().getBargainUserList(productSeq, 1, 3)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer {
                    val json = JSONObject(it.string());
                    if (json.optBoolean("success", false)) {
                        val jsonArray = json.optJSONObject("data").optJSONArray("list")
                        val data = ArrayList<JSONObject>()
                        for (i in 0 until (jsonArray?.length() ?: 0)) {
                            data.add(jsonArray.optJSONObject(i))
                        }
                        if (data.isEmpty()) {
                            state_layout.showErrorWithIcon(R.drawable.bg_default_12_nor, "邀请好友帮你砍一刀")
                        } else {
                            state_layout.showContent()
                            (recycler_view.adapter as MultiTypeAdapter).setItems(data)
                            recycler_view.adapter?.notifyDataSetChanged()

                        }
                    }
                }, Consumer<Throwable> {
                })
    }

}
