/*
 * Immutable holder for a dynamic sticker's download URL, checksum and local directory.
 */
package tv.athena.live.videoeffect

data class DynamicBeautyConfig(
        val url: String,
        val md5: String,
        val storagePath: String)
