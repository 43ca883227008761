/*
 * Stateless helpers for URL inspection (extension, MIME type, base URL), file and directory
 * creation and recursive deletion, zip extraction into a directory, and MD5 digests of files or
 * strings as uppercase hex.
 */
package com.yy.boostweb

import android.net.Uri
import android.text.TextUtils
import android.webkit.MimeTypeMap
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.DigestInputStream
import java.security.MessageDigest
import java.util.zip.ZipFile

object WebUtils {

    private const val TAG = "BoostWebUtils"

    fun isHttpUrl(url: String): Boolean {
        return url.startsWith("http://") || url.startsWith("https://")
    }

    fun getFileExtension(url: String): String {
        val uri = Uri.parse(url)
        uri.path?.let {
            it.lastIndexOf("/").let { slash ->
                if (slash >= 0 && slash + 1 < it.length) {
                    val nameSplitPath = it.substring(slash + 1)
                    nameSplitPath.lastIndexOf(".").let next@{ dot ->
                        if (dot >= 0 && dot + 1 < nameSplitPath.length) {
                            return nameSplitPath.substring(dot + 1)
                        }
                    }
                }
            }
            return MimeTypeMap.getFileExtensionFromUrl(url)
        }
        return ""
    }

    fun getMimeType(url: String): String {
        return getMimeTypeFromExtension(getFileExtension(url))
    }

    /**
     * Unknown extensions map to '', except 'js' which falls back to application/javascript, so the
     * result is never null.
     */
    private fun getMimeTypeFromExtension(extension: String): String {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            .let { if (TextUtils.isEmpty(it)) (if (extension == "js") "application/javascript" else "") else it }
            ?: ""
    }

    fun getBaseUrl(url: String): String {
        val uri = Uri.parse(url)
        return uri.scheme + "://" + uri.host?.removeSuffix("/") + "/" + uri.path?.removePrefix("/")?.removeSuffix("/")
    }

    fun deleteFile(file: File): Boolean {
        if (!file.exists()) {
            return true
        }
        return if (file.isFile) {
            deleteSingleFile(file)
        } else {
            deleteDirectory(file)
        }
    }

    private fun deleteSingleFile(file: File): Boolean {
        if (!file.exists()) {
            return true
        }
        return file.delete()
    }

    private fun deleteDirectory(dir: File): Boolean {
        if (!dir.exists()) {
            return true
        }
        // Child results are ignored; if any child survives, the final delete of the directory
        // fails and returns false.
        dir.listFiles()?.forEach {
            deleteFile(it)
        }
        return dir.delete()
    }

    /**
     * When nothing exists at the path, parent directories are made and an empty file created; an
     * existing regular file is left as is.
     */
    @Throws(IOException::class)
    fun createFile(file: File) {
        if (!file.exists() || file.isDirectory) {
            file.delete()
            file.parentFile.mkdirs()
            file.createNewFile()
        }
    }

    /**
     * An existing directory is kept; otherwise a file at the path is deleted and the directory
     * chain created.
     */
    fun createDirectory(dir: File) {
        if (!dir.exists() || dir.isFile) {
            dir.delete()
            dir.mkdirs()
        }
    }

    @Throws(IOException::class)
    fun unzip(zipFile: File, destDir: File): Boolean {
        val zip = ZipFile(zipFile)
        try {
        zip.entries().iterator().forEach {
            if (it.name.contains("../")) {
                BoostWebLog.error(TAG, "it's dangerous!")
                return false
            }

            val file = File(destDir.absolutePath + File.separator + it.name)
            if (it.isDirectory) {
                createDirectory(file)
            } else {
                // createFile also makes parent directories, so a file listed before its directory
                // entry still gets written.
                createFile(file)
                var inputStream: InputStream? = null
                var bos: OutputStream? = null
                try {
                    inputStream = BufferedInputStream(zip.getInputStream(it))
                    bos = BufferedOutputStream(FileOutputStream(file))
                    val bytes = ByteArray(8192)
                    var length = inputStream.read(bytes)
                    while (length != -1) {
                        bos.write(bytes, 0, length)
                        length = inputStream.read(bytes)
                    }
                } catch (throwable: Throwable) {
                    BoostWebLog.errorWithThrowable(TAG, "unzip error!", throwable)
                    return false
                } finally {
                    inputStream?.runCatching { close() }
                    bos?.runCatching { close() }
                }
            }
        }
        } finally {
            // Runs on every exit, including the early false returns inside the inline forEach.
            zip.runCatching { close() }
        }
        return true
    }

    /**
     * Bytes pass through the DigestInputStream so the digest accumulates while reading; any error,
     * such as a missing file, yields null.
     */
    fun getFileMd5(file: File): String? {
        var fileInputStream: DigestInputStream? = null
        return try {
            fileInputStream = DigestInputStream(FileInputStream(file),  MessageDigest.getInstance("MD5"))
            val buffer = ByteArray(256 * 1024)
            while (fileInputStream.read(buffer) > 0);
            toHexString(fileInputStream.messageDigest.digest())
        } catch (throwable: Throwable) {
            BoostWebLog.errorWithThrowable(TAG, "getFileMD5 error!", throwable)
            null
        } finally {
            try {
                fileInputStream?.close()
            } catch (throwable: Throwable) {
                BoostWebLog.errorWithThrowable(TAG, "getFileMD5 close error!", throwable)
            }
        }
    }

    /**
     * Kotlin's toByteArray uses UTF-8 here, so the digest is of the string's UTF-8 bytes; any
     * error yields null.
     */
    fun getStringMd5(text: String): String? {
        return try {
            val digest =  MessageDigest.getInstance("MD5")
            digest.update(text.toByteArray())
            toHexString(digest.digest())
        } catch (throwable: Throwable) {
            BoostWebLog.errorWithThrowable(TAG, "getFileMD5 error!", throwable)
            null
        }
    }

    private val HEX_DIGITS = "0123456789ABCDEF".toCharArray()

    /**
     * Two hex characters per byte, high nibble first; masking keeps negative bytes in range, e.g.
     * -1 gives 'FF', so a 16-byte MD5 becomes 32 characters.
     */
    private fun toHexString(b: ByteArray): String {
        val sb = StringBuffer()
        for (i in b.indices) {
            sb.append(HEX_DIGITS[(b[i].toInt() and 0xF0) ushr 4])
            sb.append(HEX_DIGITS[b[i].toInt() and 0x0F])
        }
        return sb.toString()
    }
}
