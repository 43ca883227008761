/*
 * Finds a process's log files in a directory. Entries count only if they end in .txt or .zip, and
 * the part of their name before the first occurrence of suffix must equal processId. Matches are
 * sorted with FileComparator. A missing directory, a failed listing or no match all give an empty
 * array.
 */
package com.cynelix.core.crash

import tv.athena.klog.hide.util.FileComparator
import java.io.File
import java.util.Arrays

object CrashFileFinder {

    // .txt/.zip files in dir whose name up to the first suffix equals processId, sorted
    fun listLogFiles(dir: String, processId: String, suffix: String): Array<File> {

        // listFiles returns null when the path is not a readable directory, which falls through to
        // the empty result below.
        File(dir)
                .takeIf { it.exists() }
                ?.listFiles()
                ?.let { files ->
                    val validFiles = mutableListOf<File>()
                    files.forEach {
                        // With suffix "_" and processId "123", "123_a.txt" matches but
                        // "1234_a.txt" does not. If suffix is absent, the whole name must equal
                        // processId.
                        if (it.name.split(suffix)[0] == processId
                                && (it.name.endsWith(".txt") || it.name.endsWith(".zip"))) {
                            validFiles.add(it)
                        }
                    }
                    return if (validFiles.isNotEmpty()) {
                        validFiles.toTypedArray().apply {
                            Arrays.sort(this,
                                    FileComparator())
                        }
                    } else {
                        arrayOf()
                    }
                }

        return arrayOf()
    }

}
