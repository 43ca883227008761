/*
 * Builds one compressed archive of trace logs for upload. packTraceLogs first empties a temp
 * directory under the log path. collectLogFiles then picks trace logs inside the send window,
 * unpacking compressed ones into that directory. selectFilesByLimit keeps the newest files under a
 * size estimate, and LogCompressor zips them with the uid. The result is null when nothing
 * matches, "" when compression throws, or the archive path.
 */
package com.yy.onepiece.trace

import com.yy.common.mLog.LogCompressor
import com.yy.common.mLog.LogManager
import com.yy.common.mLog.LogHelper
import com.yy.common.util.BasicConfig
import com.yy.common.util.CommonFileUtils
import java.io.File

object TraceLogPacker {

    fun packTraceLogs(lastSendTime: Long, currentTime: Long, uid: Long): String? {
        val tempPath = LogHelper.getLogPath() + File.separator + "tempDir" + File.separator
        val tempDir = File(tempPath)
        // Leftovers from an earlier run are cleared so the temp-dir scan in collectLogFiles only
        // picks up files decompressed in this call.
        if (tempDir.exists() && tempDir.isDirectory) {
            CommonFileUtils.deleteDir(tempDir)
        }
        val logFiles = collectLogFiles(tempDir, lastSendTime, currentTime)
        if (logFiles.isEmpty()) {
            return null
        }

        // Starting at "" means a throwing compress returns an empty string, which the uploader
        // treats the same as null through TextUtils.isEmpty.
        var zipPath: String? = ""
        try {
            zipPath = LogCompressor.getInstance().compress(logFiles, uid).second
        } catch (e: Throwable) {
        } finally {
            // Decompressed copies are removed whether compression succeeds or fails.
            CommonFileUtils.deleteDir(tempDir)
        }
        return zipPath
    }

    private fun collectLogFiles(tempDir: File, lastSendTime: Long, currentTime: Long): List<File> {
        val resultFiles = ArrayList<File>()
        val logDir: File = BasicConfig.getInstance().logDir
        val path = logDir.absolutePath
        val dirFile = File(path)
        if (dirFile.exists()) {
            val files = dirFile.listFiles()
            files?.forEach {
                val fileDay = LogManager.getLogFileTime(it)
                // A file needs a nonzero name date no later than currentTime, and either its date
                // or its modification time at or after lastSendTime. Example: with lastSendTime
                // 1000, a file dated 900 but modified at 1200 still counts.
                if (!it.isDirectory && LogManager.isLogFile(it) && it.name.contains("traceLog") && fileDay != 0L && fileDay <= currentTime &&
                        (fileDay >= lastSendTime || it.lastModified() >= lastSendTime)) {
                    if (LogManager.isCompressedLog(it.name)) {
                        // Tiny compressed logs are dropped, the rest are unpacked into the temp dir
                        try {
                            if (it.length() < 200) {
                                CommonFileUtils.deleteFile(it)
                            } else {
                                LogCompressor.getInstance().decompress(it, tempDir)
                            }
                        } catch (e: Throwable) {
                            // A failing file is reported and skipped, so one bad archive does not
                            // stop the scan.
                            TraceLogClient.getInstance().traceError(e)
                        }

                    } else {
                        resultFiles.add(it)
                    }
                }
            }
            // Files unpacked above join the list here; listFiles returns null when nothing was
            // decompressed and the directory was never created, so this step is skipped.
            tempDir.listFiles()?.forEach {
                if (!resultFiles.contains(it)) {
                    resultFiles.add(it)
                }
            }
        }
        return selectFilesByLimit(resultFiles)
    }

    /**
     * Orders files by name date descending, newest first; equal dates compare as 0.
     */
    private object FileTimeComparator : Comparator<File> {

        override fun compare(o1: File, o2: File): Int {
            val t1 = LogManager.getLogFileTime(o1)
            val t2 = LogManager.getLogFileTime(o2)
            if (t1 > t2) {
                return -1
            }

            if (t1 < t2) {
                return 1
            }
            return 0
        }
    }

    private fun selectFilesByLimit(resultFiles: MutableList<File>): List<File> {
        resultFiles.sortWith(FileTimeComparator)
        val uploadFiles = ArrayList<File>()

        // Newest first, while the estimated compressed size (15% of raw) stays under 10 MB
        var totalSize = 0f

        for (file in resultFiles) {
            // Example: two 40 MB files each add 6 MB, so the first is kept (6 MB) and the second
            // reaches 12 MB and ends the loop. The loop stops at the first file that overflows,
            // even if a smaller older one would fit.
            totalSize += (0.15f * (file.length()).toFloat())
            if (totalSize < 10485760f) {
                uploadFiles.add(file)
            } else {
                break
            }
        }
        return uploadFiles
    }

}
