package com.cynelix.core.assistant.bean

// Orders videos before all other media
class MediaTypeComparator : Comparator<ShopMediaInfo> {

    override fun compare(first: ShopMediaInfo, second: ShopMediaInfo): Int {
        // Videos map to -1 and all else to 1, so equal keys keep their order.
        return compareValues(if (first.isVideo()) -1 else 1, if (second.isVideo()) -1 else 1)
    }
}
