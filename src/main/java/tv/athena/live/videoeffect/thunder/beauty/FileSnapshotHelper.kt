/*
 * Records a directory's files as name and modification-time pairs in a hidden .snapshot JSON file
 * inside that directory, and later checks whether the directory still matches. createSnapshot
 * lists the files other than .snapshot, builds a DirSnapshot and hands it to writeSnapshot.
 * verifySnapshot reads the file back through readSnapshot, compares the file count, then matches
 * each file with DirSnapshot.checkChild. verifySnapshot can only return true after createSnapshot
 * has run, and any file added, removed or touched afterwards makes it return false.
 */
package tv.athena.live.videoeffect.thunder.beauty

import android.util.JsonReader
import android.util.JsonWriter
import android.util.Log
import tv.athena.live.videoeffect.log.VideoEffectLogger
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter

object FileSnapshotHelper {

    /**
     * Returns null and writes nothing when the directory is missing, can't be listed, or holds
     * nothing besides .snapshot; a failed write is only logged, so the returned snapshot may exist
     * with no file on disk.
     */
    fun createSnapshot(targetDir: String) : DirSnapshot? {
        val dirFile = File(targetDir)
        if (dirFile.exists()) {
            val snapshotFile = File("$targetDir/.snapshot")
            // The filter leaves .snapshot out, so a rewrite never records the previous snapshot
            // file.
            val fileList = dirFile.listFiles(SnapshotNameFilter)
            if (fileList != null && fileList.isNotEmpty()) {
                val dirSnapshot = DirSnapshot()
                dirSnapshot.dir = targetDir
                dirSnapshot.fileCount = fileList.size
                dirSnapshot.fileSnapshots = ArrayList()
                fileList.map {
                    val fileSnapshot = FileSnapshot()
                    fileSnapshot.name = it.name
                    fileSnapshot.lastModified = it.lastModified()
                    dirSnapshot.fileSnapshots?.add(fileSnapshot)
                }
                writeSnapshot(snapshotFile, dirSnapshot)
                return dirSnapshot
            }
        }
        return null
    }

    /**
     * Example: a folder holding a.png and .snapshot was recorded with fileCount 1; if a.png is
     * rewritten, its lastModified changes, checkChild finds no match and this returns false. A
     * missing or unreadable snapshot, or a different file count, also gives false.
     */
    fun verifySnapshot(targetDir: String) : Boolean {
        val snapshotFile = File("$targetDir/.snapshot")
        val dirSnapshot = if (snapshotFile.exists()) {
            readSnapshot(snapshotFile.absolutePath)
        } else {
            null
        }
        if (dirSnapshot != null) {
            val fileList = File(targetDir).listFiles(ExcludeSnapshotFilter)
            if (fileList != null && fileList.size == dirSnapshot.fileCount) {
                fileList.forEach {
                    // Passing true removes each matched entry, so one recorded entry can satisfy
                    // only one file.
                    if (!dirSnapshot.checkChild(it, true)) {
                        VideoEffectLogger.get().i("FileSnapshotHelper", "Check snapshot false: ${it.name}")
                        return false
                    }
                }
                return true
            }
        }
        return false
    }

    /**
     * Writes {"fileCount":N,"fileSnapshots":[{"fileName":..,"fileLastModified":..}]}; dir is not
     * stored. Errors are logged rather than thrown, and once opened the writer is closed in every
     * case.
     */
    private fun writeSnapshot(file: File, dirSnapshot: DirSnapshot) {
        val writer = try {
            JsonWriter(OutputStreamWriter(FileOutputStream(file)))
        } catch (e: Exception) {
            VideoEffectLogger.get().i("FileSnapshotHelper", Log.getStackTraceString(e))
            return
        }
        try {
            writer.beginObject()
            writer.name("fileCount").value(dirSnapshot.fileCount.toLong())
            writer.name("fileSnapshots")
            writer.beginArray()
            // createSnapshot fills fileSnapshots before calling this, so it is non-null here.
            dirSnapshot.fileSnapshots!!.forEach {
                writer.beginObject()
                writer.name("fileName").value(it.name)
                writer.name("fileLastModified").value(it.lastModified)
                writer.endObject()
            }
            writer.endArray()
            writer.endObject()
            writer.flush()
        } catch (e: Exception) {
            VideoEffectLogger.get().i("FileSnapshotHelper", Log.getStackTraceString(e))
        } finally {
            try {
                writer.close()
            } catch (e: IOException) {
                VideoEffectLogger.get().w("FileSnapshotHelper", Log.getStackTraceString(e))
            }
        }
    }

    /**
     * Parses the layout writeSnapshot produces; any Throwable while opening or parsing is logged
     * and yields null, which verifySnapshot treats as having no snapshot.
     */
    private fun readSnapshot(path: String) : DirSnapshot? {
        var fi: FileInputStream? = null
        return try {
            fi = FileInputStream(path)
            val reader = JsonReader(InputStreamReader(fi, "UTF-8"))
            reader.beginObject()
            val dirSnapshot = DirSnapshot()
            while (reader.hasNext()) {
                val name = reader.nextName()
                if ("fileCount" == name) {
                    dirSnapshot.fileCount = reader.nextInt()
                } else if ("fileSnapshots" == name) {
                    // fileCount serves only as the initial capacity; the list length comes from
                    // the entries actually read.
                    dirSnapshot.fileSnapshots = ArrayList(dirSnapshot.fileCount)
                    reader.beginArray()
                    while (reader.hasNext()) {
                        reader.beginObject()
                        val fileSnapshot = FileSnapshot()
                        while (reader.hasNext()) {
                            val sname = reader.nextName()
                            if ("fileName" == sname) {
                                fileSnapshot.name = reader.nextString()
                            } else if ("fileLastModified" == sname) {
                                fileSnapshot.lastModified = reader.nextLong()
                            } else {
                                // Unknown keys inside an entry are skipped, so extra fields don't
                                // break parsing.
                                reader.skipValue()
                            }
                        }
                        reader.endObject()
                        dirSnapshot.fileSnapshots?.add(fileSnapshot)
                    }
                    reader.endArray()
                }
            }
            reader.endObject()
            reader.close()
            dirSnapshot
        } catch (t: Throwable) {
            VideoEffectLogger.get().w("FileSnapshotHelper", Log.getStackTraceString(t))
            null
        } finally {
            try {
                fi!!.close()
            } catch (t: Exception) {
                VideoEffectLogger.get().w("FileSnapshotHelper", Log.getStackTraceString(t))
            }
        }
    }

    class DirSnapshot {

        var dir : String? = null

        var fileCount = 0

        var fileSnapshots : MutableList<FileSnapshot>? = null

        // True when a recorded entry matches the file's name and modification time
        fun checkChild(file: File, removeMatched: Boolean) : Boolean {
            // The lambda's return leaves checkChild with true at the first match; if forEach
            // finishes or the list is null, run { false } supplies false. A removal inside the
            // loop is followed at once by that return, so iteration never continues over the
            // changed list.
            return fileSnapshots?.forEach {
                if (it.name == file.name && it.lastModified == file.lastModified()) {
                    if (removeMatched) {
                        fileSnapshots?.remove(it)
                    }
                    return true
                }
            }.run { false }
        }

        override fun toString(): String {
            return """
                DirSnapshot{
                dir=$dir
                fileCount=$fileCount
                fileSnapshots=$fileSnapshots}
                """.trimIndent()
        }
    }

    class FileSnapshot {

        var name : String? = null

        var lastModified = 0L

        override fun toString(): String {
            return """
  FileSnapshot{name='$name', lastModified=$lastModified}"""
        }
    }

}
