/*
 * Shows the union dynamic section: a liked count and a short list of dynamic posts, plus a "more"
 * link that opens the full dynamic screen. The constructor calls initView at once to set up the
 * click handler, the vertical list and its adapter. request must be called afterwards to fill the
 * view. It starts two independent lifecycle-bound requests, and each one writes its result
 * straight into the views.
 */
package com.yy.onepiece.union.module

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.auth.AuthCore
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.rx.RxUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.union.UnionDynamicDetailFragment
import com.yy.onepiece.union.api.UnionCore
import com.yy.onepiece.union.bean.DynamicListBean
import com.yy.onepiece.union.vb.UnionDynamicVB
import org.jetbrains.anko.sdk19.coroutines.onClick

class UnionDynamicModule(override val containerView: View, private val fragmentManager: FragmentManager, private val presenterView: PresenterView) : IModuleDelegate {

    private val adapter = MultiTypeAdapter()

    init {
        initView()
    }

    override fun initView() {
        // A tap opens UnionDynamicDetailFragment through its Launcher and reports the statistic
        // key "10".
        containerView.findViewById<TextView>(R.id.more).onClick {
            UnionDynamicDetailFragment.Launcher.launch(containerView.context)
            EventStatisticReporter.reportKeyPair("10")
        }

        containerView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(containerView.context, LinearLayoutManager.VERTICAL, false)
        adapter.run {
            // Only DynamicListBean.SingleContent items have a binder, so every item the adapter
            // receives must be of that type.
            register(DynamicListBean.SingleContent::class.java, UnionDynamicVB(containerView.context))
        }
        containerView.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun request() {
        /**
         *  获取动态点赞数量
         */
        UnionCore.get().getDynamicLikeNum(AuthCore.getToken())
                .`as`(presenterView.bindToLifecycle())
                .subscribe({
                    // Replaces the whole label with the fixed prefix followed by the returned
                    // count.
                    containerView.findViewById<TextView>(R.id.detail).text = "我收获的赞 ${it}"
                }, RxUtils.errorHandler())

        /**
         * 获取动态列表
         */
        UnionCore.get().getDynamicByPage(1, 4, AuthCore.getToken())
                .`as`(presenterView.bindToLifecycle())
                .subscribe({
                    // The list is requested as page 1 with a size argument of 4. When it comes
                    // back empty, nothing here changes, so "more" and "empty" keep the visibility
                    // they had before.
                    if (it.list.isNotEmpty()) {
                        containerView.findViewById<TextView>(R.id.more).visibility = View.VISIBLE
                        containerView.findViewById<TextView>(R.id.empty).visibility = View.GONE
                        // The adapter's items are replaced with the new list, then the whole list
                        // is redrawn.
                        adapter.items = it.list
                        adapter.notifyDataSetChanged()
                    }

                }, RxUtils.errorHandler())

    }
}
