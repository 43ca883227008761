/*
 * Marker view contract that adds nothing beyond PresenterView itself.
 */
package com.yy.onepiece.marketingtools.presenterview

import com.yy.onepiece.base.mvp.PresenterView

interface OtherShopWelfareViewApi : PresenterView
