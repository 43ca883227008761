/*
 * Marker view contract that adds no members to PresenterView.
 */
package com.yy.onepiece.personalcenter.view

import com.yy.onepiece.base.mvp.PresenterView

interface IFootPrintVIew : PresenterView {

}
