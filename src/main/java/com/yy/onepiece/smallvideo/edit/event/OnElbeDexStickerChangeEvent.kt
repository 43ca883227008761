/*
 * Event carrying the effect configuration of a newly chosen sticker.
 */
package com.yy.onepiece.smallvideo.edit.event

import com.yy.onepiece.smallvideo.bean.EffectConfig

/**
 * 橙光切换贴纸的事件
 */
data class OnElbeDexStickerChangeEvent (val info : EffectConfig){
    override fun toString(): String {
        return "OnElbeDexStickerChangeEvent(info=$info)"
    }
}
