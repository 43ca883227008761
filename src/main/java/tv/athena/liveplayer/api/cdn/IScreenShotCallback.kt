/*
 * Receives a screenshot result; the bitmap is nullable, so the receiver must handle its absence.
 */
package tv.athena.liveplayer.api.cdn

import android.graphics.Bitmap

interface IScreenShotCallback {

    fun onScreenShot(bitmap: Bitmap?)
}
