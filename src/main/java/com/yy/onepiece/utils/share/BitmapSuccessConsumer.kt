/*
 * Adapts a Kotlin bitmap callback to an RxJava Consumer so it can receive a subscription's success
 * value.
 */
package com.yy.onepiece.utils.share

import android.graphics.Bitmap
import io.reactivex.functions.Consumer

class BitmapSuccessConsumer(val onSuccess: (Bitmap) -> Unit) : Consumer<Bitmap> {

    override fun accept(bitmap: Bitmap) {
        handleBitmap(bitmap)
    }

    private fun handleBitmap(bitmap: Bitmap) {
        onSuccess.invoke(bitmap)
    }
}
