/*
 * Pass-through mapper that asks the media scanner to index the file, then returns the same path
 * unchanged.
 */
package com.yy.onepiece.product

import com.yy.common.util.MediaUtils
import io.reactivex.functions.Function

internal object MediaScanMapper : Function<String, String> {
    override fun apply(path: String): String {
        MediaUtils.scanFile(path)
        return path
    }
}
