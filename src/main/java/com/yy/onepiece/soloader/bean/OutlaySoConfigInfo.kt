/*
 * Describes one downloadable so library: its name, remote url and md5, download and injection
 * flags, and a local path built from the name.
 */
package com.yy.onepiece.soloader.bean

import com.yy.common.util.BasicConfig

import java.io.Serializable

data class OutlaySoConfigInfo(
    var soName: String,
    var soInfo: SoInfo,
    var isDownload: Boolean = false,
    var isInjected: Boolean = false
) : Serializable {

    var localFilePath: String? = null

    init {
        val basicConf = BasicConfig.getInstance()
        val downloadPath = basicConf.externalSoDir

        // Example: soName "foo" gives externalSoDir/libfoo.so.
        localFilePath = "${downloadPath.absolutePath}/lib$soName.so"
    }

    data class SoInfo(val url: String?, val md5: String?) : Serializable
}
