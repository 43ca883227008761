/*
 * Shows a two-row list of auto-reply settings, one row per reply type, and lets the user toggle
 * each row. initViews builds the rows with selectedIndex 0 and 1. Each onResume asks the presenter
 * to load the list, and the presenter answers through updateAutoRespSettingView, which attaches
 * each loaded reply to the row whose selectedIndex matches its type. Tapping a row sends the
 * opposite of its current enable flag to the presenter.
 */
package com.yy.onepiece.im.autoresponse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.im.autoreply.ImAutoReplyListInfo
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.SimpleRightTextTitleBar
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.im.bean.AutoReplySelection
import com.yy.onepiece.im.binder.ImAutoRespTypeItemVb

class ImAutoRespSettingFragment : BaseMvpFragment<BasePresenter<*>, ImAutoRespSettingView>(), ImAutoRespSettingView {

    /**
     * Backing rows for the adapter; updateAutoRespSettingView matches each row's selectedIndex
     * against a reply's type.
     */
    private val items = arrayListOf<AutoReplySelection>()
    private var adapter: MultiTypeAdapter? = null

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.fragment_im_auto_resp_setting, container, false)
    }

    override fun initViews(contentView: View?, savedInstanceState: Bundle?) {
        super.initViews(contentView, savedInstanceState)
        requireView().findViewById<SimpleRightTextTitleBar>(R.id.title_bar)
                .setTitle("自动回复设置")
        requireView().findViewById<SimpleRightTextTitleBar>(R.id.title_bar)
                .setLeftBtnWithListener(R.drawable.ico_return_nor, View.OnClickListener {
                    activity?.finish()
                })
        adapter = MultiTypeAdapter()
        // The row callback sends the tapped item's id and type with its enable flag inverted, so a
        // row with enable=true requests false. A null item is ignored.
        adapter?.register(AutoReplySelection::class.java, ImAutoRespTypeItemVb {
            it?.run {
                getPresenter(this@ImAutoRespSettingFragment).updateAutoRespEnable(id, getSafeType(), !enable)
            }
        })

        val item0 = AutoReplySelection()
        item0.selectedIndex = 0
        items.add(item0)
        val item1 = AutoReplySelection()
        item1.selectedIndex = 1
        items.add(item1)
        adapter?.setItems(items)
        requireView().findViewById<RecyclerView>(R.id.rvAutoRespList)
                .adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rvAutoRespList)
                .layoutManager = LinearLayoutManager(activity)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the rows are fetched again each time the page comes back to the
        // foreground.
        getPresenter(this).loadAutoRespList()
    }

    fun refreshAdapter() {
        adapter?.notifyDataSetChanged()
    }

    /**
     * 更新自动回复配置项
     */
    override fun updateAutoRespSettingView(imAutoReplyListInfo: ImAutoReplyListInfo?) {
        // A null argument leaves the rows untouched. A reply of type 1 lands on the second row,
        // and a type with no matching row is dropped. The adapter is refreshed once per match.
        if (imAutoReplyListInfo != null) {
            if (imAutoReplyListInfo.data != null) {
                imAutoReplyListInfo.data?.forEach {
                    items.forEach { item ->
                        if (item.selectedIndex == it.getSafeType()) {
                            item.autoReply = it
                            refreshAdapter()
                        }
                    }
                }
            } else {
                // A response without data empties the adapter's item list.
                adapter?.items?.clear()
                adapter?.notifyDataSetChanged()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(extras: Bundle?): ImAutoRespSettingFragment {
            val fragment = ImAutoRespSettingFragment()
            fragment.arguments = extras
            return fragment
        }

        /**
         * The cast holds because createPresenter always builds an ImAutoRespSettingPresenter.
         */
        fun getPresenter(fragment: ImAutoRespSettingFragment): ImAutoRespSettingPresenter =
                fragment.presenter as ImAutoRespSettingPresenter
    }

    protected fun newPresenter(): ImAutoRespSettingPresenter {
        return ImAutoRespSettingPresenter()
    }

    override fun createPresenter(): BasePresenter<*> {
        return newPresenter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
