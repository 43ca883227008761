package com.yy.common.bs2imageprocess

/** Builds the image-processing parameter that is appended to an image url. */
interface IpsUrlBuilder {
    fun build(): String
}
