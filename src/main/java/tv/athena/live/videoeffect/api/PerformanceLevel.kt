package tv.athena.live.videoeffect.api

/**
 * How much effect work the phone can take: Level_0 runs every pass, Level_2 the fewest.
 */
enum class PerformanceLevel {
    Level_0,
    Level_1,
    Level_2
}
