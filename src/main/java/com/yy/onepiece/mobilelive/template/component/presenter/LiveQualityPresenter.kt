/*
 * Forwards a chosen live-quality level to the template's video component behavior, and shows and
 * labels each quality radio button from a stream config.
 */
package com.yy.onepiece.mobilelive.template.component.presenter

import android.view.View
import android.widget.RadioButton
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.mobilelive.template.behavior.IMobileLiveVideoComponentBehavior
import com.yy.onepiece.mobilelive.template.component.presenterapi.IMobileLiveChangeLiveQualityView
import com.yy.onepiece.stream.getQualityString
import tv.athena.streammanager.api.layout.StreamConfig

class LiveQualityPresenter : TemplatePresenter<IMobileLiveChangeLiveQualityView>() {

    fun applyLiveQuality(level: Int) {
        // If the template or its video behavior is missing, the level is dropped with no error.
        if (template != null && template.getBehavior(IMobileLiveVideoComponentBehavior::class.java) != null) {
            template.getBehavior(IMobileLiveVideoComponentBehavior::class.java).setLiveConfigLevel(level)
        }
    }

    fun bindQualityButton(button: RadioButton, config: StreamConfig) {
        button.visibility = View.VISIBLE
        // The button is always made visible; a null quality string leaves its earlier text in
        // place.
        config.getQualityString()?.let { button.text = it }
    }
}
