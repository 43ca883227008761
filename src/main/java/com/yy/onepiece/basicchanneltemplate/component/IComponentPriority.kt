/*
 * Shows or hides a Fragment-backed component by setting its view's visibility, and keeps a flag
 * saying whether the component wants to be shown. requestShow and requestHide change that flag
 * only when it actually changes, then ask the container's priority control to work out which
 * components to show.
 */
package com.yy.onepiece.basicchanneltemplate.component

import android.view.View
import androidx.fragment.app.Fragment

interface IComponentPriority {
    val priority:Int

    var isRequestShow:Boolean//是否被请求显示

    /**
     * Null when the implementer is not a Fragment or has no view yet; callers compare with true or
     * false, so null leaves the component as it is.
     */
    val isVisiable:Boolean?//此时此刻是否是显示状态
        get() {
            return if (this is Fragment){
                this.view?.let { it.visibility == View.VISIBLE }
            }else null
        }

    fun show() {//展示此组件
        if (this is Fragment){
            this.view?.visibility = View.VISIBLE
        }
    }

    fun hide() {//隐藏此组件
        if (this is Fragment){
            this.view?.visibility = View.GONE
        }
    }

    fun requestShow() {//调用此方法此组件不一定在屏幕上,视优先级而定
        if (!isRequestShow){
            isRequestShow = true
            if (this is IComponent) {
                val priorityControl = this.getTemplate()?.root?.getContent() as? ComponentContainer
                priorityControl?.priorityControl?.refreshComponents()
            }
        }
    }

    fun requestHide() {//调用此方法此组件一定不在屏幕上
        if (isRequestShow){
            isRequestShow = false
            if (this is IComponent){
                val priorityControl = this.getTemplate()?.root?.getContent() as? ComponentContainer
                priorityControl?.priorityControl?.refreshComponents()
            }
        }
    }

}
