/*
 * Binds the service-helper row of the contacts list, where a tap decides how support opens. A
 * choice dialog appears only for a logged-in user whose is2Seller has a role and whose help data
 * carries a non-empty wxCard. The dialog offers the official WeChat card or the online service
 * page. Every other case opens the app web page at once.
 */
package com.yy.onepiece.im.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.user.DistributorCore
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.im.OfficialWeChatInfoDialog
import com.yy.onepiece.im.bean.ContactsOfficialHelper
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.ui.widget.dialog.ButtonItem
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.utils.NavigationUtils
import kotlinx.android.extensions.LayoutContainer

class ContactsOfficialHelperVb : ItemViewBinder<ContactsOfficialHelper, ContactsOfficialHelperVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_contacts_title, parent, false)
        view.findViewById<View>(R.id.tvTitle).visibility = View.GONE // this header has no title
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder : ViewHolder, item : ContactsOfficialHelper) {
        // The click listener is set again on each bind, replacing any listener a recycled holder
        // had.
        val relativeLayout : RelativeLayout = holder.containerView.findViewById(R.id.service_helper)
        relativeLayout.setOnClickListener(View.OnClickListener {

            // This is read on each click, not at bind time, so the current help data is used; a
            // null helpBean leaves wxCard null.
            val helpBean = DistributorCore.instance.helpBean
            val wxCard = helpBean?.wxCard
            if (AuthCore.getInstance().isLogined) {
                val is2Seller = AssistantCore.getInstance().is2Seller.is2Seller
                if(is2Seller.hasRole()) {
                    // isNullOrEmpty covers both a missing helpBean and an empty card, and both
                    // fall back to the web page.
                    if(wxCard.isNullOrEmpty()) {
                        NavigationUtils.openAppWeb(relativeLayout.context)
                    } else {
                        DialogManager(relativeLayout.context).showPopupDialogWithTitle("选择客服",
                                listOf(
                                        ButtonItem("官方运营微信", object : ButtonItem.OnClickListener {
                                            override fun onClick() {
                                                // wxCard is smart-cast to non-null here, because the
                                                // empty check above ruled out null.
                                                OfficialWeChatInfoDialog.newInstance(wxCard).display(relativeLayout.context)
                                                StatisticReporter.reportEvent1201Key("1")
                                            }
                                        }),
                                        ButtonItem("在线客服", object : ButtonItem.OnClickListener {
                                            override fun onClick() {
                                                // The second choice leads to the same page that
                                                // every fallback branch opens.
                                                NavigationUtils.openAppWeb(relativeLayout.context)
                                            }
                                        })
                                )
                        )
                    }
                } else {
                    // Users without a role skip the dialog.
                    NavigationUtils.openAppWeb(relativeLayout.context)
                }
            } else {
                NavigationUtils.openAppWeb(relativeLayout.context)
            }
        })
    }

    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer
}
