/*
 * Contract that a new-plan screen implements for its presenter. Getters read the name, reward
 * percent and cycle the user entered, and setters push cycle text, the product count and limit,
 * tips and the reward hint back to the screen.
 */
package com.yy.onepiece.plan.iview

import androidx.fragment.app.FragmentActivity
import com.yy.onepiece.base.mvp.PresenterView
import java.util.ArrayList

/**
 * 创建新计划
 */
interface INewPlanView : PresenterView {
    /**
     * Nullable, so callers must handle a view that has no activity.
     */
    fun getActivity(): FragmentActivity?

    /**
     * 获取计划名称
     */
    fun getPlanName(): String

    fun getPlanRewardPercent(): Int

    fun setPlanCycle(cycleText: String)

    fun getPlanCycle(): String

    fun setProductCount(count: Int)

    fun setTips(tips: String)

    fun setRewardHint(rewardHint: String)

    fun setMaxProductCount(count: Int)

    fun showPlanCycleSelect(strings: ArrayList<String>)
}
