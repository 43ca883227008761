package com.yy.common.mLog

import com.yy.common.util.BasicConfig
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

/** Packs log files into one zip file for sending, and unpacks a compressed log. */
class LogCompressor private constructor() {

    /**
     * Zips the files into `<cache>/logs_<uid>_<time>.zip`; gives whether it worked and the zip's
     * path (null when it failed).
     */
    fun compress(files: List<File>, uid: Long): Pair<Boolean, String?> {
        val zip = File(BasicConfig.getInstance().cacheDir, "logs_${uid}_${System.currentTimeMillis()}.zip")
        return try {
            ZipOutputStream(FileOutputStream(zip)).use { out ->
                files.filter { it.isFile }.distinctBy { it.name }.forEach { file ->
                    out.putNextEntry(ZipEntry(file.name))
                    file.inputStream().use { it.copyTo(out) }
                    out.closeEntry()
                }
            }
            Pair(true, zip.absolutePath)
        } catch (e: Exception) {
            LogHelper.logError("LogCompressor", "compress failed", e)
            zip.delete()
            Pair(false, null)
        }
    }

    /** Unpacks the zip file into the folder. */
    fun decompress(file: File, dir: File) {
        dir.mkdirs()
        ZipFile(file).use { zip ->
            for (entry in zip.entries()) {
                val target = File(dir, entry.name)
                if (entry.isDirectory) {
                    continue
                }
                target.parentFile?.mkdirs()
                zip.getInputStream(entry).use { input -> target.outputStream().use { input.copyTo(it) } }
            }
        }
    }

    companion object {
        private val instance = LogCompressor()

        @JvmStatic
        fun getInstance(): LogCompressor = instance
    }
}
