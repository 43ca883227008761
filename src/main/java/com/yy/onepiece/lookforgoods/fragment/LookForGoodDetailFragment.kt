/*
 * Shows the detail screen of one requirement: a list whose adapter the presenter supplies, a
 * bottom bar whose layout depends on whether the viewer owns the requirement, and refresh and
 * load-more hooks that call back into the presenter. initViews wires every view once. After that
 * the presenter drives the screen through the view API methods: setAdapter, isSelfRequirement,
 * canBlink, refreshComplete, scrollToFirst, toast and finishActivity. Chatting and quoting first
 * pass checkQuotePermission, which stops at the first check that fails.
 */
package com.yy.onepiece.lookforgoods.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.consts.ApiUrls
import com.cynelix.core.lookforgood.bean.QuoteGoodInfo
import com.cynelix.core.lookforgood.LookForGoodCoreImpl
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.SimpleTitleBar
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.common.util.AppUtils
import com.yy.common.util.SizeUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.base.BaseDialogFragment
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.lookforgoods.presenter.LookForGoodDetailPresenter
import com.yy.onepiece.lookforgoods.vb.LookForGoodDeatilVb
import com.yy.onepiece.lookforgoods.vb.QuoteForGoodVb
import com.yy.onepiece.lookforgoods.vb.QuoteTitleVb
import com.yy.onepiece.lookforgoods.viewapi.LookForGoodDetailViewApi
import com.yy.onepiece.ui.widget.SimplePtrFrameLayout
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.umeng.analytics.UmengAnalytics
import com.yy.onepiece.utils.NavigationUtils
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * The fragment is both the MVP view and the implementation of LookForGoodDetailViewApi, so the
 * presenter made by createPresenter calls straight back into these overrides.
 */
class LookForGoodDetailFragment : BaseMvpFragment<LookForGoodDetailPresenter, LookForGoodDetailViewApi>(), LookForGoodDetailViewApi {
    private val tag = "LookForGoodDetailFragment"
    override fun createPresenter(): LookForGoodDetailPresenter = LookForGoodDetailPresenter()

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_look_for_good_detail, container, false)
    }

    /**
     * Every lookup here uses requireView(), so this must run after onCreateContentView has
     * returned a view; otherwise requireView() throws.
     */
    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        UmengAnalytics.onEvent(AppUtils.getAppContext(), "")
        // Back goes through finishActivity, which dismisses a parent dialog fragment instead of
        // finishing the activity when the screen is hosted in one.
        requireView().findViewById<SimpleTitleBar>(R.id.titleBar).setLeftBtnWithListener(R.drawable.ic_back, View.OnClickListener {
            finishActivity()
        })

        requireView().findViewById<SimpleTitleBar>(R.id.titleBar).setTitle("")
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(activity)

        requireView().findViewById<TextView>(R.id.delete).onClick {
            presenter.showDeleteDialog()
        }

        requireView().findViewById<TextView>(R.id.edit).onClick {
            // Passes presenter.requirmentInfo unchanged, so the editor receives whatever the
            // presenter currently holds, including null before the first load.
            NavigationUtils.openLookForGoodCreateWithInfo(context, presenter.requirmentInfo)
        }

        // This listener only applies until canBlink runs, because canBlink sets a new click
        // listener on the same view and replaces this one.
        requireView().findViewById<TextView>(R.id.reCreateRequirement).onClick {
            if (requireView().findViewById<TextView>(R.id.reCreateRequirement).text == "") {
                presenter.blinkRequirement()
            } else{
                dialogManager?.showOkDialogColored("您本日已擦亮过该求购信息了 请明天再来吧~"
                        , "", 0, true, null)
            }
        }

        requireView().findViewById<TextView>(R.id.privateChat).onClick { contactBuyer() }
        requireView().findViewById<TextView>(R.id.tvQuote).onClick { openQuote() }

        requireView().findViewById<RecyclerView>(R.id.recyclerView).
                addOnScrollListener(object : OnLoadMoreScrollListener() {
            // Scrolling upward triggers nothing; only reaching the end asks the presenter for the
            // next page.
            override fun onLoadPrevious() {
            }

            override fun onLoadMore() {
                presenter.loadNextPage()
            }
        })

        // Top spacing above the detail and quote title items, and above a quote that follows a valid quote
        requireView().findViewById<RecyclerView>(R.id.recyclerView).
                addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        super.getItemOffsets(outRect, view, parent, state)
                        if (parent.getChildViewHolder(view) is LookForGoodDeatilVb.ViewHolder
                                || parent.getChildViewHolder(view) is QuoteTitleVb.ViewHolder) {
                            outRect.set(0, SizeUtils.dpToPx(5f), 0, 0)
                        } else if (parent.getChildViewHolder(view) is QuoteForGoodVb.ViewHolder) {
                               // Example: items are [detail, title, quote A (vaild = 1), quote B].
                               // Quote B at position 3 sees A at position 2 and gets a 5 dp top
                               // gap. Quote A at position 2 sees the title, which is not a
                               // QuoteGoodInfo, so it keeps a zero offset.
                               parent.getChildAdapterPosition(view).let {
                                   // The guards make items[it - 1] a legal read. The position must
                                   // be above 0, because position 0 has no predecessor and a view
                                   // being removed reports -1. The adapter must be a
                                   // MultiTypeAdapter. Its item list must be longer than it - 1.
                                   if (it > 0 && requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter != null
                                   && requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter is MultiTypeAdapter
                                           && requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter.run {
                                       val adapter = requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as MultiTypeAdapter
                                       adapter.items.size > it - 1
                                   }) {
                                       if ((requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as MultiTypeAdapter).items[it - 1] is QuoteGoodInfo
                                               && ((requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as MultiTypeAdapter).items[it - 1] as QuoteGoodInfo).vaild == 1) {
                                           outRect.set(0, SizeUtils.dpToPx(5f), 0, 0)
                                       }
                                   }
                               }
                        }
                    }
                })

        requireView().findViewById<SimplePtrFrameLayout>(R.id.ptrLayout).setPtrHandler((object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                // attentionRelations is emptied before reload, so the refreshed pages rebuild it
                // from scratch instead of merging with stale entries.
                presenter.attentionRelations.clear()
                presenter.reload()
            }
        }))
    }

    /**
     * Hands the fragment's arguments Bundle to the view API; the result is null when the fragment
     * was created without arguments.
     */
    override fun getArgument(): Bundle? {
        return arguments
    }

    override fun setAdapter(adapter: MultiTypeAdapter) {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    /**
     * Exactly one of the two bottom layouts is visible at a time: llQuoteLayout2 when isself is
     * true, llQuoteLayout otherwise.
     */
    override fun isSelfRequirement(isself: Boolean) {
        if (isself) {
            requireView().findViewById<LinearLayout>(R.id.llQuoteLayout2).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llQuoteLayout).visibility = View.GONE
        } else{
            requireView().findViewById<LinearLayout>(R.id.llQuoteLayout2).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llQuoteLayout).visibility = View.VISIBLE
        }
    }

    override fun refreshComplete() {
        // Stops the pull-to-refresh indicator that onRefreshBegin started; until this is called
        // the header stays in its refreshing state.
        requireView().findViewById<SimplePtrFrameLayout>(R.id.ptrLayout).refreshComplete()
    }

    /**
     * Both branches set the same text. They differ in the drawable and the click listener. With
     * false, the view gets the pressed drawable and a listener that shows the already-blinked
     * dialog. With true, it gets the selector drawable and a listener that calls
     * presenter.blinkRequirement().
     */
    override fun canBlink(can: Boolean) {
        if (!can) {
            requireView().findViewById<TextView>(R.id.reCreateRequirement).text = ""
            requireView().findViewById<TextView>(R.id.reCreateRequirement).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_recreate_requriment_pre, 0, 0, 0)
            requireView().findViewById<TextView>(R.id.reCreateRequirement).onClick {
                dialogManager?.showOkDialogColored("您本日已擦亮过该求购信息了 请明天再来吧~"
                        , "", 0, true, null)
            }
        } else{
            requireView().findViewById<TextView>(R.id.reCreateRequirement).text = ""
            requireView().findViewById<TextView>(R.id.reCreateRequirement).setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_recreate_requriment, 0, 0, 0)
            requireView().findViewById<TextView>(R.id.reCreateRequirement).onClick {
                presenter.blinkRequirement()
            }
        }
    }

    /**
     * Records an analytics event on every tap, then opens a chat with the requirement's buyerId
     * only when checkQuotePermission passes.
     */
    private fun contactBuyer() {
        UmengAnalytics.onEvent(AppUtils.getAppContext(), "")
        if (checkQuotePermission()) {
            NavigationUtils.openChatWithSeller(context, presenter.requirmentInfo.buyerId)
        }
    }

    private fun openQuote() {
        UmengAnalytics.onEvent(AppUtils.getAppContext(), "")
        if (checkQuotePermission()) {
            // Falls back to requirement id 0L when the presenter has no requirement info yet.
            NavigationUtils.openCreateQuote(activity, if (presenter.requirmentInfo == null) 0L else presenter.requirmentInfo!!.requirementId)
        }
    }

    /**
     * The checks run in a fixed order: login, then seller role, then the requirement whitelist.
     * Each failure shows its own prompt and returns false, so a user sees at most one prompt per
     * tap. The login branch casts the host to BaseActivity, so the host must be one.
     */
    private fun checkQuotePermission(): Boolean {
        if (!AuthCore.getInstance().isLogined) {
            (activity as BaseActivity).showLoginPopup()
            return false
        }
        if (!AssistantCore.getInstance().is2Seller.is2Seller.hasRole()) {
            // OK records an event and opens ApiUrls.applySellerUrl in a web page; cancel only
            // closes the dialog.
            dialogManager.showOkCancelTwoButtonDialog("仅一件白名单卖家可进行报价，请先申请成为一件卖家", "", "", object : DialogManager.OkCancelDialogListener {
                override fun onOk() {
                    UmengAnalytics.onEvent(AppUtils.getAppContext(), "")
                    NavigationUtils.openWebPageSimple(activity, ApiUrls.applySellerUrl)
                }

                override fun cancel() {}
            }, true)
            return false
        }
        if (!LookForGoodCoreImpl.getInstance().isRequirementWhiteList()) {
            ToastUtil.showToast("")
            return false
        }
        return true
    }

    override fun toast(str: String) {
        val activity = activity
        // The message is dropped silently when the fragment is detached, the host is not a
        // BaseActivity, or the host is not resumed.
        if (activity != null && activity is BaseActivity && activity.isResumed) {
            ToastUtil.showToast(str)
        }
    }

    override fun finishActivity() {
        // dismissAllowingStateLoss lets the dialog close even after its state has been saved. When
        // there is no such parent, the activity is finished, and nothing happens if the fragment
        // is detached.
        if (parentFragment != null && parentFragment is BaseDialogFragment) {
            (parentFragment as BaseDialogFragment).dismissAllowingStateLoss()
        } else {
            activity?.finish()
        }
    }

    /**
     * An offset of 0 pins the item at position to the top edge of the list, rather than scrolling
     * only until the item comes into view.
     */
    override fun scrollToFirst(position: Int) {
        (requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(position, 0)
    }

    companion object Companion

}
