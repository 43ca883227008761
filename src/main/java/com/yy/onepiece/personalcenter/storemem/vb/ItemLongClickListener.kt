/*
 * Handles a long press on a role row by showing a popup menu for that role, provided the role is
 * editable. While the popup is open, the row's background turns gray, and it goes back to the card
 * background when the popup closes. Choosing delete opens a confirmation dialog; on OK, the
 * holder's presenter deletes the role by its code and then reloads the role list.
 */
package com.yy.onepiece.personalcenter.storemem.vb

import android.view.View
import com.cynelix.core.assistant.bean.storemem.Role
import com.yy.onepiece.R
import com.yy.onepiece.personalcenter.storemem.StoreMemPopup
import com.yy.onepiece.ui.widget.dialog.DialogManager
import kotlinx.android.synthetic.main.item_role.view.*

internal class ItemLongClickListener(
    private val holder: RoleVb.ViewHolder,
    private val role: Role
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        // The press is consumed even for roles that cannot be edited, so no popup appears and no
        // normal click follows.
        if (!role.editable) return true
        proxy@ run {
            val context = holder.itemView.context
            // The popup receives the x and y values of llItem's mPoint, plus callbacks that run on
            // show, on dismiss and on delete.
            StoreMemPopup.Companion.show(
                context, view,
                holder.itemView.llItem.mPoint.x,
                holder.itemView.llItem.mPoint.y,
                {
                    //onShowListener
                    holder.itemView.llItem.setBackgroundResource(R.drawable.bg_role_gray)
                },
                {
                    //onDismissListener
                    holder.itemView.llItem.setBackgroundResource(R.drawable.bg_round_corner_card_10dp)
                },
                {
                    //onDeleteClickListener
                    DialogManager(holder.itemView.context).showOkCancelTwoButtonDialog(
                        "确认删除该角色",
                        "确认", "取消", object : DialogManager.OkCancelDialogListener {
                            override fun onOk() {
                                // The role list is reloaded only from inside deleteRole's
                                // callback, so the reload runs after the delete call hands control
                                // back.
                                holder.presenter.deleteRole(role.roleCode) {
                                    holder.presenter.loadRoles()
                                }
                            }

                            override fun cancel() {
                            }
                        }, true
                    )
                }
            )
        }
        return true
    }
}
