package tv.athena.live.channel.topsid

object HummerCore {
    // Builds the extra request map carrying the top sid, or null when none is given
    fun topSidMap(topSid: String?): Map<String, String>? {
        // An empty string counts as absent, and the else branch sees topSid as non-null.
        return if (topSid.isNullOrEmpty()) {
            null
        } else {
            mapOf(Pair("lpf_topSid", topSid))
        }
    }
}
