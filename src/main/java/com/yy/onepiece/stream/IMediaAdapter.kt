/*
 * Empty interface whose companion object lets extension functions be attached to its name.
 */
package com.yy.onepiece.stream

interface IMediaAdapter {
    companion object
}
