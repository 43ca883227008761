/*
 * Row view for one privacy setting. setInfo fills the title, the description and the divider.
 * refreshState then shows whether all of the row's permissions are granted and installs the click
 * listener. PrivacySettingClickListener and PrivacyDialogListener handle clicks, and they reach
 * this view's private navigation and dialog methods through the companion object. Callers need
 * both calls in that order, because refreshState does nothing while info is null.
 */
package com.yy.onepiece.personalcenter.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.yy.common.util.parseColorOrDefault
import com.yy.onepiece.R
import com.yy.onepiece.permission.PermissionUtils
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.utils.NavigationUtils
import kotlinx.android.synthetic.main.layout_privacy_setting_item.view.*

/**
 * @Description隐私设置条目
 *
 */
class PrivacySettingItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_privacy_setting_item, this)
    }

    private var info: PrivacySettingInfo? = null

    fun setInfo(info: PrivacySettingInfo) {
        this.info = info
        this.info?.apply {
            tvTitle.text = title
            tvDesc.text = desc
            divider.visibility = if (isLast) View.GONE else View.VISIBLE
        }
    }

    // Reads the current grant state on every call, so the listeners also call it after a request
    // returns. The click listener is replaced each time, which keeps the row clickable in either
    // state.
    fun refreshState(fragment: androidx.fragment.app.Fragment) {
        info?.apply {
            val allGranted = PermissionUtils.isAllGranted(fragment, permissions)
            if (allGranted) {
                tvState.text = "已开启"
                tvState.setTextColor("#FF5DD505".parseColorOrDefault())
            } else {
                tvState.text = "去设置"
                tvState.setTextColor("#FFFF8301".parseColorOrDefault())
            }
            setOnClickListener(PrivacySettingClickListener(this, this@PrivacySettingItemView, fragment))
        }
    }


    private fun openDetailPage() {
        info?.apply {
            NavigationUtils.openPrivacySettingDetail(context, title, detail)
        }
    }

    private fun showPermissionDialog(fragment: androidx.fragment.app.Fragment) {
        info?.apply {
            val dialogManager = DialogManager(fragment.context)
            // A new DialogManager is made for each call and handed to the listener, so OK can show
            // its dialog again. The detail text is also used as the dialog message.
            dialogManager.showOkCancelTitleDialog("温馨提示", detail, "允许", "取消",
                    PrivacyDialogListener(dialogManager, this@apply, this@PrivacySettingItemView, fragment), false)
        }
    }


    // permissions is both spread into the request and checked with isAllGranted. A row therefore
    // counts as enabled only when every entry is granted.
    class PrivacySettingInfo(val title: String, val desc: String, val detail: String, val permissions: Array<String>, val isLast: Boolean = false)

    companion object {
        fun openDetail(view: PrivacySettingItemView) {
            view.openDetailPage()
        }

        fun requestPermission(view: PrivacySettingItemView, fragment: androidx.fragment.app.Fragment) {
            view.showPermissionDialog(fragment)
        }
    }

}
