/*
 * Shows the play rules for a task type in a dimmed, centered dialog. Type 1 gets the lucky-draw
 * text, and every other type gets the zero-yuan purchase text. newInstance stores the type in the
 * arguments, onCreate reads it back, and initViews marks that type as shown and fills in the title
 * and message. Callers can check hasShown against a per-type preference flag before opening the
 * dialog again.
 */
package com.yy.onepiece.marketingtools

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment

class PlayRulesDialogFragment : BaseFullDialogFragment() {
    companion object {
        /**
         * Key for the task type in the argument bundle, not a preference key.
         */
        private const val PREF_INT_TASK_TYPE = "PREF_INT_TASK_TYPE"
        fun newInstance(taskType: Int): PlayRulesDialogFragment {
            val playRulesDialogFragment = PlayRulesDialogFragment()

            playRulesDialogFragment.arguments = bundleOf(PREF_INT_TASK_TYPE to taskType)
            return playRulesDialogFragment
        }

        /**
         * Key is built from the type, e.g. type 1 reads "PREF_HAS_SHOWN_1"; a type never marked
         * returns false.
         */
        fun hasShown(taskType: Int): Boolean {
            return CommonPreferences.getInstance().getBoolean("PREF_HAS_SHOWN_$taskType", false)
        }

        private fun markShown(taskType: Int) {
            CommonPreferences.getInstance().putBoolean("PREF_HAS_SHOWN_$taskType", true)
        }
    }

    /**
     * Stays 0 when no arguments are given, and 0 leads to the zero-yuan branch.
     */
    private var taskType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing entry falls back to the current value, 0.
            taskType = it.getInt(PREF_INT_TASK_TYPE, taskType)
        }
    }

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.fragment_dialog_play_rules, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            setGravity(Gravity.CENTER)
            // Fixed width from a dimension resource; height follows the content.
            setLayout(
                resources.getDimensionPixelSize(R.dimen.common_center_dialog_width),
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
        return dialog
    }

    @SuppressLint("SetTextI18n")
    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // Marked as soon as the views are built, so hasShown turns true even if the user dismisses
        // without tapping OK.
        markShown(taskType)
        requireView().findViewById<ShapeTextView>(R.id.btnOk).setOnClickListener {
            // Allowing state loss keeps the dismiss from throwing when the host's state is already
            // saved.
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Only exactly 1 picks the lucky-draw rules; all other values, including the default 0,
        // fall to the else branch.
        if (taskType == 1) {
            requireView().findViewById<TextView>(R.id.tvTitle).text = "抽奖玩法介绍"
            requireView().findViewById<TextView>(R.id.tvMsg).text = "" +
                    "1.用户完成任务即可抽奖\n" +
                    "2.任务类型有两种：\n" +
                    "分享任务——分享直播间/店铺\n" +
                    "发言任务——公屏发送特定发言\n" +
                    "3.所有参与用户将自动关注你！\n" +
                    "4.用户中奖后需支付最低1分钱领奖，具体金额由你设置"
        } else {
            requireView().findViewById<TextView>(R.id.tvTitle).text = "0元购玩法说明"
            requireView().findViewById<TextView>(R.id.tvMsg).text = "" +
                    "1.通过免费奖品驱动用户拉人进直播间/店铺\n" +
                    "2.参与活动用户都默认关注店铺\n" +
                    "3.可以选择完成拉人任务就送奖品，也可以选择完成任务抽奖，中奖率由您设置\n" +
                    "4.用户获奖需支付1分钱"
        }
    }
}
