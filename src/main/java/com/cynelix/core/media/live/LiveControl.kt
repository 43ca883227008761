/*
 * Provides one eagerly created instance; isLive always returns false and release does nothing.
 */
package com.cynelix.core.media.live

class LiveControl private constructor(){
    companion object {
        private val instance = LiveControl()

        @JvmStatic
        fun getInstance() = instance
    }

    fun isLive():Boolean {
        return false
    }

    fun release(){

    }
}
