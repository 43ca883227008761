/*
 * Shows, in a dialog, the users who helped cut one product's price, inside a dimmed, fixed-size
 * window with a close button. The product sequence travels through the PRODUCT_SEQ argument and is
 * read in onCreateViewDone. loadBargainUsers then uses it, and its reply fills a MultiTypeAdapter
 * of JSONObject rows drawn by MyBargainVb. Unlike MyBargainFragment, this list scrolls, and failed
 * requests are reported to the user with toasts.
 */
package com.yy.onepiece.bargainproduct

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelix.core.product.ProductCore
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.util.SizeUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.layout_my_bargain.*
import org.jetbrains.anko.sdk19.coroutines.onClick
import org.json.JSONObject

class MyBargainPopup : PopupComponent<Nothing?>() {

    /**
     * Stays empty until onCreateViewDone reads the argument, and stays empty if that argument is
     * absent.
     */
    private var productSeq = ""

    companion object Factory {
        fun newInstance(productSeq: String): MyBargainPopup {
            val f = MyBargainPopup()
            f.arguments = bundleOf("PRODUCT_SEQ" to productSeq)
            return f
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.layout_my_bargain, container, false);
    }

    override fun onCreateViewDone(view: View?, savedInstanceState: Bundle?) {
        super.onCreateViewDone(view, savedInstanceState)
        // Read before loadBargainUsers, which sends it with the request.
        productSeq = arguments?.getString("PRODUCT_SEQ") ?: ""
        setupRecyclerView()
        loadBargainUsers();
        iv_close.onClick {
            // Allowing state loss lets a tap on close dismiss the dialog even after the host has
            // saved its state.
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Dims whatever is behind the dialog to 40% and fixes its size at 310 by 355 dp, which
        // SizeUtils.dp2px converts to pixels.
        var dialog = super.onCreateDialog(savedInstanceState)
        dialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window!!.setDimAmount(0.4f)
        dialog.window!!.setLayout(SizeUtils.dp2px(310f), SizeUtils.dp2px(355f))
        return dialog
    }

    private fun loadBargainUsers() {
        // Requests the user list with 20 as the last argument. An empty or missing list shows the
        // empty-state icon and prompt. A reply whose success flag is false or absent shows its
        // message field as a toast, and any error in the stream shows a network-error toast.
        ProductCore.getInstance().getBargainUserList(productSeq, 1, 20)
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
                    } else {
                        ToastUtil.show(json.optString("message"))
                    }
                }, Consumer<Throwable> {
                    ToastUtil.show("网络异常")
                })
    }

    private fun setupRecyclerView(){
        recycler_view.adapter = MultiTypeAdapter().apply {
            register(JSONObject::class.java, MyBargainVb())
        }
        recycler_view.layoutManager = LinearLayoutManager(context)
    }

    /**
     * No presenter is created, which matches the Nothing? type argument.
     */
    override fun createPresenter(): Nothing? {
        return null
    }
}
