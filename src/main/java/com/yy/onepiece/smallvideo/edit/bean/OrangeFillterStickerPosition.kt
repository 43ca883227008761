/*
 * Lists the five screen spots where a sticker can be shown.
 */
package com.yy.onepiece.smallvideo.edit.bean

enum class OrangeFillterStickerPosition{
    POSITION_CENTER,    //居中显示
    POSITION_LEFT_TOP,
    POSITION_RIGHT_BOTTOM,
    POSITION_LEFT_BOTTOM,
    POSITION_RIGHT_TOP
}
