/*
 * Drives the shared sub-account edit screen, which shows a selectable role list, a remark field
 * capped at 10 characters and an entry for creating a role. StoreMemBasePresenter holds the
 * selected role code that the screen reads and resets. initViews reads the "uid" argument, wires
 * the title bar and attaches the adapter to rvSelectRole. It must run before role data arrives
 * through updateRoleList. That method replaces the list, drops a selection that is no longer
 * listed and decides whether creating a role is allowed. isInfoComplete then gates callers on
 * having both a user id and a selected role.
 */
package com.yy.onepiece.personalcenter.storemem

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelix.core.assistant.bean.storemem.Role
import com.cynelix.core.assistant.bean.storemem.StoreMemInfo
import com.cynelix.core.config.model.MobBaseConfig
import com.cynelix.core.user.bean.UserInfo
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.personalcenter.storemem.presenter.StoreMemBasePresenter
import com.yy.onepiece.personalcenter.storemem.vb.RoleTypeVb
import com.yy.onepiece.utils.NavigationUtils
import kotlinx.android.synthetic.main.fragment_sub_acct_base.*

/**
 * 子账号编辑界面基类
 */
open class StoreMemBaseFragment : BaseMvpFragment<StoreMemBasePresenter, IStoreMemBaseView>(), IStoreMemBaseView {

    // Filled only by updateRoleList and shown by rvSelectRole once initViews attaches it.
    private val adapter = MultiTypeAdapter()

    // Zero means no account is known, and isInfoComplete rejects that state.
    private var userId: Long = 0

    fun setUserId(id: Long) {
        userId = id
    }

    fun getUserId(): Long {
        return userId
    }

    companion object {
    }

    // Empty here, while StoreMemEditFragment overrides it to show the account and its roles.
    override fun updateStoreMemInfo(storeMemInfo: StoreMemInfo?, isFirstRequest: Boolean) {
    }

    override fun updateYYId(uid: Long, info: UserInfo?) {
    }

    // Clears the selection when the list is null or no role in it has the selected code. For
    // example, with "A" selected and roles "B" and "C", the selection becomes null.
    override fun updateRoleList(roleList: List<Role?>?, isFirstRequest: Boolean) {
        if (roleList == null) {
            presenter.selectedRoleCode = null
        } else {
            var containSelected = false
            for (role in roleList) {
                if (role?.roleCode == presenter.selectedRoleCode) {
                    containSelected = true
                }
            }
            if (!containSelected) {
                presenter.selectedRoleCode = null
            }
        }

        // A null list empties the adapter, and otherwise the adapter takes the given list as it
        // is.
        if (roleList == null) {
            adapter.items.clear()
        } else {
            adapter.items = roleList
        }
        adapter.notifyDataSetChanged()

        // Non-editable roles are counted so that they do not count toward the create limit.
        var nonEditRoleCount = 0
        for (item in adapter.items) {
            if (item is Role && !item.editable) {
                nonEditRoleCount ++
            }
        }
        // Editable roles are compared with the config limit. With 5 roles, 2 of them non-editable,
        // 3 count; a limit of 3 hides the create button and a limit of 4 shows it.
        if ((adapter.items.size - nonEditRoleCount) < MobBaseConfig.getInstance().maxMobileLiveOnlineGuestNum) {
            tvCreateRole.visibility = View.VISIBLE
        } else {
            tvCreateRole.visibility = View.GONE
        }
    }

    /**
     * 加载布局
     */
    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflater is assumed non-null, and the !! throws if it is null.
        return inflater!!.inflate(R.layout.fragment_sub_acct_base, container, false)
    }

    override fun createPresenter(): StoreMemBasePresenter {
        return StoreMemBasePresenter()
    }

    /**
     * 加载其他内容
     */
    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        // Without arguments the host activity is finished and setup stops, so none of the
        // listeners below are set.
        val arg = arguments ?: let {
            activity?.finish()
            return
        }

        // If "uid" is absent, userId stays 0, so isInfoComplete fails until setUserId is called.
        if (arg.containsKey("uid")) {
            userId = arg.getLong("uid")
        }

        title_bar.apply {
            this.setLeftBtnWithListener(R.drawable.ico_return_nor) {
                activity?.finish()
            }
        }

        adapter.apply {
            register(Role::class.java, RoleTypeVb(presenter))
        }
        rvSelectRole.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@StoreMemBaseFragment.adapter
        }

        etRemark.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // When pasting 12 characters, the text is cut to the first 10, the cursor moves to the
            // end and a toast is shown. The setText call fires this callback again with length 10,
            // which ends there.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length > 10) {
                    etRemark.setText(s.toString().substring(0, 10))
                    etRemark.setSelection(10)
                    ToastUtil.showToast(String.format("最多输入%s个字", 10))
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        tvCreateRole.setOnClickListener {
            activity?.let { NavigationUtils.openRoleCreate(it) }
        }
    }

    /**
     * 检查是否已填信息
     */
    fun isInfoComplete() : Boolean {
        // A missing user id is checked first and gets the same toast as a missing role.
        if (userId == 0L) {
            ToastUtil.showToast("请完善子账号信息")
            return false
        }

        // isEmpty is true for both null and "", so either blocks completion.
        if (!TextUtils.isEmpty(presenter.selectedRoleCode)) {
            return true
        } else {
            ToastUtil.showToast("请完善子账号信息")
            return false
        }
    }
}
