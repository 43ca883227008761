package com.yy.onepiece.games.redpacket.task

import io.reactivex.functions.Consumer

/**
 * Swallows errors; the countdown then ends without calling the finish listener.
 */
object ErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        // Countdown errors are ignored.
    }
}
