/*
 * Turns the base screen into an editor for an existing sub-account. It sets the title and hides
 * the invite and edit-only views. It fills the account number, roles and remark from StoreMemInfo
 * and adds a delete button guarded by a confirm dialog that closes the screen once deletion
 * reports back.
 */
package com.yy.onepiece.personalcenter.storemem

import android.os.Bundle
import android.view.View
import com.cynelix.core.assistant.bean.storemem.StoreMemInfo
import com.yy.onepiece.ui.widget.dialog.DialogManager
import kotlinx.android.synthetic.main.fragment_sub_acct_base.*

/**
 * 子账号编辑界面
 */
open class StoreMemEditFragment : StoreMemBaseFragment() {

    // Roles go through updateRoleList, so a stale selection is dropped. The remark is written only
    // on the first request, so later refreshes keep whatever the user has typed.
    override fun updateStoreMemInfo(storeMemInfo: StoreMemInfo?, isFirstRequest: Boolean) {
        super.updateStoreMemInfo(storeMemInfo, isFirstRequest)

        if (storeMemInfo != null) {
            tvAccount.text = storeMemInfo.yy.toString()
            updateRoleList(storeMemInfo.list, isFirstRequest)
            if (isFirstRequest) {
                etRemark.setText(storeMemInfo.description ?: "")
            }
        }
    }

    /**
     * 加载其他内容
     */
    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        // The base class's early return leaves only its own method, so this check is needed to
        // stop the subclass setup as well.
        if (arguments == null) {
            activity?.finish()
            return
        }

        title_bar.setTitle("子账号编辑")
        tvAccount.setCompoundDrawables(null, null, null, null)
        tvSendInvite.visibility = View.GONE
        llEdit.visibility = View.GONE
        tvInviteHint.visibility = View.GONE

        tvDel.setOnClickListener {
            dialogManager.showOkCancelTwoButtonDialog("确认删除账号？", "确认", "取消", object : DialogManager.OkCancelDialogListener {
                override fun onOk() {
                    // getUserId is 0 when no "uid" was given. The activity closes only from the
                    // presenter's callback.
                    presenter.deleteMember(getUserId()) {
                        activity?.finish()
                    }
                }

                override fun cancel() {
                }
            }, true)
        }
    }
}
