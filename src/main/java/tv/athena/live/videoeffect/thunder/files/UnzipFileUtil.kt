/*
 * Extracts a zip file into a destination folder and creates folders as needed. It returns true on
 * success; any throwable is logged and yields false, and entries whose canonical path falls
 * outside the folder are skipped.
 */
package tv.athena.live.videoeffect.thunder.files

import android.util.Log
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import tv.athena.live.videoeffect.log.VideoEffectLogger

internal object UnzipFileUtil {
    fun unzip(zipPath: String?, destPath: String): Boolean {
        // A trailing slash is added so entry names join as children: "/data" plus "a/b.vnmodel"
        // gives "/data/a/b.vnmodel".
        val basePath = if (destPath.endsWith("/")) destPath else "$destPath/"
        ensureDirectory(basePath)

        val buffer = ByteArray(4096)
        var zipInputStream: ZipInputStream? = null
        var fos: FileOutputStream? = null
        return try {
            // Uses the canonical path with a separator appended, so a sibling such as "/data2"
            // fails the prefix test against "/data".
            val base = File(basePath).canonicalPath + File.separator
            zipInputStream = ZipInputStream(BufferedInputStream(FileInputStream(zipPath)))
            var entry: ZipEntry?
            while (true) {
                entry = zipInputStream.nextEntry
                if (entry == null) break
                val filePath = basePath + entry.name
                val file = File(filePath)
                // entries that resolve outside the folder are not written
                if (!file.canonicalPath.startsWith(base)) continue
                if (entry.isDirectory) {
                    file.mkdirs()
                } else {
                    val dir = file.parentFile
                    if (!dir.exists()) {
                        dir.mkdirs()
                    }
                    fos = FileOutputStream(file)
                    var readEof = -1
                    // Copies the current entry in 4096-byte chunks until read returns -1 at the
                    // entry's end.
                    while (zipInputStream.read(buffer).also { readEof = it } > 0) {
                        fos.write(buffer, 0, readEof)
                    }
                    fos.flush()
                    fos.close()
                }
                zipInputStream.closeEntry()
            }
            zipInputStream.close()
            true
        } catch (e: Throwable) {
            VideoEffectLogger.get().e(TAG, Log.getStackTraceString(e))
            false
        } finally {
            // Closes any stream left open when an exception skips the normal close calls.
            fos?.close()
            zipInputStream?.close()
        }
    }

    private fun ensureDirectory(path: String) {
        val file = File(path)
        if (file.exists()) {
            return
        }
        file.mkdirs()
    }

    private const val TAG = "UnzipFileUtil"
}
