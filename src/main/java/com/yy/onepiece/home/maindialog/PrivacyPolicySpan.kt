/*
 * A clickable text span that keeps the default click handling but draws its text in the privacy
 * policy color with no underline; subclasses supply onClick.
 */
package com.yy.onepiece.home.maindialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import androidx.core.content.ContextCompat
import com.yy.common.util.BasicConfig
import com.yy.onepiece.R

abstract class PrivacyPolicySpan : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        // The super call sets the default link look first, and the next two lines then replace its
        // color and underline.
        super.updateDrawState(ds)
        val context = BasicConfig.getInstance().appContext
        ds.color = ContextCompat.getColor(context, R.color.privacy_policy)
        ds.isUnderlineText = false // Remove underline
    }
}
