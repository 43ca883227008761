/*
 * Copies the file at the given path into a public folder and returns the new path. Videos go to
 * the cache "DCIM/Camera" directory and everything else to the saved directory. The file name is
 * the source base name plus an extension taken from its MIME type.
 */
package com.yy.onepiece.product

import com.yy.common.util.BasicConfig
import com.yy.common.util.CommonFileUtils
import com.yy.common.util.MimeUtils
import io.reactivex.functions.Function
import java.io.File

internal object ImageSavePathMapper : Function<String, String> {
    override fun apply(path: String): String {
        val dir: String

        if (MimeUtils.isVideo(path)) {
            dir = BasicConfig.getCacheDir("DCIM/Camera").absolutePath
        } else {
            dir = BasicConfig.getInstance().savedDir.absolutePath
        }
        var extension = MimeUtils.getExtension(MimeUtils.getMimeType(path), true)
        // An empty extension falls back to .jpg, so the copy still gets an image suffix.
        if (extension.isEmpty()) {
            extension = ".jpg"
        }

        val fileName = CommonFileUtils.getFileBaseName(path) + extension
        val saved = dir + File.separator + fileName

        CommonFileUtils.copyFile(path, saved)

        return saved
    }
}
