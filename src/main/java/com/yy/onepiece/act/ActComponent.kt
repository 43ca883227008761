/*
 * Acts as the action component in a channel template. It creates an ActPresenter, inflates the
 * component_new_act layout and takes its priority from PriorityComponent.ActionComponent. The
 * presenter's showAction and hideAction calls become the base Component's requestShow and
 * requestHide.
 */
package com.yy.onepiece.act

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.yy.onepiece.R
import com.yy.onepiece.act.presenter.ActPresenter
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.basicchanneltemplate.component.Component
import com.yy.onepiece.basicchanneltemplate.component.IComponentPriority
import com.yy.onepiece.basicchanneltemplate.control.PriorityComponent

class ActComponent : Component<TemplatePresenter<IActComponent>>(), IActComponent, IComponentPriority {
    /**
     * Backs isRequestShow; it starts false and changes only through that property's setter.
     */
    private var showRequested = false
    override var isRequestShow: Boolean
        get() = showRequested
        set(value) {
            showRequested = value
        }

    override fun hideAction() {
        requestHide()
    }

    override fun showAction() {
        requestShow()
    }

    override fun getPresenter(): BasePresenter<IActComponent> {
        // Goes through createPresenter, so each call yields a new ActPresenter instance.
        return this.createPresenter() as BasePresenter<IActComponent>
    }
    override val priority: Int get() {
        return PriorityComponent.ActionComponent.priority
    }

    override fun createView(inflater: LayoutInflater?, group: ViewGroup?, bundle: Bundle?): View? {
        // Returns null when no inflater is given; attachToRoot is false, so the view is not added
        // to group here.
        return inflater?.inflate(R.layout.component_new_act, group, false)
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    override fun createPresenter(): TemplatePresenter<IActComponent>? {
        return ActPresenter()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
    }
}
