/*
 * Builds an x-oss-process query value by appending each style's parameter after a slash, in call
 * order. build returns the text gathered so far.
 */
package com.yy.common.bs2imageprocess.oss

import com.yy.common.bs2imageprocess.IpsUrlBuilder
import com.yy.common.bs2imageprocess.oss.bean.IOssStyle
import com.yy.common.bs2imageprocess.oss.bean.OssPicFormat

class OssUrlBuilder : IpsUrlBuilder {
    private val paramBuilder: StringBuilder = StringBuilder("x-oss-process=image")

    override fun build(): String {
        return paramBuilder.toString()
    }

    fun setFormat(format: OssPicFormat): OssUrlBuilder = addStyle(format)

    /**
     * Segments only accumulate, and there is no way to remove them.
     */
    fun addStyle(style: IOssStyle): OssUrlBuilder {
        paramBuilder.append("/")
        paramBuilder.append(style.styleParam)
        return this
    }
}
