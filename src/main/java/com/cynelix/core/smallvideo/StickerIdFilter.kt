/*
 * Combines the three results of downloadStickers into a list of the known sticker zip paths found
 * among them, always in first, second, third order. Empty strings from failed downloads match
 * nothing and are dropped, so the list holds zero to three paths with no duplicates.
 */
package com.cynelix.core.smallvideo

import io.reactivex.functions.Function3

//筛选出已存在的贴纸路径
internal object StickerIdFilter: Function3<String, String, String, ArrayList<String>> {
    override fun apply(t1: String, t2: String, t3: String): ArrayList<String> {
        return filterStickerIds(t1, t2, t3)
    }

    private fun filterStickerIds(t1: String, t2: String, t3: String): ArrayList<String> {
        val list: ArrayList<String> = ArrayList()
        if (t1 == SmallVideoPaths.firstStickerZip || t2 == SmallVideoPaths.firstStickerZip || t3 == SmallVideoPaths.firstStickerZip) {
            list.add(SmallVideoPaths.firstStickerZip)
        }
        if (t1 == SmallVideoPaths.secondStickerZip || t2 == SmallVideoPaths.secondStickerZip || t3 == SmallVideoPaths.secondStickerZip) {
            list.add(SmallVideoPaths.secondStickerZip)
        }
        if (t1 == SmallVideoPaths.thirdStickerZip || t2 == SmallVideoPaths.thirdStickerZip || t3 == SmallVideoPaths.thirdStickerZip) {
            list.add(SmallVideoPaths.thirdStickerZip)
        }
        return list
    }
}
