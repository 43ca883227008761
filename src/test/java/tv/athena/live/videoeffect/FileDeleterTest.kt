package tv.athena.live.videoeffect

import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import tv.athena.live.videoeffect.thunder.files.FileDeleter

class FileDeleterTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun deletesAPartlyUnpackedFolderWithItsContent() {
        val dataDir = File(tmp.root, "effectData_0")
        File(dataDir, "models").mkdirs()
        File(dataDir, "models/model0.vnmodel").writeText("x")
        File(dataDir, "effect.zip").writeText("zip")

        assertTrue(FileDeleter.delete(dataDir))
        assertFalse(dataDir.exists())
        // A folder that was never unpacked counts as cleaned.
        assertTrue(FileDeleter.delete(dataDir))
    }
}
