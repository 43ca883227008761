package com.yy.common.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.zip.ZipInputStream

/**
 * File helpers. A path argument may be a String or a File; a missing or unreadable file gives
 * false, 0 or "" instead of an exception.
 */
object CommonFileUtils {
    private fun file(path: Any?): File? = when (path) {
        is File -> path
        is String -> if (path.isEmpty()) null else File(path)
        null -> null
        else -> File(path.toString())
    }

    // existence and kind

    @JvmStatic
    fun exists(path: Any?): Boolean = file(path)?.exists() == true

    @JvmStatic
    fun fileExists(path: Any?): Boolean = exists(path)

    @JvmStatic
    fun isFileExists(path: Any?): Boolean = file(path)?.isFile == true

    @JvmStatic
    fun isFileExist(path: Any?): Boolean = isFileExists(path)

    @JvmStatic
    fun isFile(path: Any?): Boolean = isFileExists(path)

    /** An existing file with content. */
    @JvmStatic
    fun isValidFile(path: Any?): Boolean = file(path)?.let { it.isFile && it.length() > 0 } == true

    /** Whether the folder holds an entry of that name. */
    @JvmStatic
    fun containsName(dir: Any?, name: String): Boolean = file(dir)?.list()?.contains(name) == true

    // names

    @JvmStatic
    fun getFileName(uri: Uri?): String = uri?.lastPathSegment ?: ""

    @JvmStatic
    fun getFileExtension(path: Any?): String = file(path)?.extension ?: ""

    @JvmStatic
    fun getExtension(path: Any?): String = getFileExtension(path)

    @JvmStatic
    fun extension(path: Any?): String = getFileExtension(path)

    @JvmStatic
    fun getFileBaseName(path: Any?): String = file(path)?.nameWithoutExtension ?: ""

    @JvmStatic
    fun getFileNameWithoutExtension(path: Any?): String = getFileBaseName(path)

    // sizes

    @JvmStatic
    fun getFileSize(path: Any?): Long = file(path)?.takeIf { it.isFile }?.length() ?: 0L

    @JvmStatic
    fun getFileLength(path: Any?): Long = getFileSize(path)

    @JvmStatic
    fun fileLength(path: Any?): Long = getFileSize(path)

    @JvmStatic
    fun getLineCount(path: Any?): Int = file(path)?.takeIf { it.isFile }?.useLines { it.count() } ?: 0

    // folders

    @JvmStatic
    fun makeDirs(path: Any?): Boolean = file(path)?.let { it.isDirectory || it.mkdirs() } == true

    @JvmStatic
    fun createDir(path: Any?): Boolean = makeDirs(path)

    @JvmStatic
    fun createDirs(path: Any?): Boolean = makeDirs(path)

    @JvmStatic
    fun createDirectory(path: Any?): Boolean = makeDirs(path)

    /** Makes the parent folders of the file. */
    @JvmStatic
    fun prepareFile(path: Any?): Boolean = file(path)?.parentFile?.let { it.isDirectory || it.mkdirs() } == true

    /** Makes the file, and its folders, if it doesn't exist. */
    @JvmStatic
    fun createFile(path: Any?): Boolean = file(path)?.let { it.isFile || (prepareFile(it) && it.createNewFile()) } == true

    @JvmStatic
    fun ensureFileExists(path: Any?): Boolean = createFile(path)

    /** A ".nomedia" file in the folder keeps the gallery from listing it. */
    @JvmStatic
    fun createNoMedia(dir: Any?): Boolean = makeDirs(dir) && createFile(File(file(dir), ".nomedia"))

    @JvmStatic
    fun createNoMediaFile(dir: Any?): Boolean = createNoMedia(dir)

    // deleting

    /** Deletes a file, or a folder with all it holds. */
    @JvmStatic
    fun deleteFile(path: Any?): Boolean = file(path)?.let { !it.exists() || it.deleteRecursively() } == true

    @JvmStatic
    fun delete(path: Any?): Boolean = deleteFile(path)

    @JvmStatic
    fun removeFile(path: Any?): Boolean = deleteFile(path)

    @JvmStatic
    fun deletePath(path: Any?): Boolean = deleteFile(path)

    @JvmStatic
    fun deleteDir(path: Any?): Boolean = deleteFile(path)

    @JvmStatic
    fun deleteDirectory(path: Any?): Boolean = deleteFile(path)

    /** Empties the folder and keeps it. */
    @JvmStatic
    fun clearDir(path: Any?): Boolean = file(path)?.listFiles()?.all { it.deleteRecursively() } ?: false

    @JvmStatic
    fun clearDirectory(path: Any?): Boolean = clearDir(path)

    // reading and writing

    @JvmStatic
    fun copyFile(from: Any?, to: Any?): Boolean {
        val src = file(from) ?: return false
        val dst = file(to) ?: return false
        return try {
            prepareFile(dst)
            src.copyTo(dst, overwrite = true)
            true
        } catch (e: Exception) {
            false
        }
    }

    @JvmStatic
    fun readText(path: Any?): String = try {
        file(path)?.takeIf { it.isFile }?.readText() ?: ""
    } catch (e: Exception) {
        ""
    }

    @JvmStatic
    fun readFile(path: Any?): String = readText(path)

    @JvmStatic
    fun writeFile(path: Any?, text: String?): Boolean = writeBytes(path, (text ?: "").toByteArray(), false)

    @JvmStatic
    @JvmOverloads
    fun writeBytes(path: Any?, bytes: ByteArray, append: Boolean = false, flush: Boolean = true): Boolean {
        val f = file(path) ?: return false
        return try {
            prepareFile(f)
            FileOutputStream(f, append).use {
                it.write(bytes)
                if (flush) it.flush()
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    @JvmStatic
    @JvmOverloads
    fun saveBitmap(bitmap: Bitmap, path: Any?, format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG): Boolean {
        val f = file(path) ?: return false
        return try {
            prepareFile(f)
            FileOutputStream(f).use { bitmap.compress(format, 100, it) }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Unpacks the zip into the folder. The prefix, when not empty, is put before each entry's
     * name.
     */
    @JvmStatic
    fun unzip(zip: Any?, destDir: Any?, prefix: String?): Boolean {
        val src = file(zip) ?: return false
        return try {
            src.inputStream().use { unzip(it, file(destDir) ?: return false, prefix) }
        } catch (e: Exception) {
            false
        }
    }

    /** Unpacks a zip from the app's assets into the folder. */
    @JvmStatic
    fun unzipAsset(context: Context, assetName: String, destDir: Any?): Boolean = try {
        context.assets.open(assetName).use { unzip(it, file(destDir) ?: return false, null) }
    } catch (e: Exception) {
        false
    }

    private fun unzip(input: InputStream, dir: File, prefix: String?): Boolean {
        dir.mkdirs()
        val base = dir.canonicalPath
        ZipInputStream(input).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val target = File(dir, (prefix ?: "") + entry.name)
                val targetPath = target.canonicalPath
                val inside = targetPath == base || targetPath.startsWith(base + File.separator)
                if (!inside) {
                    // entries that resolve outside the folder are not written
                } else if (entry.isDirectory) {
                    target.mkdirs()
                } else {
                    target.parentFile?.mkdirs()
                    FileOutputStream(target).use { zip.copyTo(it) }
                }
                entry = zip.nextEntry
            }
        }
        return true
    }
}
