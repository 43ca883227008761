package tv.athena.live.videoeffect.thunder

import android.app.Application
import android.os.Looper
import com.thunder.livesdk.ThunderEngine
import com.thunder.livesdk.ThunderEngineConfig
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.athena.live.base.log.SilentLog
import tv.athena.live.videoeffect.api.PerformanceLevel
import tv.athena.live.videoeffect.api.render.EffectConfig
import tv.athena.live.videoeffect.log.VideoEffectLogger
import tv.athena.live.videoeffect.thunder.beauty.FileSnapshotHelper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FaceDetectionConsumerTest {

    @Test
    fun releaseBeforeTheModelsAreReadyStartsNoDetector() {
        VideoEffectLogger.setLogger(SilentLog)
        val app = RuntimeEnvironment.getApplication()
        // the seven models an earlier start unpacked, with their snapshot
        val dir = File(app.cacheDir, "venusFaceData_1")
        dir.mkdirs()
        for (i in 0 until 7) File(dir, "model$i.vnmodel").writeText("model")
        FileSnapshotHelper.createSnapshot(dir.path)
        val config = EffectConfig(true, "facemodel/venus_face_data.zip", null, "1", null,
                PerformanceLevel.Level_1, false)
        val consumer = FaceDetectionConsumer(app, config, ThunderEngine.createEngine(ThunderEngineConfig()))

        consumer.release()
        // the model task answers on the main thread a second after the consumer is built
        repeat(30) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertFalse(Thread.getAllStackTraces().keys.any { it.isAlive && it.name.contains("venus handle thread") })
    }
}
