package com.cynelix.core.media.preview

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.yy.common.util.BasicConfig

/**
 * Camera checks the live screens make before they open the camera.
 */
object CameraUtils {

    /** True once the user has granted the camera permission to the app. */
    @JvmStatic
    fun hasCameraPermission(): Boolean {
        val context = BasicConfig.getInstance().appContext ?: return false
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }
}
