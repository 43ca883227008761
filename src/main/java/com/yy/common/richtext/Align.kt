/*
 * The three vertical positions AlignedSizeSpan uses for resized text.
 */
package com.yy.common.richtext

/**
 * 文本对齐方式
 */
enum class Align {
    Top,
    Center,
    Bottom
}
