/*
 * Reads a whole file as text, and as an RxJava map step turns a String path into that file's
 * content.
 */
package com.yy.onepiece.utils.provincecity

import io.reactivex.functions.Function
import java.io.File

internal object AreaFileReader : Function<String, String> {
    override fun apply(t: String): String {
        return readFileText(t)
    }

    fun readFileText(path: String): String {
        val file = File(path)
        return file.readText()
    }

}
