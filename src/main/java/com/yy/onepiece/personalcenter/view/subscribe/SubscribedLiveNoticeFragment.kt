/*
 * Shows the user's live-start notification settings as a master checkbox plus a list of per-store
 * switches, all backed by SubscribeHttpApi. initViews wires the title bar, list, settings link and
 * master checkbox, then loads page 1. Pull-to-refresh, "show all" and load-more all go through
 * queryPushSettings, which rebuilds or appends to the shared items list that the MultiTypeAdapter
 * renders. Until showAll is set, a page holds 5 stores plus a trailing SubscribeHelper row when
 * more exist; after that, pages of 20 load on scroll. Switch changes go to the server first, and
 * the UI follows only its successful reply.
 */
package com.yy.onepiece.personalcenter.view.subscribe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.http.BaseHttpRespBody
import com.cynelix.core.subscribe.PushSetting
import com.cynelix.core.subscribe.SubscribeHttpApi
import com.cynelix.core.subscribe.SubscribedPushSettings
import com.yy.common.mLog.LogHelper
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.SimpleTitleBar
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.ui.widget.ToastHelperHolder.ToastUtils
import com.yy.common.util.PermissionSettings
import com.yy.common.util.observeOnMain
import com.yy.common.util.subscribeOnIO
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.ui.widget.SimplePtrFrameLayout
import com.yy.onepiece.ui.widget.autotext.AutoTextView
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

class SubscribedLiveNoticeFragment : BaseFragment(), SubscribedLiveNoticeVb.Handler {

  companion object {
    private const val TAG = "SubscribedLiveNoticeFragment"
  }

  /**
   * Set only by onShowAllClicked and never reset here. It raises the page size from 5 to 20,
   * enables load-more and stops the SubscribeHelper row from being appended.
   */
  private var showAll = false
  /**
   * Comes from the last successful response; load-more needs both this and showAll.
   */
  private var hasNext = false
  /**
   * Last page number merged into items. A first-page reply resets it to 1, so load-more asks for
   * page + 1.
   */
  private var page = 1

  private val adapter = MultiTypeAdapter()
  /**
   * The backing list handed to the adapter. It holds PushSetting entries and at most one trailing
   * SubscribeHelper, and it is mutated in place, so each change is followed by an adapter notify
   * call.
   */
  private val items = ArrayList<Any>()
  private val vb = SubscribedLiveNoticeVb(this)

  // Keep the old state until the server confirms the change
  private val switchListener = CompoundButton.OnCheckedChangeListener { cb, isChecked ->
    cb.isChecked = !isChecked
    // Reverting the box inside its own listener does not loop, because CompoundButton does not
    // re-broadcast while it is already notifying. Example: the user ticks the box, it flips back
    // to unchecked, and only a successful switchAll(true) reply checks it through
    // applySwitchState(false).
    switchAll(isChecked)
  }

  override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = inflater?.inflate(R.layout.fragment_subscrbed_live_notice, container, false)
    return view
  }

  override fun initViews(view: View?, savedInstanceState: Bundle?) {
    super.initViews(view, savedInstanceState)
    requireView().findViewById<SimpleTitleBar>(R.id.titleBar).setTitle("开播提醒")
    requireView().findViewById<SimpleTitleBar>(R.id.titleBar).setLeftBtnWithListener(R.drawable.ico_return_selsctor) {
      (this.activity)?.onBackPressed()
    }
    initList()
    requireView().findViewById<ShapeTextView>(R.id.tvToSetting).setOnClickListener {
      PermissionSettings.gotoSetting(it.context)
    }
    requireView().findViewById<CheckBox>(R.id.cbEnableAll).setOnCheckedChangeListener(switchListener)
    // The first load runs after all listeners are attached, so its reply can update the list and
    // checkbox.
    queryPushSettings(1)
  }

  override fun onStart() {
    super.onStart()
    // Re-checked on every start, so the banner hides after the user returns from system settings
    // with notifications enabled.
    updateSettingVisibility()
  }

  private fun initList() {
    adapter.register(PushSetting::class.java, vb)
    adapter.register(SubscribeHelper::class.java, ShowAllVb(this))
    adapter.setItems(items)
    requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
    requireView().findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object : OnLoadMoreScrollListener(2, 0) {
      override fun onLoadMore() {
        // In preview mode the list stays capped, and further stores are reached only through the
        // show-all row.
        if (showAll && hasNext) {
          queryPushSettings(page + 1)
        }
      }
    })
    requireView().findViewById<SimplePtrFrameLayout>(R.id.ptrLayout).setPtrHandler(object : PtrDefaultHandler() {
      override fun onRefreshBegin(frame: PtrFrameLayout?) {
        // The refresh uses the current page size, so it is 20 after show all and 5 before.
        queryPushSettings(1)
      }
    })
  }

  private fun updateSettingVisibility() {
    val showSetting = !PermissionSettings.isNotificationsEnabled()
    requireView().findViewById<ConstraintLayout>(R.id.layoutToSetting).visibility = if (showSetting) View.VISIBLE else View.GONE
  }

  override fun onCheckedChanged(checked: Boolean, position: Int, item: PushSetting) {
    switchSingle(checked, item.uid)
  }

  override fun onShowAllClicked() {
    showAll = true
    // Only the last element is checked, because the helper row is only ever appended at the end of
    // a first page.
    if (items.isNotEmpty() && items.last() is SubscribeHelper) {
      val lastIndex = items.lastIndex
      items.removeAt(lastIndex)
      adapter.notifyItemRemoved(lastIndex)
    }
    // Reloads from page 1 with pageSize 20, which replaces the 5-entry preview.
    queryPushSettings(1)
  }

  private fun getPageSize(): Int {
    // Read when queryPushSettings is called without a size, so the size follows the current
    // showAll value.
    return if (showAll) 20 else 5
  }

  private fun queryPushSettings(page: Int, pageSize: Int = getPageSize()) {
    LogHelper.logVerbose(TAG, "queryPushSettings $page $pageSize")
    SubscribeHttpApi.createApi().queryPushSettings(pageNum = page, pageSize = pageSize)
        .subscribeOnIO()
        .observeOnMain()
        .`as`(bindToLifecycle())
        .subscribe(
            {
              val body = it as BaseHttpRespBody<SubscribedPushSettings>
              LogHelper.logVerbose(TAG, "queryPushSettings onResponse $body")
              // Called in both the success and error paths, so the pull indicator stops even when
              // the body reports failure.
              requireView().findViewById<SimplePtrFrameLayout>(R.id.ptrLayout).refreshComplete()
              if (body.success()) {
                val data = body.data
                if (data != null) {
                  this.hasNext = data.hasNext
                  // Display type and master switch state are applied from every successful reply,
                  // including load-more pages.
                  vb.setDisplayType(data.showField)
                  applySwitchState(!data.isOpen)
                  // Example in preview mode: 5 stores come back with hasNext true, so items
                  // becomes 5 PushSettings plus one SubscribeHelper.
                  if (page == 1) {
                    this.page = 1
                    items.clear()
                    items.addAll(data.followedStores)
                    if (!showAll && hasNext) {
                      items.add(SubscribeHelper())
                    }
                    adapter.notifyDataSetChanged()
                  } else {
                    // The page number advances only on a successful reply, so a failed load-more
                    // is retried with the same page.
                    this.page = page
                    val oldSize = adapter.getItemCount()
                    // Stores already present are skipped. Example: oldSize 20 with 20 returned, 3
                    // of which are duplicates, notifies an inserted range starting at 20 of length
                    // 17.
                    data.followedStores.forEach { e ->
                      if (!items.contains(e)) {
                        items.add(e)
                      }
                    }
                    adapter.notifyItemRangeInserted(oldSize, adapter.getItemCount() - oldSize)
                  }
                }
              }
            },
            {
              requireView().findViewById<SimplePtrFrameLayout>(R.id.ptrLayout).refreshComplete()
              LogHelper.logInfo(TAG, "queryPushSettings error! $it")
            }
        )
  }

  private fun switchSingle(checked: Boolean, uid: Long) {
    LogHelper.logVerbose(TAG, "switchSingle $checked $uid")
    // The server takes isOpen as 1 or 0; the store is identified by the PushSetting uid.
    SubscribeHttpApi.createApi().changeSinglePushSetting(aid = uid, isOpen = if (checked) 1 else 0)
        .subscribeOnIO()
        .observeOnMain()
        .`as`(bindToLifecycle())
        .subscribe(
            {
              val body = it as BaseHttpRespBody<String>
              LogHelper.logVerbose(TAG, "switchSingle onResponse $body")
              if (body.success()) {
                // Every PushSetting with a matching uid is updated in place and rebound partially
                // through the UpdateState payload, not fully re-rendered.
                items.forEachIndexed { index, item ->
                  if (item is PushSetting) {
                    if (item.uid == uid) {
                      item.isOpen = checked
                      adapter.notifyItemChanged(index, SubscribedLiveNoticeVb.Payload.UpdateState)
                    }
                  }
                }
              } else {
                // Shows the server's message, or the fallback text when it has none.
                ToastUtils.showToast(body.data, "保存失败，请重试")
              }
            },
            {
              ToastUtils.showToast("保存失败，请重试")
              LogHelper.logInfo(TAG, "switchSingle error! $it")
            }
        )
  }

  private fun switchAll(checked: Boolean) {
    LogHelper.logVerbose(TAG, "switchAll $checked")
    SubscribeHttpApi.createApi().changeAllPushSetting(isOpen = if (checked) 1 else 0)
        .subscribeOnIO()
        .observeOnMain()
        .`as`(bindToLifecycle())
        .subscribe(
            {
              val body = it as BaseHttpRespBody<String>
              LogHelper.logVerbose(TAG, "switchAll onResponse $body")
              if (body.success()) {
                // Turning off only hides the list. Turning on also reloads page 1, because the
                // list may be stale from while it was hidden.
                applySwitchState(!checked)
                if (checked) {
                  queryPushSettings(1)
                }
              } else {
                ToastUtils.showToast(body.data, "保存失败，请重试")
              }
            },
            {
              ToastUtils.showToast("保存失败，请重试")
              LogHelper.logInfo(TAG, "switchAll error! $it")
            }
        )
  }

  private fun applySwitchState(off: Boolean) {
    // The listener is detached while the box is set from code, so switchAll is not triggered
    // again. It is reattached right after.
    requireView().findViewById<CheckBox>(R.id.cbEnableAll).setOnCheckedChangeListener(null)
    requireView().findViewById<CheckBox>(R.id.cbEnableAll).isChecked = !off
    requireView().findViewById<CheckBox>(R.id.cbEnableAll).setOnCheckedChangeListener(switchListener)
    // When off, the tips are shown, and the list and its title are hidden.
    requireView().findViewById<AutoTextView>(R.id.tvDisableAllTips).visibility = if (off) View.VISIBLE else View.GONE
    requireView().findViewById<TextView>(R.id.tvSubscribedListTitle).visibility = if (!off) View.VISIBLE else View.GONE
    requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = if (off) View.GONE else View.VISIBLE
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
