/*
 * PresenterView marker with no members, used as a presenter's view type.
 */
package com.yy.onepiece.mobilelive.template.component.presenterapi

import com.yy.onepiece.base.mvp.PresenterView

interface IMobileLiveCurrentSalesView: PresenterView
