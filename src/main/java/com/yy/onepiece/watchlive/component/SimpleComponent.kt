/*
 * Gives channel-template components a fragment base that stores what the template assigns to them:
 * the template itself, an attachment, and the init-hidden and created flags. It shows and hides
 * itself with fragment transactions and, once the activity exists, reports a landscape start
 * through onOrientationChanged. Child views are found through the same lazy id cache, which is
 * cleared when the view is destroyed.
 */
package com.yy.onepiece.watchlive.component

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.basicchanneltemplate.ChannelTemplate
import com.yy.onepiece.basicchanneltemplate.component.IComponent

abstract class SimpleComponent : BaseFragment(), IComponent {

    private var template: ChannelTemplate? = null
    private var attachment: Any? = null

    /**
     * Goes through getSelf so a subclass can supply a different fragment.
     */
    override fun getContent(): Fragment {
        return getSelf()
    }

    @CallSuper
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Falls back to undefined when the activity or its configuration is missing.
        orientation = activity?.resources?.configuration?.orientation ?: Configuration.ORIENTATION_UNDEFINED
        // Only landscape fires the callback; portrait and undefined leave it uncalled.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onOrientationChanged(true)
        }
    }

    /**
     * No-op by default; subclasses override it to react.
     */
    override fun onOrientationChanged(isLandscape: Boolean) {

    }

    override fun getTemplate(): ChannelTemplate? {
        return template
    }

    override fun setTemplate(template: ChannelTemplate?) {
        this.template = template
    }

    override fun setAttachment(attachment: Any?) {
        this.attachment = attachment
    }

    override fun getAttachment(): Any? {
        return this.attachment
    }

    private var initHidden = false

    override fun isInitHidden(): Boolean = initHidden

    override fun setInitHidden(hidden: Boolean) {
        initHidden = hidden
    }

    private var orientation = 0

    override fun showSelf() {
        // Does nothing while detached (null fragmentManager), and allowing state loss keeps the
        // commit from throwing after state is saved.
        fragmentManager?.beginTransaction()?.show(this)?.commitAllowingStateLoss()
    }

    override fun hideSelf() {
        fragmentManager?.beginTransaction()?.hide(this)?.commitAllowingStateLoss()
    }

    private var componentCreated = false

    override fun isComponentCreated(): Boolean = componentCreated

    override fun setComponentCreated(created: Boolean) {
        componentCreated = created
    }

    private var viewCache: HashMap<Int, View?>? = null

    open fun findChildView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        var view: View? = viewCache!![viewId]
        // A null entry is looked up again each time, and no root means null is returned without
        // caching.
        if (view == null) {
            val root = getView() ?: return null
            view = root.findViewById(viewId)
            viewCache!![viewId] = view
        }
        return view
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super so the cache cannot outlive the destroyed view tree.
        clearViewCache()
    }

    open fun getSelf(): SimpleComponent {
        return this
    }
}
