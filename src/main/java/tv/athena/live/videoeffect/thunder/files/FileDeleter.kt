package tv.athena.live.videoeffect.thunder.files

import java.io.File

/**
 * Deletes a file, or a folder with everything in it.
 */
object FileDeleter {
    /**
     * False when something could not be deleted; a missing file counts as deleted.
     */
    @JvmStatic
    fun delete(file: File): Boolean {
        if (!file.exists()) {
            return true
        }
        return file.deleteRecursively()
    }
}
