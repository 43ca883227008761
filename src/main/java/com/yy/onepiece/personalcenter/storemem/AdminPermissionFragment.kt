/*
 * Shows the admin permission settings screen, with a title bar that has a back button and a help
 * dialog, a list of store permissions drawn by AdminPesmissionVb, and a button handled by
 * ProtectClickListener. initViews appends the presenter's fund-protect permission to the
 * presenter's permission list, binds that list to the adapter and only then asks the presenter to
 * load the fund-protect status. The presenter later pushes results back through updatePhoneNum and
 * updatePermissonList. The companion exposes the presenter to ProtectClickListener, which lives
 * outside this class.
 */
package com.yy.onepiece.personalcenter.storemem

import android.graphics.Color
import android.os.Bundle
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelix.core.assistant.bean.storemem.StorePermission
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.util.SpanUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.personalcenter.storemem.presenter.AdminPermissionPresenter
import com.yy.onepiece.personalcenter.storemem.vb.AdminPesmissionVb
import kotlinx.android.synthetic.main.fragment_admin_permission.*

class AdminPermissionFragment : BaseMvpFragment<AdminPermissionPresenter, IAdminPermissionView>(), IAdminPermissionView {
    // One adapter serves the fragment's whole lifetime; initViews registers the StorePermission
    // binder before any items are set, so every row has a binder.
    private val adapter = MultiTypeAdapter()
    override fun updatePhoneNum(phoneNum: String) {
        tvPhoneNum.text = phoneNum
    }

    override fun updatePermissonList(permissionList: List<StorePermission?>?) {
        // A null list empties the current items instead of leaving stale permissions on screen; in
        // both branches the whole list is then redrawn.
        if (permissionList == null) {
            adapter.getItems().clear()
        } else {
            adapter.setItems(permissionList)
        }
        adapter.notifyDataSetChanged()
    }

    override fun createPresenter(): AdminPermissionPresenter {
        return AdminPermissionPresenter()
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.fragment_admin_permission, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        title_bar.setLeftBtnWithListener(R.drawable.ico_return_nor) {
            activity?.finish()
        }
        title_bar.setTitle("管理员权限安全设置")
        ivInstr.setOnClickListener(View.OnClickListener {
            val color = Color.parseColor("#303030")
            dialogManager.showOkCloseTitleDialog("使用说明", SpanUtils()
                    .append("管理员账号通常被用于公共的开播，账号密码存在泄漏风险。为了确保账号权限安全，管理员可自定义需要进行身份校验的权限。\n")
                    .setAlign(Layout.Alignment.ALIGN_NORMAL).setFontSize(15, true).setForegroundColor(color)
                    .append("设置身份校验后，管理员账号每次操作某些功能时，将触发短信验证码校验，校验成功后才能使用功能。")
                    .setFontSize(15, true).setForegroundColor(color).create(), "我知道了", true, null)
        })
        // The fund-protect permission is added to the presenter's own list, so it appears as the
        // last row after whatever entries that list already holds.
        presenter.getPermissionList().add(presenter.getFundProtectPermission())
        adapter.register(StorePermission::class.java, AdminPesmissionVb())
        adapter.setItems(presenter.getPermissionList())
        rv.setLayoutManager(LinearLayoutManager(activity))
        rv.setAdapter(adapter)
        presenter.loadFundProtectStatus()
        tvCreate.setOnClickListener(ProtectClickListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        // Gives the click listener outside this class access to the fragment's presenter
        fun presenterOf(fragment: AdminPermissionFragment): AdminPermissionPresenter {
            return fragment.presenter
        }
    }
}
