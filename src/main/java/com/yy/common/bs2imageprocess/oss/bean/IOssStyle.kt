/*
 * Common type for objects that render one image-process parameter segment.
 */
package com.yy.common.bs2imageprocess.oss.bean

interface IOssStyle {
    val styleParam : String
}
