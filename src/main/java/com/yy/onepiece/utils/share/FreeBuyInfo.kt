/*
 * Implements IShareInfo with only publicSence carrying data, built from shareCode and width as in
 * "?scene=abc&width=200". Every other member returns an empty string or an empty map.
 */
package com.yy.onepiece.utils.share

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class FreeBuyInfo(
        var shareCode: String = "",
        var width: Int = 200) : IShareInfo {

    override val publicSence: String
        get() = "?scene=${shareCode}&width=${width}"
    override val explosivesPage: String
        get() = ""
    override val smallProgramSence: String
        get() = ""
    override val qinXunPage: String
        get() = ""
    override val qRcodePath: String
        get() = ""
    override val shareMap: Map<String, String>
        get() = mapOf()
}
