/*
 * Hosts a scrollable log panel that adds a text entry for every web action event and every
 * action-closed event delivered by the bus. The view is inflated from fragment_action_web_log, and
 * its tvLog text view gets a scrolling movement method once the view exists. Each handler then
 * rebuilds the whole text as the old text plus the new entry and scrolls to the end. Events that
 * arrive before the view is created or after it is gone are dropped. The component has no
 * presenter.
 */
package com.yy.onepiece.watchlive

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cynelix.core.webaction.event.TextEvent
import com.cynelix.core.webaction.event.WebActionEvent
import com.yy.onepiece.R
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.basicchanneltemplate.component.Component
import com.yy.onepiece.basicchanneltemplate.component.IPriority

/**
 * 展示日志
 */
class ActionWebViewLogComponent : Component<TemplatePresenter<*>>(), IPriority {
    override fun getPriority() = 1000

    /**
     * createPresenter always returns null, so this also returns null.
     */
    override fun getPresenter(): BasePresenter<*>? {
        return createPresenter()
    }

    override fun createPresenter(): TemplatePresenter<*>? {
        return null
    }

    override fun onCreateComponentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_action_web_log, container, false)
    }

    override fun onComponentViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onComponentViewCreated(view, savedInstanceState)
        // Without a scrolling movement method the text view would not scroll, so log lines past
        // its height could not be reached.
        requireView().findViewById<TextView>(R.id.tvLog).movementMethod = ScrollingMovementMethod.getInstance()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @BusEvent
    fun onWebActionEvent(busEventArgs: WebActionEvent) {
        // view is null before creation and after destruction, so the let block is skipped and the
        // event is lost rather than failing in requireView.
        var tv = view?.findViewById<TextView>(R.id.tvLog)
        tv?.let {
            // A web action entry is the event's string form, separated from earlier text by a
            // blank line.
            requireView().findViewById<TextView>(R.id.tvLog).text = "${requireView().findViewById<TextView>(R.id.tvLog).text}\n\n" + busEventArgs
            val movementMethod = ScrollingMovementMethod.getInstance()
            // With FOCUS_BACKWARD, ScrollingMovementMethod.onTakeFocus scrolls the text view down
            // to its last line. The empty spannable only fills the required parameter.
            movementMethod.onTakeFocus(tv, SpannableString("") as Spannable, View.FOCUS_BACKWARD)
        }
    }

    @BusEvent
    fun onActionClosed(busEventArgs: TextEvent) {
        val actName = busEventArgs.text
        var tv = view?.findViewById<TextView>(R.id.tvLog)
        tv?.let {
            // A close entry is separated by a single newline, for example "actName=foo is close".
            requireView().findViewById<TextView>(R.id.tvLog).text = "${requireView().findViewById<TextView>(R.id.tvLog).text}\n" + "actName=$actName is close"
            val movementMethod = ScrollingMovementMethod.getInstance()
            movementMethod.onTakeFocus(tv, SpannableString("") as Spannable, View.FOCUS_BACKWARD)
        }
    }
}
