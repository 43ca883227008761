package com.yy.onepiece.personalcenter.storemem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.assistant.bean.storemem.Role
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.personalcenter.presenterview.IRoleMgrView
import com.yy.onepiece.personalcenter.storemem.presenter.RoleMgrPresenter
import com.yy.onepiece.personalcenter.storemem.vb.RoleVb
import com.yy.onepiece.utils.NavigationUtils

/**
 * The shop's roles, reloaded each time the page shows; the add button opens the page that creates
 * a role.
 */
class RoleMgrFragment : BaseMvpFragment<RoleMgrPresenter, IRoleMgrView>(), IRoleMgrView {

    private val adapter = MultiTypeAdapter()

    override fun createPresenter(): RoleMgrPresenter = RoleMgrPresenter()

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.fragment_role_mgr, container, false)
    }

    override fun initViews(rootView: View?, savedInstanceState: Bundle?) {
        super.initViews(rootView, savedInstanceState)
        adapter.register(Role::class.java, RoleVb(presenter))
        val list = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        requireView().findViewById<TextView>(R.id.tvAdd).setOnClickListener {
            NavigationUtils.openRoleCreate(it.context)
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.loadRoles()
    }

    override fun updateRoleList(roleList: List<Role>?) {
        adapter.items = roleList ?: emptyList<Role>()
        adapter.notifyDataSetChanged()
    }
}
