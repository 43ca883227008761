/*
 * View contract for the bubble that shows the product being explained. The presenter hands it a
 * GetExplainProductRsp and can ask whether the bubble is showing.
 */
package com.yy.onepiece.watchlive.component.presenterapi

import com.cynelix.core.product.ProductProtocols
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.basicchanneltemplate.component.IComponentBehavior

interface ExplainProductBubbleViewApi : PresenterView, IComponentBehavior {
    fun showExplainProduct(explainProductInfo: ProductProtocols.GetExplainProductRsp)
    fun isExplainShowing(): Boolean
}
