package tv.athena.live.player.api

import android.graphics.Bitmap

/**
 * Handed a shot of the player's video (null when there is none).
 */
interface ScreenShotCallback {
    fun onScreenShot(bitmap: Bitmap?)
}
