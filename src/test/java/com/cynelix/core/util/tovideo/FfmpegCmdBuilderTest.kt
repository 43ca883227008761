package com.cynelix.core.util.tovideo

import android.app.Application
import android.graphics.Bitmap
import android.media.ExifInterface
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FfmpegCmdBuilderTest {
    @get:Rule
    val dir = TemporaryFolder()

    @Test
    fun aPhotoStoredSidewaysIsTurnedUprightAndCroppedByItsUprightSize() {
        val photo = dir.newFile("photo.jpg")
        photo.outputStream().use { Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        ExifInterface(photo.path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString()); saveAttributes() }

        val cmd = FfmpegCmdBuilder.Builder().setInputPath(photo.path).setWidth(540).setHeight(960).build()
        assertTrue(cmd.buildScaleCommand(), cmd.buildScaleCommand().contains("-vf transpose=1,crop=675:1200,"))
        assertTrue(cmd.buildCommand(), cmd.buildCommand().contains("[1:v]transpose=1,scale=540:720[img1];[0:v]transpose=1,crop=675:1200,"))
    }
}
