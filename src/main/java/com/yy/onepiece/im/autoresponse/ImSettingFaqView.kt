/*
 * View contract for the FAQ settings screen, adding nothing to PresenterView.
 */
package com.yy.onepiece.im.autoresponse

import com.yy.onepiece.base.mvp.PresenterView

interface ImSettingFaqView : PresenterView {

}
