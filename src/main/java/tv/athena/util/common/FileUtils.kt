package tv.athena.util.common

import java.io.File

/**
 * File checks.
 */
object FileUtils {
    @JvmStatic
    fun isFileExists(file: File?): Boolean = file != null && file.exists()

    @JvmStatic
    fun isFileExists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()
}
