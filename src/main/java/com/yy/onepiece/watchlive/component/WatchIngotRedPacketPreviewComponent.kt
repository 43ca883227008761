/*
 * Places one of two red packet components into the container passed to setXiaoerVisible:
 * MobileIngotRedPacketComponent when isXiaoer is true, otherwise a WatchIngotRedPacketComponent
 * built from the template extras.
 */
package com.yy.onepiece.watchlive.component

import androidx.fragment.app.Fragment

import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.basicchanneltemplate.TemplateManager
import com.yy.onepiece.mobilelive.template.component.MobileIngotRedPacketComponent
import com.yy.onepiece.watchlive.component.presenter.WatchCheckXiaoerPresenter
import com.yy.onepiece.watchlive.component.presenterapi.IWatchLiveCheckXiaoerView

class WatchIngotRedPacketPreviewComponent : WatchLiveCheckXiaoerComponent<WatchCheckXiaoerPresenter<IWatchLiveCheckXiaoerView>, IWatchLiveCheckXiaoerView>() {

    override fun createPresenter(): WatchCheckXiaoerPresenter<IWatchLiveCheckXiaoerView> {
        return WatchCheckXiaoerPresenter<IWatchLiveCheckXiaoerView>()
    }

    override fun setXiaoerVisible(isXiaoer: Boolean, layoutId: Int) {
        // The component's own template is preferred, with TemplateManager's current one as the
        // fallback.
        val template = template ?: TemplateManager.getInstance().currentTemplate
        // fromHome is true only when the extras int WATCH_LIVE_FROM_KEY equals -100; a missing
        // template or sid yields -1 for the sid.
        val fromHome = template?.extras?.getInt("WATCH_LIVE_FROM_KEY") == -100
        val component: BaseMvpFragment<*, *> = if (isXiaoer) {
            MobileIngotRedPacketComponent()
        } else WatchIngotRedPacketComponent.newInstance(fromHome, template?.extras?.getLong("watch_live_top_sid", -1) ?: -1)
        // replace drops any component already in that container, and commitAllowingStateLoss lets
        // the swap go through even after state has been saved.
        childFragmentManager.beginTransaction().replace(layoutId, component as Fragment).commitAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
