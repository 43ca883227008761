/*
 * Mutable holder pairing a URL and an MD5 string with saved and unzipped locations.
 */
package com.yy.boostweb

data class DownloadInfo(
    var url: String = "",
    var md5: String = "",
    var savedPath: String = "",
    var unzippedDir:String = "",
)
