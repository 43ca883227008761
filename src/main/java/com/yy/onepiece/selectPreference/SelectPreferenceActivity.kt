/*
 * Shows a three-column grid of categories the user can mark, with a bottom button whose look and
 * click action depend on how many are marked. The presenter owns the adapter and calls
 * showSelectCategory whenever the selection changes or categories load, while onCreate sets a
 * starting state with a count of zero. When opened with the setting flag set, the skip link is
 * hidden and the bottom button stays active even at zero.
 */
package com.yy.onepiece.selectPreference

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpActivity
import com.yy.onepiece.umeng.analytics.UmengAnalytics
import com.yy.onepiece.utils.NavigationUtils

import kotlinx.android.synthetic.main.activity_select_preference.*

import org.jetbrains.anko.sdk19.coroutines.onClick

class SelectPreferenceActivity : BaseMvpActivity<ISelectPreference, SelectPreferencePresenter>(), ISelectPreference {

    /**
     * Read once from the launch intent in onCreate and false when the extra is absent.
     */
    private var isFromSetting = false

    companion object {
        val fromSettingKey = "KEY_IS_FROM_SETTING"
    }

    override fun createPresenter(): SelectPreferencePresenter = SelectPreferencePresenter()

    override fun onInit(savedInstanceState: Bundle?) = setContentView(R.layout.activity_select_preference)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must be set before showSelectCategory(0) below, because that call branches on it.
        isFromSetting = intent.getBooleanExtra(fromSettingKey, false)

        bindSkipClick()
        setupRecyclerView()
        showSelectCategory(0)

        UmengAnalytics.onEvent(getContext(), "")

        tv_skip.visibility = if (isFromSetting) View.GONE else View.VISIBLE
    }

    private fun bindSkipClick() {
        tv_skip.onClick {
            UmengAnalytics.onEvent(getContext(), "")
            toMainActivity()
        }
    }

    private fun setupRecyclerView() {
        recycler_view.layoutManager = GridLayoutManager(getContext(), 3)
        // The grid shows the presenter's own adapter, the same one it reads marked ids from when
        // saving.
        recycler_view.adapter = presenter.getAdapter()
    }

    override fun toMainActivity() {
        NavigationUtils.openMainActivity(getContext())
        finish()
    }

    override fun showSelectCategory(count: Int) {
        // Example: a count of 0 when opened from settings takes this branch, so the user can
        // confirm with nothing marked, while a count of 0 on first launch falls to the else
        // branch.
        if (count > 0 || isFromSetting) {
            tv_bottom.setBackgroundColor(Color.parseColor("#FFFAC200"))
            tv_bottom.text = "$count\u4e2a\u5206\u7c7b\uff0c\u8fdb\u5165\u4e00\u4ef6 >"
            // Each call sets a new click handler on the button, so only the action for the latest
            // count runs.
            tv_bottom.onClick {
                presenter.saveAttention()
                toMainActivity()
            }
        } else {
            // Nothing selected on first launch: the button does nothing
            tv_bottom.setBackgroundColor(Color.parseColor("#FFE5E5E5"))
            tv_bottom.text = "$count\u4e2a\u5206\u7c7b\uff0c\u8fdb\u5165\u4e00\u4ef6 >"
            tv_bottom.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            tv_bottom.onClick {
            }
        }
    }
}
