/*
 * Defines an abstract base for a component that inflates the Xiaoer check preview layout. When the
 * presenter reports through onIsXiaoer, the component passes the flag and the rlXiaoerContainer id
 * on to the subclass's setXiaoerVisible.
 */
package com.yy.onepiece.watchlive.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.IdRes
import com.yy.onepiece.R
import com.yy.onepiece.basicchanneltemplate.component.Component
import com.yy.onepiece.watchlive.component.presenter.WatchCheckXiaoerPresenter
import com.yy.onepiece.watchlive.component.presenterapi.IWatchLiveCheckXiaoerView

/**
 * 小二验证
 */
abstract class WatchLiveCheckXiaoerComponent<P : WatchCheckXiaoerPresenter<V>, V : IWatchLiveCheckXiaoerView> : Component<P>(), IWatchLiveCheckXiaoerView {

    override fun createContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?) = inflater?.inflate(R.layout.component_watch_check_xiaoer_preview, container, false)

    /**
     * This method is final, so subclasses cannot override it and only control the container
     * through setXiaoerVisible.
     */
    final override fun onIsXiaoer(isXiaoer: Boolean) {
        setXiaoerVisible(isXiaoer, R.id.rlXiaoerContainer)
    }

    abstract fun setXiaoerVisible(visible: Boolean, @IdRes containerId: Int)
}
