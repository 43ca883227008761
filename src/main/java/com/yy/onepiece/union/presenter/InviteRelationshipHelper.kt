/*
 * Fills a dialog's three invite-relationship rows from one UnionCore query: the user, the user's
 * referrer and the referrer's own referrer. loadInviteRelationship keeps the subscription in a
 * field, and the dismiss listener installed at construction disposes it, so a result that arrives
 * after the dialog closes is not applied. Rows are looked up through the dialog's window, so its
 * content must already hold the rl_item, iv_head, tvName and tvLevel views for all three rows.
 */
package com.yy.onepiece.union.presenter

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.yy.common.mLog.LogHelper
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.union.fromCode
import com.yy.onepiece.union.api.UnionCore
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class InviteRelationshipHelper(val dialog: Dialog) {

    /**
     * Holds only the latest subscription; it is written by loadInviteRelationship and read by the
     * dismiss listener.
     */
    private var disposable: Disposable? = null

    init {
        // Disposing on dismiss stops delivery into views that are no longer shown; the isDisposed
        // check skips an already finished subscription.
        dialog.setOnDismissListener {
            disposable?.run {
                if (!isDisposed) {
                    dispose()
                }
            }
        }
    }

    /**
     * Nothing is shown and callbackRunnable is not run when the result is null or has no
     * parentSeller. Otherwise the callback runs first, before any view is touched, and it still
     * runs if the dialog has no window yet. Errors are only logged.
     */
    fun loadInviteRelationship(callbackRunnable: Runnable) {
        disposable = UnionCore.get()
                .getInviteRelationShip()
                .subscribe({ element ->
                    if (element == null || element.parentSeller == null) {
                        return@subscribe
                    }
                    callbackRunnable.run()
                    val window = dialog.window ?: return@subscribe
                    val rlItem1 = window.findViewById<View>(R.id.rl_item_1) as View
                    rlItem1.visibility = View.VISIBLE
                    val ivHead1 = window.findViewById<View>(R.id.iv_head_1) as ImageView
                    GlideUtils.withView(ivHead1).load(element.avatarUrl).placeholder(R.drawable.default_avatar).into(ivHead1)
                    val tvName1 = window.findViewById<View>(R.id.tvName_1) as TextView
                    tvName1.setText(element.nickName)
                    val tvLevel1 = window.findViewById<View>(R.id.tvLevel_1) as TextView
                    // The numeric level is mapped through fromCode, and its identity text is what
                    // the row shows.
                    tvLevel1.setText(fromCode(element.level).identity)

                    //推荐人
                    element.parentSeller?.run {
                        val rlItem2 = window.findViewById<View>(R.id.rl_item_2) as View
                        rlItem2.visibility = View.VISIBLE
                        val ivHead2 = window.findViewById<View>(R.id.iv_head_2) as ImageView
                        GlideUtils.withView(ivHead2).load(avatarUrl).placeholder(R.drawable.default_avatar).into(ivHead2)
                        val tvName2 = window.findViewById<View>(R.id.tvName_2) as TextView
                        tvName2.setText(nickName)
                        val tvLevel2 = window.findViewById<View>(R.id.tvLevel_2) as TextView
                        tvLevel2.setText(fromCode(level).identity)
                    } ?: run {
                        val rlItem2 = window.findViewById<View>(R.id.rl_item_2) as View
                        rlItem2.visibility = View.GONE
                    }

                    //隔代推荐人
                    element.parentSeller?.parentSeller?.run {
                        val rlItem3 = window.findViewById<View>(R.id.rl_item_3) as View
                        rlItem3.visibility = View.VISIBLE
                        val ivHead3 = window.findViewById<View>(R.id.iv_head_3) as ImageView
                        GlideUtils.withView(ivHead3).load(avatarUrl).placeholder(R.drawable.default_avatar).into(ivHead3)
                        val tvName3 = window.findViewById<View>(R.id.tvName_3) as TextView
                        tvName3.setText(nickName)
                        val tvLevel3 = window.findViewById<View>(R.id.tvLevel_3) as TextView
                        tvLevel3.setText(fromCode(level).identity)
                    } ?: run {
                        val rlItem3 = window.findViewById<View>(R.id.rl_item_3) as View
                        rlItem3.visibility = View.GONE
                    }
                }, Consumer { throwable ->
                    LogHelper.logError(TAG, "queryInviteRelationShip accept error : ", throwable)
                })
    }

    companion object {
        /**
         * Public getter with a private setter, so other code can read the log tag but not replace
         * it.
         */
        var TAG = "InviteRelationshipLogic"
            private set
    }

}
