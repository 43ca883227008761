/*
 * Edits the administrator account. It loads the member named by the "uid" argument, shows its
 * account number and remark, and saves an edited remark through StoreMemEditAdminPresenter before
 * closing. The fund-protection state is reloaded on every resume, so it stays current after
 * returning from the permission screen opened by rlAcctSafeSetting. The presenter reports back
 * through updateStoreMemInfo and updateAcctSafeState.
 */
package com.yy.onepiece.personalcenter.storemem

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cynelix.core.assistant.bean.storemem.StoreMemInfo
import com.cynelix.core.user.bean.UserInfo
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.personalcenter.storemem.presenter.StoreMemEditAdminPresenter
import com.yy.onepiece.utils.NavigationUtils
import kotlinx.android.synthetic.main.fragment_sub_acct_edit_admin.*

class StoreMemEditAdminFragment : BaseMvpFragment<StoreMemEditAdminPresenter, IStoreMemEditAdminView>(), IStoreMemEditAdminView {

    // Read from arguments without a key check, so a missing "uid" yields Bundle's default of 0,
    // and that value is sent to both load and save.
    private var userId: Long = 0

    companion object {
    }

    // Empty, so updates of this kind change nothing on screen.
    override fun updateYY(userId: Long, info: UserInfo?) {
    }

    override fun updateAcctSafeState(isProtect: Boolean) {
        tvAccountSafeState.text = if (isProtect) "已开启" else "未开启"
    }

    // A null info leaves the current fields untouched, and a null description shows as an empty
    // remark.
    override fun updateStoreMemInfo(storeMemInfo: StoreMemInfo?) {
        if (storeMemInfo != null) {
            tvAccount.text = storeMemInfo.yy.toString()
            etRemark.setText(storeMemInfo.description?.toString() ?: "")
        }
    }

    /**
     * 加载布局
     */
    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.fragment_sub_acct_edit_admin, container, false)
    }

    override fun createPresenter(): StoreMemEditAdminPresenter {
        return StoreMemEditAdminPresenter()
    }

    /**
     * 加载其他内容
     */
    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // With no arguments, the activity finishes before any view is wired or any load starts.
        val arg = arguments ?: let {
            activity?.finish()
            return
        }

        userId = arg.getLong("uid")

        title_bar.apply {
            this.setLeftBtnWithListener(R.drawable.ico_return_nor) {
                activity?.finish()
            }
        }

        title_bar.setTitle("管理员账号编辑")

        // Opens the admin permission screen, and the state shown here is refreshed in onResume
        // when the user comes back.
        rlAcctSafeSetting.setOnClickListener {
            activity?.let { NavigationUtils.openAdminPermission(it) }
        }

        tvSave.setOnClickListener {
            // When checkNetToast returns false, nothing is sent to the presenter.
            if (!checkNetToast()) {
                return@setOnClickListener
            }

            // The screen closes only from the callback handed to updateMember, not directly after
            // the call.
            presenter.updateMember(userId, etRemark.text.toString()) {
                activity?.finish()
            }
        }

        etRemark.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Same 10-character cap as the sub-account screen, with truncation, cursor at the end
            // and a toast.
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

        // Loaded once per view setup, after all listeners are attached.
        presenter.loadStoreMember(userId)
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on the first display and on every return, so the protection state is
        // requested each time.
        presenter.loadFundProtectStatus()
    }

}
