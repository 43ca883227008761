/*
 * Marker view contract for the search-type screen, with no methods beyond PresenterView.
 */
package com.yy.onepiece.productcps

import com.yy.onepiece.base.mvp.PresenterView

interface IProductCpsSearchTypeView : PresenterView {
}
