/*
 * Manages the topics fragment in a child container as a check-xiaoer component. The presenter
 * comes from createPresenter, and setXiaoerVisible adds or removes a topics fragment through the
 * child fragment manager.
 */
package com.yy.onepiece.watchlive.component

import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.watchlive.component.presenter.WatchCheckXiaoerPresenter
import com.yy.onepiece.watchlive.component.presenterapi.IWatchLiveCheckXiaoerView

class WatchLiveTopicPreviewComponent: WatchLiveCheckXiaoerComponent<WatchCheckXiaoerPresenter<IWatchLiveCheckXiaoerView>, IWatchLiveCheckXiaoerView>() {
    private var cache: HashMap<*, *>? = null
    /**
     * Builds a new presenter on every call by delegating to createPresenter, so callers do not
     * share one instance.
     */
    override fun getPresenter(): BasePresenter<*> {
        return createPresenter()
    }

    override fun createPresenter(): WatchCheckXiaoerPresenter<IWatchLiveCheckXiaoerView> {
        return WatchCheckXiaoerPresenter()
    }

    /**
     * A true flag removes whatever fragment sits in containerId, and does nothing if it is empty.
     * A false flag puts a new OnepieceTopicsComponent there.
     */
    override fun setXiaoerVisible(visible: Boolean, containerId: Int) {
        if (visible) {
            val fragment = childFragmentManager.findFragmentById(containerId)
            if (fragment != null) {
                childFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            }
        } else {
            // replace drops any fragment already in the container first, so repeated false calls
            // leave one topics fragment, not a stack. commitAllowingStateLoss lets this run even
            // after state has been saved.
            childFragmentManager.beginTransaction()
                    .replace(containerId, OnepieceTopicsComponent())
                    .commitAllowingStateLoss()
        }
    }

    fun clearViewCache() {
        cache?.clear()
    }

    /**
     * The super call runs before the cache is cleared.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
