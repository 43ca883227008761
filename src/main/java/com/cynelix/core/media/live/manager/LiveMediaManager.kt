package com.cynelix.core.media.live.manager

/**
 * The live media manager the multi-mic state view refreshes before it reads the mic state. Its one caller
 * shows no more of it than update(), and no file tells what that brings up to date: it does nothing here
 * (named in the README).
 */
class LiveMediaManager private constructor() {
    companion object {
        private val instance = LiveMediaManager()

        @JvmStatic
        fun getInstance() = instance
    }

    fun update() {
    }
}
