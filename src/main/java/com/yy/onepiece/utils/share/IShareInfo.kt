/*
 * Declares read-only share data as a string map plus five string properties.
 */
package com.yy.onepiece.utils.share

/**
 * @Description 分享数据
 */
interface IShareInfo {
    val shareMap: Map<String, String>
    val publicSence: String
    val smallProgramSence: String
    val qinXunPage: String
    val explosivesPage: String
    val qRcodePath: String
}
