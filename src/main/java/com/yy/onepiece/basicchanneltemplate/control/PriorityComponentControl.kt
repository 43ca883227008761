/*
 * Decides which priority components in a container are on screen. refreshComponents collects the
 * IComponentPriority members, orders them from highest priority down and hides visible ones that
 * no longer ask to be shown. It stops at the first one that does ask: that component and any later
 * one of equal priority follow their own request, and every lower one is hidden. After
 * detachContainer, refreshes do nothing.
 */
package com.yy.onepiece.basicchanneltemplate.control

import com.yy.common.mLog.LogHelper
import com.yy.onepiece.basicchanneltemplate.component.ComponentContainer
import com.yy.onepiece.basicchanneltemplate.component.IComponentPriority

/**
 * 具有优先级的控件排序类
 */
class PriorityComponentControl(private var container:ComponentContainer?) {

    private val tag = "PriorityComponentControl"

    fun refreshComponents() {
        val computePriorityComponents =
                ArrayList<IComponentPriority>()//用来存储优先级的集合

        //取出所有需要控制的组件
        container?.includeComponents?.forEach {
            if (it is IComponentPriority)
                 computePriorityComponents.add(it)
        }
        //组装完成后排序
        val components = computePriorityComponents.sortedBy { -it.priority }
        components.forEach {
            LogHelper.logVerbose(tag,"component ${it.javaClass.name} ${it.priority} ${it.isRequestShow}")
        }
        //组件显示控制隐藏控制
        components.forEachIndexed{ index: Int, iComponentPriority: IComponentPriority ->
            //判断是否具备可显示的条件
            if (iComponentPriority.isRequestShow){
                //二次确认决定是否要显示
                updateComponentVisibility(iComponentPriority)

                //此优先级可以显示取出之后的所有component的显示状态，需要判断是否一组的，如果是则检查显示状态，不是则置隐藏
                for (i in index+1 until  components.size) {
                    val priority = components[i]
                    // Equal priority counts as one group. For example, after a requesting 400,
                    // another 400 follows its own request, while a 300 is hidden.
                    if (priority.priority == iComponentPriority.priority){
                        updateComponentVisibility(priority)
                    }else{
                        forceHide(priority)
                    }
                }
                // forEachIndexed is inline, so this leaves refreshComponents itself; later
                // components are handled only by the loop above.
                return
            }else if (!iComponentPriority.isRequestShow && iComponentPriority.isVisiable == true){
                LogHelper.logVerbose(tag,"hide component ${iComponentPriority.javaClass.name}")
                iComponentPriority.hide()
            }
        }



    }

    private fun updateComponentVisibility(iComponentPriority: IComponentPriority) {
        LogHelper.logVerbose(tag,"checkComponentVisiable ${iComponentPriority.javaClass.name}")
        if (iComponentPriority.isRequestShow && iComponentPriority.isVisiable == false) {
            iComponentPriority.show()
        } else if (!iComponentPriority.isRequestShow && iComponentPriority.isVisiable == true){
            iComponentPriority.hide()
        }
    }

    private fun forceHide(iComponentPriority: IComponentPriority) {
        LogHelper.logVerbose(tag,"forceInVisiable ${iComponentPriority.javaClass.name}")
        // An isVisiable of null (no view, or not a Fragment) hides nothing.
        if (iComponentPriority.isVisiable == true)
            iComponentPriority.hide()
    }

    fun detachContainer() {
        container = null
    }

}
