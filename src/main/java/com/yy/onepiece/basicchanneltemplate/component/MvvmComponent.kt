/*
 * A Fragment-based component that holds its template, an attachment and a few state flags. Once
 * the activity is created, it records the orientation, reports a landscape start through
 * onOrientationChanged, marks itself created and passes itself to the template's
 * IComponentLoadBehavior if there is one. Later configuration changes call onOrientationChanged
 * only when the orientation differs from the stored one.
 */
package com.yy.onepiece.basicchanneltemplate.component

import android.content.res.Configuration
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.yy.onepiece.base.mvvm.BaseMvvmFragment
import com.yy.onepiece.basicchanneltemplate.ChannelTemplate
import com.yy.onepiece.basicchanneltemplate.behavior.IComponentLoadBehavior

abstract class MvvmComponent<M : ViewModel> : BaseMvvmFragment<M>(), IComponent {
    private var channelTemplate: ChannelTemplate? = null

    private var componentAttachment: Any? = null

    //判断是否是子类的时候判断子类是否也是隐藏的
    private var hiddenOnInit: Boolean = false

    private var orientation:Int = 0

    private var created:Boolean = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Stays 0 when there is no activity or configuration, so any later portrait or landscape
        // configuration counts as a change.
        orientation = activity?.resources?.configuration?.orientation ?: 0
        // A portrait start raises no callback; only landscape is reported here.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE){
            onOrientationChanged(true)
        }
        // Set before the load behavior runs, so the behavior already sees this component as
        // created.
        setComponentCreated(true)
        if (channelTemplate != null) {
            //触发组件加载回调
            if (channelTemplate!!.getBehavior(IComponentLoadBehavior::class.java) != null) {
                val loadBehavior = channelTemplate!!.getBehavior(IComponentLoadBehavior::class.java)
                loadBehavior!!.onComponentLoad(this)
            }
        }
    }

    override fun getTemplate(): ChannelTemplate? = channelTemplate

    override fun setTemplate(template: ChannelTemplate) {
        channelTemplate = template
    }

    override fun setAttachment(obj: Any) {
        componentAttachment = obj
    }

    override fun getAttachment(): Any? = componentAttachment

    override fun getContent(): Fragment = this

    override fun isInitHidden(): Boolean = hiddenOnInit

    override fun setInitHidden(hidden: Boolean) {
        hiddenOnInit = hidden
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The comparison stops repeated configuration changes with the same orientation from
        // calling onOrientationChanged again.
        if (orientation != newConfig!!.orientation){
            orientation = newConfig.orientation
            onOrientationChanged(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
        }
    }

    override fun showSelf() {
        // Unlike show() from IComponentPriority, which only changes view visibility, this shows
        // the fragment through a transaction. It does nothing when the component is detached, and
        // allowing state loss keeps it from failing after state is saved.
        fragmentManager?.beginTransaction()?.show(this )?.commitAllowingStateLoss()
    }

    override fun hideSelf() {
        fragmentManager?.beginTransaction()?.hide(this)?.commitAllowingStateLoss()
    }

    override fun isComponentCreated(): Boolean = created

    override fun setComponentCreated(componentCreated: Boolean) {
        created = componentCreated
    }

    override fun onOrientationChanged(isLandscape:Boolean){

    }

}
