/*
 * View contract for the promote page, with nothing added to PresenterView.
 */
package com.yy.onepiece.productcps

import com.yy.onepiece.base.mvp.PresenterView

interface ICpsPromotePageView : PresenterView
