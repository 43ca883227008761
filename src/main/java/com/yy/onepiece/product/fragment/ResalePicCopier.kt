/*
 * Copies a downloaded picture into the app's image directory under a name made from the current
 * time. It returns the absolute path of the copy, or "" if the copy fails.
 */
package com.yy.onepiece.product.fragment

import com.yy.common.util.BasicConfig
import com.yy.common.util.CommonFileUtils
import io.reactivex.functions.Function
import java.io.File

class ResalePicCopier : Function<File, String> {

    private val file: File

    constructor(file: File) : super() {
        this.file = file
    }

    /**
     * Copies the file given to the constructor, not the source argument.
     */
    override fun apply(source: File): String {
        val dir = BasicConfig.getInstance().imageDir
        val timeStamp = System.currentTimeMillis()
        val picPathDest = dir.absolutePath + File.separator + "resalepic_" + timeStamp + ".png"
        val destFile = File(picPathDest)
        val success = CommonFileUtils.copyFile(file, destFile)
        if (success) {
            return destFile.getAbsolutePath()
        } else {
            return ""
        }
    }

}
