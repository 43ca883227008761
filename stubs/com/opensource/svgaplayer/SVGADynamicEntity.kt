// Stand-in for SVGAPlayer's SVGADynamicEntity: keeps the images and texts that replace keyed layers.
package com.opensource.svgaplayer

import android.graphics.Bitmap
import android.text.Layout
import android.text.TextPaint

class SVGADynamicEntity {
    val dynamicImages = HashMap<String, Bitmap>()
    val dynamicImageUrls = HashMap<String, String>()
    val dynamicTexts = HashMap<String, String>()
    val dynamicTextPaints = HashMap<String, TextPaint>()
    val dynamicLayoutTexts = HashMap<String, Layout>()

    fun setDynamicImage(bitmap: Bitmap, forKey: String) {
        dynamicImages[forKey] = bitmap
    }

    fun setDynamicImage(url: String, forKey: String) {
        dynamicImageUrls[forKey] = url
    }

    fun setDynamicText(text: String, textPaint: TextPaint, forKey: String) {
        dynamicTexts[forKey] = text
        dynamicTextPaints[forKey] = textPaint
    }

    fun setDynamicText(layoutText: Layout, forKey: String) {
        dynamicLayoutTexts[forKey] = layoutText
    }
}
