/*
 * Shows a tag that opens a web page when tapped and is visible only when the current channel
 * anchor supports it. newInstance stores the mobile-live flag in the fragment arguments.
 * onCreateViewDone reads that flag, wires the click handler, and starts a query for the anchor's
 * JianDinBao info, whose result toggles the container's visibility. The subscription is held in
 * disposable and released in onDestroy, not in onDestroyView.
 */
package com.yy.onepiece.watchlive.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.consts.UriProvider
import com.cynelix.core.valuation.ValuationCore
import com.cynelix.core.valuation.bean.JianDinBaoBean
import com.yy.common.mLog.LogHelper
import com.yy.onepiece.R
import com.yy.onepiece.utils.NavigationUtils
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.component_jdbao_tag.*
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * @Description 建定保tag
 */
class JdbaoTagComponent : SimpleComponent() {
    companion object {
        private const val KEY_IS_MOBILE_LIVE = "is_mobile_live"
        /**
         * Passing the flag through arguments rather than a field lets it survive fragment
         * recreation.
         */
        fun newInstance(isMobileLive: Boolean): JdbaoTagComponent {
            return JdbaoTagComponent().apply {
                val bundle = Bundle().apply {
                    putBoolean(KEY_IS_MOBILE_LIVE, isMobileLive)
                }
                arguments = bundle
            }
        }
    }

    private var disposable: Disposable? = null

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.component_jdbao_tag, container, false)
    }

    override fun onCreateViewDone(rootView: View?, savedInstanceState: Bundle?) {
        // Missing arguments or a missing key both yield false, so the click goes through the
        // seller check below.
        val isMobileLive = arguments?.getBoolean(KEY_IS_MOBILE_LIVE, false)?:false
        // mobile live and 2-seller channels open one page, other channels another
        container.onClick {
            if (isMobileLive) {
                NavigationUtils.openWebPageSimple(context, UriProvider.specialBlockUrl2)
            } else {
                if (AssistantCore.getInstance().is2Seller.is2Seller.is2Seller) {
                    NavigationUtils.openWebPageSimple(context, UriProvider.specialBlockUrl2)
                } else {
                    NavigationUtils.openWebPageSimple(context, UriProvider.specialBlockUrl3)
                }
            }
        }
        // Until this result arrives, the container keeps the visibility set in the layout; on
        // error it stays as it is and the failure is only logged.
        disposable = ValuationCore.getInstance().queryJianDinBao(ChannelCore.getInstance().getCurrentChannelAnchorUid())
                .subscribe({
                    updateVisibility(it)
                }, {
                    LogHelper.logError(JdbaoTagComponent::class.java.simpleName, "queryJianDinBaoInfo error", it)
                })

    }

    private fun updateVisibility(it: JianDinBaoBean) {
        // A false supportJdb sets the container to GONE, so it takes no space in the layout.
        container.isVisible = it.supportJdb
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
