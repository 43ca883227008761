package com.yy.onepiece.personalcenter.storemem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.assistant.bean.storemem.StoreMem
import com.cynelix.core.assistant.bean.storemem.StoreMemInviteRecord
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.personalcenter.presenterview.IStoreMemMgrView
import com.yy.onepiece.personalcenter.storemem.presenter.StoreMemMgrPresenter
import com.yy.onepiece.personalcenter.storemem.vb.StoreMemInviteRecordVb
import com.yy.onepiece.personalcenter.storemem.vb.StoreMemVb
import com.yy.onepiece.utils.NavigationUtils

/**
 * The shop's sub accounts: the members, then the invitations, paged as the list nears its end;
 * the add button opens the page that adds a member.
 */
class StoreMemMgrFragment : BaseMvpFragment<StoreMemMgrPresenter, IStoreMemMgrView>(), IStoreMemMgrView {

    private val adapter = MultiTypeAdapter()

    override fun createPresenter(): StoreMemMgrPresenter = StoreMemMgrPresenter()

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.fragment_store_mem_mgr, container, false)
    }

    override fun initViews(rootView: View?, savedInstanceState: Bundle?) {
        super.initViews(rootView, savedInstanceState)
        adapter.register(StoreMem::class.java, StoreMemVb())
        adapter.register(StoreMemInviteRecord::class.java, StoreMemInviteRecordVb())
        adapter.items = presenter.storeMems
        val list = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val layoutManager = LinearLayoutManager(context)
        list.layoutManager = layoutManager
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (presenter.hasMore && layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 1) {
                    presenter.loadMoreInviteRecords()
                }
            }
        })
        requireView().findViewById<TextView>(R.id.tvAdd).setOnClickListener {
            NavigationUtils.openStoreMemAdd(it.context)
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.refresh()
    }

    override fun notifyDataChanged() {
        adapter.notifyDataSetChanged()
    }
}
