/*
 * Ignores its input and returns the index sequence last stored under INDEX_SEQ, falling back to
 * the default.
 */
package com.yy.onepiece.main

import com.yy.common.util.prefs.CommonPreferences
import io.reactivex.functions.Function

/**
 * 读取上次保存的indexSeq
 */
object IndexSeqLoader:Function<String,String> {
    override fun apply(it: String): String {
        val  indexSeq = CommonPreferences.getInstance().getString("INDEX_SEQ","")
        return indexSeq;
    }
}
