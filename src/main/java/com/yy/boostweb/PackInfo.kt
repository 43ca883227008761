package com.yy.boostweb

/**
 * Every field defaults to an empty string or empty nested object, so none is null.
 */
data class PackInfo(
    var version : String = "",
    var app : String = "",//The given app version

    val download: DownloadInfo = DownloadInfo(),//Download info
    var security : String = "",//The given security key for file Verification
    var publicKey : String = "",//Public key to decrypt the key
    val replace: ReplaceInfo = ReplaceInfo()//replace info
)
