package com.yy.onepiece.mobilelive.template.component.presenter

import android.view.View
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.mobilelive.template.component.presenterapi.IWatchUserGuideTipView

/**
 * Shows the shop guide once per install: the first time the guide's view attaches, its container
 * and the cover over the seller's info appear; after that the container stays hidden.
 */
class WatchUserGuidePresenter : TemplatePresenter<IWatchUserGuideTipView>() {

    override fun attachView(view: IWatchUserGuideTipView?) {
        super.attachView(view)
        if (view == null) {
            return
        }
        if (CommonPreferences.getInstance().getBoolean(PREF_SHOP_GUIDE_SHOWN, false)) {
            view.getShopGuideContainer().visibility = View.GONE
            return
        }
        CommonPreferences.getInstance().putBoolean(PREF_SHOP_GUIDE_SHOWN, true)
        view.getShopGuideContainer().visibility = View.VISIBLE
        view.showBlackCover()
    }

    companion object {
        private const val PREF_SHOP_GUIDE_SHOWN = "WATCH_USER_SHOP_GUIDE_SHOWN"
    }
}
